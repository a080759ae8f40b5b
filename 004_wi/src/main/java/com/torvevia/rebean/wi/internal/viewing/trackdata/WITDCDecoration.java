/*
 * Adapts a track-data style object to the public Decoration interface, so colours and font flags
 * set through it are written straight into the wrapped ITDCStyle. The font and attribute getters
 * return further wrappers that Rebean3 builds over the same context, document and style. Edits
 * made through those wrappers and through this class's setters therefore reach one shared style
 * object. The alignment getters and setters are not supported and throw NotImplementedException.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Alignment;
import com.torvevia.rebean.wi.Attributes;
import com.torvevia.rebean.wi.Decoration;
import com.torvevia.rebean.wi.Font;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataFontStyle;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, ITDCStyle.class })
public class WITDCDecoration extends AbstractContextedObjectWrapper<ITDCStyle, WITDCDecoration> implements Decoration {

    /**
     * @see com.torvevia.rebean.wi.Decoration#getAlignment()
     */
    public Alignment getAlignment() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#getAttributes()
     */
    public Attributes getAttributes() {
        // The returned wrapper is built over the same wrapped style object as this decoration, not
        // over a copy of its colours.
        return Rebean3.getSimpleWrapper(WITDCAttributes.class, getCtx(), getDoc(), getWrapped());
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#getBackgroundAlignment()
     */
    public Alignment getBackgroundAlignment() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#getFont()
     */
    public Font getFont() {
        return Rebean3.getSimpleWrapper(WITDCFont.class, getCtx(), getDoc(), getWrapped());
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#setAlignment(com.torvevia.rebean.wi.Alignment)
     */
    public void setAlignment(Alignment alignment) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#setAttributes(com.torvevia.rebean.wi.Attributes)
     */
    public void setAttributes(Attributes attr) {
        // Only the RGB value of each colour is carried over: a new RGBColor is built from getRGB()
        // for the background and then for the text colour. Both colours on the given attributes
        // must be present for the call to complete.
        getWrapped().setBackgroundColor(new RGBColor(attr.getBackground().getRGB()));
        getWrapped().setTextColor(new RGBColor(attr.getForeground().getRGB()));
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#setBackgroundAlignment(com.torvevia.rebean.wi.Alignment)
     */
    public void setBackgroundAlignment(Alignment alignment) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Decoration#setFont(com.torvevia.rebean.wi.Font)
     */
    public void setFont(Font font) {
        // Style bits: 1 bold, 2 italic, 4 underline, 8 strike-through
        if ((font.getStyle() & 4) == 4) {
            // Flags are only switched on here: a style without bit 4 or bit 8 leaves the current
            // underline or strike-through setting as it was.
            getWrapped().setUnderline(true);
        }
        if ((font.getStyle() & 8) == 8) {
            getWrapped().setStrikeThrough(true);
        }
        // Bold and italic together map to the combined BOLDITALIC value, so that test must come
        // before the single ones. For example, style 6 (2 | 4) sets underline and then ITALIC. A
        // style with neither bit 1 nor bit 2 leaves the font style unchanged.
        if (((font.getStyle() & 1) == 1) && ((font.getStyle() & 2) == 2)) {
            getWrapped().setFontStyle(TrackDataFontStyle.BOLDITALIC);
        } else if ((font.getStyle() & 1) == 1) {
            getWrapped().setFontStyle(TrackDataFontStyle.BOLD);
        } else if ((font.getStyle() & 2) == 2) {
            getWrapped().setFontStyle(TrackDataFontStyle.ITALIC);
        }
    }

}
