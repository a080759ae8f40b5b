/*
 * Builds each kind of output source behind the output source interfaces, so callers never name the
 * implementation classes, several of which are package-private. Apart from
 * createCompositeOutputSource, each method passes its arguments straight to one constructor. The
 * two createReportElementPageOutputSource overloads differ only in whether a page index is given.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IReportEngineCompositeOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.sdk.core.contract.Check;

/**
 * Provides methods to create each of the available output source types.
 */
public class ReportEngineOutputSourceFactory implements IReportEngineOutputSourceFactory {

    // ===================================================================================
    // IREPORTENGINEOUTPUTSOURCEFACTORY IMPLEMENTATION
    // ===================================================================================

    public IReportEngineCompositeOutputSource createCompositeOutputSource(IReportEngineOutputSource... sources) {
        // The varargs array must be non-null and hold at least one source. The first goes to the
        // constructor, which needs one, and the rest are appended in order, so the composite's
        // page range keeps the argument order. A null element fails addSource's check.
        Check.isNotNull(sources, "sources");
        Check.isTrue(sources.length > 0, "sources");

        CompositeOutputSource composite = new CompositeOutputSource(sources[0]);

        for (int i = 1; i < sources.length; i++) {
            composite.addSource(sources[i]);
        }

        return composite;
    }

    public IReportEngineOutputSource createConsecutiveReportPagesOutputSource(String reportID, int fromIndex, int lastIndex) {
        return new ConsecutiveReportPagesOutputSource(reportID, fromIndex, lastIndex);
    }

    public IReportEngineOutputSource createDocumentOutputSource() {
        return new DocumentOutputSource();
    }

    public IReportEngineOutputSource createReportElementOutputSource(String reference) {
        return new ReportElementOutputSource(reference);
    }

    /**
     * Passes -1, meaning no specific page, so the range is just "iref:" plus the reference.
     */
    public IReportEngineOutputSource createReportElementPageOutputSource(String reference) {
        return new ReportElementPageOutputSource(reference, -1);
    }

    /**
     * pageIndex is zero-based; for example, 0 with reference "R" yields "iref:R@1".
     */
    public IReportEngineOutputSource createReportElementPageOutputSource(String reference, int pageIndex) {
        return new ReportElementPageOutputSource(reference, pageIndex);
    }

    public IReportEngineOutputSource createReportOutputSource(String reportID) {
        return new ReportOutputSource(reportID);
    }

    public IReportEngineOutputSource createReportPageOutputSource(String reportID, int pageIndex) {
        return new ReportPageOutputSource(reportID, pageIndex);
    }

    public IReportEngineOutputSource createReportPageSlotOutputSource(String reportID, int horzSlotIndex, int vertSlotIndex) {
        return new ReportPageSlotOutputSource(reportID, horzSlotIndex, vertSlotIndex);
    }
    
    public IReportEngineOutputSource createNewReportElementPageOutputSource(String parentReference, String elementID)
    {
    	return new NewReportElementPageOutputSource(parentReference, elementID);
    }
    

}
