/*
 * Immutable holder for one report part result: the spec and empty flag go to the Output
 * superclass, while the report id and two reference strings stay here and are returned unchanged
 * by the getters.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

/**
 * A report part output: its report, its temporary reference and its permanent reference.
 */
public class PartOutput extends Output {

    private final String reportID;
    /**
     * Nothing here ties this to permanentReference; either may be null if the caller passes null.
     */
    private final String reference;
    private final String permanentReference;

    public PartOutput(final String spec, final String reportID, final String reference, final String permanentReference,
            final boolean empty) {
        super(spec, empty);
        this.reportID = reportID;
        this.reference = reference;
        this.permanentReference = permanentReference;
    }

    public String getReportID() {
        return this.reportID;
    }

    public String getReference() {
        return this.reference;
    }

    public String getPermanentReference() {
        return this.permanentReference;
    }
}
