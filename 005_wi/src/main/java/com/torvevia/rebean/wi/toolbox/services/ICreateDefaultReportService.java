/*
 * Declares creation of default tables and of blank or default reports for a document instance,
 * driven by an ICreateDefaultProperties, and the adding of a block to a report.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.ICreateDefaultProperties;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Toolbox service creating default report elements.
 */
public interface ICreateDefaultReportService extends IRebeanService {

    /**
     * The trailing String ids are varargs, so a call may pass zero or more of them and gets one
     * list of tables back.
     */
    List<IRSVTable> createDefaultTables(IContext context, IDocumentInstance document, ICreateDefaultProperties properties, String... dpIDs);

    /**
     * Unlike createDefaultReport, this form takes no ids.
     */
    IRSReport createBlankReport(IContext context, IDocumentInstance document, ICreateDefaultProperties properties);

    IRSReport createDefaultReport(IContext context, IDocumentInstance document, ICreateDefaultProperties properties, String... dpIDs);

    void addBlockToReport(IContext context, IRSReport report, IRSReportBlock block);
}
