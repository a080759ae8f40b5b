package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationAction;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationActionType;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.GeoLevel;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataStyle;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMappings;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.reportspec.visualization.OutputType;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

/**
 * This object is the entry point of the visualization management functionalities.<br/>
 * <br/>
 * <b>
 * User can create charts like bar chart, line chart, ...
 * All functionalities related to these charts can be accessed through this service :<br/>
 * - Creating a chart<br/>
 * - Editing a chart<br/>
 * - Styling a chart<br/>
 * - ...<br/>
 * </b>
 */
public interface IVisualizationService extends IRebeanService {

	/**
	 * These types have no javadoc. Each value is a family prefix, a slash and a type key, and the
	 * value, not the constant name, identifies the type. As compile-time constants the values are
	 * inlined into compiled callers, so a changed value reaches them only after they are
	 * recompiled.
	 */
	String	VISUALIZATION_TYPE_LINE					= "businessgraphics/line";
	/**
	 * The key is dual_line, while DUALAXISCOLUMN uses dual_bar, so a key cannot be derived from a
	 * constant name.
	 */
	String	VISUALIZATION_TYPE_DUALAXISLINE			= "businessgraphics/dual_line";
	/**
	 * The multi_ marker goes before the type key. Keep every key exactly as written, since
	 * multipie and multiradar have no underscore.
	 */
	String	VISUALIZATION_TYPE_MULTI_LINE			= "businessgraphics/multi_line";	
	
	/**
	 * Combines multi_ and dual_ in that order, multi_dual_line, matching the multi_dual_bar key
	 * further down.
	 */
	String	VISUALIZATION_TYPE_MULTI_DUALLINE		= "businessgraphics/multi_dual_line";
	/**
	 * Its multi counterpart, multi_surface, follows directly.
	 */
	String	VISUALIZATION_TYPE_SURFACE				= "businessgraphics/surface";
	String	VISUALIZATION_TYPE_MULTI_SURFACE		= "businessgraphics/multi_surface";

	/**
	 * The visualization type.
	 * <p>It represents a vertical bar.</p>
	 */
	String VISUALIZATION_TYPE_COLUMN                       = "businessgraphics/vertical_bar";

	/**
	 * The visualization type.
	 * <p>It represents a vertical stacked bar.</p>
	 */
	String VISUALIZATION_TYPE_STACKEDCOLUMN                = "businessgraphics/vertical_stacked_bar";

	/**
	 * The visualization type.
	 * <p>It represents a vertical 100% stacked bar.</p>
	 */
	String VISUALIZATION_TYPE_PERCENTSTACKEDCOLUMN         = "businessgraphics/vertical_stacked_100_bar";

	/**
	 * The visualization type.
	 * <p>It represents a horizontal bar.</p>
	 */
	String VISUALIZATION_TYPE_BAR                          = "businessgraphics/horizontal_bar";

	/**
	 * The visualization type.
	 * <p>It represents a horizontal stacked bar.</p>
	 */
	String VISUALIZATION_TYPE_STACKEDBAR                   = "businessgraphics/horizontal_stacked_bar";

	/**
	 * The visualization type.
	 * <p>It represents a horizontal 100% stacked bar.</p>
	 */
	String VISUALIZATION_TYPE_PERCENTSTACKEDBAR            = "businessgraphics/horizontal_stacked_100_bar";

	/**
	 * The visualization type.
	 * <p>It represents a multibar.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_BAR                    = "businessgraphics/multi_bar";

	/**
	 * The visualization type.
	 * <p>It represents a dual axis column chart.</p>
	 */
	String VISUALIZATION_TYPE_DUALAXISCOLUMN               = "businessgraphics/dual_bar";

	/**
	 * The visualization type.
	 * <p>It represents columns combined with lines on a dual axis.</p>
	 */
	String VISUALIZATION_TYPE_DUALAXISCOLUMNLINE           = "businessgraphics/dual_combined_bar_line";

	/**
	 * The visualization type.
	 * <p>It represents a tridimensional column.</p>
	 */
	String VISUALIZATION_TYPE_THREEDCOLUMN                 = "businessgraphics/3dbar";

	/**
	 * The visualization type.
	 * <p>It represents a combination of column and line.</p>
	 */
	String VISUALIZATION_TYPE_AXISCOLUMNLINE               = "businessgraphics/combined_bar_line";

	/**
	 * The visualization type.
	 * <p>It represents a multi dual bar chart.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_DUALBAR                = "businessgraphics/multi_dual_bar";

	/**
	 * The visualization type.
	 * <p>It represents a pie chart.</p>
	 */
	String VISUALIZATION_TYPE_PIE                          = "businessgraphics/pie";

