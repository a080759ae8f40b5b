package com.torvevia.rebean.wi.impl.services;

import com.torvevia.i18n.timelib.BoCalendar;
import com.torvevia.i18n.timelib.BoCalendarTime;
import com.torvevia.i18n.timelib.BoFields;
import com.torvevia.i18n.timelib.BoTimeZone;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.exception.DrillExceptions.CannotPerformDrillAction;
import com.torvevia.rebean.wi.exception.DrillExceptions.IllegalDrillStateException;
import com.torvevia.rebean.wi.exception.DrillExceptions.InvalidDrillActionException;
import com.torvevia.rebean.wi.exception.DrillExceptions.InvalidExpressionDrillActionException;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillAction;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillDSLIdentifier;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillElement;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillState;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillToElement;
import com.torvevia.rebean.wi.impl.model.viewing.drill.FormatNumberHelper;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportBlockDrillHelper;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportDrillState;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.DrillFilter;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.xml.parser.DrillInfosParser;
import com.torvevia.rebean.wi.impl.xml.parser.DrillInfosResponse;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.drill.IDrillFilter;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.viewing.drill.DrillActionType;
import com.torvevia.rebean.wi.model.viewing.drill.FilterActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillAction;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.server.requests.DrillInfosRequest;
import com.torvevia.rebean.wi.server.requests.DrillMode;
import com.torvevia.rebean.wi.server.requests.SetReportDrillModeRequest;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.services.IReportHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.google.inject.Inject;
import com.sap.sl.common.Field;
import com.sap.sl.common.FieldType;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovInfoFactory;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovValues;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.member.Member;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.FlatValue;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.parameter.SkippedAnswer;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.queryexecutionplan.util.ParameterAnswerFactory;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ComparisonOperator;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.ConstantOperand;
import com.sap.sl.queryspec.DrillScopeObject;
import com.sap.sl.queryspec.LogicalOperator;
import com.sap.sl.queryspec.Operand;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.util.QuerySpecHelper;
import com.sap.sl.queryspec.util.factories.ConditionFactory;
import com.sap.sl.queryspec.util.factories.DrillScopeFactory;
import com.sap.sl.queryspec.util.factories.OperandFactory;
import com.sap.sl.queryspec.util.factories.QuerySpecFactoryHelper;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.dataprovider.service.RemoteDataProviderService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.service.WorkspaceService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The service responsible for the drill operations on the reports of a document.
 */
public class ReportEngineDrillServiceImpl extends AbstractRebeanService implements IReportEngineDrillService
{

    /**
     * The documentInstance service instance.
     */
    @Inject
    private final IDocumentInstanceService documentService = null;

    /** reportSpecService */
    @Inject
    private final IReportSpecService rsService = null;

    /** filterService */
    @Inject
    private final IFilterService filterService = null;

    /** configurationService */
    @Inject
    private final IConfigurationService confService = null;

