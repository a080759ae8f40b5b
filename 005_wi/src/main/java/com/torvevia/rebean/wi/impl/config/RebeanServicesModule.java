/*
 * Configures Guice to map each report service and toolbox helper interface to one concrete
 * implementation class. Every binding is an eager singleton, so each implementation is built once
 * while the injector is created. That same instance is returned wherever its interface is
 * injected. The module keeps no state of its own, and all wiring happens in configure, which Guice
 * calls once during injector construction. Other code gets these services by asking the injector
 * for the interface types.
 */
package com.torvevia.rebean.wi.impl.config;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisExpressionsReorderServiceImpl;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.ExpandCollapseServiceImpl;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaDependencyService;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaService;
import com.torvevia.rebean.wi.impl.services.AvailableFunctionsServiceImpl;
import com.torvevia.rebean.wi.impl.services.BreakServiceImpl;
import com.torvevia.rebean.wi.impl.services.ComplexFormulaService;
import com.torvevia.rebean.wi.impl.services.ConfigurationServiceImpl;
import com.torvevia.rebean.wi.impl.services.CssServiceImpl;
import com.torvevia.rebean.wi.impl.services.DocumentCommentaryServiceImpl;
import com.torvevia.rebean.wi.impl.services.DocumentInstanceManagementServiceImpl;
import com.torvevia.rebean.wi.impl.services.DocumentInstanceServiceImpl;
import com.torvevia.rebean.wi.impl.services.DocumentLoadingServiceImpl;
import com.torvevia.rebean.wi.impl.services.ExportContainerServiceImpl;
import com.torvevia.rebean.wi.impl.services.FeedDistributionServiceImpl;
import com.torvevia.rebean.wi.impl.services.FilterServiceImpl;
import com.torvevia.rebean.wi.impl.services.ForeignObjectServiceImpl;
import com.torvevia.rebean.wi.impl.services.FormatNumberServiceImpl;
import com.torvevia.rebean.wi.impl.services.HtmlGenerationServiceImpl;
import com.torvevia.rebean.wi.impl.services.IDocumentLoadingService;
import com.torvevia.rebean.wi.impl.services.ITemporaryStorageService;
import com.torvevia.rebean.wi.impl.services.InputFormServiceImpl;
import com.torvevia.rebean.wi.impl.services.MarkerPaletteServiceImpl;
import com.torvevia.rebean.wi.impl.services.NavigationServiceImpl;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.impl.services.PropertyServiceImpl;
import com.torvevia.rebean.wi.impl.services.RSElementPropertyService;
import com.torvevia.rebean.wi.impl.services.RankingServiceImpl;
import com.torvevia.rebean.wi.impl.services.ReportEngineDrillServiceImpl;
import com.torvevia.rebean.wi.impl.services.ReportEngineOutputServiceImpl;
import com.torvevia.rebean.wi.impl.services.ReportMapServiceImpl;
import com.torvevia.rebean.wi.impl.services.ReportPartServiceImpl;
import com.torvevia.rebean.wi.impl.services.ReportSpecServiceImpl;
import com.torvevia.rebean.wi.impl.services.RepositoryServiceImpl;
import com.torvevia.rebean.wi.impl.services.ResourceManagerServiceImpl;
import com.torvevia.rebean.wi.impl.services.TemporaryStorageServiceImpl;
import com.torvevia.rebean.wi.impl.services.TrackDataServiceImpl;
import com.torvevia.rebean.wi.impl.services.UIrefServiceImpl;
import com.torvevia.rebean.wi.impl.services.UsedObjectCleanServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationStyleServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationToolServiceImpl;
import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.rebean.wi.services.IAxisExpressionsReorderService;
import com.torvevia.rebean.wi.services.IBreakService;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.ICssService;
import com.torvevia.rebean.wi.services.IDocumentCommentaryService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.rebean.wi.services.IExportContainerService;
import com.torvevia.rebean.wi.services.IFeedDistributionService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IForeignObjectService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IHtmlGenerationService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.services.IMarkerPaletteService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IRSElementPropertyService;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.rebean.wi.services.IReportPartService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.rebean.wi.services.IRepositoryService;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.rebean.wi.services.IUIrefService;
import com.torvevia.rebean.wi.services.IUsedObjectCleanService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.impl.services.BreakHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.CalculationHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ChangeSourceServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ClassicalTableService;
import com.torvevia.rebean.wi.toolbox.impl.services.CompatibleObjectsHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.CreateDefaultReportServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.DropHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.FreezeHeaderServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.LightReportStructureServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.MicroChartServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.RSElementNamingServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.RankingHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.RepoItemServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ReportBlockHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ReportDictionaryHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ReportElementHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ReportHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.SectionHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.ShowHideHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.SliceNDiceServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.UIBreakHelperImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.VisualizationConfigurationServiceImpl;
import com.torvevia.rebean.wi.toolbox.impl.services.VisualizationPropertiesHelperImpl;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.rebean.wi.toolbox.services.IChangeSourceService;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.ICompatibleObjectsHelper;
import com.torvevia.rebean.wi.toolbox.services.ICreateDefaultReportService;
import com.torvevia.rebean.wi.toolbox.services.IDropHelper;
import com.torvevia.rebean.wi.toolbox.services.IFreezeHeaderService;
import com.torvevia.rebean.wi.toolbox.services.ILightReportStructureService;
import com.torvevia.rebean.wi.toolbox.services.IMicroChartService;
import com.torvevia.rebean.wi.toolbox.services.IRSElementNamingService;
import com.torvevia.rebean.wi.toolbox.services.IRankingHelper;
import com.torvevia.rebean.wi.toolbox.services.IRepoItemService;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.rebean.wi.toolbox.services.IShowHideHelper;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.rebean.wi.toolbox.services.IUIBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationPropertiesHelper;
import com.google.inject.AbstractModule;