	/**
	 * The visualization type.
	 * <p>It represents a pie chart with depth.</p>
	 */
	String VISUALIZATION_TYPE_PIEWITHDEPTH                  = "businessgraphics/pie_with_depth";

	/**
	 * The visualization type.
	 * <p>It represents a donut chart.</p>
	 */
	String VISUALIZATION_TYPE_DOUGHNUT					    = "businessgraphics/donut";

	/**
	 * The visualization type.
	 * <p>It represents a list of pie chart.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_PIE                    = "businessgraphics/multipie";

	/**
	 * The visualization type.
	 * <p>It represents a scatter plot chart.</p>
	 */
	String VISUALIZATION_TYPE_SCATTER                      = "businessgraphics/scatter";

	/**
	 * The visualization type.
	 * <p>It represents a multi-scatter.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_SCATTER                = "businessgraphics/multi_scatter";

	/**
	 * This key keeps an underscore, scatter_matrix, while polarscatter below has none, so no
	 * single naming rule builds both.
	 */
	String VISUALIZATION_TYPE_SCATTERMATRIX			  = "businessgraphics/scatter_matrix";

	/**
	 * polarscatter is one word with no separator and must be matched literally.
	 */
	String VISUALIZATION_TYPE_POLARSCATTER				  = "businessgraphics/polarscatter";


	/**
	 * The visualization type.
	 * <p>It represents a bubble chart.</p>
	 */
	String VISUALIZATION_TYPE_BUBBLE                       = "businessgraphics/bubble";

	/**
	 * The visualization type.
	 * <p>It represents a multi bubble Chart.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_BUBBLE                = "businessgraphics/multi_bubble";

	/**
	 * polarbubble is written as one word, like polarscatter.
	 */
	String VISUALIZATION_TYPE_POLARBUBBLE					= "businessgraphics/polarbubble";

	/**
	 * boxplot is a single-word key in the businessgraphics family.
	 */
	String VISUALIZATION_TYPE_BOXPLOT					   = "businessgraphics/boxplot";

	/**
	 * The visualization type.
	 * <p>It represents a radar chart.</p>
	 */
	String VISUALIZATION_TYPE_RADAR                        = "businessgraphics/radar";

	/**
	 * The visualization type.
	 * <p>It represents a multi-radar chart.</p>
	 */
	String VISUALIZATION_TYPE_MULTI_RADAR                  = "businessgraphics/multiradar";

	/**
	 * The visualization type.
	 * <p>It represents a heatmap.</p>
	 */
	String VISUALIZATION_TYPE_HEATMAP                      = "businessgraphics/heatmap";

	/**
	 * The visualization type.
	 * <p>It represents a treemap.</p>
	 */
	String VISUALIZATION_TYPE_TREEMAP                      = "businessgraphics/treemap";

	/**
	 * The visualization type.
	 * <p>It represents a tagcloud.</p>
	 */
	String VISUALIZATION_TYPE_TAGCLOUD                     = "businessgraphics/tagcloud";


	/**
	 * The visualization type.
	 * <p>It represents a waterfall chart.</p>
	 */
	String VISUALIZATION_TYPE_WATERFALL                 = "businessgraphics/waterfall";

	/**
	 * The visualization type.
	 * <p>It represents a flat solid gauge.</p>
	 */
	String VISUALIZATION_TYPE_FLATSOLIDGAUGE                  = "businessgraphics/flatsolidgauge";

	/**
	 * The visualization type.
	 * <p>It represents a speedometer.</p>
	 */
	String VISUALIZATION_TYPE_SPEEDOMETER                  = "businessgraphics/speedometer";

	/**
	 * The visualization type.
	 * <p>It represents a angular gauge.</p>
	 */
	String VISUALIZATION_TYPE_ANGULARSOLIDGAUGE            = "businessgraphics/angularsolidgauge";

	/**
	 * The visualization type.
	 * <p>It represents a tile.</p>
	 */
	String VISUALIZATION_TYPE_TILE                         = "businessgraphics/tile";

	/**
	 * The key is tile_with_deviation, so a prefix test on businessgraphics/tile matches both this
	 * and the plain tile type. Code that tells the two apart must compare whole values.
	 */
	String VISUALIZATION_TYPE_DEVIATION_TILE               = "businessgraphics/tile_with_deviation";

	/**
	 * The visualization type.
	 * <p>It represents a choropleth.</p>
	 */
	String	VISUALIZATION_TYPE_GEOMAP_CHOROPLETH			= "geographic/choropleth";

