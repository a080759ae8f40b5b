/*
 * Adapts report visualization elements to a shared chart engine client: it builds, caches and
 * restores each element's graphic instance, and answers questions about feeds, status, types,
 * templates, data styles and actions from that instance. getGraphicInstance is the hub that nearly
 * every public method calls first. On a cache miss it restores the instance from the element's
 * stored plugin data, or else creates a default bar chart. It then maps data container ids to
 * formula expressions in the element's visualization cache and seeds an ID generator above every
 * id in use. turnTo and copyGraphicSettings rebuild settings through templates and then write
 * structural properties back. The cache's dirty flags are how later steps learn that the stored
 * properties must be applied again.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions.VisualizationFrameworkException;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.AreaImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.DataStyleImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.GeoCustomRepository;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.GeoFakeCustomIndexableByName;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.GraphicDescriptionVisualizationType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.IDGenerator;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSFeed;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.TemplateManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationActionImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationActionTypeImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationDataContextImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationStatusImpl;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationAction;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationActionType;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataStyle;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.reportspec.visualization.OutputType;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.config.ResourceLoader;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.GraphicDescription;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.VisualizationClient;
import com.torvevia.visualization.VisualizationEngine;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.DataContext;
import com.torvevia.visualization.dataexchange.DimensionLabelsContext;
import com.torvevia.visualization.dataexchange.MeasureValuesContext;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DataStyle;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.torvevia.visualization.fmtlibbridge.BoI18nFormatFactory;
import com.torvevia.visualization.graphic.ActionCategory;
import com.torvevia.visualization.graphic.ActionType;
import com.torvevia.visualization.graphic.ExternalAction;
import com.torvevia.visualization.graphic.FormulaProxy;
import com.torvevia.visualization.graphic.GraphicDef;
import com.torvevia.visualization.graphic.IActionEngine;
import com.torvevia.visualization.graphic.IGraphicDefNode;
import com.torvevia.visualization.graphic.IGraphicNode;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.IRegion;
import com.torvevia.visualization.graphic.PropertyDef;
import com.torvevia.visualization.graphic.RegionDef;
import com.torvevia.visualization.graphic.StyleDef;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuFont;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectProxyType;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuTemplate;
import com.sap.geo.cvom.commons.GeometriesServiceHelper;
import com.sap.geo.model.features.AdminFeature;
import com.sap.geo.model.hierarchy.GeoAdminLevel;
import com.sap.geo.model.hierarchy.GeoHierarchy;
import com.sap.geo.repository.GeoRepository;
import com.sap.geo.repository.RepositoriesManager;
import com.sap.geo.repository.geometries.GeometriesRepository;
import com.sap.geo.repository.names.NamesRepository;
import com.sap.geo.services.geometries.GeometriesService;
import com.sap.geo.services.geometries.GeometriesServiceFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Visualization service delegate.
 */
