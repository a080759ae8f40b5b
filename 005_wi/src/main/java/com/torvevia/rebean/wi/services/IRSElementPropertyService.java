/*
 * Sets a report element's show-when-empty flag and normalizes the report names of a document and
 * the table names of one of its reports.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;

/**
 * Service reading and writing the properties of report elements.
 */
public interface IRSElementPropertyService extends IRebeanService {

    void setShowWhenEmpty(IRSReportElement element, boolean bool);

    /**
     * Covers the whole document.
     */
    void normalizeUniqueReportName(IDocumentInstance document);

    /**
     * Table names are normalized within the one report passed in.
     */
    void normalizeUniqueTableName(IDocumentInstance document, IRSReport report);
}