	/**
	 * The visualization type.
	 * <p>It represents a geo-bubble.</p>
	 */
	String	VISUALIZATION_TYPE_GEOMAP_GEOBUBBLE				= "geographic/geobubble";


	/**
	 * The geographic types start with geographic/ rather than businessgraphics/, so checking the
	 * prefix separates map types from chart types. No multi variant of geopie is declared here.
	 */
	String VISUALIZATION_TYPE_GEOMAP_GEOPIE                  = "geographic/geopie";
	
	/**
	 * Multi variant of geographic/choropleth. The prefix stays geographic/ and only the key gains
	 * multi_.
	 */
	String	VISUALIZATION_TYPE_MULTI_CHOROPLETH				= "geographic/multi_choropleth";
	
	/**
	 * Multi variant of geographic/geobubble, built the same way as multi_choropleth.
	 */
	String	VISUALIZATION_TYPE_MULTI_GEOBUBBLE				= "geographic/multi_geobubble";

	/**
	 * Funnel is in the businessgraphics family even though it is declared after the geographic
	 * types. Declaration order in this file does not follow the prefix.
	 */
	String	VISUALIZATION_TYPE_FUNNEL				= "businessgraphics/funnel";
	

	
	/**
	 * Pyramid is also businessgraphics/. Only the value identifies a type, so these declarations
	 * can be regrouped freely.
	 */
	String	VISUALIZATION_TYPE_PYRAMID				= "businessgraphics/pyramid";


    /**
     * Get the measure names as dimension.
     * @param rs the report structure
     * @return the formula expression.
     */
	IFormulaExpression getMeasureNamesAsDimension (final IRSReportStructure rs);

	/**
	 * Turn a visualization to another type.
	 * @param context the context.
	 * @param reportStructure the visualization.
	 * @param visualizationType the visualization type.
	 */
	void turnTo(IContext context, IVisualizationType visualizationType, IRSXElement reportStructure);

	/**
	 * Turn a visualization to another type.
	 * @param context the context.
	 * @param type the visualization type.
	 * @param reportStructure the visualization.
	 */
	void turnTo(IContext context, String type, IRSXElement reportStructure);

    /**
     * Get a visualization to use as an example.
     * @param context the context.
     * @param type the type.
     * @param width the width.
     * @param height the height.
     * @param outputType the output type.
     * @param locale the locale.
     * @param readingDirection the reading direction.
     * @return the sample content.
     */
    InputStream getSampleVisualization(IContext context, IVisualizationType type,  int width,  int height,  final OutputType outputType,  final String locale,  final ReadingDirection readingDirection);

    /**
     * Get a visualization to use as an example.
     * @param context the context.
     * @param customElementServer the custom element server.
     * @param type the type.
     * @param width the width.
     * @param height the height.
     * @param locale the locale.
     * @return the sample content.
     */
    InputStream getSampleVisualization (final IContext context,  ICustomElementServer customElementServer ,  final IVisualizationType type,  int width,  int height,  final String locale);

    /**
     * Get visualizations type supported by the report structure (using context).
     * @param context the context.
     * @return the visualization types.
     */
    List<? extends IVisualizationType> getSupportedVisualizations (IContext context);

    /**
     * Get visualizations type supported by the report structure (using context).
     * @param context the context.
     * @return the visualization types.
     */
    @Deprecated
    List<? extends IVisualizationType> getSupportedVisualizations (final IContext context,  final IDocumentInstance universe,  final ICustomElementServer customElementServer);

    /**
     * Get the list of supported visualizations.
     * @param context the context.
     * @param customElementServer the custom element server
     * @return the types
     */
    List<? extends IVisualizationType> getSupportedVisualizations (final IContext context,  final ICustomElementServer customElementServer);

    /**
     * Get list of supported feed for a visualization
     * @param context the context.
     * @param reportStructure the visualization.
     * @return the feeds.
     */
    List<IFeed> getFeeds (IContext context,  final IRSXElement reportStructure);

    /**
     * Get list of templates name available.
     * @return the template names.
     */
    List<String> getTemplates ();
    /**
     * Get visualization template.
     * @param context the context.
     * @param visualization the visualization.
     * @return the template.
     */
    String getTemplate (IContext context,  IRSVisualization visualization);
    /**
     * Set visualization template.
     * @param context the context.
     * @param visualization the visualization.
     * @param templateName the template name.
     */
    void setTemplate (IContext context,  IRSVisualization visualization,  final String templateName);

    /**
     * Get visualization type.
     * @param context the context.
     * @param reportStructure the visualization.
     * @return the visualization type.
     */
    IVisualizationType getVisualizationType (IContext context,  final IRSXElement reportStructure);

