package com.torvevia.rebean.wi.model.reportspec;

/**
 * Holds the CSS class names of DHTML blocks.
 */
public interface CSSClassTags {

    /**
     * CSS Tag for section cell.
     */
    public final static String SECTIONCELL = "ia-section-cell";

    /**
     * CSS Tag for break separator.
     */
    public final static String BREAKSEPARATOR = "ia-break-separator";

    /**
     * CSS Tag for calculation label.
     */
    public final static String CALCULATIONLABEL = "ia-calculation-label";

    /**
     * Separator characters for several CSS tags to provide.
     */
    public final static String SEPARATOR = " ";
    
    /**
     * CSS Tag for form header cell.
     */
    public final static String FORMHEADER = "ia-form-header";
    
    /**
     * CSS Tag for form separator.
     */
    public final static String FORMSEPARATOR = "ia-form-separator";
    
    /**
     * CSS Tag for extra header cells.
     */
    public final static String EXTRAHEADER = "ia-extra-header";    
}
