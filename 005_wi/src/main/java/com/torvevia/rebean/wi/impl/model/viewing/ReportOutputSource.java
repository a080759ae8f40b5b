package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

/**
 * Output source covering all pages of a report.
 *
 * NOTE: This class is stateless and can be safely shared between concurrent
 * threads.
 */
class ReportOutputSource implements IReportEngineOutputSource {
    protected final String reportId;

    /**
     * Constructor.
     *
     * @param reportId
     *            The report id.
     * @precondition !Strings.isEmpty(reportId)
     */
    public ReportOutputSource(String reportId) {
        Check.isNotEmpty(reportId, "reportId");

        this.reportId = reportId;
    }

    /**
     * {@inheritDoc}
     */
    public String getPageRange() {
        assert !Strings.isEmpty(reportId);

        // The report ID prefixes the range: report "R1" gives "R1:all", unlike the document-wide
        // "all".
        return new StringBuilder(reportId).append(":all").toString();
    }
}