    /**
     * The logger for this service.
     */
    private static final ILogger LOGGER = LoggerFactory.getLogger(ReportEngineDrillServiceImpl.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IDrillElement> getDrillFilters(IContext context, IDocumentInstance document, String reportID)
    {
        // Runs the full list-of-values integrity check on the drill filters.
        return getDrillFilters(context, document, reportID, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IDrillElement> getDrillFilters(IContext context, IDocumentInstance document, String reportID,
            boolean checkFiltersIntegrity)
    {
        // reportID must be the decimal form of a report RID, because it is parsed with
        // Integer.valueOf below.
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "getDrillFilters report[id:" + reportID + "]");
        }

        // A report without a drill state entry is treated as an unknown report id.
        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        // check the report state
        if ((false == currentReportDrillState.isInDrillMode()) && (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        IRSReportStructure rs = rsService.getReportStructure(context, document);
        IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));
        Check.isInstanceOf(report, RSReport.class, "report");
        // This is the report's own drill filter list, so filters removed or reset below are
        // removed from the report.
        MovableList<IDrillFilter> drillFilters = ((RSReport) report).getDrillFilters();

        // check filters integrity once time
        if (checkFiltersIntegrity && 0 < drillFilters.size())
        {
            // The full check compares every filter value with its list of values. When it has
            // dropped or reset a filter, the format is reapplied so the filter panel shows the
            // change.
            if (false == checkFiltersIntegrity(context, document, reportID, drillFilters))
            {
                rsService.applyFormat(context, document);
            }
        }
        else
        {
            // check if date or number have the 'none' value used by Universe Designer
            if (false == checkFiltersIntegrityOnNumberAndDate(context, document, reportID, drillFilters))
            {
                rsService.applyFormat(context, document);
            }

            // The number and date check skips filters without an expression, so they are dropped
            // here. They must be gone before getExpression().getID() is dereferenced below.
            Iterator<IDrillFilter> itDrillFilters = drillFilters.iterator();
            while (itDrillFilters.hasNext())
            {
                IDrillFilter drillFilter = itDrillFilters.next();
                if (null == drillFilter.getExpression())
                {
                    // an invalid drill filter is dropped instead of raising an exception
                    itDrillFilters.remove();
                }
            }
        }

        // The result follows the order of the drill filters. It may be shorter when a filter
        // matches no drill element.
        List<IDrillElement> drillBar = new ArrayList<IDrillElement>(drillFilters.size());
        for (IDrillFilter drillFilter : drillFilters)
        {

            DrillElement drillElement = null;
            // We search all elements from the Hierarchies and FreeElements Objects
            drillElement = searchDrillFilterRSFromGetDrillInfo(context, document, reportID, drillFilter.getExpression().getID());

            if (null == drillElement)
            {

                // Fallback for a filter held on a dimension that is part of a merged dimension.
                // The element is looked up under the Link's id instead.
                Workspace workspace = documentService.getWorkspace(context, document);
                DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
                Dictionary dictionary = dictService.getDictionary(workspace);

                // Do we have mergedObject or mergedDimension ?
                String dimID = drillFilter.getExpression().getID();
                // Check all merged dimensions from the dictionary
                List<Link> mergedDims = dictionary.getLinks();
                // Every Link that lists the dimension is searched, and the result of the last one
                // wins.
                for (Link l : mergedDims)
                {
                    List<DictionaryExpression> dpExpressions = l.getLinkedExpressions();
                    for (DictionaryExpression dpExp : dpExpressions)
                    {
                        if (dimID.equals(dpExp.getID()))
                        {
                            //Use the merge dimension to get LinkID and DrillHierarchy
                            drillElement = searchDrillFilterRSFromGetDrillInfo(context, document, reportID, l.getID());

                            if (null != drillElement)
                            {
                                //Use the dimension to get properties.
                                drillElement.setID(dpExp.getID());
                            }
                        }
                    }
                }
                if (null == drillElement)
                {
                    if (LOGGER.isEnabled(Level.ERROR))
                    {
                        LOGGER
                                .log(Level.ERROR,
                                        "getDrillFilters report[id:"
                                                + reportID
                                                + "], unable to retrieve drillElement from DrillHierarchies or freeDrillElements list");
                    }
                    // an invalid drill filter is skipped instead of raising an exception
                    continue;
                }
            }

            // we must get filter corresponding to the current reportID
            drillElement.setFilter(drillFilter.getValue());
            drillBar.add(drillElement);
        }

        return drillBar;
    }

    /**
     * Returns a new DrillElement built from the first element whose id matches, or null.
     * Hierarchies are searched before free elements. Both lookups re-check the drill state and may
     * query the server.
     */
    private DrillElement searchDrillFilterRSFromGetDrillInfo(IContext context, IDocumentInstance document, String reportID,
            String drillFilterID)
    {

        DrillElement drillElement = null;

        // Check all drill hierarchies
        List<IDrillHierarchy> drillHiers = getDrillHierarchies(context, document, reportID, null, drillFilterID);
        for (IDrillHierarchy dh : drillHiers)
        {
            for (IDrillElement de : dh.getDrillElements())
            {
                if (de.getID().equals(drillFilterID))
                {
                    // setID and setFilter in the caller act on this new object, not on the element
                    // held in the drill state.
                    drillElement = new DrillElement(de);
                    break;
                }
            }
            if (null != drillElement)
            {
                break;
            }
        }

        if (null == drillElement)
        {
            // Check all freedrillElements
            List<IDrillElement> freeDrillElements = getFreeDrillElements(context, document, reportID, null);
            for (IDrillElement de : freeDrillElements)
            {
                if (de.getID().equals(drillFilterID))
                {
                    drillElement = new DrillElement(de);
                    break;
                }
            }
        }

        return drillElement;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String beginDrill(IContext context, IDocumentInstance document, String reportID,
            boolean mustGenerateDrillOutput)
    {
        // Duplication is allowed by default. It still depends on the user setting and on full
        // drill output being requested.
        return this.beginDrill(context, document, reportID, mustGenerateDrillOutput, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String beginDrill(IContext context, IDocumentInstance document, String reportID,
            boolean mustGenerateDrillOutput, boolean bDuplicateReport)
    {

        // reportID must be a decimal report RID when a duplicate is created, because it is parsed
        // with Integer.valueOf.
        Check.isNotNull(context, "context");
        Check.isNotEmpty(reportID, "reportID");

        assert (null != documentService);

        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER
                    .log(Level.DEBUG, "beginDrill report[id:" + reportID + "], [generateDrillOutput]="
                            + mustGenerateDrillOutput);
        }

        // get the drill state
        IDrillState drillState = documentService.getDrillState(context, document);
        assert (null != drillState);

        // check the report state
        IReportDrillState currentReportDrillState = drillState.getReportsDrillState().get(reportID);

        // An id with no drill state is treated as an unknown report.
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        // check the report state
        if (currentReportDrillState.isInDrillMode()
                && (mustGenerateDrillOutput == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        String rid = reportID;
        boolean newReportCreated = false;

        // check the start new drill configuration option
        Map<String, String> userSetting = confService.getUserSettings(context);
        String drillOnDuplicateReport = userSetting.get("DOCUMENT_WIStartNewDrill");
        // A duplicate is only created when the caller allows it, the user setting is exactly
        // "duplicate" and full drill output is requested. A light drill never duplicates.
        if (bDuplicateReport && !Strings.isEmpty(drillOnDuplicateReport) && mustGenerateDrillOutput
                && drillOnDuplicateReport.equals("duplicate"))
        {
            newReportCreated = true;

            IRSReportStructure rs = rsService.getReportStructure(context, document);
            IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));
            IRSReport duplicateReport = (IRSReport) report.clone();
            // The name is computed before the clone is added to the children, so the clone's own
            // name is not counted as taken.
            duplicateReport.setName(generateSnapshotName(report.getName(), rs.getChildren()));
            rs.getChildren().add(duplicateReport);

            // From here on the drill is set up on the clone, and the original report keeps its
            // filters and drill state.
            rid = Integer.toString(duplicateReport.getRID());

        }

        // First step, look in the filters defined in the report and turn them into drill filters
        if (transformReportFiltersIntoDrillFilters(context, document, rid) || newReportCreated)
        {
            rsService.applyFormat(context, document);
        }

        // Then, set drill mode
        sendRequest(getServer(context, document), new SetReportDrillModeRequest(rid, (true == mustGenerateDrillOutput) ? DrillMode.ON
                : DrillMode.ONLIGHT));

        // Now, manage the drill state
        // refresh current drillState object, this will ensure that maps and arrays are sync
        IDrillState newDrillState = documentService.getDrillState(context, document);
        assert (newDrillState instanceof DrillState);
        // The duplicate gets a fresh drill state, and the original report's state is not modified.
        // Otherwise the existing state object is reused, which must be a ReportDrillState.
        ReportDrillState reportDrillState = newReportCreated ? new ReportDrillState() : (ReportDrillState) currentReportDrillState;
        reportDrillState.setDrillMode(true);
        reportDrillState.setDrillOutput(mustGenerateDrillOutput);
        ((DrillState) newDrillState).updateReportsDrillState(rid, reportDrillState);

        // Returns the id of the duplicate when one was created, otherwise the id passed in.
        return rid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endDrill(IContext context, IDocumentInstance document, String reportID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "endDrill report[id:" + reportID + "]");
        }

        // Ending is allowed in either drill mode. Only a report with both flags off is rejected.
        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        // check if the report state allows this operation
        if ((false == currentReportDrillState.isInDrillMode()) && (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        // Transform all drill filters into report filters
        IRSReport report = rsService.getReportStructure(context, document).getReportByRID(Integer.valueOf(reportID));
        if (transformDrillFiltersIntoReportFilters(report))
        {
            rsService.applyFormat(context, document);
        }

        sendRequest(getServer(context, document), new SetReportDrillModeRequest(reportID, DrillMode.OFF));

        // Now, manage the drill state
        assert (currentReportDrillState instanceof ReportDrillState);
        ReportDrillState reportDrillState = (ReportDrillState) currentReportDrillState;
        // Both flags are cleared together, so every later drill operation on this report fails the
        // state check until drill mode is entered again.
        reportDrillState.setDrillMode(false);
        reportDrillState.setDrillOutput(false);
        IDrillState drillState = documentService.getDrillState(context, document);
        ((DrillState) drillState).updateReportsDrillState(reportID, reportDrillState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drill(IContext context, IDocumentInstance document, String reportID, IDrillAction drillAction)
    {

        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        Check.isNotNull(drillAction, "drillAction");

        assert (null != documentService);
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "(drill report[id:" + reportID + "], " + drillAction.toString() + ")");
        }

        // get the drill state
        IDrillState drillState = documentService.getDrillState(context, document);
        assert (null != drillState);

        // check the report state
        IReportDrillState reportDrillState = drillState.getReportsDrillState().get(reportID);

        if (null == reportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        ReportDrillState currentReportDrillState = Check.isInstanceOf(reportDrillState, ReportDrillState.class, "reportID");

        // check the report state
        if ((false == currentReportDrillState.isInDrillMode()) || (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        // Additional control:
        // - there must be at least one element
        // - there must be the same number of elements in from and to

        if ((0 == drillAction.getFromElement().size()) || (0 == drillAction.getToElement().size())
                || (drillAction.getFromElement().size() != drillAction.getToElement().size()))
        {
            throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }

        // Try to find if user wants to apply action on a specific block or on all blocks in report
        String drillSynchroOnMultiBlock = confService.getUserSettings(context).get("DOCUMENT_WISyncDrillBlocks");
        // The setting must be present. "Y" applies the drill to every table and visualization of
        // the report body. Any other value requires a block id.
        boolean mustDrillOnMultiBlock = drillSynchroOnMultiBlock.equals("Y");
        String blockID = drillAction.getBlockID();
        if (Strings.isEmpty(blockID) && (false == mustDrillOnMultiBlock))
        {
            throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }

        // work on a copy of the drill action to add content to it
        DrillAction currentDA = new DrillAction(drillAction);
        for (IDrillElement de : currentDA.getToElement())
        {
            DrillToElement d2e = Check.isInstanceOf(de, DrillToElement.class, "IDrillToElement");

            // complete each DrillToElement with the corresponding DrillElement
            // which contains the dataSourceObjectID
            List<IDrillHierarchy> drillHiers = getInternalDrillHierarchies(context, document, reportID, null, de.getID());
            if (drillHiers.size() == 0)
            {
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }

            for (IDrillHierarchy dh : drillHiers)
            {
                // we must search the HierarchyID
                if (dh.getID().equals(d2e.getHierarchyID()))
                {
                    for (IDrillElement deFromDH : dh.getDrillElements())
                    {
                        // we must search the DrillElementID
                        if (deFromDH.getID().equals(d2e.getID()))
                        {
                            // we can copy the dataSourceObjectID
                            DrillElement deFromDH2 = Check.isInstanceOf(deFromDH, DrillElement.class, "DrillElement");
                            d2e.setDataSourceObjectID(deFromDH2.getDataSourceObjectID());
                            d2e.setInScope(deFromDH2.isInScope());
                        }
                    }
                }
            }
        }

        // apply the drill on the specified block
        IRSReportStructure rs = rsService.getReportStructure(context, document);
        RSReport report = Check.isInstanceOf(rs.getReportByRID(Integer.valueOf(reportID)), RSReport.class, "report");

        // The block rewrite happens before the format pass. The drill information is then marked
        // stale, because the drill may have changed scope.
        drill(context, document, report, blockID, currentDA, mustDrillOnMultiBlock);

        // reapply the format after the drill
        rsService.applyFormat(context, document);

        // to be sure we will refresh the DrillInfo when needed
        currentReportDrillState.refreshDrillInfos(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateFilters(IContext context, IDocumentInstance document, String reportID, List<IFilterAction> filterActions)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        Check.isNotNull(filterActions, "filterActions");

        if (LOGGER.isEnabled(Level.DEBUG))
        {
            StringBuilder toString = new StringBuilder("updateFilters report[id:" + reportID + "]");
            for (IFilterAction fa : filterActions)
            {
                toString.append(fa.toString() + "; ");
            }
            LOGGER.log(Level.DEBUG, toString.toString());
        }

        // check the report state
        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        if ((false == currentReportDrillState.isInDrillMode()) && (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        IRSReportStructure rs = rsService.getReportStructure(context, document);
        IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));
        // The report can be missing even when a drill state exists for the id.
        if (null == report)
        {
            throw new IllegalArgumentException("reportID");
        }
        RSReport re = Check.isInstanceOf(report, RSReport.class, "report");

        // Actions are applied in list order without merged-dimension resolution, so a REMOVE only
        // matches the exact id. A failing action throws after the earlier ones have been applied,
        // and before the format pass.
        for (IFilterAction fa : filterActions)
        {
            updateFilters(context, document, re, fa.getType(), fa.getID(), fa.getValue(), false);
        }

        // reapply the format after the filters updating
        rsService.applyFormat(context, document);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String snapshot(IContext context, IDocumentInstance document, String reportID)
    {
        Check.isNotNull(context, "context");
        Check.isNotEmpty(reportID, "reportID");
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "snapshot report[id:" + reportID + "]");
        }

        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        // A snapshot needs both drill mode and drill output.
        if ((false == currentReportDrillState.isInDrillMode()) || (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        IRSReportStructure rs = rsService.getReportStructure(context, document);
        IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));

        IReportHelper reportHelper = Core.getService(IReportHelper.class);
        // The copy is created by the report helper. The returned id is the copy's RID, and no
        // drill state entry is created for it here.
        IRSReport snapshot = reportHelper.duplicateReport(context, document, report, false);

        String snapshotID = Integer.toString(snapshot.getRID());

        return snapshotID;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws IllegalDrillStateException
     *             the report is not in drill mode or the output is not in
     *             drill
     *             mode
     */
    @Override
    public final List<IDrillHierarchy> getDrillHierarchies(IContext context, IDocumentInstance document, String reportID,
            String blockID, String dimensionID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "getDrillHierarchies report[id:" + reportID + "], bid:" + blockID + ", dimId:" + dimensionID);
        }
        return getInternalDrillHierarchies(context, document, reportID, blockID, dimensionID);
    }

    /**
     * Internal variant without argument checks, used by the drill and refresh paths.
     */
    private final List<IDrillHierarchy> getInternalDrillHierarchies(IContext context, IDocumentInstance document, String reportID,
            String blockID, String dimensionID)
    {

        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        if ((false == currentReportDrillState.isInDrillMode()) && (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }
        ReportDrillState reportDrillState = Check.isInstanceOf(currentReportDrillState, ReportDrillState.class, "reportID");

        // send a request to the server to retrieve drill data
        getDrillDataFromServerCaller(context, document, reportDrillState, reportID);

        // A null or empty id means no filtering on that criterion.
        boolean mustFilterOnBlock = (false == Strings.isEmpty(blockID));
        boolean mustFilterOnDimension = (false == Strings.isEmpty(dimensionID));

        List<IDrillHierarchy> drillHierarchyMatching = null;

        if ((false == mustFilterOnDimension) && (false == mustFilterOnBlock))
        {
            // nothing to filter
            drillHierarchyMatching = reportDrillState.getDrillHierarchies();
        }
        else if (mustFilterOnBlock == false && mustFilterOnDimension)
        {
            // filter on dimension only in all blocks
            drillHierarchyMatching = getContainingHierarchies(context, document, reportDrillState, dimensionID);
        }
        else if (mustFilterOnBlock)
        {
            List<IDrillHierarchy> filteredDrillHierarchies = new ArrayList<IDrillHierarchy>(1);
            IRSReportStructure rs = rsService.getReportStructure(context, document);
            IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));
            // Returns null when the block id does not denote a dynamic block, or when no axis
            // expression belongs to a hierarchy.
            drillHierarchyMatching = getContainingHierarchies(context, document, reportDrillState, report, blockID);
            // filter hierarchies on dimension if necessary
            if (mustFilterOnDimension && (null != drillHierarchyMatching))
            {
                // Within a block, the dimension filter only matches element ids directly. It does
                // not go through merged dimensions.
                for (IDrillHierarchy drillHier : drillHierarchyMatching)
                {
                    for (IDrillElement drillElement : drillHier.getDrillElements())
                    {
                        if (drillElement.getID().equals(dimensionID))
                        {
                            filteredDrillHierarchies.add(drillHier);
                            break;
                        }
                    }
                }
                // replace results
                if (0 < filteredDrillHierarchies.size())
                {
                    return Collections.unmodifiableList(filteredDrillHierarchies);
                }
                else
                {
                    // return an empty list
                    return Collections.emptyList();
                }
            }
        }

        // Callers always receive a non-null, unmodifiable list.
        if (null == drillHierarchyMatching)
        {
            return Collections.emptyList();
        }
        else
        {
            return Collections.unmodifiableList(drillHierarchyMatching);
        }

    }

    /**
     * {@inheritDoc}
     * 
     * @throws IllegalDrillStateException
     *             the report is not in drill mode or the output is not in
     *             drill
     *             mode
     */
    @Override
    public final List<IDrillElement> getFreeDrillElements(IContext context, IDocumentInstance document, String reportID,
            String blockID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "getFreeDrillElements report[id:" + reportID + "], bid:" + blockID);
        }
        // check for information to see if we are already in drill mode or not
        IReportDrillState currentReportDrillState = getReportDrillState(context, document, reportID);
        if (null == currentReportDrillState)
        {
            throw new IllegalArgumentException("reportID");
        }

        if ((false == currentReportDrillState.isInDrillMode()) && (false == currentReportDrillState.isOutputInDrillMode()))
        {
            throw ExceptionBuilder.make(IllegalDrillStateException.class);
        }

        ReportDrillState reportDrillState = Check.isInstanceOf(currentReportDrillState, ReportDrillState.class, "reportID");

        // send a request to the server to retrieve drill data
        getDrillDataFromServerCaller(context, document, reportDrillState, reportID);

        return reportDrillState.getFreeDrillElements();
    }

    /**
     * {@inheritDoc}
     * 
     * @throws IllegalDrillStateException
     *             the report is not in drill mode or the output is not in
     *             drill
     *             mode
     */
    @Override
    public final boolean willGoOutOfScope(IContext context, IDocumentInstance document, String reportID,
            IDrillAction drillActionToPerform)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        Check.isNotNull(drillActionToPerform, "drillActionToPerform");

        if (LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "willGoOutOfScope report[id:" + reportID + "]");
        }

        return willGoOutOfScope(context, document, reportID, drillActionToPerform.getToElement());
    }

    /**
     * Returns the report drill state
     * 
     * @param context
     *            the context from which the service is invoked
     * @param docInstance
     *            the document whose drill state is desired
     * @param reportID
     *            the RID of the report
     * @return the report drill state
     */
    private final IReportDrillState getReportDrillState(IContext context, IDocumentInstance docInstance, String reportID)
    {
        // check the report state
        IDrillState drillState = documentService.getDrillState(context, docInstance);
        // The drill state must be a DrillState. The result is null for an id that has no entry.
        Check.isInstanceOf(drillState, DrillState.class, "IDrillState");
        Map<String, IReportDrillState> reportsDrillState = ((DrillState) drillState).getInternalReportsDrillState();

        // Get the state for the given report
        return reportsDrillState.get(reportID);
    }

    /**
     * Retrieves the drill information of the report from the server when the
     * report drill state asks for a refresh.
     */
    private void getDrillDataFromServerCaller(IContext context, IDocumentInstance document, ReportDrillState reportDrillState,
            String reportID)
    {
        if (false == reportDrillState.mustRefreshDrillInfos())
        {
            // nothing to do, the information is already in cache
            return;
        }

        // need to query for the drill information then
        XmlReader reader = sendRequest(getServer(context, document), new DrillInfosRequest(reportID));

        // parse response to get expected results
        DrillInfosResponse response = new DrillInfosParser(reader).parse();

        // setup information in ROM
        List<IDrillHierarchy> drillHiers = response.getDrillHierarchies();

        // Update query filter attribute on DrillElements
        updateDrillElementAttributeInQuery(context, document, drillHiers);

        reportDrillState.setDrillHierarchies(drillHiers);
        reportDrillState.setFreeDrillElements(response.getFreeDrillObjects());
        // The refresh flag is only cleared after the response has been parsed and stored. If an
        // earlier step throws, the next call queries the server again.
        reportDrillState.refreshDrillInfos(false);

        // update state in model
        IDrillState drillState = documentService.getDrillState(context, document);
        Check.isInstanceOf(drillState, DrillState.class, "IDrillState");
        ((DrillState) drillState).updateReportsDrillState(reportID, reportDrillState);
    }

    /**
     * returns the drill hierarchies that contain the given dimension
     * 
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param currentReportDrillState
     *            the report drill state
     * @param dimensionID
     *            the identifier of the dimension to look for
     * @return the drill hierarchies within which the dimension has been found or
     *         null
     *         if it was not found
     */
    private final List<IDrillHierarchy> getContainingHierarchies(IContext context, IDocumentInstance document,
            ReportDrillState currentReportDrillState, String dimensionID)
    {

        // Each hierarchy is added at most once, because the inner loop breaks on the first match.
        List<IDrillHierarchy> drillHierarchyMatching = new ArrayList<IDrillHierarchy>(1);

        // Get the dictionary
        documentService.getWorkspace(context, document);

        Workspace workspace = documentService.getWorkspace(context, document);
        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Dictionary dictionary = dictService.getDictionary(workspace);

        // Go through the drill hierarchies
        for (IDrillHierarchy drillHierarchy : currentReportDrillState.getDrillHierarchies())
        {
            boolean hasFoundHierarchy = false;
            // go through the drill elements of the current hierarchy
            for (IDrillElement drillElement : drillHierarchy.getDrillElements())
            {
                // check if the element we look for is in here
                String drillElementID = drillElement.getID();
                if (drillElementID.equals(dimensionID))
                {
                    hasFoundHierarchy = true;
                    drillHierarchyMatching.add(drillHierarchy);
                    break;
                }

                // check if the ID however is in a hidden merged dimension
                DictionaryExpression expr = dictionary.getDictionaryExpressionByID(drillElementID);
                if (expr instanceof Link)
                {
                    // we're sure to have the link here
                    Link link = (Link) expr;
                    for (DictionaryExpression expression : link.getLinkedExpressions())
                    {
                        if (expression.getID().equals(dimensionID))
                        {
                            hasFoundHierarchy = true;
                            drillHierarchyMatching.add(drillHierarchy);
                            break;
                        }
                    }

                    // if we found the hierarchy, then we can quit this loop run
                    if (hasFoundHierarchy)
                    {
                        break;
                    }
                }
            }
        }

        if (false == drillHierarchyMatching.isEmpty())
        {
            return drillHierarchyMatching;
        }

        // Returns null rather than an empty list when nothing matches.
        return null;
    }

    /**
     * returns the drill hierarchies that contain the dimensions used on the axes of the given block
     * 
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param currentReportDrillState
     *            the report drill state
     * @param report
     *            the report containing the block
     * @param blockId
     *            the identifier of the block used to filter results
     * @return the drill hierarchies found or
     *         null
     *         if none was found
     */
    private final List<IDrillHierarchy> getContainingHierarchies(IContext context, IDocumentInstance document,
            ReportDrillState currentReportDrillState, IRSReport report, String blockId)
    {
        // get all expressions from Axis
        List<IDrillHierarchy> drillHierarchyMatching = null;
        IRSDynamicBlock block;
        try
        {
            // blockId must be decimal. Elements that are not dynamic blocks, such as text or
            // images, raise ClassCastException and yield null.
            block = (IRSDynamicBlock) report.getReportElementByBID(Integer.valueOf(blockId));
        }
        catch (ClassCastException cce)
        {
            // block identifer can be not linked with a block but with a Text, or an image for instance....
            return drillHierarchyMatching;
        }
        if (null != block)
        {
            int n = block.countAxis();
            for (int i = 0; i < n; i++)
            {
                IRSAxis axis = block.getAxis(i);
                if (null != axis)
                {
                    MovableList<IFormulaExpression> expList = axis.getExpressions();
                    for (IFormulaExpression exp : expList)
                    {
                        // Only single-object axis expressions are looked up. Formulas are ignored.
                        if (null != exp.getSingleExpression())
                        {
                            List<IDrillHierarchy> dhs = getContainingHierarchies(context, document, currentReportDrillState, exp
                                    .getSingleExpression().getID());
                            if (null != dhs && 0 < dhs.size())
                            {
                                if (null == drillHierarchyMatching)
                                {
                                    drillHierarchyMatching = new ArrayList<IDrillHierarchy>(1);
                                }

                                // append new results
                                for (IDrillHierarchy dh : dhs)
                                {
                                    // Hierarchies shared by several axis expressions are kept
                                    // once, in first-seen order.
                                    if (false == drillHierarchyMatching.contains(dh))
                                    {
                                        drillHierarchyMatching.add(dh);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return drillHierarchyMatching;
    }

    /**
     * Transform eligible filters into drill filters.
     *
     * Filter nodes that can be turned into drill filters are:
     * {@link IDictionaryExpressionFilter} with:
     * <ul>
     * <li> an operator set to EQUAL or ISANY. </li>
     * <li> 1 or 0 operand. (ISANY doesn't matter the fact that is have 1 value or
     * not) </li>
     * <li> no custom ID. </li>
     * </ul>
     * <br>
     * This method will return false if a filter node is neither a {@link IFilterContainer} nor a {@link IDictionaryExpressionFilter}. <br>
     * This method will return false if the container has a combination operator other than AND
     * 
     * @param context
     *            the context from which the service is invoked
     * @param document
     *            the document
     * @param rid
     *            the report id
     * @return true if there was at least one filter transformed into a drill filter
     */
    private boolean transformReportFiltersIntoDrillFilters(IContext context, IDocumentInstance document, String rid)
    {
        IRSReportStructure rs = rsService.getReportStructure(context, document);
        IRSReport report = rs.getReportByRID(Integer.valueOf(rid));
        IFilterNode filterObject = filterService.getFilter(report);
        List<IDictionaryExpressionFilter> reportFilters2Remove = new ArrayList<IDictionaryExpressionFilter>();

        // Only the first level of the report filter is inspected. Nested containers are left
        // alone, because filter2drill ignores nodes that are not dictionary expression filters.
        if (filterObject instanceof IFilterContainer)
        {
            IFilterContainer filterContainer = (IFilterContainer) filterObject;

            // check that the filter container has a combination operator AND
            if (FilterCombinationOperator.AND == filterContainer.getCombinationOperator())
            {
                // search for filters, can be in first level only

                MovableList<IFilterNode> filterNodes = filterContainer.getFilterNodes();
                for (IFilterNode filterNode : filterNodes)
                {
                    filter2drill(filterNode, reportFilters2Remove);
                }

                if (0 < reportFilters2Remove.size())
                {
                    // remove filters from the filter container
                    filterNodes.removeAll(reportFilters2Remove);
                }
            }
            else
            {
                return false;
            }
        }
        else if (filterObject instanceof IDictionaryExpressionFilter)
        {
            filter2drill(filterObject, reportFilters2Remove);

            if (0 < reportFilters2Remove.size())
            {
                // remove the single filter from the report
                filterService.removeFilter(report);
            }
        }

        RSReport rp = Check.isInstanceOf(report, RSReport.class, "report");
        List<IDrillFilter> drillFilters = rp.getDrillFilters();

        // create the drill filter in the report
        if (0 < reportFilters2Remove.size())
        {
            for (IDictionaryExpressionFilter expFilter : reportFilters2Remove)
            {
                // The drill filter takes the first filter value's caption. An ISANY filter, or one
                // without values, gives a drill filter with no value.
                IDrillFilter idf = Core.create(IDrillFilter.class, rs);
                DrillFilter df = (DrillFilter) idf;
                // add a new drill filter
                drillFilters.add(df);
                df.setExpression(expFilter.getExpression());
                MovableList<FilterValue> filterValues = expFilter.getFilterValues();
                if (filterValues != null && filterValues.size() > 0)
                {
                    df.setValue(filterValues.get(0).getCaption());
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Check if the filterNode can be transformed in a drillFilter.
     * 
     * @param filterNode
     *            the filterNode
     * @param reportFilters2Remove
     *            the list of filters to remove
     */
    private void filter2drill(IFilterNode filterNode, List<IDictionaryExpressionFilter> reportFilters2Remove)
    {
        // Only dictionary expression filters qualify. Containers and other node types are ignored.
        if (filterNode instanceof IDictionaryExpressionFilter)
        {
            IDictionaryExpressionFilter exprFilter = (IDictionaryExpressionFilter) filterNode;

            DictionaryExpression expr = exprFilter.getExpression();
            // a measure object cannot be translated into a drill filter
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                FilterOperator filterOp = exprFilter.getFilterOperator();
                // handle only filters with EQUAL or ISANY filters
                if (filterOp == FilterOperator.EQUAL || filterOp == FilterOperator.ISANY)
                {
                    // handle only filters with one operand or none in case of ISANY
                    if (1 >= exprFilter.getFilterValues().size())
                    {
                        // custom query filter cannot be converted into drill filters
                        if (Strings.isEmpty(exprFilter.getCustomID()) && Strings.isEmpty(exprFilter.getCustomType()))
                        {
                            reportFilters2Remove.add(exprFilter);
                        }
                    }
                }
            }
        }
    }

    /**
     * transforms all drill filters in a report into report filters
     * 
     * @param report
     *            the report to process
     * @return true if at least one drill filter was transformed
     */
    private boolean transformDrillFiltersIntoReportFilters(IRSReport report)
    {
        // get all drill filters and check that they have proper content
        RSReport rp = Check.isInstanceOf(report, RSReport.class, "report");
        List<IDrillFilter> drillBar = rp.getDrillFilters();

        // if no drill filters at all, then it's like nothing changed
        if (0 == drillBar.size())
        {
            return false;
        }

        IFilterNode filterObject = filterService.getFilter(report);

        // create filter container if necessary
        IFilterContainer filterContainer = null;
        // An existing AND container at the root is reused. Any other root, including an OR
        // container or a single filter, is moved into a new AND container, so the drill filters
        // narrow its result.
        if (filterObject instanceof IFilterContainer
                && FilterCombinationOperator.AND == ((IFilterContainer) filterObject).getCombinationOperator())
        {
            filterContainer = (IFilterContainer) filterObject;
        }
        else
        {

            IFilterContainer fCont = Core.create(IFilterContainer.class, report.getStructure());
            fCont.setCombinationOperator(FilterCombinationOperator.AND);

            if (null != filterObject)
            {
                // rid of the previous filter above the container
                filterService.removeFilter(report);

                // add the previous filter into the container as a new filter
                fCont.getFilterNodes().add(filterObject);
            }

            filterContainer = fCont;
        }

        // add filters into the filter container
        MovableList<IFilterNode> filterList = filterContainer.getFilterNodes();
        // Each drill filter becomes an EQUAL filter when it has a value and ISANY otherwise. Drill
        // filters are removed as they are converted, so the drill bar ends empty.
        Iterator<IDrillFilter> drillBarIt = drillBar.iterator();
        while (drillBarIt.hasNext())
        {
            IDrillFilter drillFilter = drillBarIt.next();

            // add a new filter
            IDictionaryExpressionFilter dictExpFilter = Core.create(
                    IDictionaryExpressionFilter.class, report.getStructure());
            filterList.add(dictExpFilter);

            // assign the associated dictionary object
            dictExpFilter.setExpression(drillFilter.getExpression());

            // if a value, then it's an equal
            if (null != drillFilter.getValue())
            {
                // set the operator
                dictExpFilter.setFilterOperator(FilterOperator.EQUAL);
                // set the filter value
                dictExpFilter.getFilterValues().add(new FilterValue(drillFilter.getValue()));
            }
            else
            {
                dictExpFilter.setFilterOperator(FilterOperator.ISANY);
            }

            // remove the filter since it has been turned into a report filter
            drillBarIt.remove();
        }

        // replace the filter object with the new instance
        if (0 < filterContainer.getFilterNodes().size())
        {
            filterService.applyFilter(report, filterContainer);
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * search in all reportElement (children) to find Table or Visualization
     * 
     * @param reportElement
     *            the report element container to search in
     * @param blocks
     *            the list of blocks as
     *            <code>com.torvevia.rebean.wi.model.IReportElementTable</code>
     *            or
     *            <code>com.torvevia.rebean.wi.model.IReportElementVisualization</code>
     *            to return
     */
    private void findDrillableBlocks(IRSReportElementContainer reportElement, List<IRSDynamicBlock> blocks)
    {
        // Depth-first search that lists parents before their children. The search also continues
        // inside collected tables and visualizations.
        if (reportElement == null)
        {
            return;
        }

        // work on children
        if (reportElement instanceof IRSTable)
        {
            ((List) blocks).add((IRSTable) reportElement);
        }
        else if (reportElement instanceof IRSVisualization)
        {
            blocks.add((IRSVisualization) reportElement);
        }

        for (IRSReportElement re : reportElement.getChildren())
        {
            findDrillableBlocks(re, blocks);
        }
    }

    /**
     * updates the filters that are present in the report.
     * 
     * @param document
     *            the document containing the report
     * @param report
     *            the report to process
     * @param actionType
     *            the filter action type
     * @param filterID
     *            the filter identifier
     * @param filterValue
     *            the filter value
     * @param resolveMergeDim
     *            if true and if no drillFilter is found on identifier entry nor on values of the {@link com.sap.sl.dictionary.Link}, search for any drillfilter that match a link that has identifier as possible association to this Link. 
     * @throws InvalidDrillActionException
     *             an invalid operation
     */
    private void updateFilters(IContext context, IDocumentInstance document, RSReport report, FilterActionType actionType,
            String filterID, String filterValue, boolean resolveMergeDim)
    {

        // The changes apply to the report's own drill filter list.
        MovableList<IDrillFilter> drillFilters = report.getDrillFilters();
        switch (actionType)
        {
            case INSERT:
            {
                Iterator<IDrillFilter> itFilters = drillFilters.iterator();
                IDrillFilter curFilter = null;
                DrillFilter df = null;
                while (itFilters.hasNext())
                {
                    curFilter = itFilters.next();
                    String curFilterID = curFilter.getExpressionID();
                    // Filters are matched on their expression id, and a null id only matches a
                    // null filter id. The first match is updated.
                    if ((curFilterID != null && curFilterID.equals(filterID)) || (curFilterID == null && filterID == null))
                    {
                        df = (DrillFilter) curFilter;
                        break;
                    }
                }
                if (null == df)
                {
                    df = (DrillFilter) Core.create(IDrillFilter.class, report.getStructure());

                    // add a new drill filter
                    drillFilters.add(df);

                    // setup identifier
                    Dictionary dict = ((DictionaryContextualService) (Object) Core.getService(DictionaryContextualService.class,
                            context)).getDictionary(documentService.getWorkspace(context, document));
                    DictionaryExpression dictExpr = dict.getDictionaryExpressionByID(filterID);
                    // An id unknown to the dictionary cannot become a drill filter.
                    if (null == dictExpr)
                    {
                        throw ExceptionBuilder.make(InvalidExpressionDrillActionException.class);
                    }
                    df.setExpression(dictExpr);
                }
                // A null value is stored as is, and leaves the filter without a value.
                df.setValue(filterValue);
            }
                break;
            case REMOVE:
            {
                // remove the filter
                Iterator<IDrillFilter> iterFilters = drillFilters.iterator();
                boolean isFilterRemoved = false;
                // Every drill filter on that id is removed, not only the first one.
                while (iterFilters.hasNext())
                {
                    IDrillFilter dfilter = iterFilters.next();
                    DictionaryExpression filterDictExpr = dfilter.getExpression();
                    if (null != filterDictExpr && filterDictExpr.getID().equals(filterID))
                    {
                        iterFilters.remove();
                        isFilterRemoved = true;
                    }
                }
                // The Link fallback is only tried when nothing was removed by exact id and the
                // caller asked for merged-dimension resolution. The first Link that lists the id
                // is used.
                if (!isFilterRemoved && resolveMergeDim)
                {
                    // Check if the Link has an id of an hidden merged dimension
                    Dictionary dictionary = ((DictionaryContextualService) (Object) Core.getService(DictionaryContextualService.class,
                            context)).getDictionary(documentService.getWorkspace(context, document));
                    Link linkToRemoved = isMergedDimension(dictionary, filterID);
                    if (linkToRemoved != null)
                    {
                        iterFilters = drillFilters.iterator();
                        while (iterFilters.hasNext())
                        {
                            IDrillFilter dfilter = iterFilters.next();
                            DictionaryExpression filterDictExpr = dfilter.getExpression();
                            if (null != filterDictExpr && filterDictExpr.getID().equals(linkToRemoved.getID()))
                            {
                                iterFilters.remove();
                            }
                        }
                    }
                }
            }
                break;
            case REMOVEALL:
            {
                // remove all filters
                drillFilters.clear();

            }
                break;
            case SET:
            {
                // change the value of the existing filter
                boolean isExpressionFound = false;
                // Every filter on the id gets the new value. An id with no filter is rejected.
                for (IDrillFilter df2set : drillFilters)
                {
                    DictionaryExpression filterDictExpr = df2set.getExpression();
                    if (null != filterDictExpr && df2set.getExpression().getID().equals(filterID))
                    {
                        assert (df2set instanceof DrillFilter);
                        ((DrillFilter) df2set).setValue(filterValue);
                        isExpressionFound = true;
                    }
                }
                if (false == isExpressionFound)
                {
                    throw ExceptionBuilder.make(InvalidDrillActionException.class);
                }
            }
                break;
            default:
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }

    }

    /**
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param reportID
     *            the RID of the report
     * @param drillToElements
     *            the list of dimensions that need to be drilled into
     * @return true if the given drill-out will lead out of scope
     */
    private boolean willGoOutOfScope(IContext context, IDocumentInstance document, String reportID, List<IDrillElement> drillToElements)
    {
        // With no to elements nothing can leave the scope, and the drill information is not
        // fetched.
        if (0 == drillToElements.size())
        {
            // return false if there are no drillTo elements
            return false;
        }

        // check for information to see if we are already in drill mode or not
        ReportDrillState currentReportDrillState = Check.isInstanceOf(getReportDrillState(context, document, reportID),
                ReportDrillState.class, "reportID");

        // The in-scope flags come from the drill information, which is refreshed first if it is
        // marked stale.
        getDrillDataFromServerCaller(context, document, currentReportDrillState, reportID);

        // check the whole list of elements that we intend to drill into
        for (IDrillElement toElement : drillToElements)
        {
            // look at the drill hierarchies
            for (IDrillHierarchy drillHierarchy : currentReportDrillState.getDrillHierarchies())
            {
                // look at the drill elements of the current hierarchy
                for (IDrillElement drillElement : drillHierarchy.getDrillElements())
                {
                    // An element that appears in no hierarchy counts as in scope.
                    if (drillElement.getID().equals(toElement.getID()) && (false == drillElement.isInScope()))
                    {
                        return true;
                    }
                }
            }
        }

        // default state, nothing out of scope
        return false;
    }

    /**
     * Update the query conditions so that the comparison will work if necessary
     * 
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param boQueries
     *            the QRSpecs to update
     * @param dslIdentifier
     *            the data source object used for the comparison condition
     * @param filterValue
     *            the filter value
     * @param shouldRemoveCondition
     *            set to true if the condition should be removed (drill up) or false otherwise <br/>
     * @return True on success
     */
    private boolean updateQueryConditions(IContext context, IDocumentInstance document, List<BOQuery> boQueries,
            DrillDSLIdentifier dslIdentifier, String filterValue, boolean shouldRemoveCondition)
    {
        boolean isBOQueryModified = false;

        // update each query spec
        for (BOQuery boQ : boQueries)
        {
            // In the case of an insertion of a filter
            // to not insert two comparison on the same dsl object
            boolean isQueryConditionAlreadyExist = false;

            // manage where clause
            BOReqConditionPart boConditionPart = boQ.getConditionPart();

            // get the condition tree
            ConditionTreeNode conditionTree = boConditionPart.getConditionTree();

            ConditionOperatorNode andNode = null;
            if ((conditionTree instanceof ConditionOperatorNode)
                    && (LogicalOperator.AND == ((ConditionOperatorNode) conditionTree).getLogicalOperator()))
            {

                andNode = (ConditionOperatorNode) conditionTree;

                // looks for the condition previously set (drill)
                // on the first level of the condition tree
                List<ConditionTreeNode> nodesToRemove = new ArrayList<ConditionTreeNode>();
                for (ConditionTreeNode ctn : conditionTree.getChildren())
                {
                    if (null == ctn)
                    {
                        continue;
                    }

                    Condition c = ctn.getCondition();
                    if (null == c)
                    {
                        continue;
                    }

                    if ((c instanceof ComparisonCondition) && (ConditionType.COMPARISON == c.getConditionType())
                            && (c.getItemIdentifier().equals(dslIdentifier.getId())))
                    {

                        ComparisonCondition comp = (ComparisonCondition) c;
                        List<Operand> operands = comp.getOperands();
                        // Only conditions of the form "object = one constant value" are
                        // recognised. Other comparisons on the same object are left in the query
                        // and do not stop a new condition from being inserted.
                        if ((1 != operands.size()) || (false == operands.get(0) instanceof ConstantOperand))
                        {
                            continue;
                        }
                        ConstantOperand cop = (ConstantOperand) operands.get(0);
                        List<AnswerValue> avList = cop.getMembers();
                        if (1 != avList.size())
                        {
                            continue;
                        }
                        AnswerValue av = avList.get(0);
                        if (null == av)
                        {
                            continue;
                        }

                        // only '=' comparisons are handled
                        if (comp.getComparisonOperator() != ComparisonOperator.EQUAL)
                        {
                            continue;
                        }

                        // On the AND branch, the stored value is never compared with filterValue.
                        // When adding, any matching equality on the object counts as already
                        // present. When removing, every matching equality is deleted, whatever its
                        // value.
                        if (false == shouldRemoveCondition)
                        {
                            // don't add again the condition
                            isQueryConditionAlreadyExist = true;
                            isBOQueryModified |= false;
                            break;
                        }
                        else
                        {
                            nodesToRemove.add(ctn);
                            isBOQueryModified |= true;

                        }
                    }
                }

                // Matching nodes are collected first and deleted after the scan, so the children
                // list is not changed while it is being iterated.
                for (ConditionTreeNode nodeToRemove : nodesToRemove)
                {
                    QuerySpecHelper.deleteCondition(boQ.getConditionPart(), nodeToRemove, true);
                }
            }
            else if ((conditionTree != null) && (false == (conditionTree instanceof ConditionOperatorNode))
                    && shouldRemoveCondition)
            {
                // the condition tree is a single condition, check if it is the one to remove
                List<ConditionTreeNode> nodesToRemove = new ArrayList<ConditionTreeNode>();
                Condition c = conditionTree.getCondition();
                if (null == c)
                {
                    // continue skips the insertion step for this query. That step does nothing in
                    // removal mode anyway.
                    continue;
                }
                if ((c instanceof ComparisonCondition) && (ConditionType.COMPARISON == c.getConditionType())
                        && (c.getItemIdentifier().equals(dslIdentifier.getId())))
                {

                    ComparisonCondition comp = (ComparisonCondition) c;
                    List<Operand> operands = comp.getOperands();
                    if ((1 == operands.size()) && (operands.get(0) instanceof ConstantOperand))
                    {
                        ConstantOperand cop = (ConstantOperand) operands.get(0);
                        List<AnswerValue> avList = cop.getMembers();
                        if (1 == avList.size())
                        {
                            AnswerValue av = avList.get(0);
                            if (null == av)
                            {
                                continue;
                            }

                            Field f = av.getCaptionField();
                            String currentFilterValue = null;
                            // Date captions are formatted with the document locale before the
                            // comparison, so that they match the textual form used for drill
                            // filter values.
                            if (f.getType() == FieldType.DATE)
                            {
                                currentFilterValue = FormatNumberHelper.formatFieldToString(f, DataType.DATE_TIME, documentService
                                        .getDocumentLocale(context, document));
                            }
                            else
                            {
                                currentFilterValue = f.getValue();
                            }
                            if (null != currentFilterValue && currentFilterValue.equals(filterValue))
                            {
                                // we should remove this condition
                                nodesToRemove.add(conditionTree);
                                isBOQueryModified |= true;
                            }
                        }
                    }
                }

                for (ConditionTreeNode nodeToRemove : nodesToRemove)
                {
                    QuerySpecHelper.deleteCondition(boQ.getConditionPart(), nodeToRemove, true);
                }
            }
            else if ((false == shouldRemoveCondition) && (false == isQueryConditionAlreadyExist))
            {
                // no conditionTree, create a condition operator node
                if (conditionTree == null)
                {
                    andNode = QuerySpecFactoryHelper.createConditionOperatorNode(boQ, LogicalOperator.AND);
                }
                else
                {
                    // we have an existing condition tree and no AND condition yet, we
                    // must create one.
                    andNode = QuerySpecFactoryHelper.insertParentNode(conditionTree, LogicalOperator.AND);
                }
            }

            // insert the selected condition
            if ((false == shouldRemoveCondition) && (false == isQueryConditionAlreadyExist))
            {
                ConditionDataNode conditionDataNode = ConditionFactory.createConditionDataNode();
                ComparisonCondition comparisonCondition = ConditionFactory.createComparisonCondition();
                comparisonCondition.setItemIdentifier(dslIdentifier.getId());
                comparisonCondition.setComparisonOperator(ComparisonOperator.EQUAL);
                ConstantOperand operandLeft = OperandFactory.createConstantOperand();
                comparisonCondition.getOperands().add(operandLeft);

                // set the value
                Field field = FormatNumberHelper.formatStringToField(dslIdentifier.getDataType(), documentService
                        .getDocumentLocale(context, document), filterValue);

                FlatValue value = ParameterAnswerFactory.createFlatValue(field, null);
                operandLeft.getMembers().add(value);
                conditionDataNode.setCondition(comparisonCondition);
                QuerySpecHelper.insertChild(andNode, conditionDataNode, -1);
            }
            isBOQueryModified |= true;
        }

        return isBOQueryModified;
    }

    /**
     * flags the DrillElements that are used in a comparison condition of the query of their data provider.
     * 
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     *            
     * @param drillHiers
     *            the list of drill hierarchies    
     * 
     */
    private void updateDrillElementAttributeInQuery(IContext context, IDocumentInstance document, List<IDrillHierarchy> drillHiers)
    {
        // Get all DP
        DataProviderService dpService = (DataProviderService) Core.getService(DataProviderContextualService.class, context);
        WorkspaceService workspaceService = (WorkspaceService) Core.getService(WorkspaceContextualService.class, context);
        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Workspace workSpace = documentService.getWorkspace(context, document);
        Dictionary dictionary = dictService.getDictionary(workSpace);
        List<DataProvider> dataProviderList = workspaceService.getDataProviders(workSpace);

        // go through all drill Hierarchies
        for (IDrillHierarchy drillHierarchy : drillHiers)
        {

            // find the corresponding data provider
            DataProvider currentDP = null;
            // A hierarchy whose data provider is not in the workspace is skipped.
            for (DataProvider dp : dataProviderList)
            {
                if (dp.getID().equals(drillHierarchy.getDataProviderID()))
                {
                    currentDP = dp;
                    break;
                }
            }

            if (null != currentDP)
            {
                // get the current querySpec
                QuerySpec qs = dpService.getQuerySpec(currentDP);

                // go through all BOQueries and check the conditions
                for (BOQuery boQ : qs.getQueries())
                {
                    // manage where clause
                    BOReqConditionPart boConditionPart = boQ.getConditionPart();
                    // get the condition tree
                    ConditionTreeNode conditionTree = boConditionPart.getConditionTree();
                    // Only direct children of an AND root are inspected. A single-condition root
                    // and nested conditions are not.
                    if ((conditionTree instanceof ConditionOperatorNode)
                            && (LogicalOperator.AND == ((ConditionOperatorNode) conditionTree).getLogicalOperator()))
                    {
                        // the data source object of each drill element is taken from the element
                        // or from its associated DictionaryExpression
                        for (IDrillElement drillElement : drillHierarchy.getDrillElements())
                        {
                            String dsObjID = ((DrillElement) drillElement).getDataSourceObjectID();
                            // The element's own data source id is preferred, with the dictionary
                            // expression as fallback. Elements with neither are skipped.
                            if (Strings.isEmpty(dsObjID))
                            {
                                // Search in dictionary to get dsObjID.
                                DictionaryExpression dictExpr = dictionary.getDictionaryExpressionByID(drillElement.getID());
                                if (null != dictExpr)
                                {
                                    dsObjID = dictExpr.getDataSourceObjectID();
                                }
                            }

                            if (Strings.isEmpty(dsObjID))
                            {
                                continue;
                            }

                            // looks for the condition previously set (drill)
                            List<ConditionTreeNode> childrens = conditionTree.getChildren();
                            for (ConditionTreeNode ctn : childrens)
                            {

                                if (ctn instanceof ConditionOperatorNode)
                                {
                                    continue;
                                }

                                Condition c = ctn.getCondition();

                                if (null == c)
                                {
                                    continue;
                                }

                                // check on drillable comparison
                                if ((ConditionType.COMPARISON == c.getConditionType()) && (c.getItemIdentifier().equals(dsObjID)))
                                {
                                    // update drillFilter
                                    ((DrillElement) drillElement).setQueryFilter(true);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * drill into goes down, up
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param reportID
     *            the report on which the drill is performed
     * @param drillAction
     *            the drill action description
     * @param isQueryDrill
     *            true when apply a queryDrill
     * @return true if the report is fully refreshed
     */
    private boolean refreshDataProviders(IContext context, IDocumentInstance document, String reportID, IDrillAction drillAction,
            boolean isQueryDrill)
    {
        // From and to elements are paired by index. The public drill method checks that the two
        // lists have the same size.
        List<IDrillElement> drillDimsTo = drillAction.getToElement();
        List<IDrillElement> drillDimsFrom = drillAction.getFromElement();
        List<String> dimToScopeOfAnalysis = drillAction.getScopeOfAnalysis();

        boolean isScopeChanged = false;

        // Get all DP
        RemoteDataProviderService dpService = (RemoteDataProviderService) Core.getService(DataProviderContextualService.class,
                context);

        // refresh all data providers
        List<DataProvider> dpListToRefresh = new ArrayList<DataProvider>(1);

        // 1 => list all data provider keys to add
        List<String> dpKeysToAdd = new ArrayList<String>(drillDimsTo.size());

        // 2 => list all data provider keys to remove
        List<String> dpKeysToRemove = new ArrayList<String>(drillDimsFrom.size());

        List<IDrillHierarchy> drillHiers = getInternalDrillHierarchies(context, document, reportID, null, null);
        LinkDrillHelper helper = new LinkDrillHelper(context, document, drillHiers, drillAction.getType());
        List<List<String>> dimToBeMerged = new ArrayList<List<String>>();

        for (int i = 0; i < drillDimsTo.size(); i++)
        {
            IDrillElement dimTo = drillDimsTo.get(i);
            IDrillElement dimFrom = drillDimsFrom.get(i);
            // A null result means no merged dimensions are involved. Otherwise the merged
            // dimension ids replace the to element and are kept for mergeDims.
            List<String> ids = helper.getAllToIdsList(dimFrom, dimTo);
            if (ids == null)
            {
                dpKeysToAdd.add(dimTo.getID());
            }
            else
            {
                // use the ids of the merged dimensions
                dpKeysToAdd.addAll(ids);
                dimToBeMerged.add(ids);
            }

            // take into account the scope of analysis of the drill action
            if (false == isQueryDrill)
            {
                for (String extScopeObj : dimToScopeOfAnalysis)
                {
                    if (false == extScopeObj.equals(dimTo.getID()))
                    {
                        dpKeysToAdd.add(extScopeObj);
                    }
                }
            }
        }

        // 3 => scan filters before processing
        Map<String, String> queryConditionsToAdd = new Hashtable<String, String>();
        Map<String, String> queryConditionsToRemove = new Hashtable<String, String>();

        if (false == isQueryDrill)
        {
            // use already computed list of filters from IDrillAction
            for (IFilterAction fa : drillAction.getQueryConditions())
            {
                // An insert without a value adds no condition.
                if ((FilterActionType.INSERT == fa.getType()) && (false == Strings.isEmpty(fa.getValue())))
                {
                    queryConditionsToAdd.put(fa.getID(), fa.getValue());
                }
                else if (FilterActionType.REMOVE == fa.getType())
                {
                    queryConditionsToRemove.put(fa.getID(), Strings.emptyForNull(fa.getValue()));
                }
            }
        }
        else
        {
            switch (drillAction.getType())
            {
                case DOWN:
                    // add a query condition for each drilled-from element having a filter value
                    for (IDrillElement deFrom : drillDimsFrom)
                    {
                        if ((false == Strings.isEmpty(deFrom.getID()))
                                && (false == Strings.isEmpty(deFrom.getFilter())))
                        {
                            queryConditionsToAdd.put(deFrom.getID(), Strings.emptyForNull(deFrom.getFilter()));
                        }
                    }
                    break;

                // UP first removes the drilled-from objects from the scope of analysis. It then
                // falls through to BY, which also removes the query conditions of the drilled-to
                // elements.
                case UP:
                    // remove the drilled-from elements from the scope of analysis
                    for (IDrillElement deFrom : drillDimsFrom)
                    {
                        dpKeysToRemove.add(deFrom.getID());
                    }
                    // fall through

                case BY:
                    // remove the query conditions of the drilled-to elements having a drill filter
                    for (IDrillElement deTo : drillDimsTo)
                    {

                        if (false == Strings.isEmpty(deTo.getID()))
                        {

                            // Each to element triggers a full getDrillFilters call. That call runs
                            // the list-of-values integrity check, so it may query values and reset
                            // or drop drill filters before the conditions to remove are read.
                            List<IDrillElement> drillBar = getDrillFilters(context, document, reportID);
                            for (IDrillElement df : drillBar)
                            {
                                // the filter can exist when a drill up has been performed yet before
                                if (df.getID().equals(deTo.getID()))
                                {
                                    queryConditionsToRemove.put(deTo.getID(), Strings.emptyForNull(df.getFilter()));
                                }
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }

        // 4 => changes must be applied in sync on local QuerySpec

        // 4.1 : update querySpec on dp
        isScopeChanged = updateQueryspec(context, document, dpListToRefresh, reportID, dpKeysToAdd, dpKeysToRemove,
                queryConditionsToAdd, queryConditionsToRemove);

        Map<String, String> prepareOptions = new HashMap<String, String>(1);
        prepareOptions.put("DRILL_OUT_OF_SCOPE_OPTION", Boolean.TRUE.toString());

        Map<String, String> refreshOptions = new HashMap<String, String>(1);
        refreshOptions.put("RefreshType", "drill");

        // 4.2 : initiates batch refresh on all provider to perform drill action
        for (DataProvider dp : dpListToRefresh)
        {
            // prepare the request
            if (isScopeChanged)
            {
                // out of scope
                dpService.prepare(dp, prepareOptions);
            }
            else
            {
                // must be in scope
                dpService.prepare(dp);
            }

            // 4.3 Handle contexts and prompts
            isScopeChanged |= checkPromptsContexts(context, dp);

            // run the request
            dpService.run(dp, refreshOptions);
        }

        // consolidates the presence / none presence of these dimensions (in scope / out of scope) in DrillInfo Object for further IDrillInformation.getDrillHierarchies() calls
        helper.mergeDims(dimToBeMerged);

        // True when a query spec changed or a needed parameter was answered. The caller then
        // synchronizes the workspace status.
        return isScopeChanged;
    }

    /**
     * Update querySpec with DataProvider refresh actions.
     * 
     * @param context
     *            context used for services
     * @param document
     *            the current document
     * @param dpListToRefresh
     *            the list of data provider to refresh
     * @param reportID
     *            the report id
     * @param dpKeysToAdd
     *            the list of keys to add to the Query Specification
     * @param dpKeysToRemove
     *            the list of keys to remove to the Query Specification
     * @param queryConditionsToAdd
     *            the list of query conditions to add
     * @param queryConditionsToRemove
     *            the list of query conditions to remove
     * @return true if at least one query specification has been modified otherwise false.
     */
    private boolean updateQueryspec(IContext context, IDocumentInstance document, List<DataProvider> dpListToRefresh,
            String reportID, List<String> dpKeysToAdd, List<String> dpKeysToRemove, Map<String, String> queryConditionsToAdd,
            Map<String, String> queryConditionsToRemove)
    {
        DataProviderService dpService = (DataProviderService) Core.getService(DataProviderContextualService.class, context);

        // Each data provider's QuerySpec is fetched once and reused for all of its modifications.
        // The whole spec is then written back a single time in the last loop.
        Map<DataProvider, QuerySpec> dpQuerySpecMap = new HashMap<DataProvider, QuerySpec>(1);

        // 1. scan to add and remove key in the list and set the right scope of analysis on each data provider.
        boolean isQuerySpecModified = false;

        for (String dpKey : dpKeysToAdd)
        {
            Map<DataProvider, DrillDSLIdentifier> dpBydsKey = getDSKeyFromDPKey(context, document, reportID, dpKey);
            for (Map.Entry<DataProvider, DrillDSLIdentifier> entry : dpBydsKey.entrySet())
            {

                DataProvider dp = entry.getKey();

                // add this new data provider
                if (false == dpListToRefresh.contains(dp))
                {
                    dpListToRefresh.add(dp);

                    dpQuerySpecMap.put(dp, dpService.getQuerySpec(dp));
                }

                // add query SPec
                isQuerySpecModified |= updateScopeOfAnalysis(dpQuerySpecMap.get(dp).getQueries(), entry.getValue(), true);
            }
        }

        // build the query spec
        for (String dpKey : dpKeysToRemove)
        {
            Map<DataProvider, DrillDSLIdentifier> dpBydsKey = getDSKeyFromDPKey(context, document, reportID, dpKey);
            for (Map.Entry<DataProvider, DrillDSLIdentifier> entry : dpBydsKey.entrySet())
            {

                DataProvider dp = entry.getKey();
                // add this new data provider
                if (false == dpListToRefresh.contains(dp))
                {
                    dpListToRefresh.add(dp);
                    dpQuerySpecMap.put(dp, dpService.getQuerySpec(dp));
                }

                // add query spec
                isQuerySpecModified |= updateScopeOfAnalysis(dpQuerySpecMap.get(dp).getQueries(), entry.getValue(), false);
            }
        }

        // 2. Updates the query conditions of the query specs if necessary
        // (whatever the mode, updating the filters is OK)

        // looks for filter to remove
        for (Iterator<String> qc2RemoveIDit = queryConditionsToRemove.keySet().iterator(); qc2RemoveIDit.hasNext();)
        {
            String dpKey = qc2RemoveIDit.next();
            String dpKeyValue = queryConditionsToRemove.get(dpKey);

            Map<DataProvider, DrillDSLIdentifier> dpBydsKey = getDSKeyFromDPKey(context, document, reportID, dpKey);
            for (Map.Entry<DataProvider, DrillDSLIdentifier> entry : dpBydsKey.entrySet())
            {

                DataProvider dp = entry.getKey();
                // add this new data provider
                if (false == dpListToRefresh.contains(dp))
                {
                    dpListToRefresh.add(dp);
                    dpQuerySpecMap.put(dp, dpService.getQuerySpec(dp));
                }

                // add query spec
                if (false == Strings.isEmpty(entry.getValue().getId()))
                {
                    isQuerySpecModified |= updateQueryConditions(context, document, dpQuerySpecMap.get(dp).getQueries(), entry
                            .getValue(), dpKeyValue, true);
                }
            }
        }

        // looks for filter to add
        for (Iterator<String> qc2AddIDit = queryConditionsToAdd.keySet().iterator(); qc2AddIDit.hasNext();)
        {
            String dpKey = qc2AddIDit.next();
            String dpKeyValue = queryConditionsToAdd.get(dpKey);

            Map<DataProvider, DrillDSLIdentifier> dpBydsKey = getDSKeyFromDPKey(context, document, reportID, dpKey);
            for (Map.Entry<DataProvider, DrillDSLIdentifier> entry : dpBydsKey.entrySet())
            {
                DataProvider dp = entry.getKey();
                if (false == dpListToRefresh.contains(dp))
                {
                    dpListToRefresh.add(dp);
                    dpQuerySpecMap.put(dp, dpService.getQuerySpec(dp));
                }

                if (false == Strings.isEmpty(entry.getValue().getId()))
                {
                    isQuerySpecModified |= updateQueryConditions(context, document, dpQuerySpecMap.get(dp).getQueries(), entry
                            .getValue(), dpKeyValue, false);
                }
            }
        }

        // update the query specs of the data providers
        for (Map.Entry<DataProvider, QuerySpec> entry : dpQuerySpecMap.entrySet())
        {
            // Every touched data provider gets its QuerySpec set back, including the ones whose
            // spec ended up unchanged.
            dpService.setQuerySpec(entry.getKey(), entry.getValue());
        }

        return isQuerySpecModified;
    }

    /**
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param reportID
     *            the report on which the drill is performed
     * @param dpKey
     *            the data provider identifier
     * @return the Map of based identifier from the data source objects and the data provider where it appears 
     */
    private final Map<DataProvider, DrillDSLIdentifier> getDSKeyFromDPKey(IContext context, IDocumentInstance document,
            String reportID, String dpKey)
    {

        // The result maps each data provider to at most one data source identifier.
        Map<DataProvider, DrillDSLIdentifier> dpIdBydsKey = new HashMap<DataProvider, DrillDSLIdentifier>(1);

        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        WorkspaceService workspaceService = (WorkspaceService) Core.getService(WorkspaceContextualService.class, context);
        Workspace workSpace = documentService.getWorkspace(context, document);
        Dictionary dictionary = dictService.getDictionary(workSpace);
        List<DataProvider> dpList = workspaceService.getDataProviders(workSpace);

        DictionaryExpression dictExpr = dictionary.getDictionaryExpressionByID(dpKey);
        if (dictExpr instanceof DPExpression)
        {
            DPExpression dpExpr = dictionary.getDPExpressionByID(dpKey);

            if (null != dpExpr)
            {
                DataProvider dp = getDPbyId(dpList, dpExpr.getDataProviderID());
                if (null != dp)
                {
                    DrillDSLIdentifier dsObj = new DrillDSLIdentifier(dpExpr.getDataSourceObjectID(), dictExpr.getType());
                    dpIdBydsKey.put(dp, dsObj);
                }
            }

        }
        else if (dictExpr instanceof Link)
        {

            Link lkExpr = dictionary.getLinkByID(dpKey);

            if (null != lkExpr)
            {

                List<DictionaryExpression> dpExprList = lkExpr.getLinkedExpressions();

                for (DictionaryExpression dpe : dpExprList)
                {
                    DataProvider dp = getDPbyId(dpList, dpe.getDataProviderID());
                    if ((false == dpIdBydsKey.containsKey(dp)) && (null != dp))
                    {
                        DrillDSLIdentifier dsObj = new DrillDSLIdentifier(dpe.getDataSourceObjectID(), dictExpr.getType());
                        dpIdBydsKey.put(dp, dsObj);
                    }
                }
            }
        }
        else if (dictExpr instanceof Variable)
        {
            // Variables cannot be pushed into a query, so a drill that would need to change a
            // query for one is rejected.
            throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }
        else
        {
            // Check if it's a Dim in drill hierarchy
            List<IDrillHierarchy> drillHierarchies = getDrillHierarchies(context, document, reportID, null, dpKey);

            if (drillHierarchies.size() < 1)
            {
                throw ExceptionBuilder.make(InvalidDrillActionException.class);

            }
            else
            {
                String dataSourceObjectID = null;
                for (IDrillHierarchy dh : drillHierarchies)
                {
                    List<IDrillElement> drillElements = dh.getDrillElements();
                    for (IDrillElement de : drillElements)
                    {
                        if (de.getID().equals(dpKey))
                        {

                            // GetdataSourceObject
                            dataSourceObjectID = ((DrillElement) de).getDataSourceObjectID();
                            DataProvider dp = getDPbyId(dpList, dh.getDataProviderID());
                            if (null != dp)
                            {
                                // No dictionary expression is available here, so the identifier is
                                // typed as STRING. Condition values for it are therefore parsed as
                                // plain text.
                                DrillDSLIdentifier dsObj = new DrillDSLIdentifier(dataSourceObjectID, DataType.STRING);
                                dpIdBydsKey.put(dp, dsObj);
                            }
                            break;
                        }
                    }

                    // do we find dpKey ?
                    if (null != dataSourceObjectID)
                    {
                        break;
                    }
                }

                // An exception is also raised when the matching element exists but carries no data
                // source object id.
                if (null == dataSourceObjectID)
                {
                    throw ExceptionBuilder.make(InvalidDrillActionException.class);

                }
            }
        }

        return dpIdBydsKey;
    }

    /**
     * @param reportName
     *            the name of the report
     * @param reports
     *            the list of report of a given document
     * @return a new name by adding an incremental number between parenthesis
     */
    private final String generateSnapshotName(String reportName, MovableList<IRSReport> reports)
    {
        // trim terminal white spaces, if any
        String name = reportName.trim();

        // if reportName ends with ")", maybe, we must increase the index
        if (name.endsWith(")"))
        {

            // get the last index of the suffix (reportName ends with ")")
            String n1 = name.substring(0, name.length() - 1);//keep ")" out the substring

            // get the last digits, if any
            while (n1.endsWith("0") || n1.endsWith("1") || n1.endsWith("2") || n1.endsWith("3") || n1.endsWith("4")
                    || n1.endsWith("5") || n1.endsWith("6") || n1.endsWith("7") || n1.endsWith("8") || n1.endsWith("9"))
            {

                // remove digits to get original report name.
                n1 = n1.substring(0, n1.length() - 1);

                // only one character left, the root name is the current report name
                if (n1.length() == 1)
                {
                    n1 = name;
                    break;
                }
            }

            // and override the reportName with the cut out prefix after having
            // removed the suffix " (xxx)"
            if (n1.endsWith(" ("))
            {
                name = n1.substring(0, n1.length() - 2);
                reportName = name;
            }
        }

        // increase the index while the name is already used
        int ii = 0;
        boolean isNameUsed = true;
        while (isNameUsed)
        {
            isNameUsed = false;
            for (IRSReport re : reports)
            {
                if (re.getName().equals(name))
                {
                    ii++;
                    name = reportName + " " + "(" + ii + ")";
                    isNameUsed = true;
                    break;
                }
            }
        }

        return name;
    }

    /**
     * drill into goes down, up
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * @param report
     *            the report to drill on
     * @param blockID
     *            the id of the block used in case of drill without
     *            simultaneous multiblock
     * @param drillAction
     *            the drill action description
     * @param mustDrillOnMultiBlock
     *            flag to check if we need to apply the drill on multi block
     */
    private void drill(IContext context, IDocumentInstance document, RSReport report, String blockID, IDrillAction drillAction,
            boolean mustDrillOnMultiBlock)
    {

        List<IDrillElement> dimFrom = drillAction.getFromElement();
        List<IDrillElement> dimTo = drillAction.getToElement();

        // The out-of-scope check runs before any change to the report or the queries, using the
        // current drill information.
        boolean isOutOfscope = willGoOutOfScope(context, document, Integer.toString(report.getRID()), dimTo);

        // an out of scope drill is performed only if there is 1 element in the drill to list.
        if (isOutOfscope && 1 < dimTo.size())
        {
            throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }

        // look for connection properties
        boolean isQueryDrill = isQueryDrillEnabled(context, document);

        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Dictionary dictionary = dictService.getDictionary(documentService.getWorkspace(context, document));

        // check the from elements
        List<DictionaryExpression> fromIDs = checkDimFromIsMergeDim(dictionary, dimFrom);

        boolean isQueryRefreshed = false;
        // The data providers are refreshed only when the drill leaves the current scope or the
        // document has query drill enabled. Otherwise only the report structure is rewritten.
        if (isOutOfscope || isQueryDrill)
        {
            isQueryRefreshed = refreshDataProviders(context, document, Integer.toString(report.getRID()), drillAction, isQueryDrill);
        }

        // consolidate the to id by correcting it with merged dimensions
        List<DictionaryExpression> toIDs = consolidateDrillableDimWithMergedDim(dictionary, fromIDs, dimTo);

        IRSPageZone pageBody = report.getPageZone(PageZoneType.BODY);
        List<IRSDynamicBlock> blocks = new ArrayList<IRSDynamicBlock>(1);
        if (true == mustDrillOnMultiBlock)
        {
            // find all drillable blocks
            findDrillableBlocks(pageBody, blocks);
        }
        else
        {

            // retrieve only the specified block.
            int bid = Integer.valueOf(blockID);
            IRSReportElement drillableBlock = report.getReportElementByBID(bid);
            try
            {
                blocks.add((IRSDynamicBlock) drillableBlock);
            }
            catch (ClassCastException cce)
            {
                // the block is not drillable.
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }
        }

        // The drill is rejected when no block was found to rewrite, for example a report body
        // without tables or visualizations.
        if (0 == blocks.size())
        {
            throw ExceptionBuilder.make(InvalidDrillActionException.class);
        }

        // modify the report structure with dimTos
        executeDrillOnBlock(rsService.getReportStructure(context, document), blocks, fromIDs, toIDs);

        // update drillFilters
        if (DrillActionType.UP == drillAction.getType())
        {

            // remove the drillFilter from the filter list
            for (IDrillElement drillTo : dimTo)
            {
                updateFilters(context, document, report, FilterActionType.REMOVE, drillTo.getID(), null, true);
            }

        }
        else
        {

            // add a new drill filter if it doesn't exist yet
            // If it exists, update the drill value
            for (IDrillElement drillFrom : dimFrom)
            {
                updateFilters(context, document, report, FilterActionType.INSERT, drillFrom.getID(), drillFrom.getFilter(), true);
            }
        }

        // synchronize the workspace status when the data providers were refreshed
        if (isQueryRefreshed)
        {
            rsService.synchronizeWorkspaceStatus(context, document);
        }
    }

    /**
     * execute <code>replaceBlockExpr</code>
     * 
     * @param structure
     *            the report structure
     * @param blocks
     *            the list of blocks to consider
     * @param fromExprs
     *            the list of "from" dimensions
     * @param toExprs
     *            the list of "to" dimensions
     * 
     */
    private void executeDrillOnBlock(IRSReportStructure structure, List<IRSDynamicBlock> blocks,
            List<DictionaryExpression> fromExprs, List<DictionaryExpression> toExprs)
    {
        Map<DictionaryExpression, DictionaryExpression> map = new HashMap<DictionaryExpression, DictionaryExpression>();
        // From and to expressions are paired by index. If a from expression appears twice, the
        // last pairing wins in the map.
        for (int i = 0; i < fromExprs.size(); i++)
        {
            map.put(fromExprs.get(i), toExprs.get(i));
        }

        ReportBlockDrillHelper drillHelper = new ReportBlockDrillHelper(structure, map);

        for (IRSDynamicBlock block : blocks)
        {
            drillHelper.replaceBlock(block);
        }
    }

    /**
     * @param dictionary
     *            the dictionary
     * @param dimFromList
     *            drill from dimension list
     * @return the dictionary expressions of the drill from dimensions
     */
    private List<DictionaryExpression> checkDimFromIsMergeDim(Dictionary dictionary, List<IDrillElement> dimFromList)
    {
        List<DictionaryExpression> dictExprFroms = new ArrayList<DictionaryExpression>(dimFromList.size());
        for (int i = 0; i < dimFromList.size(); i++)
        {
            String fromId = dimFromList.get(i).getID();

            // check identifier
            if (Strings.isEmpty(fromId))
            {
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }

            DictionaryExpression deFrom = dictionary.getDictionaryExpressionByID(fromId);
            if (null == deFrom || ExpressionQualification.MEASURE == deFrom.getQualification())
            {
                // measure object is not drillable
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }
            dictExprFroms.add(deFrom);
        }
        return dictExprFroms;
    }

    /**
     * Rename the id of dim "to" by the dimension merged
     * 
     * @param dictionary
     *            the dictionary
     * @param dimFromList
     *            drill from dictionary expression list
     * @param dimTo
     *            drill to dimension list
     * @return the dictionary expressions of the drill to dimensions
     */
    private List<DictionaryExpression> consolidateDrillableDimWithMergedDim(Dictionary dictionary,
            List<DictionaryExpression> dimFromList, List<IDrillElement> dimTo)
    {
        List<DictionaryExpression> dictExprTos = new ArrayList<DictionaryExpression>(dimFromList.size());
        DictionaryExpression[] mergedTos = new DictionaryExpression[dimTo.size()];

        // drill from
        for (int i = 0; i < dimFromList.size(); i++)
        {
            DictionaryExpression deFrom = dimFromList.get(i);

            // if "dimFrom" is a merge dimension, check the association with
            // "dimTo"
            if (deFrom instanceof Link)
            {
                DictionaryExpression deTo = dictionary.getDictionaryExpressionByID(dimTo.get(i).getID());

                if (false == deTo instanceof Link)
                {
                    Link mergeTo = isMergedDimension(dictionary, deTo.getID());
                    if (null != mergeTo)
                    {
                        // The merged dimension replaces the to element at the same index.
                        mergedTos[i] = mergeTo;
                    }
                }
            }
        }

        // drill to
        for (int i = 0; i < dimTo.size(); i++)
        {
            if (null != mergedTos[i])
            {
                dictExprTos.add(mergedTos[i]);
                continue;
            }
            String toid = dimTo.get(i).getID();
            if (Strings.isEmpty(toid))
            {
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }

            DictionaryExpression deTo = dictionary.getDictionaryExpressionByID(toid);
            if (null == deTo)
            {
                throw ExceptionBuilder.make(InvalidDrillActionException.class);
            }

            // Result order follows the to elements, with merged dimensions substituted in
            // place.
            dictExprTos.add(deTo);
        }

        return dictExprTos;
    }

    /**
     * Test if the identifier is a mergeDimension
     * 
     * @param dictionary
     *            the dictionary
     * @param dictExprToId
     *            dictionary expression identifier
     * 
     * @return the MergedDimension is the dictExprToId is a Merged Dimension else null
     */
    private final Link isMergedDimension(Dictionary dictionary, String dictExprToId)
    {
        List<Link> linksList = dictionary.getLinks();
        for (Link l : linksList)
        {
            List<DictionaryExpression> dpExprLit = l.getLinkedExpressions();
            for (DictionaryExpression dpExpr : dpExprLit)
            {
                if (dpExpr.getID().equals(dictExprToId))
                {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Check the integrity of the available filters
     * 
     * @param context
     *            the context from which the service is invoked
     * @param document
     *            the document
     * @return true if it can be applied on the given report structure
     */
    @Override
    public boolean checkFiltersIntegrity(IContext context, IDocumentInstance document)
    {
        // Every report in drill mode is checked, even after a failure, so all invalid filters are
        // cleaned in one call.
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        // check the report state
        IDrillState drillState = documentService.getDrillState(context, document);
        Map<String, IReportDrillState> reportsDrillState = ((DrillState) drillState).getInternalReportsDrillState();

        Set<Map.Entry<String, IReportDrillState>> entrySet = reportsDrillState.entrySet();
        boolean isRSValid = true;
        for (Map.Entry<String, IReportDrillState> entry : entrySet)
        {

            String reportID = entry.getKey();
            IReportDrillState currentReportDrillState = entry.getValue();

            // Reports with neither drill flag set are skipped.
            if ((true != currentReportDrillState.isInDrillMode()) && (true != currentReportDrillState.isOutputInDrillMode()))
            {
                // this report is not in drill mode
                continue;
            }

            IRSReportStructure rs = rsService.getReportStructure(context, document);

            IRSReport report = rs.getReportByRID(Integer.valueOf(reportID));
            Check.isInstanceOf(report, RSReport.class, "report");
            MovableList<IDrillFilter> drillFilters = ((RSReport) report).getDrillFilters();

            if (false == checkFiltersIntegrity(context, document, reportID, drillFilters))
            {
                isRSValid = false;
            }
        }

        return isRSValid;
    }

    private final boolean checkFiltersIntegrity(IContext context, IDocumentInstance document, String reportID,
            MovableList<IDrillFilter> drillFilters)
    {
        Workspace workspace = documentService.getWorkspace(context, document);

        LovService lovService = (LovService) Core.getService(LovContextualService.class, context);
        boolean isRSValid = true;

        // The iterator is used so that filters without an expression can be removed during the
        // scan.
        Iterator<IDrillFilter> itDrillFilters = drillFilters.iterator();
        while (itDrillFilters.hasNext())
        {
            IDrillFilter drillFilter = itDrillFilters.next();

            DictionaryExpression dictExpr = drillFilter.getExpression();

            if (null == dictExpr)
            {
                // remove the drill filter without expression
                itDrillFilters.remove();

                // force false to force the update of the document, in order to
                // apply a report format
                // with no filter panel
                isRSValid = false;

                continue;
            }

            // get the filter value, if no value, skip
            String filterValue = drillFilter.getValue();
            // A filter without a value does not restrict anything and needs no check.
            if (Strings.isEmpty(filterValue))
            {
                continue;
            }

            // we must check all values to see if it's true or not
            boolean isDrillFilterValueValid = true;

            LovProvider lov = getLOV(context, workspace, reportID, dictExpr);
            try
            {

            // apply the lov provider to get the result
            LovValues lovValues = lovService.getLovValues(lov, null, 0, -1);

            List<Member> members = lovValues.getMembers();
            isDrillFilterValueValid = false;

            // the values are compared through their string representation
            for (Member m : members)
            {
                // Values are compared as exact, case-sensitive strings against the member
                // captions.
                String lovValue = m.getCaptionField().getValue();

                // it is what we are looking for
                if (filterValue.equals(lovValue))
                {
                    isDrillFilterValueValid = true;
                    break;
                }
            }

            // An invalid value is cleared rather than the filter being dropped, so the filter
            // stays on the drill bar.
            if (false == isDrillFilterValueValid)
            {
                // reset the value to null to remove the invalid value
                assert (drillFilter instanceof DrillFilter);
                ((DrillFilter) drillFilter).setValue(null);
                isRSValid = false;
            }

            }
            finally
            {
                // close the lovProvider
                lovService.close(lov);
            }
        }
        return isRSValid;

    }

    /**
     * Number or date objects can hold default values used by Universe Designer that
     * can not easily be parsed by the IFormatNumberService.
     * 
     * This method checks the drill filters having such a default date or number value
     * against the list of values and resets the invalid ones.
     * 
     * @param context
     *            the context used to access the service
     * @param document
     *            the document involved
     * 
     * @param reportID
     *            the report on which the drill is performed
     * 
     * @param drillFilters
     *            the drill filters to check
     * @return true if there is no problem, otherwise false
     */
    private final boolean checkFiltersIntegrityOnNumberAndDate(IContext context, IDocumentInstance document, String reportID,
            MovableList<IDrillFilter> drillFilters)
    {
        Workspace workspace = documentService.getWorkspace(context, document);

        LovService lovService = (LovService) Core.getService(LovContextualService.class, context);
        boolean isRSValid = true;

        Iterator<IDrillFilter> itDrillFilters = drillFilters.iterator();

        // the default date formatted with the document format
        String defaultDateValue = getDefaultFormattedDate(context, document);

        // Compared by exact string equality, so the same number written with another separator is
        // not matched.
        String defaultNumberValue = "2,2250738585072e-308";

        while (itDrillFilters.hasNext())
        {
            IDrillFilter drillFilter = itDrillFilters.next();

            DictionaryExpression dictExpr = drillFilter.getExpression();

            // Check if the dataObject is a Date, Time... Number.
            boolean mustCheck = false;
            if (dictExpr != null)
            {
                DataType type = dictExpr.getType();
                switch (type)
                {
                    case CALENDAR_DATE:
                    case DATE:
                    case DATE_TIME:
                    case TIME:
                        // check it's not default value to check
                        if (drillFilter.getValue() != null && drillFilter.getValue().contains(defaultDateValue))
                        {
                            mustCheck = true;
                        }

                        break;
                    case NUMERIC:
                    case PERCENT:
                    case SCIENTIFIC:
                    case CURRENCY:
                        // check it's not default value to check
                        if (defaultNumberValue.equals(drillFilter.getValue()))
                        {
                            mustCheck = true;
                        }
                        break;
                    default:
                        mustCheck = false;
                }
            }

            // Only filters that hold the default date or number are checked against their list of
            // values. All others are kept unchanged.
            if (false == mustCheck)
            {
                continue;
            }

            if (null == dictExpr)
            {
                itDrillFilters.remove();

                // force false to force the update of the document, in order to apply a report format
                // with no filter panel
                isRSValid = false;

                continue;
            }

            // get the filter value, if no value, skip
            String filterValue = drillFilter.getValue();
            // A filter without a value is never checked.
            if (Strings.isEmpty(filterValue))
            {
                continue;
            }

            // we must check all values to see if it's true or not
            boolean isDrillFilterValueValid = true;
            LovProvider lov = getLOV(context, workspace, reportID, dictExpr);
            try
            {

            // apply the lov provider to get the result
            LovValues lovValues = lovService.getLovValues(lov, null, 0, -1);

            List<Member> members = lovValues.getMembers();
            isDrillFilterValueValid = false;

            // the values are compared through their string representation
            for (Member m : members)
            {
                String lovValue = m.getCaptionField().getValue();

                // it is what we are looking for
                if (filterValue.equals(lovValue))
                {
                    isDrillFilterValueValid = true;
                    break;
                }
            }

            if (false == isDrillFilterValueValid)
            {
                // reset the value to null to remove the invalid value
                assert (drillFilter instanceof DrillFilter);
                ((DrillFilter) drillFilter).setValue(null);
                isRSValid = false;
            }

            }
            finally
            {
                // close the lovProvider
                lovService.close(lov);
            }
        }

        return isRSValid;
    }

    private String getDefaultFormattedDate(IContext context, IDocumentInstance document)
    {
        IDocumentInstanceService docService = Core.getService(IDocumentInstanceService.class);
        Locale locale = docService.getDocumentLocale(context, document);

        IFormatNumberService fns = Core.getService(IFormatNumberService.class);
        IFormatNumber formatNumber = fns.getDefaultFormatNumber(context, FormatNumberType.DATE, locale);

        // sets the default date (1970-01-01 12:00:00) only for the filter
        BoCalendarTime calendar = BoCalendarTime.create(BoCalendar.ISO8601, BoTimeZone.utc);
        BoFields bf = BoFields.create();
        bf.set(0, 1);
        bf.set(1, 1970);
        bf.set(2, 0);
        bf.set(5, 1);
        bf.set(11, 12);
        bf.set(12, 0);
        bf.set(13, 0);
        calendar.reset(bf);

        return FormatLibHelper.getInstance().formatDate(locale, formatNumber, calendar);

    }

    /**
     * Returns null when the id is not in the document dictionary.
     */
    @Override
    public DictionaryExpression checkFilterId(IContext context, IDocumentInstance document, String reportID, String filterId)
    {
        Workspace workspace = documentService.getWorkspace(context, document);

        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Dictionary dictionary = dictService.getDictionary(workspace);

        return dictionary.getDictionaryExpressionByID(filterId);
    }

    /**
     * An empty or null value is reported as valid without opening a list of values.
     */
    @Override
    public boolean checkFilterValue(IContext context, IDocumentInstance document, String reportID, DictionaryExpression expression,
            String filterValue)
    {
        Check.isNotNull(expression, "expression");

        Workspace workspace = documentService.getWorkspace(context, document);
        LovService lovService = (LovService) Core.getService(LovContextualService.class, context);
        boolean isDrillFilterValueValid = true;

        // get the filter value, if no value, skip
        if (!Strings.isEmpty(filterValue))
        {

            LovProvider lov = getLOV(context, workspace, reportID, expression);
            try
            {

            // apply the lov provider to get the result
            LovValues lovValues = lovService.getLovValues(lov, null, 0, -1);

            List<Member> members = lovValues.getMembers();
            isDrillFilterValueValid = false;

            // the values are compared through their string representation
            for (Member m : members)
            {
                String lovValue = m.getCaptionField().getValue();

                // it is what we are looking for
                if (filterValue.equals(lovValue))
                {
                    isDrillFilterValueValid = true;
                    break;
                }
            }

            }
            finally
            {
                lovService.close(lov);
            }
            return isDrillFilterValueValid;
        }
        else
        {
            return isDrillFilterValueValid;
        }
    }

    private LovProvider getLOV(IContext context, Workspace workspace, String reportID, DictionaryExpression dictExpr)
    {

        LovInfo lovInfo = null;
        // Only data provider expressions, merged dimensions and variables have a drill list of
        // values. Any other expression is rejected.
        if (dictExpr instanceof DPExpression)
        {
            lovInfo = LovInfoFactory.INSTANCE.buildDrill((DPExpression) dictExpr, reportID);
        }
        else if (dictExpr instanceof Link)
        {
            lovInfo = LovInfoFactory.INSTANCE.buildDrill((Link) dictExpr, reportID);
        }
        else if (dictExpr instanceof Variable)
        {
            lovInfo = LovInfoFactory.INSTANCE.buildDrill((Variable) dictExpr, reportID);
        }
        else
        {
            if (LOGGER.isEnabled(Level.DEBUG))
            {
                StringBuilder error = new StringBuilder("unable to retrieve object : ");
                error.append(dictExpr.getID());
                error.append(" from DSL Dictionary");
                LOGGER.log(Level.DEBUG, error.toString());
            }
            throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class,
                    new Serializable[] { "drillFilter" });
        }

        assert (null != lovInfo);

        // get the lovService
        LovService lovService = (LovService) Core.getService(LovContextualService.class, context);
        // The caller owns the returned provider and must close it through the list-of-values
        // service.
        return lovService.open(workspace, lovInfo);
    }

    /**
     * Check if there is a context prompt to handle
     * 
     * @param context
     *            the context
     * @param dp
     *            the data provider
     * @return true if there was at least one parameter to handle
     * @throws CannotPerformDrillAction
     *             can't handle the Prompt or the Context
     */
    private boolean checkPromptsContexts(IContext context, DataProvider dp)
    {
        // Returns true when the data provider needs any parameter. It throws
        // CannotPerformDrillAction when a needed parameter cannot be answered.
        final ParameterService parameterService = (ParameterService) Core.getService(ParameterContextualService.class, context);

        // get the parameters
        List<Parameter> parameters = parameterService.getNeededParameters(dp);

        boolean hasParametersToHandle = false;
        for (Parameter p : parameters)
        {
            hasParametersToHandle = true;

            // keep the previous answer
            Answer currentAnswer = p.getAnswerInformation().getPreviousAnswer();

            // sets the previous answer or the default answer
            List<Answer> parameterAnswers = new ArrayList<Answer>();

            // An optional parameter without a usable previous answer is skipped.
            if ((null == currentAnswer || currentAnswer instanceof SkippedAnswer)
                    && p.isOptional())
            {
                // creates a 'SkippedAnswer'
                parameterAnswers.add(ParameterAnswerFactory.createSkippedAnswer(p));
            }

            // A previous multi-value answer is rebuilt value by value. An empty one gives no
            // answer.
            if (currentAnswer instanceof MultiValueAnswer)
            {
                List<AnswerValue> listAnsVal = ((MultiValueAnswer) currentAnswer).getAnswerValues();

                if (listAnsVal != null && listAnsVal.size() > 0)
                {
                    // creates a multi answers with a list of AnswerValue
                    MultiValueAnswer mva = ParameterAnswerFactory.createMultiAnswer(p);

                    for (AnswerValue curAnsVal : listAnsVal)
                    {
                        // add a new key and caption fields to the
                        // MultiValueAnswer object
                        ParameterAnswerFactory.addValue(mva, curAnsVal.getCaptionField(), curAnsVal.getKeyField());
                    }
                    ((List) parameterAnswers).add(mva);
                }
            }
            else if (currentAnswer instanceof SingleValueAnswer)
            {
                // creates a 'SingleAnswer' with a default Caption and KeyField
                // value
                AnswerValue av = ((SingleValueAnswer) currentAnswer).getAnswerValue();

                parameterAnswers.add(ParameterAnswerFactory.createSingleAnswer(p, av.getCaptionField(), av.getKeyField()));
            }

            // A parameter with no answer to reuse, mandatory or with an empty multi-value answer,
            // stops the drill. Parameters are answered one at a time.
            if (0 < parameterAnswers.size())
            {
                // sends the answers
                parameterService.provideAnswers(dp, parameterAnswers);
            }
            else
            {
                if (LOGGER.isEnabled(Level.ERROR))
                {
                    LOGGER.log(Level.ERROR, "checkPromptsContexts, cannot handle prompt or context to perform drill action");
                }
                throw ExceptionBuilder.make(CannotPerformDrillAction.class);
            }
        }

        return hasParametersToHandle;
    }

    /**
     * if mustBeAdded, add the dslObjId to the scope of analysis of the queries if needed,
     * otherwise, remove it. If dslObjId is already in the result objects, the query is left unchanged
     * 
     * @param boQueries
     *            the queries to update
     * @param dslObjId
     *            the object to drill into or drill out
     * @param mustBeAdded
     *            set to true if the object must be added to the scope of
     *            analysis
     * @return true if at least one query has been modified
     */
    private boolean updateScopeOfAnalysis(List<BOQuery> boQueries, DrillDSLIdentifier dslObjId, boolean mustBeAdded)
    {
        boolean isBOQueryModified = false;
        String dsKey = dslObjId.getId();

        // update each query spec
        for (BOQuery boQ : boQueries)
        {
            // add object to query spec scope if necessary
            boolean isObjectAlreadyInResult = false;
            List<ResultObject> resultObjects = boQ.getResultObjects();
            // An object already among the result objects is in scope by definition, so the query
            // is left as is.
            for (ResultObject ro : resultObjects)
            {
                if (ro.getIdentifier().equals(dsKey))
                {
                    isObjectAlreadyInResult = true;
                    break;
                }
            }

            // actual update is needed only if the object is not already in the
            // result
            // if it is in the result, then it is already in the scope of query,
            // since results are in scope by definition
            if (false == isObjectAlreadyInResult)
            {
                // check if object is in drill scope already
                boolean isObjectAlreadyInScope = false;
                for (DrillScopeObject dso : boQ.getDrillScopeObjects())
                {
                    if (dso.getIdentifier().equals(dsKey))
                    {
                        isObjectAlreadyInScope = true;
                    }
                }

                // add the object to the scope of query if necessary
                if (isObjectAlreadyInScope && mustBeAdded)
                {
                    // already in scope and we want the scope to stay the same
                    continue;
                }
                else if (false == isObjectAlreadyInScope && (false == mustBeAdded))
                {
                    // not in scope and we want to drill-up => never inserted
                    continue;
                }

                // necessary update of the query spec
                if (mustBeAdded)
                {
                    // add the object to the scope of the query
                    boQ.getDrillScopeObjects().add(DrillScopeFactory.createDrillScopeObject(dsKey));

                }
                else
                {
                    // remove the object from the scope of the query
                    for (int i = 0; i < boQ.getDrillScopeObjects().size(); i++)
                    {
                        DrillScopeObject dso = boQ.getDrillScopeObjects().get(i);
                        if ((null != dso) && (dso.getIdentifier().equals(dsKey)))
                        {
                            boQ.getDrillScopeObjects().remove(i);
                        }
                    }
                }

                // scope has been modified
                isBOQueryModified |= true;
            }
        }

        return isBOQueryModified;
    }

    /**
     * Returns null when no data provider has the id.
     */
    private final DataProvider getDPbyId(List<DataProvider> dpList, String dpId)
    {
        for (DataProvider dp : dpList)
        {
            if (dp.getID().equals(dpId))
            {
                return dp;
            }
        }
        return null;
    }

    /**
     * Query drill is on only when the document property "querydrill" is exactly "true". Missing
     * properties mean off.
     */
    private final boolean isQueryDrillEnabled(IContext context, IDocumentInstance document)
    {
        boolean isQueryDrill = false;
        Properties docProperties = documentService.getDocumentProperties(context, document);
        if (null != docProperties)
        {
            String queryDrill = (String) docProperties.get("querydrill");
            if (false == Strings.isEmpty(queryDrill) && queryDrill.equals("true"))
            {
                isQueryDrill = true;
            }
        }
        return isQueryDrill;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void replaceExpressions(IContext context, IDocumentInstance document, IRSReportElementContainer container,
            Map<DictionaryExpression, DictionaryExpression> map)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(map, "map");

        // Every table and visualization under the container is rewritten, including nested ones.
        ReportBlockDrillHelper drillHelper = new ReportBlockDrillHelper(rsService.getReportStructure(context, document), map);

        List<IRSDynamicBlock> blocks = new ArrayList<IRSDynamicBlock>();
        findDrillableBlocks(container, blocks);

        for (IRSDynamicBlock block : blocks)
        {
            drillHelper.replaceBlock(block);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void replaceExpressions(IContext context, IDocumentInstance document, IRSDynamicBlock block,
            Map<DictionaryExpression, DictionaryExpression> map)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(map, "map");

        // Only the given block is rewritten, not the blocks nested inside it.
        ReportBlockDrillHelper drillHelper = new ReportBlockDrillHelper(rsService.getReportStructure(context, document), map);

        drillHelper.replaceBlock(block);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDimension(IContext context, IDocumentInstance document, IRSDynamicBlock block, DictionaryExpression dictobj)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        RSDynamicBlock<?> b = Check.isInstanceOf(block, RSDynamicBlock.class, "block");
        Check.isNotNull(dictobj, "dictobj");

        // The dimension is looked up through its token in the session cache of the block's wrapped
        // object.
        DocumentSessionCache sessioncache = CacheHelper.getCache(((IDynamicBlock) b.getWrapped()).getSession());
        IObjectToken dimid = sessioncache.getToken(dictobj);

        return ReportBlockDrillHelper.hasDim(block, dimid.getObjectIdentifier());
    }
}
