/*
 * Page range for a report element reference, optionally narrowed to one page. It is "iref:" plus
 * the reference, followed by "@" and a one-based page number when a page is given.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

class ReportElementPageOutputSource implements IReportEngineOutputSource {
    private final String reference;
    private final int pageIndex;

    /**
     * ReportElementPageOutputSource.
     * 
     * @param reference
     * @param pageIndex
     *            The page index, or -1 for no specific page.
     */
    public ReportElementPageOutputSource(String reference, int pageIndex) {
        Check.isNotEmpty(reference, "reference");
        // Accepts -1 (no specific page) and any zero-based index; -2 or lower is rejected.
        Check.isTrue(pageIndex > -2, "pageIndex");

        this.reference = reference;
        this.pageIndex = pageIndex;
    }

    public String getPageRange() {
        assert !Strings.isEmpty(this.reference);
        assert pageIndex > -2;

        StringBuilder buffer = new StringBuilder();

        buffer.append("iref:").append(this.reference);

        // Example: reference "R" with pageIndex 2 gives "iref:R@3", and with -1 it gives "iref:R".
        if (pageIndex != -1) {
            buffer.append('@').append(pageIndex + 1);
        }

        return buffer.toString();
    }
}
