/*
 * Resolves report-engine and toolbox services by interface through the Core service registry,
 * offering one static accessor per service so callers skip the class-token lookup. The class holds
 * no fields, so it shares no state between calls and needs no call order; each accessor simply
 * forwards to Core.getService. Most accessors take no argument, and five take an IContext that is
 * passed to the two-argument Core.getService overload, so their result can vary with the caller's
 * context. Two of those cast the contextual interface they look up to a concrete service class.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.ICssService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.rebean.wi.services.IFeedDistributionService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IHtmlGenerationService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.services.IMarkerPaletteService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.rebean.wi.services.IReportPartService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.rebean.wi.services.IUsedObjectCleanService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.common.storage.IStorageManagerService;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.function.service.FunctionContextualService;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;

/**
 * ServiceProvider for ReBean - Toolbox
 * <p>
 */
public class ServiceProvider
{

    /**
     * Context-free accessor pattern used by most methods here: the interface's class literal is
     * the lookup key, and whatever Core.getService returns for it is handed back unchanged, with
     * no caching or checks in this class.
     */
    public static IConfigurationService getConfigurationService()
    {
        return Core.getService( IConfigurationService.class );
    }

    public static IDocumentInstanceManagementService getDocumentInstanceManagementService()
    {
        return Core.getService( IDocumentInstanceManagementService.class );
    }

    public static IDocumentInstanceService getDocumentInstanceService()
    {
        return Core.getService( IDocumentInstanceService.class );
    }

    public static IFeedDistributionService getFeedDistributionService()
    {
        return Core.getService( IFeedDistributionService.class );
    }

    public static IFilterService getFilterService()
    {
        return Core.getService( IFilterService.class );
    }

    public static IFormatNumberService getFormatNumberService()
    {
        return Core.getService( IFormatNumberService.class );
    }

    public static IAvailableFunctionsService getAvailableFunctionsService()
    {
        return Core.getService( IAvailableFunctionsService.class );
    }

    public static IFormulaService getFormulaService()
    {
        return Core.getService( IFormulaService.class );
    }

    public static IFormulaDependencyService getFormulaDependencyService()
    {
        return Core.getService( IFormulaDependencyService.class );
    }

    public static IComplexFormulaService getComplexFormulaService()
    {
        return Core.getService( IComplexFormulaService.class );
    }

    public static IHtmlGenerationService getHtmlGenerationService()
    {
        return Core.getService( IHtmlGenerationService.class );
    }

    public static INavigationService getNavigationService()
    {
        return Core.getService( INavigationService.class );
    }

    public static IPropertyService getPropertyService()
    {
        return Core.getService( IPropertyService.class );
    }

    public static IReportEngineOutputService getReportEngineOutputService()
    {
        return Core.getService( IReportEngineOutputService.class );
    }

    public static IReportMapService getReportMapService()
    {
        return Core.getService( IReportMapService.class );
    }

    public static IReportPartService getReportPartService()
    {
        return Core.getService( IReportPartService.class );
    }

    public static IReportSpecService getReportSpecService()
    {
        return Core.getService( IReportSpecService.class );
    }

    public static IVisualizationService getVisualizationService()
    {
        return Core.getService( IVisualizationService.class );
    }

    public static IVisualizationToolService getVisualizationToolService()
    {
        return Core.getService( IVisualizationToolService.class );
    }

    public static ITrackDataService getTrackDataService()
    {
        return Core.getService( ITrackDataService.class );
    }

    /**
     * The accessor is named as a helper but looks up IClassicalTableService; callers get whatever
     * implementation is registered under that interface.
     */
    public static IClassicalTableService getClassicalTableHelper()
    {
        return Core.getService( IClassicalTableService.class );
    }

    /**
     * Looks up ISliceNDiceService, the interface in this package whose action plans build or
     * update table and chart blocks, even though the accessor calls it a helper.
     */
    public static ISliceNDiceService getSliceNDiceHelper()
    {
        return Core.getService( ISliceNDiceService.class );
    }

    public static IReportElementHelper getReportElementHelper()
    {
        return Core.getService( IReportElementHelper.class );
    }

    public static IReportBlockHelper getReportBlockHelper()
    {
        return Core.getService( IReportBlockHelper.class );
    }

    /**
     * Resolves IBreakHelper under its own key; getUIBreakHelper below resolves IUIBreakHelper
     * separately, so the two are independent lookups and may return unrelated objects.
     */
    public static IBreakHelper getBreakHelper()
    {
        return Core.getService( IBreakHelper.class );
    }

    /**
     * The returned IUIBreakHelper is the service whose hasBreak, addRemoveBreak, getPanel and
     * applyPanel methods drive the break management panel for a report block.
     */
    public static IUIBreakHelper getUIBreakHelper()
    {
        return Core.getService( IUIBreakHelper.class );
    }