    /**
     * Get list of compatible type available.
     * @param context the context.
     * @param reportStructure the visualization.
     * @return the compatible visualization types.
     */
    List<IVisualizationType> getCompatibleVisualization (IContext context,  final IRSXElement reportStructure);

    /**
     * Get the visualization status.
     * @param context the context.
     * @param reportStructure the visualization.
     * @return the visualization status.
     */
    IVisualizationStatus getVisualizationStatus (IContext context,  IRSXElement reportStructure);

    /**
     * Get the root IArea for a visualization element
	 * @return rootArea an IArea
     */
    IArea getRootArea (IContext context,  IRSXElement reportStructure);
    
    /**
     * Display the MeasureNames as a dimension on a visualization.
     * @param context the context.
     * @param visualization the visualization.
     * @param feed the feed to show in.
     */
    @Deprecated
    void showMeasureNamesAsDimension (IContext context,  IRSVisualization visualization,  IFeed feed);

    /**
     * Check if a data style is defined for a data area.
     * @param context the context.
     * @param visualization the visualization.
     * @return true if defined.
     */
    boolean hasDataStyle (IContext context,  IRSVisualization visualization);

    /**
     * Checks if is MBC supported for the visualisation property expression.
     * @param context the context
     * @param visualization the visualization.
     * @return true, if is MBC supported
     */
    boolean isMBCSupported(IContext context,  IRSVisualization visualization);

    
 /**
  * get DataStyle
  * @param context the context
  * @param visualization the visualization
  * @param expression the expression
  * @return dataStyle
  */
    IDataStyle getDataStyle (IContext context,  IRSVisualization visualization,  IFormulaExpression expression);

  /**
   * get DataStyle
   * @param context the context
   * @param visualization the visualization
   * @param expression the expression
   * @param defaultkey the default key
   * @return dataStyle
   */
    IDataStyle getDataStyle (IContext context,  IRSVisualization visualization,  IFormulaExpression expression,  final String defaultkey);

    /**
     * Get the max number of usable Dimensional feed for a visualisation
     * @param context the context
     * @param reportStructure the visualization
     * @return the maximum number of Dimensional feed displayed for this visualization.
     */
    int getMaxUsableDimensionalFeed(IContext context,  final IRSXElement reportStructure);

    /**
     * Create a custom element for the visualization.
     * @param context the context
     * @param rs the visualization
     * @param ce the custom element server
     * @param vt the visualization type
     */
    IRSCustomElement createCustomElement(IContext context,  IRSReportStructure rs,  ICustomElementServer ce,  IVisualizationType vt);

    /**
     * Get the list of registered custom element servers.
     * @param context the context
     * @return the list of servers.
     */
    List<ICustomElementServer> getCustomElementServers(IContext context);

    /**
     * Get the geographic mappings.
     * @param context the context.
     * @param doc the document.
     * @param syntaxexpr the dictionary expression.
     * @param level the geographic level.
     * @return the geographic mappings.
     */
    List<IGeoMappings> getGeographicMappings (IContext context,  IDocumentInstance doc,  DictionaryExpression syntaxexpr,  GeoLevel level);

    /**
     * Get GeoJson
     * @param context the context
     * @param doc the document
     * @param pathToJson the path to the JSON
     * @param level the geographic level
     * @return GeoMapping
     */
    IGeoMappings getGeographicMappings (IContext context,  IDocumentInstance doc,  String pathToJson,  GeoLevel level);

    /**
     * Tells if a custom element is usable
     * @param context the context
     * @param cs the custom element
     */
    boolean isCustomElementUsable (IContext context,  IRSCustomElement cs);

    /**
     * Returns the IArea for id within the given element. The parameter named area is an
     * IRSXElement, the same kind of element getRootArea takes, not an IArea.
     */
    IArea getArea (IContext context,  IRSXElement area,  String id);

    /**
     * Takes an IArea, such as one from getArea or getRootArea, plus an id. The result is a Set, so
     * actions that are equal appear once.
     */
    Set<IVisualizationAction> getAvailableActions (IContext context,  IArea area,  String id);

    /**
     * Runs action on visu in the data context vdc. It returns an IVisualizationActionType, not the
     * IVisualizationAction passed in.
     */
    IVisualizationActionType executeAction (IContext context,  IRSVisualization visu,  IVisualizationDataContext vdc,  IVisualizationAction action);

    /**
     * Takes the same visu and vdc pair as executeAction. The result is a Set, so equal action
     * types appear once however often they occur.
     */
    Set<IVisualizationActionType> getExecutedActions (IContext context,  IRSVisualization visu,  IVisualizationDataContext vdc);
}