public class CVOMVisualizationServiceDelegate implements
        IVisualizationServiceDelegate<IRSVisualization> {

    /**
     * Shared by every instance; used only to report title ids that cannot be resolved and lookups
     * that find no data container.
     */
    private static final ILogger LOGGER = LoggerFactory
            .getLogger(CVOMVisualizationServiceDelegate.class);

    /**
     * One client for the whole class, created in the static initializer below. Every instance and
     * every static caller of getVisualizationClient works through this same object.
     */
    private static VisualizationClient visualizationClient;

    /**
     * Resolved from the core service registry at construction. Used only to fetch the corporate
     * palette when a brand-new graphic instance is created.
     */
    private IVisualizationConfigurationService vizConfigService;
    private IColorPaletteService colorPaletteService;

    /**
     * The services are looked up eagerly, so the core service registry must already be able to
     * supply both interfaces when a delegate is constructed.
     */
    public CVOMVisualizationServiceDelegate() {
        vizConfigService = Core.getService(IVisualizationConfigurationService.class);
        colorPaletteService = Core.getService(IColorPaletteService.class);
    }

    /**
     * isSupported rejects any graphic whose id is listed here. With the array as written,
     * isSupported returns true for every graphic.
     */
    private final String[] notSupportedVizualisations = {};

    static {
        // init visualization client
        visualizationClient = new VisualizationClient(VisualizationEngine.getInstance(), 4,
                null, new BoI18nFormatFactory());
        // The client's default font resolution factor is set to 0.75 before the geographic
        // repository is registered. Both steps run once, when the class is loaded.
        visualizationClient.setDefaultFontResolutionFactor(0.75);
        // Every graphic instance made by this client can resolve geographic data against the
        // repository registered here.
        setGeoRepositoryOnVisualizationClient(visualizationClient);
    }

    /**
     * Returns one RSFeed for each data feed that the feeder reports as visible, with the feed's
     * name and description in the context locale. Hidden feeds are left out, so the list can be
     * shorter than the feed definitions. The list is unmodifiable, and engine runtime errors are
     * rethrown as VisualizationFrameworkException.
     */
    @Override
    public List<IFeed> getFeeds(IContext context, IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(xElement, "xElement");

        // The cast check comes before anything else, so an element that is not an RSVisualization
        // fails fast instead of being given a graphic instance.
        RSVisualization viz = Check.isInstanceOf(xElement,
                RSVisualization.class, "visualization");
        Locale locale = CoreContext.getSharedData(context,
                ContextParams.LOCALE);
        try {
            GraphicInstance gi = getGraphicInstance(context, viz);

            Feeder feeder = gi.getFeeder();
            List<FeedDef> feeds = FeedHelper.getInstance().getDataFeeds(gi);
            List<IFeed> rsfeeds = new ArrayList<IFeed>(feeds.size());
            for (FeedDef fd : feeds) {
                if (feeder.isFeedVisible(fd)) {
                    RSFeed rsFeed = new RSFeed(viz, fd, fd.getName(locale), fd.getDescription(locale));
                    rsfeeds.add(rsFeed);
                }
            }
            return Collections.unmodifiableList(rsfeeds);
        } catch (VisualizationRuntimeException vre) {
            throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
        }
    }

    /**
     * Produces an image stream for a visualization type, independent of any report element. For
     * geographic types it first tries a bundled PNG resource. Otherwise it renders a sample
     * graphic with the chosen template, a transparent background and the reading direction
     * applied. Width and height must both be positive. The method returns null only if rendering
     * yields no bytes.
     */
    public InputStream getSampleVisualization(IContext context,
                                              IVisualizationType visualizationType, int width,
                                              int height, OutputType outputType, String template,
                                              ReadingDirection direction) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualizationType, "visualizationType");
        Check.isTrue(width > 0, "width");
        Check.isTrue(height > 0, "height");
        // A null or empty template name is replaced by the configured default before the lookup
        // below.
        if (Strings.isEmpty(template)) {
            template = getDefaultTemplate();
        }
        VisuTemplate visuTemplate = TemplateManager.getInstance().getTemplate(template);
        // An unknown template name is not an error on its own; only a missing default template
        // makes the method throw.
        if (visuTemplate == null) {
            // fall back to the default template; if this doesn't exist
            // an exception is thrown
            visuTemplate = TemplateManager.getInstance().getTemplate(getDefaultTemplate());
            if (visuTemplate == null) { throw ExceptionBuilder.make(VisualizationFrameworkException.class); }
        }

        Locale locale = CoreContext.getSharedData(context,
                ContextParams.LOCALE);
        // For geographic types, the part of the id after the first '/' names the resource. Ids
        // without a '/' skip the resource lookup entirely and go straight to rendering.
        if (visualizationType.getID().startsWith("geographic")) {
            // first try to find a sample image in the resources
            InputStream resourceStream = null;
            StringBuilder resourceName = new StringBuilder();
            int pos = visualizationType.getID().indexOf('/');
            if (pos > -1) {
                String vizType = visualizationType.getID().substring(pos + 1);
                resourceName.append("resources/").append(vizType).append("_");
                // Traced names for a type id of "geographic/x": a 50x50 request loads
                // "resources/x_50.png". A request 300 high with RTL direction loads
                // "resources/x_400R.png". A 100x100 request matches no size branch and looks for
                // "resources/x_.png". When a resource is missing, the method falls through to
                // rendering.
                if (height == 50 && width == 50) {
                    resourceName.append(50);
                } else if (height == 16 && width == 16) {
                    resourceName.append(16);
                } else if (height == 40 && width == 40) {
                    resourceName.append(40);
                } else if (height > 250) {
                    resourceName.append(400);
                    if (direction == ReadingDirection.RTL) {
                        resourceName.append('R');
                    }
                }

                resourceName.append(".png");
                resourceStream = ResourceLoader.getResourceAsInputStream(resourceName.toString(),
                                                                         CVOMVisualizationServiceDelegate.class.getClassLoader());
                if (resourceStream != null) {
                    return resourceStream;
                }
            }
        }

        // try to generate a sample image with CVOM
        GraphicInstance gi = getVisualizationClient().getGraphicInstanceFactory().getSampleImage(
                                                                                                 visualizationType.getID(), width,
                                                                                                 height, visuTemplate, null,
                                                                                                 locale, 0, null);

        // make the root background and the plot area grid transparent
        IRegion r = gi.getGraphic().getRegion("root");
        // Each property is written only if the region defines it, so graphics without a background
        // or grid colour are left unchanged.
        if (r.getProperty("General/background-color") != null) {
            r.setPropertyValue("General/background-color", VisuColor.TRANSPARENT);
        }

        // Graphics whose id contains "polar", "tile" or "matrix" are excluded from this step, so
        // their "root/plotarea" region is never looked up.
        if (!gi.getGraphic().getId().contains("polar")
            && !gi.getGraphic().getId().contains("tile")
            && !gi.getGraphic().getId().contains("matrix")) {
            r = gi.getGraphic().getRegion("root/plotarea");
            if (r.getProperty("bgrendermode/hgridcolor") != null) {
                r.setPropertyValue("bgrendermode/hgridcolor", VisuColor.TRANSPARENT);
            }
        }

        // Reading orientation is applied only after the colour changes, and it only ever switches
        // the root to right_to_left. LTR and null leave the graphic as it is.
        setReadingOrientation(gi, direction);

        byte[] img = null;
        try {
            // The report's OutputType is converted to the engine's own enum through its string
            // literal, so the two must share literal names. Any rendering failure is wrapped in an
            // unchecked RuntimeException.
            img = gi.makeGraph(com.torvevia.visualization.rendering.formats.OutputType.fromString(
                                                                                                         EnumLiteral.toStr(outputType))).render();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (img != null) {
            return new ByteArrayInputStream(img);
        }

        return null;
    }


    /**
     * Reads the template name from the "visualization.default.template" configuration property. A
     * null or empty value falls back to the hard-coded name.
     */
    private String getDefaultTemplate() {
        String defaultTemplate = Core.getConfigProperty("visualization.default.template");
        if  (Strings.isEmpty(defaultTemplate)) {
            return "belize"; // give default belize as a hard coded value
        }

        return defaultTemplate;
    }

    /**
     * Lists every graphic known to the shared client, in client order, except those whose
     * available-output-types value equals 32 and those that isSupported rejects. Each is wrapped
     * with the context locale. The result is unmodifiable, and engine runtime errors become
     * VisualizationFrameworkException.
     */
    public List<IVisualizationType> getSupportedVisualizations(
                                                               IContext context) {
        Check.isNotNull(context, "context");
        Locale locale = CoreContext.getSharedData(context,
                                                  ContextParams.LOCALE);
        try {
            VisualizationClient vizClient = getVisualizationClient();
            List<GraphicDescription> allGraphics = vizClient.getGraphics();

            int size = allGraphics.size();
            List<IVisualizationType> types = new ArrayList<IVisualizationType>(
                                                                               size);
            for (int i = 0; i < size; ++i) {
                GraphicDescription gd = allGraphics.get(i);
                // Graphics reporting exactly 32 here are skipped; getCompatibleVisualization
                // applies the same filter.
                if (gd.getAvailableOutputTypes() != 32) {
                    if (isSupported(gd)) {
                        GraphicDescriptionVisualizationType vt = new GraphicDescriptionVisualizationType(
                                                                                                         gd, locale);
                        types.add(vt);
                    }
                }
            }

            return Collections.unmodifiableList(types);
        } catch (VisualizationRuntimeException vre) {
            throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
        }
    }

    /**
     * Changes the chart type of an element while keeping its look. The palette and a merged
     * template are captured before the turn. Then the type is switched, duplicate feed formulas
     * are removed, the cache is marked dirty, template settings and structural properties are
     * restored, the palette is restored and the axes are updated. The method returns early, with
     * nothing changed, when the element already has the requested type id.
     */
    @Override
    public void turnTo(IContext context, String visualizationTypeId,
            IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualizationTypeId, "visualizationTypeId");
        Check.isNotNull(xElement, "xElement");
        try {

            // Backup the current palette so that it can be reapplied after the turn
            IColorPalette palette = colorPaletteService.getPalette(context, xElement);

            // Calling getGraphicInstance here guarantees that the cache exists before
            // getVisualizationType and getTemplate read it.
            GraphicInstance gi = getGraphicInstance(context, xElement);
            IVisualizationType currentType = getVisualizationType(context, xElement);
            if (currentType.getID().equals(visualizationTypeId)) { return; }

            // The base template is copied and then updated with the current graphic's saved
            // settings, so that per-element customizations override the named template. With no
            // stored template name, only the current settings are used.
            VisuTemplate template = getVisuTemplate(context, xElement);
            // save all current style and properties to be reapplied:
            VisuTemplate finalTemplate = null;
            if (template != null) {
                finalTemplate = template.copy("Rebean", "Rebean");
                finalTemplate.update(gi.getGraphic().saveAsTemplate("", ""));
            } else {
                finalTemplate = gi.getGraphic().saveAsTemplate("", "");
            }

            RSVisualization viz = Check.isInstanceOf(xElement,
                    RSVisualization.class, "visualization");

            // preserve the settings and the data styles when the chart is turned
            gi.turnTo(visualizationTypeId, EnumSet.of(GraphicInstance.TurnToOptions.PRESERVE_SETTINGS,
                    GraphicInstance.TurnToOptions.PRESERVE_DATASTYLES));
            // The "subtype" property on the stored element is kept in step with the engine's new
            // type id, so that the element records the chart it now shows.
            setSubTypePropertyOnXElement(viz, visualizationTypeId);

            // remove duplicate formulas from the feeds
            List<IFeed> feeds = getFeeds(context, viz);
            // getFeeds runs after the turn, so duplicates are removed from the feeds of the new
            // chart type.
            removeDuplicateFormulas(feeds);

            // make the properties dirty so that they get reapplied
            VisualizationCache vCache = getVCache(viz.getWrapped());
            // Both flags are set so that data and properties are pushed again to the graphic
            // instance after the turn.
            vCache.setDirty();
            vCache.setPropertyDirty();

            // reapply the saved style and structural properties
            List<StructuralProperty> properties = getStructuralProperties(gi);
            // Structural settings are read from the turned instance before initFromTemplate and
            // written back after it, so that applying the template cannot leave those settings
            // with other values.
            gi.getGraphic().initFromTemplate(finalTemplate);
            for (StructuralProperty sp : properties) {
                gi.setPropertyValue(sp.areaId, sp.propId, sp.propValue);
            }

            // reapply the backed-up palette on the visualization
            colorPaletteService.setPalette(context, viz, palette);

            //The axis information needs to get updated.
            FeedHelper.getInstance().updateAxis(context, viz);

        } catch (VisualizationRuntimeException vre) {
            throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
        }
    }

    /**
     * Removes duplicate formulas from the expressions of each feed.
     * 
     * @param feeds the list of feeds to check
     */
    private void removeDuplicateFormulas(List<IFeed> feeds) {
        // The quadratic scan keeps the first occurrence of each formula and removes later equal
        // ones. After a removal j is stepped back, so the element that shifted into slot j is also
        // compared. Example: [A, B, A, A] becomes [A, B]. At i=0, index 2 is removed, the next A
        // moves into index 2 and is removed as well.
        IFormulaService fs = Core.getService(IFormulaService.class);
        for(IFeed feed : feeds){
            List<IFormulaExpression> expressions = feed.getExpressions();
            for (int i = 0; i < expressions.size(); i++) {
                IFormulaExpression expr = expressions.get(i);
                for (int j = i + 1; j < expressions.size(); j++) {
                    if (fs.compareFormula(expr, expressions.get(j), false)) {
                        expressions.remove(j);
                        j--;
                    }
                }
            }
        }
    }

    /**
     * @return the shared visualization client
     */
    public static VisualizationClient getVisualizationClient() {
        return visualizationClient;
    }

    // Sets up a custom geographic repository on the given client
    public static void setGeoRepositoryOnVisualizationClient(VisualizationClient client) {
        // Builds a repository with one COUNTRY admin level, one hierarchy over it, and a
        // geometries source built from an empty feature array. The resulting geometries service is
        // registered on the given client.
        GeoRepository geoRepository = null;

        List<GeoAdminLevel> levels = Collections.singletonList(GeoAdminLevel.COUNTRY);
        GeoHierarchy geoHierarchy = new GeoHierarchy("CUSTOM_HIERARCHY", levels);
        List<GeoHierarchy> hierarchies = Collections.singletonList(geoHierarchy);

        AdminFeature[] citiesArray = new AdminFeature[0];
        GeometriesRepository geometriesRepository = new GeoCustomRepository(citiesArray);

        NamesRepository namesRepository = new NamesRepository(new GeoFakeCustomIndexableByName());
        geoRepository = new GeoRepository("REBEAN_REPO", geometriesRepository, namesRepository,
                levels, hierarchies);

        RepositoriesManager manager = new RepositoriesManager(
                                                              new GeoRepository[] { geoRepository });

        GeometriesService featureService = GeometriesServiceFactory.fromRepositoriesManager(manager);
        GeometriesServiceHelper.register(featureService, client);
    }

    /**
     * Generate a default CVOM GraphicInstance for an Rebean visualization.
     * 
     * @param context the context to use
     * @param visualization the visualization the graphic instance is created for
     */
    public GraphicInstance createGraphicInstance(IContext context,
            IRSVisualization visualization) {
        GraphicInstance gi = null;
        try {
            String defaultChartType = "businessgraphics/vertical_bar";
            gi = getVisualizationClient().getGraphicInstanceFactory().getGraphicInstance(
                                                                                         defaultChartType);
            
            // The default template is applied right after creation, and its name is saved on the
            // element after the try block. That way getTemplate can later read it back from the
            // "cvom.template" property.
            TemplateManager.getInstance().applyTemplate(getDefaultTemplate(), gi);
            setSubTypePropertyOnXElement(visualization, defaultChartType);
            // The reading direction comes from the document that owns the element: the report
            // structure's wrapped IDocument is asked for its "reading-direction" property.
            RSReportStructure rs = (RSReportStructure) visualization.getStructure();
            ReadingDirection readingDirection = (ReadingDirection) ((IDocument) rs.getWrapped())
                    .getPropertyByName("reading-direction").getValue();
            setReadingOrientation(gi, readingDirection);
        } catch (VisualizationRuntimeException vre) {
            throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
        }
        saveTemplate(visualization, getDefaultTemplate());
       
        return gi;
    }

    /**
     * Only an RTL direction changes the graphic. LTR or null leave the engine default in place.
     */
    private void setReadingOrientation(GraphicInstance gi, ReadingDirection direction) {
        if (ReadingDirection.RTL.equals(direction)) {
            gi.getGraphic().setPropertyValue("root", "General/reading_order", "right_to_left");
        }
    }

    /**
     * Stores the engine type id in the element's "subtype" property. createGraphicInstance and
     * turnTo both call this so that the stored element names its current chart.
     */
    private void setSubTypePropertyOnXElement(IRSVisualization visualization, String chartType) {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class,
                "visualization");
        viz.getWrapped().setPropertyByName("subtype", chartType);

    }

    /**
     * Returns the cached graphic instance of the element and builds the cache on the first call.
     * The instance comes from the element's plugin data when that data is present and non-empty.
     * Otherwise a default instance is created, marked dirty and given the corporate palette. Later
     * calls return the cached instance without any rebuilding, so the mapping of container ids to
     * expressions and the ID generator are set up once per cache.
     */
    public GraphicInstance getGraphicInstance(IContext context,
                                              IRSVisualization visualization) {
        Check.isNotNull(visualization, "visualization");
        RSVisualization viz = Check.isInstanceOf(visualization,
                                                 RSVisualization.class, "visualization");
        VisualizationCache vc = getVCache(viz.getWrapped());
        if (vc == null) {
            // The cache is attached to the element before any graphic instance exists. A nested
            // call to getGraphicInstance for the same element, such as one made during palette
            // setup, therefore finds this cache instead of building a second one.
            vc = new VisualizationCache();
            ((XElementCache) CacheHelper.getCache(viz.getWrapped())).setVisualizationCache(vc);

            // try to load the graphic instance from the Rebean plugin
            // info data to not to lose any
            // customization
            GraphicInstance gi = null;
            // Plugin data is read as UTF-8 bytes and deserialized by the engine, which keeps any
            // customizations made earlier. A failure while decoding or parsing is rethrown as
            // VisualizationFrameworkException and not replaced by a default instance.
            IPluginInfo pi = viz.getPluginInfo();
            if (pi != null) {
                String pluginData = pi.getPluginData();
                if (!Strings.isEmpty(pluginData)) {
                    try {
                        gi = getVisualizationClient().getGraphicInstanceFactory().getGraphicInstance(
                                                                                                     new ByteArrayInputStream(
                                                                                                                              pluginData.getBytes("UTF-8")));
                    } catch (VisualizationRuntimeException vre) {
                        throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
                    } catch (UnsupportedEncodingException e) {
                        throw ExceptionBuilder.make(VisualizationFrameworkException.class, e);
                    }
                }
            }
            // Only a freshly created instance is marked dirty and given the corporate palette. A
            // restored instance keeps its saved palette and is not flagged.
            if (gi == null) {//no saved graphic instance
                gi = createGraphicInstance(context, visualization);//apply default template
                vc.setGraphicInstance(gi);
                vc.setDirty();
                vc.setPropertyDirty();
                //apply corp palette
                IColorPalette corpPalette = vizConfigService.getCorporatePalette(context, null);
                if (corpPalette != null) {
                    colorPaletteService.setPalette(context, visualization, corpPalette);
                }
            }else{//graphic instance restored from the plugin data
                vc.setGraphicInstance(gi);
            }
            // A "font-family" property becomes the graphic's default font, at size 10, style 0 and
            // black. A missing property or a null value leaves the engine default.
            IPropertyValue fontValue = viz.getWrapped().getPropertyByName("font-family");
            if (fontValue != null && fontValue.getValue() != null) {
                VisuFont vf = new VisuFont(fontValue.getValue().toString(), 10, 0, new VisuRGBA(0,
                                                                                                 0, 0));
                gi.setDefaultValue(vf);
            }
            // After the creation of graphic instance, the main task is the
            // creation of a dataDescriptor from its
            // dataSpec. To keep the mapping between ROM and CVOM, during this
            // transition, the visualization cache will
            // save and keep the pairs of (Exp, CID) from the dataSpec.
            DataDescriptor dd = gi.getDataDescriptor();
            // Every container must carry a numeric id and a numeric "data.bid" client property,
            // otherwise Integer.parseInt throws. The container id is mapped to the expression that
            // "data.bid" resolves to in the element's data spec.
            if (dd != null) {
                // first we created a map between the data container id and the
                // rebean expression
                DataContainer[] containers = dd.getDataContainerList();
                // max tracks the highest id seen among container ids, data ids, title ids and the
                // client ids of the data spec, so that generated ids never collide with any of
                // them. Example: containers 3 and 5, a "data.bid" of 7, a "title.bid" of 8 and a
                // highest data spec client id of 9 give IDGenerator(10).
                int max = -1;
                for (DataContainer container : containers) {
                    int dataContainerId = Integer.parseInt(container.getId());
                    if (dataContainerId > max) {
                        max = dataContainerId;
                    }
                    int dataID = Integer.parseInt(container.getClientInfo().getProperty("data.bid"));
                    IDataExpression expr = viz.getDataExpressionByClientId(dataID);
                    IFormulaExpression formulaExpression = FeedHelper.getExpression(expr);
                    vc.setExpression(dataContainerId, formulaExpression);

                    if (dataID > max) {
                        max = dataID;
                    }
                    // "title.bid" is optional. When present and not negative, its expression is
                    // also registered under the title id, so that checkForHiddenDimensions treats
                    // it as a bound expression.
                    String sTitle = container.getClientInfo().getProperty("title.bid");
                    if (sTitle != null) {
                        int titleID = Integer.parseInt(sTitle);
                        if (titleID > -1) {
                            // this title id also needs to be processed so that
                            // hidden expressions can be found.
                            IDataExpression titleExpr = viz.getDataExpressionByClientId(titleID);
                            IFormulaExpression titleFormula = FeedHelper.getExpression(titleExpr);
                            vc.setExpression(titleID, titleFormula);
                            // keep track of the highest id
                            if (titleID > max) {
                                max = titleID;
                            }
                        } else {
                            // A negative title id does not stop loading; it is only logged, and
                            // only when WARN logging is enabled.
                            if (LOGGER.isEnabled(Level.WARN)) {
                                LOGGER.log(Level.WARN,
                                           "Can't find title expression for expression with CID:"
                                                   + dataID + " for XElement with BID:"
                                                   + visualization.getBID());
                            }
                        }
                    }
                }

                // Client ids in the data spec can exceed every id in the descriptor, for example
                // for formula expressions that no container uses, so they are counted as well.
                int maxCID = getMaxClientIdDataContexts(visualization);
                if (maxCID > max) {
                    max = maxCID;
                }
                // Configure an IDGenerator that will give the next ID for new datacontainer (after dataDescriptor deserialization)
                vc.setIDGenerator(new IDGenerator(max  + 1));
                checkForHiddenDimensions(viz, vc);
            } else {
                // Without a data descriptor, the generator is created with its no-argument
                // constructor and no hidden expressions are computed.
                vc.setIDGenerator(new IDGenerator());
            }
        }
        return vc.getGraphicInstance();
    }


    /**
     * Returns the highest "client-id" over every expression of every data context in the element's
     * data spec. It returns 0 when there is no data spec, no expressions, or only null ids.
     */
    private int getMaxClientIdDataContexts(IRSVisualization visualization) {
        int max = 0;
        RSVisualization viz = Check.isInstanceOf(visualization,
                                                 RSVisualization.class, "visualization");
        IDataSpec dataSpec = viz.getWrapped().getDataSpec();
        if (dataSpec != null) {
            List<IDataContext> contexts = dataSpec.getDataContextList();
            for (IDataContext context : contexts) {
                List<IDataExpression> expressions = context.getExpressionsList();
                for (IDataExpression expression : expressions) {
                    Integer cid = (Integer) expression.getPropertyByName("client-id").getValue();
                    if (cid != null) {
                        if (cid > max) {
                            max = cid;
                        }
                    }
                }
            }
        }
        return max;
    }

    /**
     * For each axis of the element, every expression that is not among the cache's data container
     * expressions is added to the cache's hidden expressions. Feed ids are taken from the
     * descriptor client info when an entry matches; otherwise the hidden expression records only
     * the formula and the axis index. Without a data descriptor, nothing is added.
     */
    public void checkForHiddenDimensions(RSVisualization viz,
            VisualizationCache cache) {
        DataDescriptor dd = cache.getGraphicInstance().getDataDescriptor();
        if (dd != null) {
            Map<String, String> map = dd.getClientInfo().getProperties();

            for (int i = 0; i < viz.getWrapped().countAxis(); i++) {
                RSAxis axis = viz.getAxis(i);
                List<IFormulaExpression> axisExpression = axis.getExpressions();
                for (IFormulaExpression expr : axisExpression) {
                    // The container expressions are copied into a new list for each axis
                    // expression, so each containsFormula check works on a fresh snapshot of the
                    // cache's current values.
                    if (!FeedHelper.getInstance().containsFormula(expr,
                            new ArrayList(cache.getDataContainerExpressions().values()))) {
                        HiddenExpression he = getHiddenExpression(expr, i, map);
                        if (he == null) {
                            he = new HiddenExpression(expr, i);
                        }
                        cache.getHiddenExpressions().add(he);
                    }
                }
            }
        }
    }

    /**
     * Client info keys are formula XML and values read "axis;feedID;DVPFeedID". A key matches
     * either the full XML of the expression or the XML of its getTokens(WITHOUT_QUALIFICATION) form, and the first
     * match on the same axis wins. Example: value "1;fA;fB" checked for axis 1 gives
     * HiddenExpression(expr, 1, "fA", "fB"). Returns null when nothing matches. A matching value
     * with fewer than three tokens throws NoSuchElementException.
     */
    private HiddenExpression getHiddenExpression(IFormulaExpression expr,
                                                 int axisIndex,
                                                 Map<String, String> dataDescriptorClientInfoHolder) {
        HiddenExpression he = null;
        Set<Map.Entry<String, String>> entries = dataDescriptorClientInfoHolder.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String xmlExpr = entry.getKey();
            String fullExpr = FormulaFormatter.getFullXmlString(expr);
            boolean areEqual = false;
            if (xmlExpr.equals(fullExpr)) {
                areEqual = true;
            } else {
                // The fallback comparison casts the expression to FormulaExpression, so
                // expressions of any other implementation type reach this branch only when the
                // full XML already matched.
                IFormula f = ((FormulaExpression) expr).getROMFormula();
                String withoutQualifExpr = FormulaFormatter.getXmlString(f.getTokens(IFormula.WITHOUT_QUALIFICATION));
                if (xmlExpr.equals(withoutQualifExpr)) {
                    areEqual = true;
                }
            }
            if (areEqual) {
                StringTokenizer st = new StringTokenizer(entry.getValue(), ";");
                int axisIdx = Integer.parseInt(st.nextToken());
                if (axisIdx == axisIndex) {
                    String feedID = st.nextToken();
                    String DVPFeedID = st.nextToken();
                    he = new HiddenExpression(expr, axisIndex, feedID, DVPFeedID);
                    break;
                }
            }
        }
        return he;
    }

    /**
     * Returns the template name stored in the element's "cvom.template" property, or null if it is
     * absent. getGraphicInstance is called first because building a default instance stores that
     * property. An element with no plugin data therefore reports the default template on its first
     * call.
     */
    public String getTemplate(IContext context, IRSVisualization visualization) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");
        getGraphicInstance(context, visualization);
        RSVisualization viz = Check.isInstanceOf(visualization,
                RSVisualization.class, "visualization");
        IPropertyValue val = viz.getWrapped().getPropertyByName("cvom.template");            
        if (val != null) {
            return val.getValue().toString();
        }
        return null;
    }

    /**
     * Applies the named template to the element's graphic instance, records the name on the
     * element, and marks the cached properties dirty so they are pushed again.
     */
    public void setTemplate(IContext context,
            IRSVisualization visualization, String template) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");
        Check.isNotNull(template, "template");

        TemplateManager.getInstance().applyTemplate(template,
                getGraphicInstance(context, visualization));
        saveTemplate(visualization, template);
        getVCache(Check.isInstanceOf(visualization, RSVisualization.class, "visualization")
                .getWrapped()).setPropertyDirty();
    }

    /**
     * Describes the element's current chart type, in the context locale, from its graphic
     * description. It returns null only if getGraphicInstance yields no instance.
     */
    @Override
    public IVisualizationType getVisualizationType(IContext context, IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(xElement, "xElement");

        IVisualizationType vt = null;
        GraphicInstance gi = getGraphicInstance(context, xElement);
        if (gi != null) {
            Locale locale = CoreContext.getSharedData(context,
                                                      ContextParams.LOCALE);
            GraphicDescription gd = gi.getGraphic().getGraphicDescription();
            vt = new GraphicDescriptionVisualizationType(gd, locale);
        }
        return vt;
    }

    /**
     * Lists the types the current graphic can switch to, as reported by getPossibleGraphics. The
     * same output-type and isSupported filters as getSupportedVisualizations are applied, and the
     * list is unmodifiable.
     */
    @Override
    public List<IVisualizationType> getCompatibleVisualization(IContext context,
            IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(xElement, "xElement");

        Locale locale = CoreContext.getSharedData(context,
                ContextParams.LOCALE);
        GraphicDescription[] graphics = getGraphicInstance(context, xElement).getPossibleGraphics();
        List<IVisualizationType> types = new ArrayList<IVisualizationType>(
                graphics.length);
        for (GraphicDescription gd : graphics) {
            if (gd.getAvailableOutputTypes() != 32) {
                if (isSupported(gd)) {
                    types.add(new GraphicDescriptionVisualizationType(gd,
                            locale));
                }
            }
        }
        return Collections.unmodifiableList(types);
    }

    /**
     * Wraps the root region of the graphic's public definition as an area, bound to the element
     * and the context locale. The direct cast means a non-RSVisualization element throws
     * ClassCastException here.
     */
    @Override
    public IArea getRootArea(IContext context, IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(xElement, "xElement");

        GraphicInstance gi = getGraphicInstance(context, xElement);
        RegionDef root = gi.getGraphic().getPublicGraphicDef().getRegionRoot();
        Locale uiLocale = CoreContext.getSharedData(context,
                                                    ContextParams.LOCALE);
        return new AreaImpl(root, (RSVisualization) xElement, uiLocale);
    }

    /**
     * Computes a status for each visible feed and one for the whole chart, and reports which feed,
     * if any, holds the measure-names dimension. Each feed starts as FULLY_SPECIFIED, becomes
     * USABLE when it is optional and empty, and becomes ERROR when its count is below the minimum
     * or above the maximum. Example: a mandatory feed with minimum 1 and no attached feeds ends as
     * ERROR.
     */
    @Override
    public IVisualizationStatus getVisualizationStatus(IContext context,
            IRSVisualization xElement) {
        Check.isNotNull(context, "context");
        Check.isNotNull(xElement, "xElement");
        IRSVisualization visualization = xElement;
        Locale locale = CoreContext.getSharedData(context,
                                                  ContextParams.LOCALE);
        Map<String, IVisualizationStatus.Status> feedsStatus = new HashMap<String, IVisualizationStatus.Status>();
        IVisualizationStatus.Status vizStatus = null;
        GraphicInstance gi = getGraphicInstance(context, visualization);
        Feeder feeder = gi.getFeeder();
        List<FeedDef> feedList = FeedHelper.getInstance().getDataFeeds(gi);
        for (FeedDef fd : feedList) {
            if (feeder.isFeedVisible(fd)) {
                feedsStatus.put(fd.getId(), IVisualizationStatus.Status.FULLY_SPECIFIED);
                Feed[] feeds = feeder.getCurrentDataFeed().findByDefId(fd.getId());
                // These checks run in sequence, so a later check overwrites an earlier one. An
                // optional feed with minimum 1 and zero attached feeds is first set to USABLE and
                // then to ERROR.
                if (!feeder.isFeedMandatory(fd) && feeds.length == 0) {
                    feedsStatus.put(fd.getId(), IVisualizationStatus.Status.USABLE);
                }
                if (feeder.getMinOccurence(fd) > feeds.length) {
                    feedsStatus.put(fd.getId(), IVisualizationStatus.Status.ERROR);
                    vizStatus = IVisualizationStatus.Status.ERROR;
                }
                if (feeder.getMaxOccurence(fd) < feeds.length) {
                    feedsStatus.put(fd.getId(), IVisualizationStatus.Status.ERROR);
                    vizStatus = IVisualizationStatus.Status.ERROR;
                }
            }
        }

        // Any feed error fixes the chart status at ERROR. Otherwise hasExpectedFeeds takes
        // precedence over hasMinimumFeeds, and when neither holds the status stays null.
        if (vizStatus != IVisualizationStatus.Status.ERROR) {
            if (feeder.hasMinimumFeeds()) {
                vizStatus = IVisualizationStatus.Status.USABLE;
            }
            if (feeder.hasExpectedFeeds()) {
                vizStatus = IVisualizationStatus.Status.FULLY_SPECIFIED;
            }
        }

        // The measure-names dimension is looked up on the current data feed whatever the feed
        // statuses are. It is reported only when some feed holds it.
        Feed measureAsDimensionFeed = feeder.getCurrentDataFeed().getFeed(
                DimensionLabels.MEASURENAMES_DIMENSION);

        VisualizationStatusImpl status = new VisualizationStatusImpl();
        status.setVisualizationStatus(vizStatus);
        status.setFeedsStatus(feedsStatus);

        if (measureAsDimensionFeed != null) {
            RSVisualization viz = Check.isInstanceOf(visualization,
                    RSVisualization.class, "visualization");
            FeedDef fdef = measureAsDimensionFeed.getFeedDef();
            RSFeed rsFeed = new RSFeed(viz, measureAsDimensionFeed.getFeedDef(), fdef.getName(locale), fdef.getDescription(locale));
            status.setFeedWithMeasureAsDimension(rsFeed);
        }
        return status;
    }

    /**
     * Moves the measure-names dimension to the given feed. Any current attachment is detached
     * first, so that at most one feed holds it. A null feed only detaches, and a non-null feed
     * must accept measure names as a dimension or the check throws after the detach has already
     * happened.
     */
    @Deprecated
    public void showMeasureNamesAsDimension(IContext context,
                                            IRSVisualization visualization, IFeed feed) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");

        GraphicInstance gi = getGraphicInstance(context, visualization);
        Feeder feeder = gi.getFeeder();
        Feed currentMNDFeed = feeder.getCurrentDataFeed().getFeed(
                DimensionLabels.MEASURENAMES_DIMENSION);
        if (currentMNDFeed != null) {
            feeder.detach(currentMNDFeed.getFeedDef().getId(),
                    DimensionLabels.MEASURENAMES_DIMENSION);
        }
        if (feed != null) {
            Check.isTrue(feed.acceptMeasureNamesAsDimension(), "feed");
            feeder.attach(feed.getID(),
                    DimensionLabels.MEASURENAMES_DIMENSION);
        }
    }

    /**
     * Writes the name that getTemplate reads back. The name is not checked against TemplateManager
     * here.
     */
    private void saveTemplate(IRSVisualization visualization, String template) {
        RSVisualization viz = Check.isInstanceOf(visualization,
                RSVisualization.class, "visualization");
        viz.getWrapped().setPropertyByName("cvom.template", template);

    }

    /**
     * Returns null when the element has no stored template name, and also when TemplateManager
     * does not know that name.
     */
    private VisuTemplate getVisuTemplate(IContext context, IRSVisualization visualization) {
        String templateName = getTemplate(context, visualization);
        if (templateName != null) { return TemplateManager.getInstance().getTemplate(templateName); }
        return null;
    }

    /**
     * Copies the look of the source element onto the destination: the template name, the graphic
     * settings, and structural properties when both share a chart type. Formula-bound properties
     * are copied by cloning their data expressions into the destination's data spec under fresh
     * client ids. Colour and data series style assignments are then copied, and finally the
     * destination's properties are marked dirty.
     */
    public void copyGraphicSettings(IContext context,
                                    IRSVisualization source, IRSVisualization destination) {
        // Copy template
        String templateName = getTemplate(context, source);
        if (templateName != null) {
            saveTemplate(destination, templateName);
        }

        GraphicInstance giSource = getGraphicInstance(context, source);
        GraphicInstance giDestination = getGraphicInstance(context, destination);
        VisuTemplate template = giSource.getGraphic().saveAsTemplate("", "");
        // Graphic settings always travel through a template, whatever the chart types. Structural
        // properties are copied only when the type ids match, because they are addressed by region
        // and property ids of a specific graphic.
        giDestination.getGraphic().initFromTemplate(template);

        IVisualizationType giSourceType = getVisualizationType(context, source);
        IVisualizationType giDestinationType = getVisualizationType(context, destination);
        if (giSourceType.getID().equals(giDestinationType.getID())) {
            // If same graphic type is used, then copy properties
            List<StructuralProperty> properties = getStructuralProperties(giSource);
            for (StructuralProperty structuralProperty : properties){
                giDestination.setPropertyValue(structuralProperty.areaId,
                                               structuralProperty.propId, structuralProperty.propValue);
            }
        }

        // Copy formulas
        List<IProperty> formulaProperties = getFormulaProperties(context, source);
        // Each formula proxy stores a source client id as text. The matching source expression is
        // cloned into a data context named "PXFormulas" under a new id from the destination's
        // generator, and the destination property is repointed to that id. Properties whose source
        // expression or destination property is missing are skipped.
        if (formulaProperties.size() > 0) {
            RSVisualization vizDest = Check.isInstanceOf(destination,
                    RSVisualization.class, "destination");
            IDataSpec spec = vizDest.getWrapped().getDataSpec();
            if (spec != null) {
                RSVisualization vizSource = Check.isInstanceOf(source,
                        RSVisualization.class, "source");
                // The "PXFormulas" data context is requested only when there are formula
                // properties to copy and the destination has a data spec.
                IDataContext dataContext = ROMObjectCombinationHelper.addDataContext(
                        spec, "PXFormulas");
                List<IDataExpression> dexpressions = dataContext.getExpressionsList();
                for (IProperty prop : formulaProperties) {
                    FormulaProxy proxy = (FormulaProxy) prop.getPropertyProxy();
                    int dataExpressionId = Integer.parseInt(proxy.getFormula());
                    IDataExpression expr = vizSource.getDataExpressionByClientId(dataExpressionId);
                    if (expr != null) {
                        IProperty destProp = giDestination.getGraphic().getProperty(
                                prop.getDef().getRootParent().getId(), prop.getId());
                        if (destProp != null) {
                            int clientID = vizDest.getIDGenerator().getNextId();
                            FormulaProxy fp = new FormulaProxy(proxy.getObjectType(),
                                    String.valueOf(clientID));
                            destProp.setPropertyProxy(fp);

                            // The expression is copied, not moved, so the source element keeps its
                            // own data spec entry with the old client id.
                            IDataExpression updatedDe = (IDataExpression) expr.copy();
                            updatedDe.setPropertyByName("client-id", clientID);
                            dexpressions.add(updatedDe);
                        }
                    }
                }
            }
        }
        
        //copy style/datastyle
		copyStyleAssignmentMap(context, source, destination);

        getVCache(Check.isInstanceOf(destination, RSVisualization.class, "visualization").getWrapped()).setPropertyDirty();
    }

	/**
	 * Rebuilds each colour assignment of the source for the destination. Every dimension and
	 * measure container in a source data context is mapped to the destination container that holds
	 * the same expression and has the same design view placement. A context with any unmapped
	 * container is skipped. The destination colour map is cleared first, so only mapped
	 * assignments remain. Data series styles are copied alongside, when the source has one.
	 */
	private void copyStyleAssignmentMap(IContext context, IRSVisualization source, IRSVisualization destination) {

		IVisualizationStyleService vss = Core.getService(IVisualizationStyleService.class);


		IStyleAssignmentMap<RGBAColor> sourceColorMap = vss.getColorAssignmentMap(context, source);
		IDataSeriesStyleMap<IDataSeriesStyles> sourceStyleMap = vss.getDataSeriesStyleAssignmentMap(context, source);

		RSVisualization rsSource = Check.isInstanceOf(source,
				RSVisualization.class, "source");

		RSVisualization rsDest = Check.isInstanceOf(destination,
				RSVisualization.class, "destination");

		IStyleAssignmentMap<RGBAColor> destColorMap = vss.getColorAssignmentMap(context, destination);
		// The clear happens before the loop, so destination colours with no source counterpart are
		// dropped.
		destColorMap.clearStyleAssignment();

		IDataSeriesStyleMap<IDataSeriesStyles>  destStyleMap = vss.getDataSeriesStyleAssignmentMap(context, destination);
		Iterator<IVisualizationDataContext> it= sourceColorMap.getIterator();
		FeedHelper fh = FeedHelper.getInstance();
		while(it.hasNext()){
			// The colour map's iterator drives the loop, so a data series style is copied only for
			// contexts that also have a colour assignment.
			VisualizationDataContextImpl vdc = (VisualizationDataContextImpl)it.next();
			DataContext dc = vdc.getWrapped();

			// rebuild the data context for the destination
			Map<String, String> dataContextsElements = new HashMap<String, String>();
			boolean isDcNotFound = false;

			DimensionLabelsContext[] dimensionLabelsContexts = dc.getDimensionLabelsContexts();
            for (DimensionLabelsContext dimensionLabelsContext : dimensionLabelsContexts) {
                String dcId = dimensionLabelsContext.getDimensionLabels().getId();
                int destDcId = getDestinationDataContainerId(rsSource, rsDest, Integer.parseInt(dcId));
                // Example: source dimension container 4 holds expression E, and the destination
                // cache maps E to container 7. If both have the same design view placement, the
                // new context gets the entry "7" mapped to the label; otherwise the whole data
                // context is skipped.
                if (destDcId == -1
                        || !fh.getDesignViewPlacement(rsSource, dcId).equals(
                                fh.getDesignViewPlacement(rsDest, String.valueOf(destDcId)))) {
                    isDcNotFound = true;
                    break;
                }
                dataContextsElements.put(String.valueOf(destDcId), dimensionLabelsContext.getValue().toString());
            }

			// One unmapped container skips the whole data context, because a partial context would
			// address different data series.
			if(isDcNotFound) {
				continue;
			}

			MeasureValuesContext[] measureValuesContexts = dc.getMeasureValuesContexts();
            for (MeasureValuesContext measureValuesContext : measureValuesContexts) {
                String dcId = measureValuesContext.getMeasureValues().getId();
                int destDcId = getDestinationDataContainerId(rsSource, rsDest, Integer.parseInt(dcId));
                if (destDcId == -1
                        || !fh.getDesignViewPlacement(rsSource, dcId).equals(
                                fh.getDesignViewPlacement(rsDest, String.valueOf(destDcId)))) {
                    isDcNotFound = true;
                    break;
                }
                dataContextsElements.put(String.valueOf(destDcId), String.valueOf(measureValuesContext.getValue()));
            }
			if(isDcNotFound){
				continue;
			}
			
			// The destination context is created from container ids as strings mapped to label or
			// measure values as strings.
			IVisualizationDataContext visualizationDataContext = vss.createDataContext(context, destination, dataContextsElements);

            destColorMap.setStyleAssignment(visualizationDataContext, sourceColorMap.getStyleAssignment(vdc));
			// Data series styles are optional: a null source style leaves the destination style
			// map unchanged for that context.
			if(sourceStyleMap.getDataSeriesStyle(vdc) != null){
				destStyleMap.setDataSeriesStyle(visualizationDataContext, sourceStyleMap.getDataSeriesStyle(vdc));
			}
		}

	}

	/**
	 * Translates a source container id into the destination container id by way of the formula
	 * expression they share. The result stays -1 when the source has no expression for that id, or
	 * when it cannot be turned into a formula. Otherwise it is whatever the destination cache
	 * returns for that expression.
	 */
	private int getDestinationDataContainerId(RSVisualization rsSource,
			RSVisualization rsDest, int sourceDcId) {
    	int destDcId = -1;

		IDataExpression dataExpression = rsSource.getDataExpressionByClientId(sourceDcId);
			if(dataExpression!=null){
				IFormulaExpression expr = FeedHelper.getExpression(dataExpression);
				if(expr!=null){
					VisualizationCache vCache = getVCache(rsDest.getWrapped());
					destDcId = vCache.getDataContainerId(expr);
				}
			}

		return destDcId;
	}

	/**
	 * Resets each formula-bound property whose client id no longer resolves to a data expression
	 * to its definition's default value. Properties with a resolvable id are left as they are.
	 */
	public void cleanUpFormulaProperties(IContext context, IRSVisualization visualization) {
        List<IProperty> properties = getFormulaProperties(context, visualization);
        for (IProperty p : properties) {
            FormulaProxy formulaProxy = (FormulaProxy) p.getPropertyProxy();
            int formulaId = Integer.parseInt(formulaProxy.getFormula());
            IDataExpression dataExpression = ((RSVisualization) visualization).getDataExpressionByClientId(formulaId);
            if (dataExpression == null) {
                PropertyDef def = p.getPropertyDef();
                VisuObject df = def.getDefaultValue();
                p.setPropertyValue(df);
            }
        }
    }

    /**
     * Collects every formula-bound property in the element's graphic tree, in depth-first order,
     * starting from the graphic root.
     */
    private List<IProperty> getFormulaProperties(IContext context,
            IRSVisualization visualization) {
        GraphicInstance gi = getGraphicInstance(context, visualization);
        List<IProperty> formulaProperties = new ArrayList<IProperty>();
        getFormulaProperties(gi.getGraphic(), formulaProperties);
        return formulaProperties;
    }

    /**
     * Properties are checked and then searched for nested properties, while regions and the
     * graphic node only pass the search on to their children. Nodes of any other type end that
     * branch of the search. The contains check keeps each property at most once.
     */
    private void getFormulaProperties(IGraphicNode node,
            List<IProperty> formulaProperties) {
        IGraphicDefNode.GraphicDefNodeType type = node.getDef().getNodeType();
        if (type == IGraphicDefNode.GraphicDefNodeType.PROPERTY) {
            IProperty property = (IProperty) node;
            if (property.getPropertyProxy().getProxyType() == VisuObjectProxyType.FORMULA) {
                if (!formulaProperties.contains(property)) {
                    formulaProperties.add(property);
                }
            }
            IProperty[] properties = property.getProperties();
            for (IProperty p : properties) {
                getFormulaProperties(p, formulaProperties);
            }
        } else if (type == IGraphicDefNode.GraphicDefNodeType.REGION
                || type == IGraphicDefNode.GraphicDefNodeType.GRAPHIC) {
            IGraphicNode[] nodes = node.getChildren();
            for (IGraphicNode gn : nodes) {
                getFormulaProperties(gn, formulaProperties);
            }
        }
    }

    /**
     * Linear scan of notSupportedVizualisations by exact id.
     */
    private boolean isSupported(GraphicDescription gd) {
       for(String id : notSupportedVizualisations){
           if (gd.getId().equals(id)) {
              return false;
           }
       }
       return true;
    }

    /**
     * Returns true only for the heatmap, treemap, tagcloud and waterfall type ids. Any other type,
     * or a null id, gives false.
     */
    public boolean isMBCSupported(IContext context,
            IRSVisualization visualization) {
        IVisualizationType type = getVisualizationType(context, visualization);
        String category = type.getID();
        if (category != null) {
            if(category.equals("businessgraphics/heatmap")
                    || category.equals("businessgraphics/treemap")
                    || category.equals("businessgraphics/tagcloud")
                    || category.equals("businessgraphics/waterfall")){
                return true;
            }
        }
        return false;
    }
    /**
     * Data styles are reported for the twelve bar, line, surface and combined type ids listed
     * below. For any other id, the result of isMBCSupported is returned, which adds four more
     * types.
     */
    public boolean hasDataStyle(IContext context,
                           IRSVisualization visualization) {
        GraphicDescription gd = getGraphicInstance(context, visualization).getGraphic()
                                                                          .getGraphicDescription();
        if (gd.getId().equals("businessgraphics/vertical_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/horizontal_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/dual_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/line")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/dual_line")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/surface")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/combined_bar_line")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/dual_combined_bar_line")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/vertical_stacked_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/vertical_stacked_100_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/horizontal_stacked_bar")) {
            return true;
        } else if (gd.getId().equals("businessgraphics/horizontal_stacked_100_bar")) {
            return true;
        }
        return isMBCSupported(context, visualization);
    }

    /**
     * Looks up the data container bound to the expression in the given feed and wraps its engine
     * style with the matching style definition. It returns null, after an INFO log, when the cache
     * finds no container (id -1). The expression must not be null.
     */
    public IDataStyle getDataStyle(IContext context,
            IRSVisualization visualization, IFormulaExpression expression, String feedId) {
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        Check.isNotNull(expression, "expression");

        GraphicInstance gi = getGraphicInstance(context, visualization);
        VisualizationCache vc = getVCache(viz.getWrapped());
        // getGraphicInstance runs first so that the cache and its container map exist before this
        // lookup.
        int dcId = vc.getDataContainerId(expression, feedId);
        if (dcId != -1) {
            DataContainer dc = gi.getDataDescriptor().getDataContainerById(String.valueOf(dcId));
            String id;
            // The style definition id is "MeasureValues" for measure containers and
            // "DimensionLabels" for every other container type.
            if (dc instanceof MeasureValues) {
                id = "MeasureValues";
            }else{
                id = "DimensionLabels";
            }
            try {
                StyleDef styleDef = ((GraphicDef) gi.getGraphic().getDef()).getStyle(id);
                DataStyle dataStyle = gi.getStyle(dc);
                return new DataStyleImpl(viz, styleDef, dataStyle);
            } catch (VisualizationRuntimeException vre) {
                throw ExceptionBuilder.make(VisualizationFrameworkException.class, vre);
            }
        }
        if (LOGGER.isEnabled(Level.INFO)) {
            LOGGER.log(Level.INFO, "Could not find any DataContainer linked to this expression");
        }
        return null;
    }

    /**
     * Returns the visualization cache attached to the element's XElementCache, or null before one
     * has been attached. getGraphicInstance relies on that null to know that the cache must still
     * be built.
     */
    private static VisualizationCache getVCache(IXElement xelement) {
        return ((XElementCache)CacheHelper.getCache(xelement)).getVisualizationCache();
    }

    /**
     * Value holder for one structural setting. areaId is the id of the property definition's root
     * parent, which is the id under which setPropertyValue addresses it.
     */
    class StructuralProperty {
        public final String areaId;
        public final String propId;
        public final VisuObject propValue;

        StructuralProperty(String regionId, String propertyId, VisuObject propertyValue) {
            areaId = regionId;
            propId = propertyId;
            propValue = propertyValue;
        }
    }

    /**
     * Snapshots the graphic's structural settings in the order the graphic returns them. The
     * values are kept as returned by getPropertyValue, so that they can be written back after a
     * template or settings change.
     */
    private List<StructuralProperty> getStructuralProperties(GraphicInstance gi) {
    	IProperty[] properties = gi.getGraphic().getStructuralSettings();
    	List<StructuralProperty> structuralProperties = new ArrayList<StructuralProperty>(properties.length);
    	for (IProperty sp : properties) {
    		PropertyDef pdef = sp.getPropertyDef();
    		structuralProperties.add(new StructuralProperty(pdef.getRootParent().getId(), pdef.getId(), sp.getPropertyValue()));
    	}
    	return structuralProperties;
    }

    /**
     * Collects one action wrapper for each action, from every action engine of the instance's
     * client, whose category equals the named category. The area must be an AreaImpl. Its
     * visualization supplies the graphic instance and, through it, the action engines.
     */
    public Set<IVisualizationAction> getAvailableActions(IContext context, IArea area, String actionCategory) {
        Check.isNotNull(context, "context");
        AreaImpl a = Check.isInstanceOf(area, AreaImpl.class, "area");
        ActionCategory cat = ActionCategory.valueOf(actionCategory);
        if (cat == null) {
            return Collections.emptySet();
        }
        RSVisualization visualization = a.getVisualization();
        GraphicInstance gi = getGraphicInstance(context, visualization);
        gi.getRegion(a.getID());
        // Engines are taken from the instance's own client. For instances created here, that is
        // the shared static client.
        Collection<IActionEngine> actionEngines = gi.getVisualizationClient().getActionEngines();

        Set<IVisualizationAction> availableActions = new HashSet<IVisualizationAction>();
        for(IActionEngine actionEngine: actionEngines){
            Collection<ExternalAction> actions = actionEngine.getActions();
            for(ExternalAction action: actions){
                if(action.getCategory().equals(cat)){
                    availableActions.add(new VisualizationActionImpl(action));
                }
            }
        }

        return availableActions;
    }

    /**
     * Queries every action of every engine for its action type against this graphic instance and
     * data context. Each non-null answer is wrapped, and a set of those wrappers is returned.
     */
    public Set<IVisualizationActionType> getExecutedActions(IContext context,
                                                            IRSVisualization visualization, IVisualizationDataContext dc) {
        Check.isNotNull(context, "context");
        RSVisualization vis = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        VisualizationDataContextImpl vdc = Check.isInstanceOf(dc, VisualizationDataContextImpl.class, "dc");
        GraphicInstance gi = getGraphicInstance(context, visualization);
        Collection<IActionEngine> actionEngines = gi.getVisualizationClient().getActionEngines();
        Set<IVisualizationActionType> executedActions = new HashSet<IVisualizationActionType>();
        DataContext wdc = vdc.getWrapped();
        for(IActionEngine actionEngine: actionEngines){
            Collection<ExternalAction> actions = actionEngine.getActions();
            for(ExternalAction action: actions){
                ActionType at = action.getActionType(gi, wdc);
                if(at != null){
                    executedActions.add(new VisualizationActionTypeImpl(vis, action.getActionTypeDef(), at));
                }
            }
        }

        return executedActions;
    }

    /**
     * Runs the wrapped action on the element's graphic instance for the given data context and
     * wraps the resulting action type together with its definition. The action and the data
     * context must be the implementation classes produced by this delegate, or the cast checks
     * throw.
     */
    public VisualizationActionTypeImpl executeAction(IContext context, IRSVisualization visualization,
                                                     IVisualizationDataContext dc, IVisualizationAction action) {

        Check.isNotNull(context, "context");
        RSVisualization vis = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        VisualizationDataContextImpl vdc = Check.isInstanceOf(dc, VisualizationDataContextImpl.class, "dc");
        VisualizationActionImpl ac = Check.isInstanceOf(action, VisualizationActionImpl.class, "action");
        GraphicInstance gi = getGraphicInstance(context, visualization);
        return new VisualizationActionTypeImpl(vis, ac.getWrapped().getActionTypeDef(),
            ac.getWrapped().execute(gi, vdc.getWrapped()));
    }
}
