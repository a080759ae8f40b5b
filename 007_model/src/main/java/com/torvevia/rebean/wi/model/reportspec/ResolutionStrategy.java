package com.torvevia.rebean.wi.model.reportspec;

/**
 * Strategies for automatically resolving problems in the document
 */
public enum ResolutionStrategy {
	// Alerters
    ALERTER_NOTINDICTIONARY_REMOVEFROMDOC(ResolutionCategory.ALERTER_NOTINDICTIONARY),
    ALERTER_NOTINDICTIONARY_ADDTODICTIONARY(ResolutionCategory.ALERTER_NOTINDICTIONARY),
	
    // Empty container
    EMPTYDATABLOCK_REMOVE(ResolutionCategory.EMPTYDATABLOCK),
    
    // Missing container
    MISSINGAXIS_ADD(ResolutionCategory.MISSINGAXIS),
    
    // Loop attachement
    LOOPATTACHMENT_EXCEPTION(ResolutionCategory.LOOPATTACHMENT),

    // Attachment outside of its container
    ATTACHTO_OUTSIDECONTAINER_EXCEPTION(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER),
    /**
     * Despite its name, this strategy belongs to ATTACHTO_OUTSIDECONTAINER, next to the exception
     * strategy above.
     */
    OUTOFCONTAINERATTACHMENT_REMOVEFROMDOC(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER),
    
    // Styles
    STYLE_NOTINDICTIONARY_REMOVEFROMDOC(ResolutionCategory.STYLE_NOTINDICTIONARY),
    STYLE_NOTINDICTIONARY_ADDTODICTIONARY(ResolutionCategory.STYLE_NOTINDICTIONARY),

    // Page Setting
    PAGESETTING_NOTINDICTIONARY_ADDTODOC(ResolutionCategory.PAGESETTING_NOTINDICTIONARY),
    PAGESETTING_NOTINDICTIONARY_REMOVEFROMDOC(ResolutionCategory.PAGESETTING_NOTINDICTIONARY),
    
    // Break not in a table
	BREAK_NOTINTABLE_EXCEPTION(ResolutionCategory.BREAK_NOTINTABLE);

    /**
     * Fixed per constant. Several strategies share one category, while LOOPATTACHMENT,
     * BREAK_NOTINTABLE, EMPTYDATABLOCK and MISSINGAXIS each have only one.
     */
    private final ResolutionCategory category;
    
    ResolutionStrategy(ResolutionCategory category){
    	this.category = category;
    }

	public ResolutionCategory getCategory() {
		return category;
	}
}
