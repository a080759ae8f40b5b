/*
 * Turns a bit set of extra style flags into CSS, either as space-separated class names or as
 * inline declarations. Callers combine flags into one int and pass it to whichever form they need.
 * Each method tests every bit on its own, so the order of the output is fixed by the method and
 * not by the order in which the caller combined the flags.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

public final class CssSelector {

    /**
     * Each constant other than NONE is a distinct single bit, so flags combine by OR. Adding them
     * with + gives the same value only when no flag is counted twice: OVH + OVH = 2048, which
     * reads as DB. NONE sets no bit and yields an empty string from both methods.
     */
    public static class ExtraStyleSelector {
        public static final int NONE = 0;
        public static final int DT = 0x0001;     // 1: table/div style table-layout: fixed
        public static final int BC = 0x0002;     // 2: table style border-collapse: collapse
        public static final int AP = 0x0004;     // 4: absolute position
        public static final int RP = 0x0008;     // 8: relative position
        public static final int NWT = 0x0010;    // 16: white-space nowrap
        public static final int NPD = 0x0020;    // 32: no padding
        public static final int DIB = 0x0040;    // 64: display inline-block
        public static final int VAI = 0x0080;    // 128: vertical-align inherit
        public static final int TAL = 0x0100;    // 256: text-align left
        public static final int TAR = 0x0200;    // 512: text-align right
        public static final int OVH = 0x0400;    // 1024: overflow hidden
        public static final int DB = 0x0800;     // 2048: display is block
        public static final int BB = 0x1000;     // 4096: border-box (padding and borders included in overall width/height)
        public static final int INV = 0x2000;    // 8192: visibility hidden
    }

    /**
     * Appends a short class name followed by a space for each set bit, in a fixed order. For
     * example, OVH + VAI = 1152 gives "ovh vai " and DB + NWT = 2064 gives "nwt db ". The trailing
     * space is kept in the result.
     */
    public static String GetClassSelector(int extraStyleSelector) {
        StringBuilder inlineStyle = new StringBuilder();
        // The masked compare is true only when the AP bit is set. Every other bit of the argument
        // is ignored by this test.
        if (ExtraStyleSelector.AP == (extraStyleSelector & ExtraStyleSelector.AP)) {
            inlineStyle.append("ap ");   //$NON-NLS-1$
            }
            if (ExtraStyleSelector.DT == (extraStyleSelector & ExtraStyleSelector.DT)) {
            inlineStyle.append("dt ");   //$NON-NLS-1$
        }
        if (ExtraStyleSelector.BC == (extraStyleSelector & ExtraStyleSelector.BC)) {
            inlineStyle.append("bc ");   //$NON-NLS-1$
        }
        if (ExtraStyleSelector.NWT == (extraStyleSelector & ExtraStyleSelector.NWT)) {
            inlineStyle.append("nwt ");   //$NON-NLS-1$
        }
        if (ExtraStyleSelector.DIB == (extraStyleSelector & ExtraStyleSelector.DIB)) {
            inlineStyle.append("dib "); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.NPD == (extraStyleSelector & ExtraStyleSelector.NPD)) {
            inlineStyle.append("npd "); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.RP == (extraStyleSelector & ExtraStyleSelector.RP)) {
            inlineStyle.append("rp "); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.TAL == (extraStyleSelector & ExtraStyleSelector.TAL)) {
            inlineStyle.append("tal "); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.TAR == (extraStyleSelector & ExtraStyleSelector.TAR)) {
            inlineStyle.append("tar "); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.OVH == (extraStyleSelector & ExtraStyleSelector.OVH)) {
            inlineStyle.append("ovh "); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.VAI == (extraStyleSelector & ExtraStyleSelector.VAI)) {
            inlineStyle.append("vai "); //$NON-NLS-1$
        }
        
        if (ExtraStyleSelector.DB == (extraStyleSelector & ExtraStyleSelector.DB)) {
            inlineStyle.append("db "); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.INV == (extraStyleSelector & ExtraStyleSelector.INV)) {
            inlineStyle.append("inv "); //$NON-NLS-1$
        }

        return inlineStyle.toString();
    }

    /**
     * Builds the inline form: one declaration per set bit, each ending in a semicolon with nothing
     * between them, so the result fits directly into a style attribute. The order differs from
     * GetClassSelector: OVH + VAI gives "vertical-align:inherit;overflow:hidden;", while the class
     * form gives "ovh vai ".
     */
    public static String GetInlineStyleSelector(int extraStyleSelector) {
        StringBuilder inlineStyle = new StringBuilder();
        if (ExtraStyleSelector.AP == (extraStyleSelector & ExtraStyleSelector.AP)) {
            inlineStyle.append("position:absolute;");   //$NON-NLS-1$
        }
        if (ExtraStyleSelector.BC == (extraStyleSelector & ExtraStyleSelector.BC)) {
            inlineStyle.append("border-collapse:collapse;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.DIB == (extraStyleSelector & ExtraStyleSelector.DIB)) {
            inlineStyle.append("display:inline-block;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.DT == (extraStyleSelector & ExtraStyleSelector.DT)) {
            inlineStyle.append("table-layout:fixed;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.NPD == (extraStyleSelector & ExtraStyleSelector.NPD)) {
            inlineStyle.append("padding:0px;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.NWT == (extraStyleSelector & ExtraStyleSelector.NWT)) {
            inlineStyle.append("white-space:nowrap;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.RP == (extraStyleSelector & ExtraStyleSelector.RP)) {
            inlineStyle.append("position:relative;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.TAL == (extraStyleSelector & ExtraStyleSelector.TAL)) {
            inlineStyle.append("text-align:left;"); //$NON-NLS-1$
        }
        if (ExtraStyleSelector.TAR == (extraStyleSelector & ExtraStyleSelector.TAR)) {
            inlineStyle.append("text-align:right;"); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.VAI == (extraStyleSelector & ExtraStyleSelector.VAI)) {
            inlineStyle.append("vertical-align:inherit;"); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.OVH == (extraStyleSelector & ExtraStyleSelector.OVH)) {
            inlineStyle.append("overflow:hidden;"); //$NON-NLS-1$
        }

        if (ExtraStyleSelector.DB == (extraStyleSelector & ExtraStyleSelector.DB)) {
            inlineStyle.append("display:block;"); //$NON-NLS-1$
        }
        
        // With BB set, the element's padding and borders count inside its declared width and
        // height instead of being added to them.
        if (ExtraStyleSelector.BB == (extraStyleSelector & ExtraStyleSelector.BB)) {
            inlineStyle.append("box-sizing: border-box;"); //$NON-NLS-1$
        }
        
        // With INV set, the element still takes up its layout space but is not drawn, unlike
        // display:none.
        if (ExtraStyleSelector.INV == (extraStyleSelector & ExtraStyleSelector.INV)) {
            inlineStyle.append("visibility: hidden;"); //$NON-NLS-1$
        }

        // An argument with none of the known bits set returns an empty string.
        return inlineStyle.toString();
    }
}
