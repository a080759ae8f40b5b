/*
 * Per-report viewing state: pagination mode, current page index and last-page flag, a blob ID,
 * editable output properties and page slot state. Switching to a different pagination mode resets
 * the page index to -1, clears the last-page flag and nulls the blob ID.
 * getEffectiveOutputProperties builds a fresh copy of the properties with the current mode added
 * on each call.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.model.viewing.IPageSlotState;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportNavigationState;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;

/**
 * Navigation state of a single report.
 */
public class ReportNavigationState implements IReportNavigationState, Serializable {
    private static final ILogger LOGGER = LoggerFactory.getLogger(ReportNavigationState.class);

    private static final long serialVersionUID = 1L;

    private ReportEnginePaginationMode paginationMode;

    /**
     * -1 means no page has been set. setCurrentPageIndex accepts only 0 or more, so -1 returns
     * only through a pagination mode change.
     */
    private int currentPageIndex = -1;

    private boolean lastPage;

    /**
     * The same object is kept for the state's lifetime. Callers edit it through the returned
     * reference, and its contents survive mode changes.
     */
    private final IReportEngineOutputProperties properties;

    private final IPageSlotState slotState;

    private String blobID;

    // CONSTRUCTORS
    /**
     * Constructor.
     *
     * @postcondition getBlobID() == null
     */
    public ReportNavigationState() {
        LOGGER.log(Level.DEBUG, "<init>()");

        // default pagination mode is QUICK_DISPLAY
        this.paginationMode = ReportEnginePaginationMode.QUICK_DISPLAY;

        // Empty properties
        this.properties = new ReportEngineOutputProperties();

        //Pages slots info
        slotState = new PageSlotState();
    }

    public int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    public void setCurrentPageIndex(int index, boolean lastPage) {
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("setCurrentPageIndex(int, boolean), index=%1$s, lastPage=%2$b", index, lastPage));
        }

        // The zero-based index must be 0 or more. The last-page flag is replaced on every call,
        // not only when the index changes.
        Check.isTrue(index > -1, "index");
        this.currentPageIndex = index;

        this.lastPage = lastPage;
    }

    public ReportEnginePaginationMode getPaginationMode() {
        return this.paginationMode;
    }

    public boolean setPaginationMode(ReportEnginePaginationMode mode) {
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("setPaginationMode(ReportEnginePaginationMode), mode=%1$s", mode.name()));
        }

        // Setting the current mode again changes nothing and returns false; a different mode
        // returns true and resets the position. Example: at index 3 in QUICK_DISPLAY, switching
        // modes leaves index -1, lastPage false and blobID null.
        if (mode != this.paginationMode) {
            this.paginationMode = mode;
            this.currentPageIndex = -1;
            this.lastPage = false;
            this.blobID = null;

            return true;
        }
        else {
            return false;
        }
    }

    public boolean isLastPage() {
        return this.lastPage;
    }

    public IReportEngineOutputProperties getOutputProperties() {
        return this.properties;
    }

    // Effective Properties

    /**
     * Returns effective ReportEngineProperties.
     */
    public IReportEngineOutputProperties getEffectiveOutputProperties() {

        LOGGER.log(Level.DEBUG, "getEffectiveOutputProperties()");

        // The copy is then given "mode.selected" set to the mode's literal. A stored entry with
        // that key is overwritten only in the copy.
        ReportEngineOutputProperties effectiveProperties = new ReportEngineOutputProperties(properties);

        // Add navigation properties.
        effectiveProperties.put("mode.selected", EnumLiteral.toStr(this.paginationMode));

        return effectiveProperties;
    }

    public IPageSlotState getPageSlotState() {
        return slotState;
    }

    public String getBlobID() {
        return this.blobID;
    }

    /**
     * Null is accepted and clears the blob ID, just as a mode change does.
     */
    public void setBlobID(String blobID) {
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("setBlobID(String), blobID=%1$s", blobID));
        }

        this.blobID = blobID;
    }
}
