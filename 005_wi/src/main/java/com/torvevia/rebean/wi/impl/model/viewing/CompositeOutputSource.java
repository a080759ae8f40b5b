/*
 * Joins several output sources into one page-range string, with each source's range appended in
 * insertion order and separated by semicolons. The constructor takes a first source, so the list
 * is non-empty once constructed, and addSource appends more.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IReportEngineCompositeOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;

final class CompositeOutputSource implements IReportEngineCompositeOutputSource {
    ArrayList<IReportEngineOutputSource> sources = new ArrayList<IReportEngineOutputSource>();

    /*
     * @precondition source != null
     */
    public CompositeOutputSource(IReportEngineOutputSource source) {
        addSource(source);
    }

    public void addSource(IReportEngineOutputSource source) {
        Check.isNotNull(source, "source");
        sources.add(source);
    }

    public String getPageRange() {
        assert sources != null;
        assert sources.size() > 0;

        StringBuilder pageRange = new StringBuilder();

        // Example: a document source followed by a report-element source with reference "R1"
        // yields "all;ipart:R1". A single source yields its own range with no separator.
        for (int i = 0; i < sources.size(); ++i) {
            if (i > 0) {
                pageRange.append(';');
            }

            pageRange.append(sources.get(i).getPageRange());
        }

        return pageRange.toString();
    }
}
