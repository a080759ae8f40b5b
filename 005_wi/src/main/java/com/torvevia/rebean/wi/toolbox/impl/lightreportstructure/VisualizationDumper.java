/*
 * Writes a nested tag-and-attribute description of one report visualization through a shared
 * ReportStructureLightDumper, and chooses at construction time between a chart path and a
 * custom-element path. The chart path finds named areas such as "root/legend" in the
 * visualization's area tree and asks the property service for their styling properties. It then
 * writes legend, title, data-label, plot-area, floor and palette sections, followed by one
 * chart-type block that holds axes and feeds. Feeds are matched by feed ID against the
 * visualization's feed list, and each expression is written with its display text, an optional
 * number or date format and an optional sort. The custom-element path writes the palette, every
 * feed and the key/value properties kept in the element's cache; in both paths each method must
 * balance its start and end tags, because the call order defines the output nesting.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementDataContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.Font;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VizTypeConverter;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.graphic.VisuRGBA;

import java.util.List;
import java.util.Map;

public class VisualizationDumper {

	/**
	 * Area IDs are slash-separated paths from the root area. getArea compares them exactly against
	 * each area's ID, so they must match the IDs in the visualization's area tree character for
	 * character.
	 */
	private final static String ROOT = "root";
	private final static String LEGEND = "root/legend";
	private final static String PLOTAREA = "root/plotarea";
	private final static String XAXIS = "root/xaxis";
	private final static String YAXIS = "root/yaxis";
	private final static String ZAXIS = "root/zaxis";

	/**
	 * The shared writer that every method here appends to. Each method opens and closes its own
	 * tags in strict nesting, so an unbalanced start or end tag would corrupt the structure of
	 * everything written after it.
	 */
	private final ReportStructureLightDumper dumper;
	private final IContext context;
	private final IDocumentInstance document;
	/**
	 * The report-spec element behind xelement, resolved once in the constructor. Every
	 * visualization, palette and feed service call takes this element.
	 */
	private final IRSXElement visualization;
	private final IXElement xelement;
	private final IVisualizationService visualizationService;
	private final IFormulaService formulaService;
	/**
	 * Along with the two fields below, this is assigned only in the constructor from Core, even
	 * though it is not declared final.
	 */
	private IPropertyService propertyService;

	private IColorPaletteService paletteService;

	private IFormatNumberService formatNumberService;

	/**
	 * Fixed at construction from the plugin name. It decides which of the two dump paths dump()
	 * takes, and it is never recomputed.
	 */
	private final boolean isCustomElement;



	public VisualizationDumper(IContext context, IDocumentInstance document,
			IXElement xelement, ReportStructureLightDumper dumper) {
		this.context = context;
		this.document = document;
		this.dumper = dumper;
		this.xelement = xelement;
		// Computed before the element lookup, because it only needs the plugin info of the raw
		// xelement.
		this.isCustomElement = isCustomElement(xelement); 
		// The cast assumes RSManager returns an IRSXElement for this xelement; any other type
		// would throw ClassCastException during construction.
		visualization = (IRSXElement) RSManager.getElement(xelement);

		formulaService = Core
				.getService(IFormulaService.class);
		visualizationService = Core
				.getService(IVisualizationService.class);
		propertyService = Core
				.getService(IPropertyService.class);
		paletteService = Core
				.getService(IColorPaletteService.class);
		formatNumberService = Core
				.getService(IFormatNumberService.class);

	}

	/**
	 * Entry point. It writes this element's content at the dumper's current position and adds no
	 * enclosing tag of its own, so the caller owns the surrounding structure.
	 */
	public void dump() {
		if (!isCustomElement) {
			dumpVisualization();	
		} else {
			dumpCustomElement();
		}
		

	}

	/**
	 * An exact, case-sensitive comparison of the plugin name with one fixed string. Every other
	 * plugin takes the chart path, and a null plugin info or name would throw here.
	 */
	private boolean isCustomElement(IXElement xelement) {
		if (xelement.getPluginInfo().getName().equals("com.sap.webi.rscustomelement")) {
			return true;
		}
		return false;
	}
	
	/**
	 * The call order below is the order of the output: legend, main title, data labels, then plot
	 * area, floor and palette, then the chart-type block.
	 */
	private void dumpVisualization() {
		// The type ID is used here only to skip sections, and it is looked up again in
		// dumpChartTypeAndFeeds. A null type would throw here, before any tag is written.
		String Id = (String) visualizationService.getVisualizationType(context,
				visualization).getID();
		/**
		 * if visualization does not have a legend
		 */
		if (!Id.equals("businessgraphics/waterfall")
				&& !Id.equals("businessgraphics/flatsolidgauge")
				&& !Id.equals("businessgraphics/speedometer")
				&& !Id.equals("businessgraphics/angularsolidgauge")
				&& !Id.equals("businessgraphics/tile")
				&& !Id.equals("businessgraphics/tile_with_deviation")) {
			// Waterfall, the three gauges and both tile types produce no LEGEND element at all.
			dumpLegend();
		}

		// The main title passes true, so TEXTHALIGN and TEXTVALIGN are added whenever the
		// alignment properties exist.
		dumpTitle("root/title", true);

		dumpDataLabels();

		// tiles skip plot area, floor and palette
		if (!Id.equals("businessgraphics/tile")
				&& !Id.equals("businessgraphics/tile_with_deviation")) {
			// The PLOTAREA element itself appears only for a non-transparent background, so even
			// non-tile charts may have no PLOTAREA in the output.
			dumpPlotArea();
			dumpFloor();
			dumpPalette();
		}

		// Always written last. Axes and feeds are nested inside the chart-type element, not
		// directly under the visualization.
		dumpChartTypeAndFeeds();
		
	}

	/**
	 * Custom elements skip the legend, titles, data labels and axes. The palette comes first, then
	 * FEEDS with one FEED per feed in service order, then CUSTOM_ELEMENT_PROPERTIES.
	 */
	private void dumpCustomElement() {
		dumpPalette();
		dumper.writeStartTag("FEEDS");
		// Unlike the chart path, feeds are not filtered by ID. Every feed is written, and a feed
		// with no expressions produces an empty FEED element.
		List<IFeed> feeds = visualizationService.getFeeds(context, this.visualization);
		for (IFeed feed: feeds) {
			dumpCustomElementFeedExpressions(feed);
		}
		dumper.writeEndTag("FEEDS");
		
		dumper.writeStartTag("CUSTOM_ELEMENT_PROPERTIES");
		dumpCustomElementProperties();
		dumper.writeEndTag("CUSTOM_ELEMENT_PROPERTIES");	
	}
		

	/**
	 * Writes STYLE holding BORDER, FONT and BACKGROUND, in that order. parent is a property-name
	 * prefix: with "DataLabels/showdata/" the width is read from
	 * "DataLabels/showdata/border-width" on the given area, while legend and titles pass an empty
	 * prefix.
	 */
	private void dumpVisuLabelStyle(String areaName, String parent) {
		dumper.writeStartTag("STYLE");
		dumper.writeStartTag("BORDER");
		String bw = parent + "border-width";
		IProperty propertyBorderWidth = this.getProperty(areaName, bw);
		// The width defaults to 0 when the property is absent, so BORDER always carries a width
		// attribute.
		int width = 0;
		if (propertyBorderWidth != null) {
			BorderSize borderSize = (BorderSize) propertyBorderWidth.getValue();
			// Maps THIN to 1, MEDIUM to 2, THICK to 3 and any other constant to 0. A null value
			// would throw NullPointerException when the switch runs.
			switch (borderSize) {
			case THIN:
				width = 1;
				break;
			case MEDIUM:
				width = 2;
				break;
			case THICK:
				width = 3;
				break;
			default:
				width = 0;
				break;
			}
		}

		dumper.writeAsAttribute("width", String.valueOf(width));

		String bc = parent + "border-color";
		IProperty propertyBorderColor = this.getProperty(areaName, bc);
		// dumpColorComponent writes nothing for a missing property, so BORDER may hold only its
		// width.
		dumpColorComponent(propertyBorderColor);

		dumper.writeEndTag("BORDER");
		dumpFont(areaName, parent);
		dumper.writeStartTag("BACKGROUND");
		String bck = parent + "background-color";
		IProperty propertyBackground = getProperty(areaName, bck);
		dumpColorComponent(propertyBackground);
		dumper.writeEndTag("BACKGROUND");
		dumper.writeEndTag("STYLE");

	}

	/**
	 * The FONT tag is always written, but it gets attributes only when the property's value is a
	 * Font. Style flags are written as "yes" only when true; false flags are left out rather than
	 * written as "no".
	 */
	private void dumpFont(String areaName, String parent) {
		dumper.writeStartTag("FONT");

		String f = parent + "font";
		IProperty propertyFont = this.getProperty(areaName, f);

		if (propertyFont != null) {
			Object ofo = propertyFont.getValue();
			if (ofo instanceof Font) {
				Font fo = (Font) ofo;
				dumper.writeAsAttribute("face", fo.getFace());
				dumper.writeAsAttribute("size", String.valueOf(fo.getSize()));
				// Uses the color object's toString for the attribute, so a font with a null color
				// would throw here.
				dumper.writeAsAttribute("color", fo.getColor().toString());
				if (fo.isItalic())
					dumper.writeAsAttribute("italic", "yes");
				if (fo.isBold())
					dumper.writeAsAttribute("bold", "yes");
				if (fo.isStrike())
					dumper.writeAsAttribute("strike", "yes");
				if (fo.isUnderline())
					dumper.writeAsAttribute("underline", "yes");
			}
		}

		dumper.writeEndTag("FONT");

	}

	/**
	 * Visibility comes from the "visible" choice. Position defaults to "east" when there is no
	 * "constraint" property; otherwise the choice ID is written unchanged.
	 */
	private void dumpLegend() {
		dumper.writeStartTag("LEGEND");

		IProperty propertyVisible = this.getProperty(LEGEND, "visible");
		dumper.writeAsAttribute("visible", isVisible(propertyVisible));

		IProperty propertyPosition = this.getProperty(LEGEND, "constraint");
		String position = "east";
		if (propertyPosition != null)
			position = (String) ((IPropertyChoice) propertyPosition.getValue())
					.getID();
		dumper.writeAsAttribute("position", position);

		// Legend styling is read directly on the legend area, with no property prefix.
		dumpVisuLabelStyle(LEGEND, "");

		// Because this region is not "root/title", dumpTitle applies its titlevalue mode rules to
		// the legend title.
		dumpTitle("root/legend/title", true);

		dumper.writeEndTag("LEGEND");
	}

	/**
	 * Shorthand that omits the alignment elements; axis titles use it.
	 */
	private void dumpTitle(String regionId) {
		this.dumpTitle(regionId, false);
	}

	/**
	 * Writes nothing when the area is not in the tree, so legend or axis titles disappear quietly
	 * for chart types that lack that area. The main title reads its label from "label" and also
	 * writes a position, defaulting to "north"; every other title reads the "titlevalue" mode
	 * first.
	 */
	private void dumpTitle(String regionId, boolean addPositionInfo) {
		if (this.getArea(regionId) != null) {
			dumper.writeStartTag("TITLE");

			IProperty propertyVisible = this.getProperty(regionId, "visible");
			dumper.writeAsAttribute("visible", isVisible(propertyVisible));

			String labelProperty = "titlevalue/label";
			if (regionId.equals("root/title")) {
				labelProperty = "label";
				IProperty propertyPosition = this.getProperty(regionId,
						"constraint");
				String position = "north";
				if (propertyPosition != null)
					position = (String) ((IPropertyChoice) propertyPosition
							.getValue()).getID();
				dumper.writeAsAttribute("position", position);
			}
			// Stays true for the main title. For other titles, a "titlevalue" choice of "auto"
			// clears it and no label attribute is written at all; any other ID reads the label
			// from "titlevalue/label".
			boolean isManual = true;
			if (labelProperty.equals("titlevalue/label")) {
				IProperty mode = this.getProperty(regionId, "titlevalue");
				if (((String) ((IPropertyChoice) mode.getValue()).getID())
						.equals("auto"))
					isManual = false;
			}

			if (isManual) {
				IProperty propertyLabel = this.getProperty(regionId,
						labelProperty);
				// The label stays empty when the property is missing or its value is not a
				// FormulaExpression, so label="" is written in those cases.
				String label = "";
				if (propertyLabel != null) {
					Object olabel = propertyLabel.getValue();
					if (olabel instanceof FormulaExpression) {
						FormulaExpression fo = (FormulaExpression) olabel;
						label = this.formulaService.getFormulaDisplayText(
								this.context, fo);
					}

				}

				dumper.writeAsAttribute("label", label);
			}

			dumpVisuLabelStyle(regionId, "");

			if (addPositionInfo) {

				// Horizontal IDs are translated: "left" to left, "hcenter" to center, "right" to
				// right. Any other ID leaves attributeValue null when it is passed to
				// writeAsAttribute.
				IProperty hAlign = getProperty(regionId, "text-align");
				if (hAlign != null) {
					dumper.writeStartTag("TEXTHALIGN");
					String hAlignValue = (String) ((IPropertyChoice) hAlign
							.getValue()).getID();

					String attributeValue = null;

					if (hAlignValue.equals("left")) {
						attributeValue = "left";
					} else if (hAlignValue.equals("hcenter")) {
						attributeValue = "center";
					} else if (hAlignValue.equals("right")) {
						attributeValue = "right";
					}

					dumper.writeAsAttribute("value", attributeValue);

					dumper.writeEndTag("TEXTHALIGN");

				}

				// The vertical mapping mirrors the horizontal one: "top" to top, "vcenter" to
				// center, "bottom" to bottom; any other ID passes null.
				IProperty vAlign = getProperty(regionId, "vertical-align");
				if (vAlign != null) {
					dumper.writeStartTag("TEXTVALIGN");
					String vAlignValue = (String) ((IPropertyChoice) vAlign
							.getValue()).getID();

					String attributeValue = null;

					if (vAlignValue.equals("top")) {
						attributeValue = "top";
					} else if (vAlignValue.equals("vcenter")) {
						attributeValue = "center";
					} else if (vAlignValue.equals("bottom")) {
						attributeValue = "bottom";
					}

					dumper.writeAsAttribute("value", attributeValue);

					dumper.writeEndTag("TEXTVALIGN");
				}
			}

			dumper.writeEndTag("TITLE");
		}

	}

	/**
	 * DATA_LABELS is always written, even when labels are hidden. All of its properties are read
	 * on the root area under the "DataLabels/showdata" prefix.
	 */
	private void dumpDataLabels() {
		dumper.writeStartTag("DATA_LABELS");
		IProperty propertyShowdata = this.getProperty(ROOT,
				"DataLabels/showdata");
		// Stays "no" unless the property exists and its Boolean value is true. The value is
		// unboxed, so a null value would throw.
		String showdata = "no";
		if (propertyShowdata != null) {
			boolean isVisible =  (Boolean) propertyShowdata.getValue();
			if (isVisible)
				showdata = "yes";
		}
		dumper.writeAsAttribute("visible", showdata);

		IProperty propertyDatatype = this.getProperty(ROOT,
				"DataLabels/showdata/datatype");
		// The datatype attribute is written only when the property exists. "default" and any
		// unknown ID both map to "auto", while "value" and "percent" pass through unchanged.
		String datatype = "";
		if (propertyDatatype != null) {
			String cvomDataType = (String) ((IPropertyChoice) propertyDatatype
					.getValue()).getID();
			if (cvomDataType.equals("default")) {
				datatype = "auto";
			} else if (cvomDataType.equals("value")) {
				datatype = "value";
			} else if (cvomDataType.equals("percent")) {
				datatype = "percent";
			} else {
				datatype = "auto";
			}
			dumper.writeAsAttribute("datatype", datatype);
		}

		IProperty propertyLabelOrientation = this.getProperty(ROOT,
				"DataLabels/showdata/label_orientation");
		if (propertyLabelOrientation != null) {
			String dataLabelOrientation = (String) ((IPropertyChoice) propertyLabelOrientation
					.getValue()).getID();
			// Only "horizontal" is kept as-is; any other choice ID is written as "vertical".
			if (dataLabelOrientation.equals("horizontal")) {
				dumper.writeAsAttribute("labelOrientation", "horizontal");
			} else {
				dumper.writeAsAttribute("labelOrientation", "vertical");
			}
		}

		this.dumpVisuLabelStyle(ROOT, "DataLabels/showdata/");

		dumper.writeEndTag("DATA_LABELS");
	}

	/**
	 * Reads "General/background-color" on the root area, not on the plot area. isTranparent
	 * dereferences the property, so the property has to exist.
	 */
	private void dumpPlotArea() {
		IProperty propertyBackGround = this.getProperty(
				"root", "General/background-color");
		if (!this.isTranparent(propertyBackGround)) {
			dumper.writeStartTag("PLOTAREA");
			dumpColorComponent(propertyBackGround);
			dumper.writeEndTag("PLOTAREA");
		}
	}

	/**
	 * Writes STANDARD with an ID when the palette's colors match a built-in palette. Otherwise it
	 * writes CUSTOM, listing each color in palette order.
	 */
	private void dumpPalette() {
		dumper.writeStartTag("PALETTE");

		IColorPalette palette = paletteService.getPalette(context,
				this.visualization);
		// Matching is by color content, not by palette ID. A user palette that copies a built-in
		// palette's colors is therefore reported as STANDARD.
		IColorPalette buildInPalette = this.getBuildInPalette(palette);
		if (buildInPalette != null) {
			dumper.writeStartTag("STANDARD");
			// The id written is derived from the matched default palette, passed through
			// getPaletteId.
			dumper.writeAsAttribute("id", this.getPaletteId(buildInPalette));
			dumper.writeEndTag("STANDARD");
		} else {
			dumper.writeStartTag("CUSTOM");
			List<RGBAColor> colors = palette.getColors();

			for (RGBAColor color : colors) {
				dumpColor(color);
			}
			dumper.writeEndTag("CUSTOM");
		}

		dumper.writeEndTag("PALETTE");
	}

	/**
	 * Returns the first default palette whose color array Cmp.equals judges equal to pal's, or
	 * null when none matches. If two defaults had the same colors, the one listed earlier would
	 * win.
	 */
	private IColorPalette getBuildInPalette(IColorPalette pal) {
		List<IColorPalette> builtInPalettes = paletteService
				.getDefaultPalettes();
		for (IColorPalette palette : builtInPalettes) {
			if (Cmp.equals(pal.getColors().toArray(), palette.getColors()
					.toArray()))
				return palette;
		}
		return null;
	}

	/**
	 * One fixed ID becomes "default" and "black&white" becomes "blackAndWhite"; every other ID
	 * passes through unchanged.
	 */
	private String getPaletteId(IColorPalette pal) {
		String paletteId = (String) pal.getID();
		if (paletteId.equals("SAP Standard 2011"))
			return "default";
		else if (paletteId.equals("black&white"))
			return "blackAndWhite";
		else
			return paletteId;
	}

	/**
	 * FLOOR is always written. It gets visible="yes" and its colors only when the plot area has a
	 * "bgrendermode" property and its background color is not transparent; every other case writes
	 * "no".
	 */
	private void dumpFloor() {
		dumper.writeStartTag("FLOOR");
		IProperty propertyWall = this.getProperty(PLOTAREA,
				"bgrendermode");
		if (propertyWall != null) {
			IProperty propertyBck = this.getProperty(PLOTAREA,
					"bgrendermode/background-color");
			if (this.isTranparent(propertyBck)) {
				dumper.writeAsAttribute("visible", "no");
			} else {
				dumper.writeAsAttribute("visible", "yes");
				dumpColorComponent(propertyBck);
			}
		} else {
			dumper.writeAsAttribute("visible", "no");
		}

		dumper.writeEndTag("FLOOR");

	}

	/**
	 * True only when the value is an RGBAColor equal to the converted transparent constant.
	 * Gradients and any other values never count as transparent, and the property itself must be
	 * non-null.
	 */
	private boolean isTranparent(IProperty colorComponentProperty) {

		Object backgroundValue = colorComponentProperty.getValue();
		return backgroundValue instanceof RGBAColor
				&& backgroundValue.equals(VizTypeConverter
						.convert(VisuRGBA.TRANSPARENT));

	}

	/**
	 * Sends the type ID to exactly one chart-type writer. An ID not listed here writes nothing, so
	 * such charts get no axes or feeds, and a null type writes nothing either.
	 */
	private void dumpChartTypeAndFeeds() {
		IVisualizationType visualizationType =
				this.visualizationService
				.getVisualizationType(this.context, this.visualization);
		if (visualizationType != null) {
			String Id = (String) visualizationType.getID();
			// A prefix test, so every geographic subtype is handled here.
			if (Id.startsWith("geographic")) {
				this.dumpGeography(Id);
			} else if (Id.equals("businessgraphics/vertical_bar")
					|| Id.equals("businessgraphics/horizontal_bar")
					|| Id.equals("businessgraphics/line")
					|| Id.equals("businessgraphics/surface")
					|| Id.equals("businessgraphics/combined_bar_line")
					|| Id.equals("businessgraphics/vertical_stacked_bar")
					|| Id.equals("businessgraphics/vertical_stacked_100_bar")
					|| Id.equals("businessgraphics/horizontal_stacked_bar")
					|| Id.equals("businessgraphics/horizontal_stacked_100_bar")) {
				this.dumpXYChartType(Id);
			} else if (Id.equals("businessgraphics/dual_bar")
					|| Id.equals("businessgraphics/dual_line")
					|| Id.equals("businessgraphics/dual_combined_bar_line")) {
				this.dumpDualXYChartType(Id);
			} else if (Id.equals("businessgraphics/heatmap")) {
				this.dumpHeatmapChartType(Id);
			} else if (Id.equals("businessgraphics/pie")) {
				this.dumpPieChartType(Id);
			} else if (Id.equals("businessgraphics/pie_with_depth")
					|| Id.equals("businessgraphics/donut")) {
				this.dumpPieDepthChartType(Id);
			} else if (Id.equals("businessgraphics/treemap")) {
				this.dumpTreemapChartType(Id);
			} else if (Id.equals("businessgraphics/radar")) {
				this.dumpRadarChartType(Id);
			} else if (Id.equals("businessgraphics/bubble")) {
				this.dumpBubbleChartType(Id);
			} else if (Id.equals("businessgraphics/polarbubble")) {
				this.dumpPolarBubbleChartType(Id);
			} else if (Id.equals("businessgraphics/scatter")) {
				this.dumpScatterChartType(Id);
			} else if (Id.equals("businessgraphics/polarscatter")) {
				this.dumpPolarScatterChartType(Id);
			} else if (Id.equals("businessgraphics/3dbar")) {
				this.dumpBar3DChartType(Id);
			} else if (Id.equals("businessgraphics/boxplot")) {
				this.dumpBoxplotChartType(Id);
			} else if (Id.equals("businessgraphics/waterfall")) {
				this.dumpWaterfallChartType(Id);
			} else if (Id.equals("businessgraphics/tagcloud")) {

				this.dumpTagcloudChartType(Id);
			} else if (Id.equals("businessgraphics/flatsolidgauge")
					|| Id.equals("businessgraphics/speedometer")
					|| Id.equals("businessgraphics/angularsolidgauge")) {

				this.dumpGauge(Id);
			} else if (Id.equals("businessgraphics/tile")
					|| Id.equals("businessgraphics/tile_with_deviation")) {

				this.dumpTile(Id);
			}
		}
		
	}

	/**
	 * Geography has no axes. Its type attribute is the part of the ID after the first slash.
	 */
	private void dumpGeography(String id) {

		this.dumper.writeStartTag("GEOGRAPHY");
		this.dumper.writeAsAttribute("type", this.getGeographyType(id));
		this.dumpFeeds(id);
		this.dumper.writeEndTag("GEOGRAPHY");

	}

	/**
	 * For example, "geographic/geopie" gives "geopie". With no slash, indexOf returns -1 and
	 * substring(0) returns the whole ID.
	 */
	private String getGeographyType(String id) {

		int pos = id.indexOf('/');
		return id.substring(pos + 1);
	}

	/**
	 * Writes one axis element named tagName. Label frequency comes from either the boolean
	 * "show-labels" property or, when that is absent, the "show-labels-state" choice. Value axes
	 * add scaling mode and fixed minimum and maximum; every axis then gets its title, GRID, FONT
	 * and an optional AXIS_COLOR.
	 */
	private void dumpAxis(String regionId, String tagName, boolean isValueAxis) {
		this.dumper.writeStartTag(tagName);

		IProperty propertyAxisLableOrientation = this.getProperty(regionId,
				"show-labels/orientation");
		// The orientation choice ID is written unchanged, with no translation.
		if (propertyAxisLableOrientation != null) {
			dumper.writeAsAttribute("labelOrientation",
					(String) ((IPropertyChoice) propertyAxisLableOrientation
							.getValue()).getID());
		}

		IProperty propertyShowAxisLabels = this.getProperty(regionId,
				"show-labels");

		if (propertyShowAxisLabels != null) {
			Boolean isVisible =  (Boolean) propertyShowAxisLabels.getValue();
			if (isVisible) {
				IProperty propertyAxisTickMode = this.getProperty(regionId,
						"tick-density-mode");
				if (propertyAxisTickMode != null) {
					String tickMode = (String) ((IPropertyChoice) propertyAxisTickMode
							.getValue()).getID();
					// "fixedvalue" means a fixed density, and the stored density is offset by one:
					// a density of 2 is written as labelFrequency "3". Any other mode writes
					// "auto".
					if (tickMode.equals("fixedvalue")) {

						IProperty propertyDensity = this.getProperty(regionId,
								"tick-density-mode/tick-density");
						// Assumes "tick-density" exists whenever the mode is "fixedvalue"; a
						// missing property or a null value would throw.
						int density = (Integer) propertyDensity.getValue();
						dumper.writeAsAttribute("labelFrequency",
								String.valueOf(density + 1));

					} else {
						dumper.writeAsAttribute("labelFrequency", "auto");
					}
				}
			} else
				dumper.writeAsAttribute("labelFrequency", "0");

		} else {
			// The fallback scheme writes tick length and tick margin unchanged. It writes label
			// frequency only when the state is "showlabels"; other states write no labelFrequency
			// at all, whereas the boolean scheme writes "0".
			IProperty propertyShowLabelsState = this.getProperty(regionId,
					"show-labels-state");

			if (propertyShowLabelsState != null) {
				IProperty propertyTickLength = this.getProperty(regionId,
						"tick-length");
				if (propertyTickLength != null) {
					int value = (Integer) propertyTickLength.getValue();
					dumper.writeAsAttribute("tickLength", String.valueOf(value));
				}

				IProperty propertyTickMargin = this.getProperty(regionId,
						"tick-margin");
				if (propertyTickMargin != null) {
					int value = (Integer) propertyTickMargin.getValue();
					dumper.writeAsAttribute("tickMargin", String.valueOf(value));
				}

				String showLables = (String) ((IPropertyChoice) propertyShowLabelsState
						.getValue()).getID();
				if (showLables.equals("showlabels")) {
					IProperty propertyAxisTickMode = this.getProperty(regionId,
							"tick-density-mode");

					if (propertyAxisTickMode != null) {
						String tickMode = (String) ((IPropertyChoice) propertyAxisTickMode
								.getValue()).getID();
						if (tickMode.equals("fixedvalue")) {

							IProperty propertyDensity = this.getProperty(
									regionId, "tick-density-mode/tick-density");
							int density = (Integer) propertyDensity.getValue();
							dumper.writeAsAttribute("labelFrequency",
									String.valueOf(density + 1));

						} else {
							dumper.writeAsAttribute("labelFrequency", "auto");
						}
					}
				}

			}

		}

		if (isValueAxis) {
			// scalingMode is written only when the property exists, so the "linear" default never
			// reaches the output.
			String Scalingmode = "linear";
			IProperty propertyAxis = this.getProperty(regionId, "scalingmode");
			if (propertyAxis != null) {
				Scalingmode = (String) ((IPropertyChoice) propertyAxis
						.getValue()).getID();
				dumper.writeAsAttribute("scalingMode", Scalingmode);
			}

			IProperty propertyAxisMinMode = this.getProperty(regionId,
					"scalingmode/axismin");
			if (propertyAxisMinMode != null) {
				String axisMinMode = (String) ((IPropertyChoice) propertyAxisMinMode
						.getValue()).getID();
				// The minimum is written only in "fixedvalue" mode and only when the value is a
				// FormulaExpression. It is written as formula display text, not as a parsed
				// number; the maximum below follows the same rules.
				if (axisMinMode.equals("fixedvalue")) {
					IProperty propertyAxisMin = this.getProperty(regionId,
							"scalingmode/axismin/value");
					if (propertyAxisMin != null) {
						Object oaxismin = propertyAxisMin.getValue();
						if (oaxismin instanceof FormulaExpression) {
							FormulaExpression fo = (FormulaExpression) oaxismin;
							String axismin = this.formulaService
									.getFormulaDisplayText(this.context, fo);
							dumper.writeAsAttribute("minValue", axismin);
						}
					}
				}
			}

			IProperty propertyAxisMaxMode = this.getProperty(regionId,
					"scalingmode/axismax");
			if (propertyAxisMaxMode != null) {
				String axisMaxMode = (String) ((IPropertyChoice) propertyAxisMaxMode
						.getValue()).getID();
				if (axisMaxMode.equals("fixedvalue")) {
					IProperty propertyAxisMax = this.getProperty(regionId,
							"scalingmode/axismax/value");
					if (propertyAxisMax != null) {
						Object oaxismax = propertyAxisMax.getValue();
						if (oaxismax instanceof FormulaExpression) {
							FormulaExpression fo = (FormulaExpression) oaxismax;
							String axismax = this.formulaService
									.getFormulaDisplayText(this.context, fo);
							dumper.writeAsAttribute("maxValue", axismax);
						}
					}
				}
			}
		}
		// Reads the title from a child area such as "root/xaxis/title"; nothing is written if that
		// area is absent.
		this.dumpTitle(regionId + "/title");

		this.dumper.writeStartTag("GRID");

		IProperty propertyAxisGridColor = null;

		// Grid colors come from the plot area. "root/xaxis" uses the vertical grid, any region
		// starting with "root/yaxis" (including "root/yaxis2") uses the horizontal grid, and
		// "root/zaxis" uses the depth grid. Any other region gets visible="no".
		if (regionId.equals("root/xaxis")) {
			propertyAxisGridColor = getProperty("root/plotarea",
					"bgrendermode/vgridcolor");
		} else if (regionId.startsWith("root/yaxis")) {
			propertyAxisGridColor = getProperty("root/plotarea",
					"bgrendermode/hgridcolor");
		} else if (regionId.equals("root/zaxis")) {
			propertyAxisGridColor = getProperty("root/plotarea",
					"bgrendermode/dgridcolor");
		}

		if (propertyAxisGridColor != null) {

			if (this.isTranparent(propertyAxisGridColor)) {
				this.dumper.writeAsAttribute("visible", "no");
			} else {
				this.dumper.writeAsAttribute("visible", "yes");
				this.dumpColorComponent(propertyAxisGridColor);
			}
		} else {
			this.dumper.writeAsAttribute("visible", "no");

		}

		this.dumper.writeEndTag("GRID");

		// The axis font is read directly on the axis area, with no prefix.
		this.dumpFont(regionId, "");

		IProperty propertyAxisColor = this.getProperty(
				regionId, "axis_color");
		if (propertyAxisColor != null) {

			this.dumper.writeStartTag("AXIS_COLOR");
			this.dumpColorComponent(propertyAxisColor);
			this.dumper.writeEndTag("AXIS_COLOR");
		}

		this.dumper.writeEndTag(tagName);
	}

	/**
	 * FEEDS is always written. Its ID lists repeat those in dumpChartTypeAndFeeds, and the two
	 * must stay in step, or a chart type gets an empty FEEDS element.
	 */
	private void dumpFeeds(String id) {

		this.dumper.writeStartTag("FEEDS");

		if (id.equals("businessgraphics/vertical_bar")
				|| id.equals("businessgraphics/horizontal_bar")
				|| id.equals("businessgraphics/line")
				|| id.equals("businessgraphics/surface")
				|| id.equals("businessgraphics/combined_bar_line")
				|| id.equals("businessgraphics/vertical_stacked_bar")
				|| id.equals("businessgraphics/vertical_stacked_100_bar")
				|| id.equals("businessgraphics/horizontal_stacked_bar")
				|| id.equals("businessgraphics/horizontal_stacked_100_bar")) {
			this.dumpXYChartFeeds();
		} else if (id.equals("businessgraphics/dual_bar")
				|| id.equals("businessgraphics/dual_line")
				|| id.equals("businessgraphics/dual_combined_bar_line")) {
			this.dumpDualXYChartFeeds();
		} else if (id.equals("businessgraphics/heatmap")) {
			this.dumpHeatmapChartFeeds();
		} else if (id.equals("businessgraphics/pie")) {
			this.dumpPieChartFeeds();
		} else if (id.equals("businessgraphics/pie_with_depth")
				|| id.equals("businessgraphics/donut")) {
			this.dumpPieDepthChartFeeds();
		} else if (id.equals("businessgraphics/treemap")) {
			this.dumpTreemapChartFeeds();
		} else if (id.equals("businessgraphics/radar")) {
			this.dumpRadarChartFeeds();
		} else if (id.equals("businessgraphics/bubble")) {
			this.dumpBubbleChartFeeds();
		} else if (id.equals("businessgraphics/polarbubble")) {
			this.dumpPolarBubbleChartFeeds();
		} else if (id.equals("businessgraphics/scatter")) {
			this.dumpScatterChartFeeds();
		} else if (id.equals("businessgraphics/polarscatter")) {
			this.dumpPolarScatterChartFeeds();
		} else if (id.equals("businessgraphics/3dbar")) {
			this.dumpBar3DChartFeeds();
		} else if (id.equals("businessgraphics/boxplot")) {
			this.dumpBoxplotChartFeeds();
		} else if (id.equals("businessgraphics/waterfall")) {
			this.dumpWaterfallChartFeeds();
		} else if (id.equals("businessgraphics/tagcloud")) {
			this.dumpTagcloudChartFeeds();
		} else if (id.startsWith("geographic")) {
			this.dumpGeographyFeeds(id);

		} else if (id.equals("businessgraphics/tile")
				|| id.equals("businessgraphics/tile_with_deviation")) {
			this.dumpTileFeeds(id);
		} else if (id.equals("businessgraphics/flatsolidgauge")
				|| id.equals("businessgraphics/speedometer")
				|| id.equals("businessgraphics/angularsolidgauge")) {
			this.dumpGaugeFeeds(id);
		}

		this.dumper.writeEndTag("FEEDS");
	}

	/**
	 * Output order follows call order. The target value is written only for the flat and angular
	 * solid gauges, not for the speedometer, and the minimum always comes after it.
	 */
	private void dumpGaugeFeeds(String id) {
		this.dumpFeedExpressions("ACTUAL_VALUE", "GaugeValues");
		this.dumpFeedExpressions("MAXIMUM_VALUE", "GaugeMaxValues");
		if (id.equals("businessgraphics/flatsolidgauge")
				|| id.equals("businessgraphics/angularsolidgauge"))
			this.dumpFeedExpressions("TARGET_VALUE", "GaugeTargetValues");
		this.dumpFeedExpressions("MINIMUM_VALUE", "GaugeMinValues");
	}

	/**
	 * Target and previous values are written only for tile_with_deviation.
	 */
	private void dumpTileFeeds(String id) {
		this.dumpFeedExpressions("TILE_VALUES", "TileValues");
		if (id.equals("businessgraphics/tile_with_deviation")) {
			this.dumpFeedExpressions("TILE_TARGET_VALUES", "TileTargetValues");
			this.dumpFeedExpressions("TILE_PREVIOUS_VALUES",
					"TilePreviousValues");
		}
	}

	/**
	 * PIE_SECTOR_COLOR appears only for the "geographic/geopie" subtype, between the key and the
	 * value.
	 */
	private void dumpGeographyFeeds(String id) {
		this.dumpFeedExpressions("MAP_KEY", "MapItemKey");
		if (id.equals("geographic/geopie")) {
			this.dumpFeedExpressions("PIE_SECTOR_COLOR", "MapCompositer");
		}
		this.dumpFeedExpressions("VALUE", "MapItemValue");
	}

	private void dumpTagcloudChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "TagName");
		this.dumpFeedExpressions("TAGS_WEIGHT", "TagWeight");
		this.dumpFeedExpressions("TAGS_FAMILY", "TagFamily");

	}

	private void dumpWaterfallChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "AxisLabels");
		this.dumpFeedExpressions("VALUE", "PrimaryValues");
	}

	private void dumpBoxplotChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "AxisLabels");
		this.dumpFeedExpressions("VALUE", "PrimaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
	}

	private void dumpBar3DChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "AxisLabels");
		this.dumpFeedExpressions("VALUE", "PrimaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
	}

	private void dumpPolarScatterChartFeeds() {
		this.dumpFeedExpressions("ANGULAR_VALUE", "PrimaryValues");
		this.dumpFeedExpressions("RADIAL_VALUE", "SecondaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
		this.dumpFeedExpressions("SHAPE", "RegionShape");
	}

	private void dumpScatterChartFeeds() {
		this.dumpFeedExpressions("VALUE1", "PrimaryValues");
		this.dumpFeedExpressions("VALUE2", "SecondaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
		this.dumpFeedExpressions("SHAPE", "RegionShape");
	}

	private void dumpPolarBubbleChartFeeds() {
		this.dumpFeedExpressions("ANGULAR_VALUE", "PrimaryValues");
		this.dumpFeedExpressions("RADIAL_VALUE", "SecondaryValues");
		this.dumpFeedExpressions("BUBBLE_WIDTH", "BubbleWidth");
		this.dumpFeedExpressions("COLOR", "RegionColor");
		this.dumpFeedExpressions("SHAPE", "RegionShape");
	}

	private void dumpBubbleChartFeeds() {
		this.dumpFeedExpressions("VALUE1", "PrimaryValues");
		this.dumpFeedExpressions("VALUE2", "SecondaryValues");
		this.dumpFeedExpressions("BUBBLE_WIDTH", "BubbleWidth");
		this.dumpFeedExpressions("BUBBLE_HEIGHT", "BubbleHeight");
		this.dumpFeedExpressions("COLOR", "RegionColor");
		this.dumpFeedExpressions("SHAPE", "RegionShape");
	}

	private void dumpRadarChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "RadarAxes");
		this.dumpFeedExpressions("VALUE", "RadarAxesValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
		this.dumpFeedExpressions("SHAPE", "RegionShape");
	}

	private void dumpTreemapChartFeeds() {
		this.dumpFeedExpressions("RECTANGLE_TITLE", "RectangleTitle");
		this.dumpFeedExpressions("RECTANGLE_WEIGHT", "RectangleWeight");
		this.dumpFeedExpressions("COLOR", "RectangleColor");
	}

	private void dumpPieDepthChartFeeds() {
		this.dumpFeedExpressions("PIE_SECTOR_SIZE", "PieSectorSize");
		this.dumpFeedExpressions("PIE_DEPTH_SIZE", "PieDepthSize");
		this.dumpFeedExpressions("PIE_SECTOR_COLOR", "PieSectorColor");
	}

	private void dumpPieChartFeeds() {
		this.dumpFeedExpressions("PIE_SECTOR_SIZE", "PieSectorSize");
		this.dumpFeedExpressions("PIE_SECTOR_COLOR", "PieSectorColor");
	}

	private void dumpHeatmapChartFeeds() {
		this.dumpFeedExpressions("MAIN_CATEGORY", "MainLabelAxis");
		this.dumpFeedExpressions("COLOR", "RectangleColor");
		this.dumpFeedExpressions("SECONDARY_CATEGORY",
				"SecondaryLabelAxis");
	}

	private void dumpDualXYChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "AxisLabels");
		this.dumpFeedExpressions("VALUE1", "PrimaryValues");
		this.dumpFeedExpressions("VALUE2", "SecondaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
	}

	private void dumpXYChartFeeds() {
		this.dumpFeedExpressions("CATEGORY", "AxisLabels");
		this.dumpFeedExpressions("VALUE", "PrimaryValues");
		this.dumpFeedExpressions("COLOR", "RegionColor");
	}

	/**
	 * Writes FEED_EXPR with the expression text as CONTENT. FORMAT appears only when the positive
	 * pattern is non-empty, so isNumberPattern has no effect otherwise. SORT appears only when a
	 * matching sort was found.
	 */
	private void dumpFeedExpression(String expr, boolean isNumberPattern,
			IAxisSort sort, String positive, String negative, String zero,
			String undefined) {
		this.dumper.writeStartTag("FEED_EXPR");
		this.dumper.writeStartTag("CONTENT");
		this.dumper.writeAsText(expr);
		this.dumper.writeEndTag("CONTENT");
		if (!Strings.isEmpty(positive)) {
			this.dumper.writeStartTag("FORMAT");
			// Any pattern that is not a number pattern is labeled "date".
			String type = "date";
			if (isNumberPattern)
				type = "number";
			this.dumper.writeAsAttribute("type", type);

			this.dumper.writeAsAttribute("positive", positive);
			if (!Strings.isEmpty(negative))
				this.dumper.writeAsAttribute("negative", negative);
			if (!Strings.isEmpty(zero))
				this.dumper.writeAsAttribute("zero", zero);
			if (!Strings.isEmpty(undefined))
				this.dumper.writeAsAttribute("undefined", undefined);

			this.dumper.writeEndTag("FORMAT");
		}
		if (sort != null) {
			this.dumper.writeStartTag("SORT");
			// Any sort type other than ASC is written as "desc".
			this.dumper.writeAsAttribute("sign",
					(sort.getType() == SortOrder.ASC ? "asc" : "desc"));
			this.dumper.writeEndTag("SORT");
		}
		this.dumper.writeEndTag("FEED_EXPR");
	}

	/**
	 * Writes the tag, then the expressions of every feed whose ID equals feedId; if no feed
	 * matches, the tag is empty. The feed list is fetched on each call, so a chart with three feed
	 * tags retrieves it three times.
	 */
	private void dumpFeedExpressions(String tag, String feedId) {
		List<IFeed> xelementFeeds = this.visualizationService.getFeeds(this.context,
				this.visualization);

		// Gives the visualization typed as RSVisualization, which the data-container and
		// data-expression lookups below need.
		RSVisualization viz = Check.isInstanceOf(
				this.visualization, RSVisualization.class, "visualization");

		this.dumper.writeStartTag(tag);

		for (IFeed feed : xelementFeeds) {
			String fid = (String) feed.getID();

			if (fid.equals(feedId)) {
				List<IFormulaExpression> exprList = feed.getExpressions();
				for (IFormulaExpression fexpr : exprList) {
					String expr = this.formulaService.getFormulaDisplayText(
							this.context, fexpr);
					IAxisSort sort = getSort(feed, fexpr);
					DataContainer dc = FeedHelper.getInstance()
							.getDataContainer(viz, (String) feed.getID(), fexpr);
					IFormatNumber formatNumber = null;

					// The measure-names dimension has no backing data expression, so no format is
					// looked up for it and it is written unformatted.
					if (!dc.equals(DimensionLabels.MEASURENAMES_DIMENSION)) {
						// The container's "data.bid" client property holds the client ID of the
						// data expression. parseInt throws NumberFormatException if that value is
						// missing or not numeric.
						int dataID = Integer.parseInt(dc.getClientInfo()
								.getProperty("data.bid"));
						IDataExpression dexpr = viz
								.getDataExpressionByClientId(dataID);
						String tokens = ((String) dexpr.getPropertyByName(
								"cell-formatnumber").getValue());
						// An empty token string means no format, so formatNumber stays null.
						if (!Strings.isEmpty(tokens))
							formatNumber = this.formatNumberService.create(
									context, tokens);
					}

					// Null format parts are turned into "" so that the emptiness checks in
					// dumpFeedExpression skip them.
					if (formatNumber != null) {
						boolean isNumberPattern = FormatLibHelper.getInstance()
								.isNumberPattern(formatNumber.getToken());
						this.dumpFeedExpression(expr, isNumberPattern, sort,
								Strings.emptyForNull(formatNumber
										.getPositive()), Strings
										.emptyForNull(formatNumber.getNegative()),
								Strings.emptyForNull(formatNumber.getZero()),
								Strings.emptyForNull(formatNumber
										.getUndefined()));
					} else {
						// Passing true has no effect here, because the empty positive pattern
						// stops any FORMAT element from being written.
						this.dumpFeedExpression(expr, true, sort, "", "", "", "");
					}

				}
			}
		}
		this.dumper.writeEndTag(tag);
	}

	/**
	 * Writes FEED with the feed's ID and one FEED_EXPR per expression. The format comes from the
	 * custom element cache rather than from data expressions.
	 */
	private void dumpCustomElementFeedExpressions(IFeed feed) {
		this.dumper.writeStartTag("FEED");
		this.dumper.writeAsAttribute("id", (String) feed.getID());

		List<IFormulaExpression> exprList = feed.getExpressions();
		// The cache is fetched once per feed and reused for all of that feed's expressions.
		CustomElementCache cache = getCustomElementCache();
		for (IFormulaExpression fexpr : exprList) {
			String expr = this.formulaService.getFormulaDisplayText(
					this.context, fexpr);
			IAxisSort sort = getSort(feed, fexpr);
			IFormatNumber formatNumber = null;
			CustomElementDataContainer dataContainer = cache.getDataContainer((String) feed.getID(), fexpr);
			// With no data container for this feed and expression, the expression is written
			// without a format.
			if (dataContainer != null) {
				formatNumber = dataContainer.getFormatNumber();
			} 
			if (formatNumber != null) {
				boolean isNumberPattern = FormatLibHelper.getInstance().isNumberPattern(formatNumber.getToken());
				this.dumpFeedExpression(expr, isNumberPattern, sort,
						Strings.emptyForNull(formatNumber.getPositive()),
						Strings.emptyForNull(formatNumber.getNegative()),
						Strings.emptyForNull(formatNumber.getZero()),
						Strings.emptyForNull(formatNumber.getUndefined()));
			} else {
				this.dumpFeedExpression(expr, true, sort, "", "", "", "");
			}
		}

		this.dumper.writeEndTag("FEED");
	}

	/**
	 * Each key is split at its first slash: "root/title/label" gives regionId "root" and id
	 * "title/label". Keys with no slash or a leading slash (index 0 or less) are skipped, the
	 * value is written as text, and output order follows the map's iteration order.
	 */
	private void dumpCustomElementProperties() {
		CustomElementCache cache = getCustomElementCache();
		Map<String, String> properties = cache.getProperties();
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			String propertyKey = entry.getKey();
			int separatorPosition = propertyKey.indexOf('/');
			if (separatorPosition > 0) {
				this.dumper.writeStartTag("PROPERTY");
				String regionId = propertyKey.substring(0, separatorPosition);
				String propertyId = propertyKey.substring(separatorPosition + 1);
				
				this.dumper.writeAsAttribute("regionId", regionId);
				this.dumper.writeAsAttribute("id", propertyId);
				this.dumper.writeAsText(entry.getValue());
							
				this.dumper.writeEndTag("PROPERTY");				
			}
		}
		
	}
	
	/**
	 * The cast assumes the cache for this xelement is an XElementCache.
	 */
	private CustomElementCache getCustomElementCache() {
		return ((XElementCache) CacheHelper.getCache(xelement)).getCustomElementCache();
	}

	/**
	 * Scans the sorts of the feed's axis and returns the first whose expression compareFormula
	 * matches with fexpr. Returns null when the feed has no axis or nothing matches.
	 */
	private IAxisSort getSort(IFeed feed, IFormulaExpression fexpr) {
		IRSAxis axis = feed.getAxis();
		if (axis != null) {
			MovableList<IAxisSort> sorts = axis.getSorts();
			for (IAxisSort sort : sorts) {
				if (this.formulaService.compareFormula(fexpr,
						sort.getExpression(), false)) {
					return sort;
				}
			}
		}
		return null;
	}

	/**
	 * The independent if statements cover exactly the IDs that dumpChartTypeAndFeeds routes here,
	 * so one of them always applies. look3d is "yes" only for the "3d_depth" choice; a missing
	 * property gives "no".
	 */
	private void dumpXYChartType(String id) {
		this.dumper.writeStartTag("XY_CHART");

		String type = "";
		if (id.equals("businessgraphics/vertical_bar"))
			type = "verticalBar";
		if (id.equals("businessgraphics/horizontal_bar"))
			type = "horizontalBar";
		if (id.equals("businessgraphics/line"))
			type = "line";
		if (id.equals("businessgraphics/surface"))
			type = "surface";
		if (id.equals("businessgraphics/combined_bar_line"))
			type = "combinedBarLine";
		if (id.equals("businessgraphics/vertical_stacked_bar"))
			type = "verticalStackedBar";
		if (id.equals("businessgraphics/vertical_stacked_100_bar"))
			type = "verticalStacked100Bar";
		if (id.equals("businessgraphics/horizontal_stacked_bar"))
			type = "horizontalStackedBar";
		if (id.equals("businessgraphics/horizontal_stacked_100_bar"))
			type = "horizontalStacked100Bar";

		this.dumper.writeAsAttribute("type", type);

		IProperty property3drender = this.getProperty(ROOT,
				"General/3drender");
		String look3d = "2d";
		if (property3drender != null)
			look3d = (String) ((IPropertyChoice) property3drender.getValue())
					.getID();
		String l3d = "no";
		if (look3d.equals("3d_depth"))
			l3d = "yes";

		this.dumper.writeAsAttribute("look3d", l3d);

		// XY charts have an ordinal x axis and a value y axis, both written before the feeds.
		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("XY_CHART");
	}

	/**
	 * Dual charts add "root/yaxis2" as a second value axis. Its grid uses the horizontal grid
	 * color because dumpAxis matches it with startsWith.
	 */
	private void dumpDualXYChartType(String id) {
		this.dumper.writeStartTag("DUAL_XY_CHART");
		String type = "";
		if (id.equals("businessgraphics/dual_bar"))
			type = "dualBar";
		if (id.equals("businessgraphics/dual_line"))
			type = "dualLine";
		if (id.equals("businessgraphics/dual_combined_bar_line"))
			type = "dualCombinedBarLine";

		this.dumper.writeAsAttribute("type", type);

		IProperty property3dRender = this.getProperty(ROOT,
				"General/3drender");
		String Look3d = "2d";
		if (property3dRender != null)
			Look3d = (String) ((IPropertyChoice) property3dRender.getValue())
					.getID();
		String l3d = "no";
		if (Look3d.equals("3d_depth"))
			l3d = "yes";

		this.dumper.writeAsAttribute("look3d", l3d);

		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS1", true);
		this.dumpAxis("root/yaxis2", "VALUE_AXIS2", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("DUAL_XY_CHART");
	}

	/**
	 * No type or look3d attribute is written. The z axis is also tagged ORDINAL_AXIS, so two
	 * elements share that name and only their order tells them apart.
	 */
	private void dumpBar3DChartType(String id) {
		this.dumper.writeStartTag("BAR_3D");

		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS", true);
		this.dumpAxis(ZAXIS, "ORDINAL_AXIS", false);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("BAR_3D");

	}
	
	/**
	 * Pie charts have no axes, only the look3d attribute and feeds.
	 */
	private void dumpPieChartType(String id) {
		this.dumper.writeStartTag("PIE");

		IProperty property3drender = this.getProperty(ROOT,
				"General/3drender");
		String look3d = "2d";
		if (property3drender != null)
			look3d = (String) ((IPropertyChoice) property3drender.getValue())
					.getID();
		String l3d = "no";
		if (look3d.equals("3d_depth"))
			l3d = "yes";

		this.dumper.writeAsAttribute("look3d", l3d);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("PIE");
	}

	/**
	 * Writes "donut" when the string form of the "General/donut" value equals "true", otherwise
	 * "pieWithDepth", for both IDs routed here.
	 */
	private void dumpPieDepthChartType(String id) {
		this.dumper.writeStartTag("PIE_DEPTH");

		IProperty propertyDonut = this.getProperty(
				ROOT, "General/donut");
		String pietype = "pieWithDepth";
		if (propertyDonut != null)
			if (propertyDonut.getValue().toString().equals("true"))
				pietype = "donut";
		this.dumper.writeAsAttribute("type", pietype);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("PIE_DEPTH");
	}

	private void dumpTreemapChartType(String id) {
		this.dumper.writeStartTag("TREEMAP");

		this.dumpFeeds(id);

		this.dumper.writeEndTag("TREEMAP");
	}

	/**
	 * Both axes are ordinal, so neither gets scaling or minimum and maximum attributes.
	 */
	private void dumpHeatmapChartType(String id) {
		this.dumper.writeStartTag("HEATMAP");

		this.dumpAxis(XAXIS, "ORDINAL_AXIS1", false);
		this.dumpAxis(YAXIS, "ORDINAL_AXIS2", false);
		this.dumpFeeds(id);

		this.dumper.writeEndTag("HEATMAP");
	}

	private void dumpRadarChartType(String id) {
		this.dumper.writeStartTag("RADAR");

		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("RADAR");
	}

	/**
	 * The scatter and bubble writers treat both axes as value axes, so each axis gets scaling and
	 * minimum and maximum attributes.
	 */
	private void dumpScatterChartType(String id) {
		this.dumper.writeStartTag("SCATTER");

		this.dumpAxis(XAXIS, "VALUE_AXIS1", true);
		this.dumpAxis(YAXIS, "VALUE_AXIS2", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("SCATTER");
	}

	private void dumpPolarScatterChartType(String id) {
		this.dumper.writeStartTag("POLAR_SCATTER");

		this.dumpAxis(XAXIS, "VALUE_AXIS1", true);
		this.dumpAxis(YAXIS, "VALUE_AXIS2", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("POLAR_SCATTER");
	}

	private void dumpBubbleChartType(String id) {
		this.dumper.writeStartTag("BUBBLE");

		this.dumpAxis(XAXIS, "VALUE_AXIS1", true);
		this.dumpAxis(YAXIS, "VALUE_AXIS2", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("BUBBLE");
	}

	private void dumpPolarBubbleChartType(String id) {
		this.dumper.writeStartTag("POLAR_BUBBLE");

		this.dumpAxis(XAXIS, "VALUE_AXIS1", true);
		this.dumpAxis(YAXIS, "VALUE_AXIS2", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("POLAR_BUBBLE");
	}

	private void dumpTagcloudChartType(String id) {
		this.dumper.writeStartTag("TAGCLOUD");

		this.dumpFeeds(id);

		this.dumper.writeEndTag("TAGCLOUD");
	}

	private void dumpWaterfallChartType(String id) {
		this.dumper.writeStartTag("WATERFALL");

		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("WATERFALL");
	}

	/**
	 * Tiles have no axes; the type attribute distinguishes the two tile IDs.
	 */
	private void dumpTile(String id) {
		this.dumper.writeStartTag("TILE");
		String type = "";
		if (id.equals("businessgraphics/tile"))
			type = "tile";
		if (id.equals("businessgraphics/tile_with_deviation"))
			type = "tileWithDeviation";

		this.dumper.writeAsAttribute("type", type);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("TILE");
	}

	/**
	 * Gauges write only the y axis, as a value axis; there is no ordinal axis.
	 */
	private void dumpGauge(String id) {
		this.dumper.writeStartTag("GAUGE");
		String type = "";
		if (id.equals("businessgraphics/flatsolidgauge"))
			type = "flatSolidGauge";
		if (id.equals("businessgraphics/speedometer"))
			type = "speedOMeter";

		if (id.equals("businessgraphics/angularsolidgauge"))
			type = "angularSolidGauge";
		this.dumper.writeAsAttribute("type", type);

		this.dumpAxis(YAXIS, "VALUE_AXIS", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("GAUGE");
	}
	
	private void dumpBoxplotChartType(String id) {
		this.dumper.writeStartTag("BOXPLOT");

		this.dumpAxis(XAXIS, "ORDINAL_AXIS", false);
		this.dumpAxis(YAXIS, "VALUE_AXIS", true);

		this.dumpFeeds(id);

		this.dumper.writeEndTag("BOXPLOT");

	}

	/**
	 * Writes a single COLOR for a solid color, or a GRADIENT with its orientation and start and
	 * end COLOR elements. It writes nothing for a null property, a null value or any other value
	 * type.
	 */
	private void dumpColorComponent(IProperty colorProperty) {
		if (colorProperty != null && colorProperty.getValue() != null) {
			Object value = colorProperty.getValue();
			if (value instanceof RGBAColor) {
				this.dumpColor((RGBAColor) value);
			} else if (value instanceof IGradient) {
				IGradient gradient = (IGradient) value;
				this.dumper.writeStartTag("GRADIENT");
				this.dumper.writeAsAttribute("orientation",
						this.getGradientOrientation(gradient));
				this.dumpColor(gradient.getStartingColor());
				this.dumpColor(gradient.getEndingColor());
				this.dumper.writeEndTag("GRADIENT");
			}
		}

	}

	/**
	 * The color attribute is the RGBAColor's toString; the alpha is written separately as a
	 * number.
	 */
	private void dumpColor(RGBAColor color) {
		dumper.writeStartTag("COLOR");
		this.dumper.writeAsAttribute("color", color.toString());
		this.dumper.writeAsAttribute("alpha", String.valueOf(color.getAlpha()));
		dumper.writeEndTag("COLOR");
	}

	/**
	 * Orientations not listed fall back to "horizontal".
	 */
	private String getGradientOrientation(IGradient gradient) {
		switch (gradient.getOrientation()) {
		case DIAGONAL_DOWN:
			return "diagonalDown";
		case DIAGONAL_DOWN_INVERSE:
			return "diagonalDownInverse";
		case DIAGONAL_UP:
			return "diagonalUp";
		case DIAGONAL_UP_INVERSE:
			return "diagonalUpInverse";
		case HORIZONTAL:
			return "horizontal";
		case HORIZONTAL_INVERSE:
			return "horizontalInverse";
		case VERTICAL:
			return "vertical";
		case VERTICAL_INVERSE:
			return "verticalInverse";
		default:
			return "horizontal";

		}
	}

	/**
	 * Returns "no" for a null choice or the ID "never", and "yes" for any other ID. The property
	 * itself must be non-null.
	 */
	private String isVisible(IProperty property) {

		IPropertyChoice value = (IPropertyChoice) property.getValue();
		if (value == null)
			return "no";
		else if (((String) value.getID()).equals("never")) {
			return "no";
		} else
			return "yes";

	}

	/**
	 * The property name may be a slash path such as "scalingmode/axismin/value"; it is wrapped in
	 * a PropertyDef and looked up on the resolved area.
	 */
	private IProperty getProperty(String areaName, String propertyName) {
		IArea area = this.getArea(areaName);
		return this.propertyService.getPropertyByDef(this.context, area,
				new PropertyDef(propertyName));
	}

	/**
	 * Fetches the root area again and searches the whole tree on every call, so each property
	 * lookup costs a full traversal.
	 */
	private IArea getArea(String areaName) {
		IArea rootArea = this.visualizationService.getRootArea(this.context,
				this.visualization);
		return getArea(rootArea, areaName);
	}

	/**
	 * A depth-first, pre-order search that returns the first area whose ID equals areaID, or null
	 * when none does.
	 */
	private IArea getArea(IArea root, String areaID) {
		if (((String) root.getID()).equals(areaID)) {
			return root;
		} else {
			List<IArea> areas = root.getAreas();
			for (IArea a : areas) {
				IArea result = getArea(a, areaID);
				if (result != null)
					return result;
			}
		}
		return null;
	}

}
