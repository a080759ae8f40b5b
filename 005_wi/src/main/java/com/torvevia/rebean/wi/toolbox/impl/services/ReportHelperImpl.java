/*
 * Duplicates a report inside a document and sets up the copy to match the source. The source
 * report is cloned and given a name from the naming service based on the source's name. The copy
 * is appended to the document's report structure, its input forms are copied and the format is
 * applied. When track data changes are enabled, the source's active flag is applied to the copy.
 * Optionally, drill mode is also started on the copy when the source is drilled. Services are
 * fetched from Core on each call, and the object keeps no state of its own.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.rebean.wi.toolbox.services.IRSElementNamingService;
import com.torvevia.rebean.wi.toolbox.services.IReportHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Report helper
 */
public class ReportHelperImpl extends AbstractRebeanService implements IReportHelper {
    /**
     * {@inheritDoc}
     *
     * @see com.torvevia.rebean.wi.toolbox.services.IReportHelper#duplicateReport(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.model.engine.IDocumentInstance,
     *      com.torvevia.rebean.wi.model.reportspec.IRSReport)
     */
    @Override
    public IRSReport duplicateReport(IContext context, IDocumentInstance doc, IRSReport report) {
        // Passes withDrillInfos as true, so by default the copy also enters drill mode when the
        // source report is drilled.
        return this.duplicateReport(context, doc, report, true);
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.toolbox.services.IReportHelper#duplicateReport(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, com.torvevia.rebean.wi.model.reportspec.IRSReport, boolean)
     */
    @Override
    public IRSReport duplicateReport(IContext context, IDocumentInstance doc, IRSReport report, boolean withDrillInfos) {
        IRSReport newRep;
        // The clone is renamed before it is added to the structure, so it never appears in the
        // children list under the source's name.
        newRep = (IRSReport) report.clone();
        IDocumentInstanceService docService = Core.getService(IDocumentInstanceService.class);
        IRSElementNamingService namingService = Core.getService(IRSElementNamingService.class);
        IInputFormService inputFormService = Core.getService(IInputFormService.class);

        IReportSpecService reportSpecService = Core.getService(IReportSpecService.class);
        IRSReportStructure reportStructure = reportSpecService.getReportStructure(context, doc);
        Locale locale = docService.getDocumentLocale(context, doc);
        // The copy is added to this children list below, and the track data step later looks up
        // the source's position in the same list.
        List<IRSReport> reports = reportStructure.getChildren();

        // The naming service gets the document locale and the source's name, and returns the name
        // given to the copy.
        newRep.setName(namingService.getUniqueReportName(context, locale, doc, report.getName()));

        // The copy is added at the end, so the source report keeps its index in the list. Input
        // form duplication and formatting run after this step.
        reports.add(newRep);

        // Duplicate input form
        inputFormService.duplicateInputForms(context, doc, report, newRep);
        // Apply format
        reportSpecService.applyFormat(context, doc);

        // Carry over the track data changes state of the source report
        ITrackDataState tdcState = docService.getTrackDataState(context, doc);
        ITrackDataService tdcService = Core.getService(ITrackDataService.class);
        // When the mode is DISABLED, this whole track data step is skipped and the copy's changes
        // display is left as it is.
        if (tdcState.getMode() != ReferenceUpdateMode.DISABLED) {
            // Per-report track state is found by position: the source's index in the children list
            // is used as the index into getReportsState(). For example, a source at index 1 reads
            // reportsState.get(1), so both lists must be in the same order.
            IReportTrackDataState repTDC = tdcState.getReportsState().get(reports.indexOf(report));
            // Shows or hides changes on the copy, which is identified by its RID as a string,
            // using the source report's active flag.
            tdcService.showChanges(context, doc, repTDC.isActive(), Integer.toString(newRep.getRID()));
            // Format is applied a second time so the layout reflects the changed track data
            // display.
            reportSpecService.applyFormat(context, doc);
        }

        if (withDrillInfos) {
            // get the drill state
            IDrillState drillState = docService.getDrillState(context, doc);
            Map<String, IReportDrillState> reportsDrillState = drillState.getReportsDrillState();
            // A null or empty drill state map means no report is drilled, so the drill step is
            // skipped.
            if (reportsDrillState != null && reportsDrillState.size() > 0) {
                // Drill states are keyed by the report's RID converted to a string.
                String repID = String.valueOf(report.getRID());
                IReportDrillState repDrillState = reportsDrillState.get(repID);
                if (repDrillState != null) {
                    boolean isRepInDrillMode = repDrillState.isInDrillMode();
                    if (isRepInDrillMode) {
                        // drill the new report
                        IReportEngineDrillService reportEngineDrillService = Core
                            .getService(IReportEngineDrillService.class);
                        // The copy is put in drill mode under its own RID, with the output drill
                        // flag copied from the source. The final argument is passed as false.
                        reportEngineDrillService.beginDrill(context, doc, String.valueOf(newRep.getRID()), repDrillState
                            .isOutputInDrillMode(), false);
                    }
                }
            }
        }
        // Returns the copy, which is already part of the document's report structure.
        return newRep;
    }
}