    public static IRankingHelper getRankingHelper()
    {
        return Core.getService( IRankingHelper.class );
    }

    public static ICalculationHelper getCalculationHelper()
    {
        return Core.getService( ICalculationHelper.class );
    }

    public static IDropHelper getDropHelper()
    {
        return Core.getService( IDropHelper.class );
    }

    public static ISectionHelper getSectionHelper()
    {
        return Core.getService( ISectionHelper.class );
    }

    public static IVisualizationPropertiesHelper getVisualizationPropertiesHelper()
    {
        return Core.getService( IVisualizationPropertiesHelper.class );
    }

    public static IMicroChartService getMicroChartService()
    {
        return Core.getService( IMicroChartService.class );
    }

    public static IResourceManagerService getResourceManagerService()
    {
        return Core.getService( IResourceManagerService.class );
    }

    public static IReportDictionaryHelper getReportDictionaryHelper()
    {
        return Core.getService( IReportDictionaryHelper.class );
    }

    /**
     * First of the context-bound accessors: the caller's IContext is passed as the second argument
     * to Core.getService, so the function service returned belongs to that context rather than
     * being one global instance.
     */
    public static FunctionContextualService getFunctionService( IContext context )
    {
        return Core.getService( FunctionContextualService.class, context );
    }

    /**
     * Same pattern as getFunctionService, keyed on WorkspaceContextualService and the given
     * context.
     */
    public static WorkspaceContextualService getWorkspaceService( IContext context )
    {
        return Core.getService( WorkspaceContextualService.class, context );
    }

    /**
     * Identical to the other context-bound lookups; only the parameter name differs, and the
     * context is forwarded without change.
     */
    public static DictionaryContextualService getDictionaryService( IContext iContext )
    {
        return Core.getService( DictionaryContextualService.class, iContext );
    }

    /**
     * Looks up the service registered as DataProviderContextualService for the context, then casts
     * it to the concrete DataProviderService. The cast succeeds only when the registered object is
     * a DataProviderService; any other implementation makes this line throw ClassCastException, so
     * callers depend on that registration.
     */
    public static DataProviderService getDataProviderService( IContext context )
    {
        return (DataProviderService) Core.getService( DataProviderContextualService.class, context );
    }

    /**
     * Same lookup-then-cast as getDataProviderService: the ParameterContextualService registered
     * for the context must be a ParameterService instance, otherwise the cast throws
     * ClassCastException here.
     */
    public static ParameterService getParameterService( IContext context )
    {
        return (ParameterService) Core.getService( ParameterContextualService.class, context );
    }

    public static IChangeSourceService getChangeSourceService()
    {
        return Core.getService( IChangeSourceService.class );
    }

    public static IReportEngineDrillService getReportEngineDrillService()
    {
        return Core.getService( IReportEngineDrillService.class );
    }

    public static IColorPaletteService getColorPaletteService()
    {
        return Core.getService( IColorPaletteService.class );
    }

    public static IMarkerPaletteService getMarkerPaletteService()
    {
        return Core.getService( IMarkerPaletteService.class );
    }

    public static IRSElementNamingService getRSElementNamingService()
    {
        return Core.getService( IRSElementNamingService.class );
    }

    public static ICreateDefaultReportService getCreateDefaultReportService()
    {
        return Core.getService( ICreateDefaultReportService.class );
    }

    /**
     * The accessor name says strip helper, but the key is IUsedObjectCleanService, so this returns
     * exactly what getService yields for that interface.
     */
    public static IUsedObjectCleanService getDocumentStripHelper()
    {
        return Core.getService( IUsedObjectCleanService.class );
    }

    /**
     * Returns the IShowHideHelper used by the Show Hide pane to test for and reveal hidden blocks,
     * cells and measures.
     */
    public static IShowHideHelper getShowHideHelper()
    {
        return Core.getService( IShowHideHelper.class );
    }

    public static ICompatibleObjectsHelper getCompatibleObjectsHelper()
    {
        return Core.getService( ICompatibleObjectsHelper.class );
    }

    /**
     * Unlike the report services above, IStorageManagerService comes from the core server storage
     * package, yet it is resolved the same context-free way.
     */
    public static IStorageManagerService getStorageManagerService()
    {
        return Core.getService( IStorageManagerService.class );
    }

    public static ICssService getCssService()
    {
        return Core.getService( ICssService.class );
    }

    public static IInputFormService getInputFormService()
    {
        return Core.getService( IInputFormService.class );
    }

    public static IExpandCollapseService getExpandCollapseService()
    {
        return Core.getService( IExpandCollapseService.class );
    }

    /**
     * Last accessor; like every other context-free method here it performs a new registry lookup
     * on each call.
     */
    public static IRepoItemService getRepoItemService()
    {
        return Core.getService( IRepoItemService.class );
    }

}
