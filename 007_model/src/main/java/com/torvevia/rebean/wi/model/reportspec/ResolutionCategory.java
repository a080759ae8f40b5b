/*
 * Problem categories that group the ResolutionStrategy constants; each strategy reports exactly
 * one category.
 */
package com.torvevia.rebean.wi.model.reportspec;

/**
 * Categories of resolutions
 */
public enum ResolutionCategory {
    ALERTER_NOTINDICTIONARY,
    STYLE_NOTINDICTIONARY,
    PAGESETTING_NOTINDICTIONARY,
    LOOPATTACHMENT,
    ATTACHTO_GREATERROWCOL,
    ATTACHTO_OUTSIDECONTAINER,
    BREAK_NOTINTABLE,
    EMPTYDATABLOCK,
    MISSINGAXIS;
}