/**
 * Extending AbstractModule means the bind calls are recorded on the module's binder. The class has
 * no fields or constructor arguments, so it can be created freely and passed to
 * Guice.createInjector together with other modules. A key bound here must not be bound again in
 * another module of the same injector, or injector creation fails with a CreationException naming
 * the duplicate.
 */
public class RebeanServicesModule extends AbstractModule {

    /**
     * The bind calls here only record bindings; because of asEagerSingleton, the instances are
     * constructed later in the same injector build, whatever Stage is used. An exception thrown
     * from any implementation's constructor therefore aborts injector creation instead of
     * surfacing on first use, so one failing service stops startup. Blank lines and grouping have
     * no effect. Guice derives construction order from each class's injected dependencies, not
     * from the order of these calls.
     */
    @Override
    protected void configure() {
        // Services
        bind(IAxisExpressionsReorderService.class).to(AxisExpressionsReorderServiceImpl.class).asEagerSingleton();
        // Each line creates a linked binding from an interface key to its implementation, and the
        // singleton scope applies to that key. Every injection point asking for IBreakHelper
        // therefore shares one BreakHelperImpl. Injecting BreakHelperImpl by its class goes
        // through a separate just-in-time binding, which yields a different instance unless that
        // class carries its own scope annotation. Dependents should therefore request the
        // interface.
        bind(IBreakHelper.class).to(BreakHelperImpl.class).asEagerSingleton();
        bind(IBreakService.class).to(BreakServiceImpl.class).asEagerSingleton();
        bind(IClassicalTableService.class).to(ClassicalTableService.class).asEagerSingleton();
        // The key and target names differ here: requests for IColorPaletteService receive
        // PaletteServiceImpl. Because to() is typed against the key's class, the compiler rejects
        // any target that does not implement the interface. That check holds for every binding in
        // this method.
        bind(IColorPaletteService.class).to(PaletteServiceImpl.class).asEagerSingleton();
        bind(IConfigurationService.class).to(ConfigurationServiceImpl.class).asEagerSingleton();
        bind(IDocumentInstanceManagementService.class).to(DocumentInstanceManagementServiceImpl.class).asEagerSingleton();
        bind(IDocumentInstanceService.class).to(DocumentInstanceServiceImpl.class).asEagerSingleton();
        // IDocumentLoadingService is imported from the impl services package, not the public
        // services package; ITemporaryStorageService below comes from the same place. Both still
        // get the same eager singleton scope as the public interfaces.
        bind(IDocumentLoadingService.class).to(DocumentLoadingServiceImpl.class).asEagerSingleton();

        bind(IExpandCollapseService.class).to(ExpandCollapseServiceImpl.class).asEagerSingleton();
        bind(IExportContainerService.class).to(ExportContainerServiceImpl.class).asEagerSingleton();
        bind(IFeedDistributionService.class).to(FeedDistributionServiceImpl.class).asEagerSingleton();
        bind(IFilterService.class).to(FilterServiceImpl.class).asEagerSingleton();
        bind(IFormatNumberService.class).to(FormatNumberServiceImpl.class).asEagerSingleton();
        bind(IAvailableFunctionsService.class).to(AvailableFunctionsServiceImpl.class).asEagerSingleton();
        // FormulaService and FormulaDependencyService are concrete classes whose names lack the
        // Impl suffix, and the typed to() call still checks that each implements its interface.
        // The extra spaces inside the parentheses on these lines carry no meaning.
        bind(IFormulaService.class).to( FormulaService.class).asEagerSingleton();
        bind(IFormulaDependencyService.class).to( FormulaDependencyService.class).asEagerSingleton();
        bind( IForeignObjectService.class).to( ForeignObjectServiceImpl.class).asEagerSingleton();
        bind( IComplexFormulaService.class).to( ComplexFormulaService.class).asEagerSingleton();
        bind(IHtmlGenerationService.class).to(HtmlGenerationServiceImpl.class).asEagerSingleton();
        bind(INavigationService.class).to(NavigationServiceImpl.class).asEagerSingleton();
        bind(IPropertyService.class).to(PropertyServiceImpl.class).asEagerSingleton();
        bind(IRankingService.class).to(RankingServiceImpl.class).asEagerSingleton();
        bind(IDocumentCommentaryService.class).to(DocumentCommentaryServiceImpl.class).asEagerSingleton();
        bind(IUIrefService.class).to(UIrefServiceImpl.class).asEagerSingleton();

        // From here the helper interfaces come from the toolbox services package, while the report
        // engine services use the wi services package. Both kinds live in one injector with one
        // instance per key, so any bound service or helper can take another as an injected
        // dependency by its interface.
        bind(IReportBlockHelper.class).to(ReportBlockHelperImpl.class).asEagerSingleton();
        bind(IReportDictionaryHelper.class).to(ReportDictionaryHelperImpl.class).asEagerSingleton();
        bind(IReportElementHelper.class).to(ReportElementHelperImpl.class).asEagerSingleton();
        bind(IReportEngineDrillService.class).to(ReportEngineDrillServiceImpl.class).asEagerSingleton();
        bind(IReportEngineOutputService.class).to(ReportEngineOutputServiceImpl.class).asEagerSingleton();
        bind(IReportMapService.class).to(ReportMapServiceImpl.class).asEagerSingleton();
        bind(IReportPartService.class).to(ReportPartServiceImpl.class).asEagerSingleton();
        bind(IReportSpecService.class).to(ReportSpecServiceImpl.class).asEagerSingleton();
        bind(IResourceManagerService.class).to(ResourceManagerServiceImpl.class).asEagerSingleton();
        bind(IRSElementPropertyService.class).to(RSElementPropertyService.class).asEagerSingleton();
        bind(ISectionHelper.class).to(SectionHelperImpl.class).asEagerSingleton();
        bind(ISliceNDiceService.class).to(SliceNDiceServiceImpl.class).asEagerSingleton();
        // As an eager singleton, one TemporaryStorageServiceImpl serves the whole injector. Any
        // data it keeps in fields is shared by every component that injects it. If the injector's
        // objects are used from several threads, that instance sees concurrent callers.
        bind(ITemporaryStorageService.class).to(TemporaryStorageServiceImpl.class).asEagerSingleton();
        bind(ITrackDataService.class).to(TrackDataServiceImpl.class).asEagerSingleton();
        bind(IUIBreakHelper.class).to(UIBreakHelperImpl.class).asEagerSingleton();
        bind(IUsedObjectCleanService.class).to(UsedObjectCleanServiceImpl.class).asEagerSingleton();
        bind(IVisualizationPropertiesHelper.class).to(VisualizationPropertiesHelperImpl.class).asEagerSingleton();
        bind(IVisualizationService.class).to(VisualizationServiceImpl.class).asEagerSingleton();
        bind(IVisualizationToolService.class).to(VisualizationToolServiceImpl.class).asEagerSingleton();
        bind(IRankingHelper.class).to(RankingHelperImpl.class).asEagerSingleton();
        bind(IMarkerPaletteService.class).to(MarkerPaletteServiceImpl.class).asEagerSingleton();
        bind(ICalculationHelper.class).to(CalculationHelperImpl.class).asEagerSingleton();
        bind(IDropHelper.class).to(DropHelperImpl.class).asEagerSingleton();
        bind(ICreateDefaultReportService.class).to(CreateDefaultReportServiceImpl.class).asEagerSingleton();
        bind(IRSElementNamingService.class).to(RSElementNamingServiceImpl.class).asEagerSingleton();

        // ShowHideHelperImpl and CompatibleObjectsHelperImpl are built at injector creation even
        // if nothing ever injects them, because eager singletons are instantiated regardless of
        // use. Costly work in a constructor here adds to startup time rather than to the first
        // call.
        bind(IShowHideHelper.class).to(ShowHideHelperImpl.class).asEagerSingleton();
        bind(ICompatibleObjectsHelper.class).to(CompatibleObjectsHelperImpl.class).asEagerSingleton();

        bind(IReportHelper.class).to(ReportHelperImpl.class).asEagerSingleton();
        
        bind(IMicroChartService.class).to(MicroChartServiceImpl.class).asEagerSingleton();

        bind(ICssService.class).to(CssServiceImpl.class).asEagerSingleton();

        bind(IVisualizationStyleService.class).to( VisualizationStyleServiceImpl.class ).asEagerSingleton();

        bind(IVisualizationConfigurationService.class).to( VisualizationConfigurationServiceImpl.class ).asEagerSingleton();

        // Each key appears in exactly one bind call in this module. Swapping an implementation,
        // for example in a test, must replace this binding, for instance through Modules.override,
        // because a second bind of the same key in one injector is rejected.
        bind(IChangeSourceService.class).to(ChangeSourceServiceImpl.class).asEagerSingleton();
        bind(IFreezeHeaderService.class).to(FreezeHeaderServiceImpl.class).asEagerSingleton();

        bind(ILightReportStructureService.class).to(LightReportStructureServiceImpl.class).asEagerSingleton();
        
        bind(IInputFormService.class).to(InputFormServiceImpl.class).asEagerSingleton();

        bind(IRepoItemService.class).to(RepoItemServiceImpl.class).asEagerSingleton();
        // A new service needs one bind line here with its interface as the key. If it is left out,
        // injecting the interface falls back to a just-in-time binding. That fails for an
        // interface without @ImplementedBy, and Guice reports the missing binding while creating
        // the injector when an eager singleton depends on it.
        bind(IRepositoryService.class).to(RepositoryServiceImpl.class).asEagerSingleton();

    }
}
