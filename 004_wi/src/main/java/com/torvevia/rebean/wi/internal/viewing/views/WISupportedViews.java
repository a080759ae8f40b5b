/*
 * Holds a fixed table of the output format and view mode pairs the engine accepts, and serves it
 * through one shared instance. The table is a static array of 14 pairs that nothing changes after
 * class loading. getCount, getItem and isSupported all read this array: getItem by position, and
 * isSupported by a linear scan.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.SupportedView;
import com.torvevia.rebean.wi.SupportedViews;
import com.torvevia.rebean.wi.ViewModeType;

import java.io.Serializable;

/**
 * The views the web engine gives: a document in PDF, Excel (both kinds) and XML; a report in
 * DHTML, MHTML, PDF, Excel (both kinds) and XML; the results of the data providers in CSV and XML.
 */
public final class WISupportedViews implements SupportedViews, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The shared instance returned by getInstance; the constructor is private, so no other code
     * creates instances with it.
     */
    private static final WISupportedViews INSTANCE = new WISupportedViews();

    /**
     * Order matters to getItem: index 0 is (PDF, Document), index 4 is (DHTML, Report) and index
     * 13 is (XML, DataProvider).
     */
    private static final SupportedView[] VIEWS = {
        new View(OutputFormatType.PDF, ViewModeType.Document),
        new View(OutputFormatType.XLS, ViewModeType.Document),
        new View(OutputFormatType.XLSDataCentric, ViewModeType.Document),
        new View(OutputFormatType.XML, ViewModeType.Document),
        new View(OutputFormatType.DHTML, ViewModeType.Report),
        new View(OutputFormatType.MHTML, ViewModeType.Report),
        new View(OutputFormatType.PDF, ViewModeType.Report),
        new View(OutputFormatType.XLS, ViewModeType.Report),
        new View(OutputFormatType.XLSDataCentric, ViewModeType.Report),
        new View(OutputFormatType.XML, ViewModeType.Report),
        new View(OutputFormatType.CSV, ViewModeType.DataProviders),
        new View(OutputFormatType.XML, ViewModeType.DataProviders),
        new View(OutputFormatType.CSV, ViewModeType.DataProvider),
        new View(OutputFormatType.XML, ViewModeType.DataProvider),
    };

    /**
     * An immutable pair: both fields are final and are set only by the constructor.
     */
    private static final class View implements SupportedView, Serializable {
        private static final long serialVersionUID = 1L;
        private final OutputFormatType format;
        private final ViewModeType mode;

        View(OutputFormatType format, ViewModeType mode) {
            this.format = format;
            this.mode = mode;
        }

        public OutputFormatType getOutputFormatType() {
            return format;
        }

        public ViewModeType getViewModeType() {
            return mode;
        }
    }

    private WISupportedViews() {
    }

    public static WISupportedViews getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return VIEWS.length;
    }

    /**
     * An index outside 0..13 throws ArrayIndexOutOfBoundsException.
     */
    public SupportedView getItem(int index) {
        return VIEWS[index];
    }

    /**
     * Compares both values by identity, and every entry in the table holds non-null values, so a
     * null argument never matches. For example, (PDF, Report) stops at entry 6 and returns true,
     * while (CSV, Report) scans all 14 entries and returns false.
     */
    public boolean isSupported(OutputFormatType outputFormatType, ViewModeType viewModeType) {
        for (SupportedView view : VIEWS) {
            if (view.getOutputFormatType() == outputFormatType && view.getViewModeType() == viewModeType)
                return true;
        }
        return false;
    }
}
