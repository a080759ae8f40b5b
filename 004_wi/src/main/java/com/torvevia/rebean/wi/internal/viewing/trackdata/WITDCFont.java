/*
 * Exposes a track-data style object through the public Font interface by translating between an
 * int bit mask and the style's separate font-style value and its underline and strike-through
 * flags. getStyle builds the mask from the wrapped style, and setStyle writes a mask back using
 * the same bit values. Name and size are not supported and throw NotImplementedException.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Font;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataFontStyle;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, ITDCStyle.class })
public class WITDCFont extends AbstractContextedObjectWrapper<ITDCStyle, WITDCFont> implements Font {

    /**
     * @see com.torvevia.rebean.wi.Font#getName()
     */
    public String getName() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Font#getSize()
     */
    public int getSize() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Font#getStyle()
     */
    public int getStyle() {
        // The mask starts empty and each matching property ORs in its bit; for example, a
        // BOLDITALIC style with underline set gives 1 | 2 | 4 = 7.
        int style = 0;

        // Style bits: 1 bold, 2 italic, 4 underline, 8 strike-through
        if ((TrackDataFontStyle.BOLD == getWrapped().getFontStyle())
                || (TrackDataFontStyle.BOLDITALIC == getWrapped().getFontStyle())) {
            style = style | 1;
        }
        if ((TrackDataFontStyle.ITALIC == getWrapped().getFontStyle())
                || (TrackDataFontStyle.BOLDITALIC == getWrapped().getFontStyle())) {
            style = style | 2;
        }
        if (getWrapped().isStrikeThrough()) {
            style = style | 8;
        }
        if (getWrapped().isUnderline()) {
            style = style | 4;
        }
        return style;
    }

    /**
     * @see com.torvevia.rebean.wi.Font#setName(java.lang.String)
     */
    public void setName(String fontName) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Font#setSize(int)
     */
    public void setSize(int size) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.Font#setStyle(int)
     */
    public void setStyle(int style) {
        // The combined case must be tested before bold or italic alone. A mask with neither bit 1
        // nor bit 2 leaves the current font style as it is.
        if (((style & 1) == 1) && ((style & 2) == 2)) {
            getWrapped().setFontStyle(TrackDataFontStyle.BOLDITALIC);
        } else if ((style & 1) == 1) {
            getWrapped().setFontStyle(TrackDataFontStyle.BOLD);
        } else if ((style & 2) == 2) {
            getWrapped().setFontStyle(TrackDataFontStyle.ITALIC);
        }

        // Underline and strike-through are only switched on here, never off, so a mask lacking bit
        // 4 or bit 8 keeps whatever the style already had.
        if ((style & 4) == 4) {
            getWrapped().setUnderline(true);
        }
        if ((style & 8) == 8) {
            getWrapped().setStrikeThrough(true);
        }
    }

}
