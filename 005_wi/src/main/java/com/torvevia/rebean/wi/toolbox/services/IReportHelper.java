package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * Defines helper service for report and structure management.
 */
public interface IReportHelper
        extends IRebeanService
{
    
    /**
     * Duplicate an existing report given its base report; The duplicate is a <STRONG>deep</STRONG> duplicate: the report is added to its depending reportEngine & report document.
     * Note: The new report is added as last report to the DocumentInstance: IDocumentInstance.getBaseReports()
     * Note: The new report is unsynced, i.e. hasChanged() flag is <true>: getWebiRootNode().getDataProviderDWDidToSync()
     * See {@link #duplicateReport(IContext, IDocumentInstance, IRSReport, boolean)}
     * 
     * @param context IContext
     * @param currentDocument the current document wrapper.
     * @param report the report to be duplicated.
     * @return The duplicate report with dataproviders and formulas correctly translated (idStable is false).
     * If duplication failed for some reason, the return value will be null.
     */
    public IRSReport duplicateReport(IContext context, IDocumentInstance currentDocument, IRSReport report);
    
    /**
     * 
     * Duplicate an existing report given its base report.<br>
     * 
     * Note: The duplicate is a <STRONG>deep</STRONG> duplicate: the report is added to its depending reportEngine & report document.
     * The new report is set as last report to the DocumentInstance: IDocumentInstance.getBaseReports()
     * The new report is also used as the active report.
     * 
     * If <code>needSync</code> is true:
     *  The new report is unsynced, i.e. hasChanged() flag is <true>: getWebiRootNode().getDataProviderDWDidToSync()
     * In that case to sync the new duplicate report, the client will have to call {@link IDocumentInstanceExt#refresh(IContext)}
     * 
     * If <code>needSync</code> is false:
     *  The new report is synced, i.e. hasChanged() flag is <false>: getWebiRootNode().getDataProviderDWDidToSync()
     * In that case to sync the document and all its reports, the client will have to call import/export or save.
     * 
     * If duplication failed for some reason, the return value will be null.
     * 
     * Remark: <code>needSync</code> may be false if the duplicate report is to be part of a different document instance.
     * In that case make sure you call IDocumentInstance.applyChangeSource().
     * 
     * @param context IContext
     * @param currentDocument IDocumentInstance
     * @param report IRSReport
     * @param needSync tells if the duplicate report needs to be synced by itself before usage.
     * @return The duplicate report with dataproviders and formulas correctly translated (idStable is false).
     */
    public IRSReport duplicateReport(IContext context, IDocumentInstance currentDocument, IRSReport report, boolean needSync);
    
}
