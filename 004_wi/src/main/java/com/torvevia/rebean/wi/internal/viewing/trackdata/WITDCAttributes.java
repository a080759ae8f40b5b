/*
 * Reads and writes the background and text colours of a wrapped track data style, converting
 * between the engine's RGBColor and java.awt.Color.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Attributes;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.sdk.core.context.IContext;

import java.awt.Color;

/**
 * The colours of a track data style: its background and text colours. A style without a colour
 * gives null.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, ITDCStyle.class })
public class WITDCAttributes extends AbstractContextedObjectWrapper<ITDCStyle, WITDCAttributes> implements Attributes {

    private static Color toColor(RGBColor color) {
        // Only red, green and blue are copied, so the returned Color is always fully opaque.
        return color == null ? null : new Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    public Color getBackground() {
        return toColor(getWrapped().getBackgroundColor());
    }

    public void setBackground(Color color) {
        // A null color throws NullPointerException here. Otherwise getRGB packs alpha, red, green
        // and blue into the single int handed to RGBColor.
        getWrapped().setBackgroundColor(new RGBColor(color.getRGB()));
    }

    public Color getForeground() {
        return toColor(getWrapped().getTextColor());
    }

    public void setForeground(Color color) {
        getWrapped().setTextColor(new RGBColor(color.getRGB()));
    }
}
