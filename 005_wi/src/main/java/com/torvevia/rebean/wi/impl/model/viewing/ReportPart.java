/*
 * Holds one report part read from a parsed PartOutput: its report ID, its temporary reference (the
 * PartOutput's getReference value) and its permanent reference. The values are read once in the
 * constructor, so later changes to the PartOutput are not reflected.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.impl.xml.parser.PartOutput;
import com.torvevia.rebean.wi.model.viewing.IReportPart;
import com.torvevia.sdk.core.contract.Check;

public class ReportPart implements IReportPart {

    private final String permanentReference;
    private final String temporaryReference;
    private final String reportID;

    public ReportPart(PartOutput reportPartOutput) {
        Check.isNotNull(reportPartOutput, "reportPartOutput");
        reportID = reportPartOutput.getReportID();
        temporaryReference = reportPartOutput.getReference();
        permanentReference = reportPartOutput.getPermanentReference();
    }

    public final String getPermanentReference() {
        return permanentReference;
    }

    public final String getReportID() {
        return reportID;
    }

    public final String getTemporaryReference() {
        return temporaryReference;
    }
}
