/*
 * Turns the XML description of a chart, either a VISU block or a CUSTOM_ELEMENT block, into
 * settings on one visualization element: its chart type, property values on its graphic instance,
 * its palette, and the formula expressions, number formats and sorts bound to its feeds. The
 * constructor looks up the services and must run first. After that, parse or parseCustomElement
 * walks the shared reader and hands each known start element to a sub-parser. Each sub-parser
 * reads its children with a nested XmlReaderState loop. Plain values are written at once through
 * setProperty, while formula values are queued in propertiesInfo and set later by
 * applyFormulaProperties.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementDataContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VizTypeConverter;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.impl.xml.parser.AbstractXMLParser;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.RSXElementType;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient.GradientOrientation;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.graphic.VisuBool;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuFont;
import com.torvevia.visualization.graphic.VisuInteger;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuState;
import com.torvevia.visualization.graphic.VisuString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reader access and the element and attribute helpers used throughout, such as getAttrValue,
 * requireStartElement and readToEndElement, are inherited from AbstractXMLParser. Every sub-parser
 * works on the element the reader currently sits on.
 */
public class RSLightChartParser extends AbstractXMLParser {

	private IContext context;
	private IDocumentInstance document;
	private IRSReport oldReport;
	/**
	 * The element being configured. It is used both for chart elements and for custom elements,
	 * and it is the target of every turnTo, palette and feed call.
	 */
	private IRSXElement visualization;
	/**
	 * Holds the same object as visualization, cast to IRSVisualization. It is assigned only when
	 * the element is not a custom element, and getGraphicInstance reads it for every setProperty
	 * call.
	 */
	private IRSVisualization rsvisualization;
	private IRSReportStructure structure;
	/**
	 * Every log call first checks isEnabled, so message strings are only built when the level is
	 * active.
	 */
	private transient ILogger LOGGER = LoggerFactory.getLogger(RSLightChartParser.class);

	private IFormulaService formulaService;
	private VisualizationServiceImpl visualizationService;
	private IPropertyService propertyService;
	private IColorPaletteService colorPaletteService;
	private IFormatNumberService formatNumberService;
	/**
	 * Cached document locale. It is filled on first use by getLocale and is only needed when feed
	 * formats are created.
	 */
	private Locale locale;
	/**
	 * Fixed once in the constructor. It decides where feed formats are stored and whether
	 * getCustomElementCache returns a cache or throws.
	 */
	private boolean isCustomElement;

	/**
	 * Queue of formula-valued assignments (titles, axis minimum and maximum). Entries are added
	 * while parsing and applied by applyFormulaProperties. The list is never cleared, so each
	 * application sets every entry collected so far again.
	 */
	List<PropertyInfo> propertiesInfo;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            the context
	 * @param document
	 *            the document
	 * @param report
	 *            the report
	 * @param visualization
	 *            the visualization
	 * @param reader
	 *            the reader
	 */
	public RSLightChartParser(IContext context, IDocumentInstance document,
			IRSReport report, IRSXElement visualization, XmlReader reader) {
		this.context = context;
		this.document = document;
		this.oldReport = report;
		this.visualization = visualization;
		// Each service is looked up once here and kept for the life of the parser, rather than on
		// every call.
		this.formulaService = Core
				.getService(IFormulaService.class);
		this.visualizationService = Core
				.getService(VisualizationServiceImpl.class);
		this.propertyService = Core
				.getService(IPropertyService.class);
		this.colorPaletteService = Core
				.getService(IColorPaletteService.class);
		this.formatNumberService = Core
				.getService(IFormatNumberService.class);

		this.propertiesInfo = new ArrayList<RSLightChartParser.PropertyInfo>();
		// The custom-element check must come before the cast below, because a custom element is
		// not treated as an IRSVisualization.
		this.isCustomElement = isCustomElement(visualization);

		// For custom elements rsvisualization stays null, so only the paths that avoid setProperty
		// are meant to run on them.
		if (!this.isCustomElement) {
			this.rsvisualization = (IRSVisualization) visualization;
		}

		// Hands the reader to the superclass, so that every later getReader call in this class
		// returns it.
		this.initReader(reader, false);
	}

	/**
	 * True only when the element type is exactly RSXElementType.CustomElement.
	 */
	private boolean isCustomElement(IRSXElement xElement) {
		if (xElement.getType() == RSXElementType.CustomElement) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the document locale through the document instance service on the first call and
	 * returns the cached value after that.
	 */
	private Locale getLocale() {
		if (this.locale == null) {
			IDocumentInstanceService documentService = Core
					.getService(IDocumentInstanceService.class);
			this.locale = documentService.getDocumentLocale(context, document);
		}
		return this.locale;
	}

	/**
	 * Needs the reader to be positioned inside a VISU element. The loop handles one event per pass
	 * and stops as soon as it sees the closing VISU tag. Each known start element is handed to its
	 * sub-parser, which reads that element's children itself.
	 */
	public void parse() {
		while (true) {
			// The end check runs before the reader advances. If the reader already sits on the
			// closing VISU tag, nothing is parsed.
			if ((this.getReader().getEventType() == XmlEventType.END_ELEMENT && this
					.getReader().getName().equals("VISU"))) {
				break;
			}

			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();

				if (xmlElementName.equals("LEGEND")) {
					parseLegend();
				} else if (xmlElementName.equals("TITLE")) {
					// A top-level TITLE is the chart title. TITLE elements nested in a legend or
					// an axis are sent to other regions by their parents.
					parseTitle("root/title");
				} else if (xmlElementName.equals("DATA_LABELS")) {
					parseDataLabels();
				} else if (xmlElementName.equals("PLOTAREA")) {
					parsePlotArea();
				} else if (xmlElementName.equals("FLOOR")) {
					parseFloor();
				} else if (xmlElementName.equals("PALETTE")) {
					parsePalette();
				} else if (xmlElementName.equals("XY_CHART")) {
					parseXYChart();
				} else if (xmlElementName.equals("DUAL_XY_CHART")) {
					parseDualXYChart();
				} else if (xmlElementName.equals("BAR_3D")) {
					parse3dBar();
				} else if (xmlElementName.equals("PIE")) {
					parsePie();
				} else if (xmlElementName.equals("PIE_DEPTH")) {
					parsePieWithDepth();
				} else if (xmlElementName.equals("TREEMAP")) {
					parseTreemap();
				} else if (xmlElementName.equals("HEATMAP")) {
					parseHeatmap();
				} else if (xmlElementName.equals("RADAR")) {
					parseRadar();
				} else if (xmlElementName.equals("SCATTER")) {
					// The four scatter and bubble tags share one parser and differ only in the
					// visualization type id passed in.
					parseScatterBubble("businessgraphics/scatter");
				} else if (xmlElementName.equals("POLAR_SCATTER")) {
					parseScatterBubble("businessgraphics/polarscatter");
				} else if (xmlElementName.equals("BUBBLE")) {
					parseScatterBubble("businessgraphics/bubble");
				} else if (xmlElementName.equals("POLAR_BUBBLE")) {
					parseScatterBubble("businessgraphics/polarbubble");
				} else if (xmlElementName.equals("TAGCLOUD")) {
					parseTagcloud();
				} else if (xmlElementName.equals("WATERFALL")) {
					parseWaterfall();
				} else if (xmlElementName.equals("BOXPLOT")) {
					parseBoxplot();
				} else if (xmlElementName.equals("GEOGRAPHY")) {
					parseGeography();
				} else if (xmlElementName.equals("TILE")) {
					parseTile();
				} else if (xmlElementName.equals("GAUGE")) {
					parseGauge();
				} else {
					// An unknown tag is only printed. Because the loop moves on by a single event,
					// any known tags nested inside it are still dispatched by this loop.
					System.out.println(xmlElementName);
				}

				// Runs after every start element handled here, including unknown ones. Formula
				// properties queued by the element just parsed are therefore applied before the
				// next sibling is read.
				applyFormulaProperties();
			}
			// Moves the reader one event on. Sub-parsers leave it at or near the end of the
			// element they handled.
			this.getReader().next();
		}
	}

	// ///////////////////////////////////////
	// Chart properties parsers ////////////
	// ///////////////////////////////////////

	/*
	 * XML Tags managed in this parser : LEGEND TITLE DATA_LABELS PLOTAREA
	 * FLOOR PALETTE
	 */

	private void parseFloor() {
		// Setting visible to yes reads a COLOR or GRADIENT child into the plot-area background. A
		// missing attribute, or no, makes that background transparent.
		requireStartElement("FLOOR");
		boolean isVisible = getAttrYesNoValue("visible", false);
		if (isVisible) {
			parseColorComponent("root/plotarea", "bgrendermode",
					"background-color");
		} else {
			// We need to set transparency
			setProperty("root/plotarea", "bgrendermode", "background-color",
					new VisuColor(VisuRGBA.TRANSPARENT));
		}
		// Moves on to the FLOOR end tag, so that the outer loop goes on with the next sibling.
		readToEndElement("FLOOR");
	}

	private void parsePlotArea() {
		requireStartElement("PLOTAREA");
		// The PLOTAREA color is written to General/background-color of the root region. FLOOR
		// writes to the root/plotarea region instead.
		parseColorComponent("root", "General", "background-color");
		readToEndElement("PLOTAREA");
	}

	/**
	 * A PALETTE holds either a STANDARD child, which picks a named palette, or a CUSTOM child with
	 * a list of colors. This method is also used for custom elements.
	 */
	private void parsePalette() {
		requireStartElement("PALETTE");

		XmlReaderState statePalette = new XmlReaderState(this.getReader());

		while (statePalette.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("STANDARD")) {
					// We read the standard palette id
					String paletteId = getAttrValue("id");
					// An empty or missing id leaves the palette unchanged.
					if (!Strings.isEmpty(paletteId)) {
						String cvomPaletteId = paletteId;
						// Convert the palette info to CVOM style
						if (paletteId.equals("default")) {
							cvomPaletteId = "SAP Standard 2011";
						} else if (paletteId.equals("blackAndWhite")) {
							cvomPaletteId = "black&white";
						}
						IColorPalette defaultPalette = colorPaletteService
								.getDefaultPalette(cvomPaletteId);
						// An id the palette service does not know leaves the current palette in
						// place.
						if (defaultPalette != null) {
							colorPaletteService.setPalette(context,
									visualization, defaultPalette);
						}
					}
					// After STANDARD the rest of the PALETTE is skipped and the method returns.
					// Any sibling after STANDARD, a CUSTOM one included, is never read.
					readToEndElement("PALETTE");
					return;
				} else if (xmlElementName.equals("CUSTOM")) {
					parseCustomPalette();
				}
			}
		}
	}

	/**
	 * Gathers each COLOR child that carries a color attribute into an ordered list and installs
	 * the list as a custom palette.
	 */
	private void parseCustomPalette() {
		List<RGBAColor> colors = new ArrayList<RGBAColor>();
		XmlReaderState statePalette = new XmlReaderState(this.getReader());

		while (statePalette.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("COLOR")) {
					RGBAColor color = parseColor();
					// A COLOR without a color attribute makes parseColor return null and is left
					// out, so the palette keeps the order of the valid colors only.
					if (color != null)
						colors.add(color);

				}
			}
		}

		// With no valid colors, no palette is created and the existing one stays.
		if (colors.size() > 0) {
			ICustomColorPalette palette = Core
					.create(ICustomColorPalette.class);
			palette.setColors(colors);
			colorPaletteService.setPalette(context, visualization, palette);
		}
	}

	/**
	 * Unlike most sub-parsers, this one does not check the element name and reads the attributes
	 * of the current element directly. A missing visible attribute turns data labels off.
	 */
	private void parseDataLabels() {
		// Update the "showdata" property with the "visible" attribute
		boolean isVisible = getAttrYesNoValue("visible", false);
		setProperty("root", null, "DataLabels/showdata", VisuBool.valueOf(isVisible));
		// Update the orientation
		String labelOrientation = getAttrValue("labelOrientation");
		String cvomLabelOrientation = null;
		// Only vertical and horizontal are recognized. Any other value leaves the label
		// orientation as it was.
		if ("vertical".equals(labelOrientation)) {
			cvomLabelOrientation = "vertical";
		} else if ("horizontal".equals(labelOrientation)) {
			cvomLabelOrientation = "horizontal";
		}
		if (cvomLabelOrientation != null) {
			setProperty("root", null,
					"DataLabels/showdata/label_orientation", new VisuState(
							cvomLabelOrientation));
		}

		// Parse the data type
		String dataType = getAttrValue("datatype");
		String cvomDataType = null;
		// The source value auto maps to default. Value and percent keep their names, and anything
		// else leaves the data type unchanged.
		if ("auto".equals(dataType)) {
			cvomDataType = "default";
		} else if ("value".equals(dataType)) {
			cvomDataType = "value";
		} else if ("percent".equals(dataType)) {
			cvomDataType = "percent";
		}
		if (cvomDataType != null) {
			setProperty("root", null,
					"DataLabels/showdata/datatype", new VisuState(
							cvomDataType));
		}

		// We parse the other properties; here STYLE applies to DATA_LABELS
		XmlReaderState stateDataLabels = new XmlReaderState(this.getReader());
		while (stateDataLabels.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("STYLE")) {
					parseStyle("root", "DataLabels/showdata");
				}
			}
		}
	}

	/**
	 * Handles the chart title, the legend title and the axis titles alike, for example regionId
	 * root/xaxis/title. The title is always shown unless visible is exactly no.
	 */
	private void parseTitle(String regionId) {
		parseVisibleAttribute(regionId);

		String label = getAttrValue("label");
		String position = getAttrValue("position");

		// The position is matched against the ids of the choices of the region's constraint
		// property, so it must match a choice id exactly. If no choice matches, or the property is
		// not found, the position is unchanged.
		if (!Strings.isEmpty(position)) {
			IProperty propertyPosition = getProperty(regionId, "constraint");
			if (propertyPosition != null) {
				List<IPropertyChoice> choices = propertyPosition.getChoices();
				for (IPropertyChoice pChoice : choices) {
					if (((String) pChoice.getID()).equals(position)) {
						propertyPosition.setValue(pChoice);
						break;
					}
				}
			}
		}

		// The label is parsed as a formula but not set here. It is queued so that
		// applyFormulaProperties sets it after the current top-level element has been parsed.
		if (!Strings.isEmpty(label)) {
			try {
				PropertyInfo pInfo = new PropertyInfo();

				IFormulaExpression expression = formulaService.createFormula(
						context, document, label);

				// The chart title keeps its text in a property named label. Legend and axis titles
				// use titlevalue/label inside their own region.
				if ("root/title".equals(regionId)) {
					pInfo.propertyId = "label";
				} else {
					pInfo.propertyId = "titlevalue/label";
				}
				pInfo.regionId = regionId;
				pInfo.value = expression;

				propertiesInfo.add(pInfo);
			} catch (Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
					StringBuilder builder = new StringBuilder();
					builder.append("Cannot set title expression: ");
					builder.append(label);
					LOGGER.log(Level.ERROR, builder.toString());
				}
			}

		}

		XmlReaderState stateTitle = new XmlReaderState(this.getReader());
		while (stateTitle.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("STYLE")) {
					// Title styles pass no parent prefix, so border, font and background go
					// straight onto the title region.
					parseStyle(regionId, null);
				} else if (xmlElementName.equals("TEXTHALIGN")) {
					parseTextHAlign(regionId);
				} else if (xmlElementName.equals("TEXTVALIGN")) {
					parseTextVAlign(regionId);
				}
			}
		}

	}


	/**
	 * Maps the source alignment to the target state. For example value="center" gives text-align
	 * hcenter. Left and right keep their names, and any other value writes nothing.
	 */
	private void parseTextHAlign(String regionId) {
		requireStartElement("TEXTHALIGN");

		String alignValue = getAttrValue("value");
		String hAlignValue = null;

		// CVOM horizontal alignment values = {left,hcenter,right}
		if ("left".equals(alignValue)) {
			hAlignValue = "left";
		} else if ("center".equals(alignValue)) {
			hAlignValue = "hcenter";
		} else if ("right".equals(alignValue)) {
			hAlignValue = "right";
		}

		if (hAlignValue != null) {
			setProperty(regionId, null, "text-align", new VisuState(
					hAlignValue));
		}

		readToEndElement("TEXTHALIGN");

	}

	/**
	 * Same mapping for vertical alignment: center becomes vcenter, while top and bottom keep their
	 * names. Any other value leaves vertical-align unchanged.
	 */
	private void parseTextVAlign(String regionId) {
		requireStartElement("TEXTVALIGN");

		String alignValue = getAttrValue("value");
		String vAlignValue = null;

		// CVOM vertical alignment values = {top,vcenter,bottom}
		if ("top".equals(alignValue)) {
			vAlignValue = "top";
		} else if ("center".equals(alignValue)) {
			vAlignValue = "vcenter";
		} else if ("bottom".equals(alignValue)) {
			vAlignValue = "bottom";
		}

		if (vAlignValue != null) {
			setProperty(regionId, null, "vertical-align", new VisuState(
					vAlignValue));
		}

		readToEndElement("TEXTVALIGN");

	}

	/**
	 * Sets legend visibility, position and style, and the legend title, which goes to the nested
	 * root/legend/title region.
	 */
	private void parseLegend() {
		requireStartElement("LEGEND");
		parseVisibleAttribute("root/legend");

		String position = getAttrValue("position");
		if (!Strings.isEmpty(position)) {
			// The position is lowercased with the English locale, so that the result does not
			// depend on the default locale. For example Right becomes right.
			setProperty("root/legend", null, "constraint",
					new VisuState(position.toLowerCase(Locale.ENGLISH)));
		}

		XmlReaderState stateLegend = new XmlReaderState(this.getReader());
		while (stateLegend.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("STYLE")) {
					parseStyle("root/legend", null);
				} else if (xmlElementName.equals("TITLE")) {
					parseTitle("root/legend/title");
				}
			}
		}
	}

	/**
	 * Only the exact value no hides the region. A missing or empty attribute, or any other value,
	 * gives always. parseGrid decides a missing attribute the other way.
	 */
	private void parseVisibleAttribute(String regionId) {
		String visible = getAttrValue("visible");
		VisuState visibleState = new VisuState("always");
		if ("no".equals(visible)) {
			visibleState = new VisuState("never");
		}
		setProperty(regionId, null, "visible", visibleState);
	}

	/**
	 * Every BORDER, FONT and BACKGROUND child receives the same region and parent prefix, so one
	 * STYLE configures a single region or property group.
	 */
	private void parseStyle(String regionId, String parentProperty) {
		requireStartElement("STYLE");

		XmlReaderState stateStyle = new XmlReaderState(this.getReader());
		while (stateStyle.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("BORDER")) {
					parseBorder(regionId, parentProperty);
				} else if (xmlElementName.equals("FONT")) {
					parseFont(regionId, parentProperty);
				} else if (xmlElementName.equals("BACKGROUND")) {
					parseBackground(regionId, parentProperty);
				}
			}
		}
	}

	private void parseBackground(String regionId, String parentProperty) {
		parseColorComponent(regionId, parentProperty, "background-color");
	}

	/**
	 * Reads COLOR and GRADIENT children of the current element into one property. If there are
	 * several, each one writes the same property and the last one wins.
	 */
	private void parseColorComponent(String regionId, String parentProperty,
			String propertyId) {
		XmlReaderState stateBackground = new XmlReaderState(this.getReader());
		while (stateBackground.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("COLOR")) {
					RGBAColor rgbaColor = parseColor();
					setProperty(regionId, parentProperty, propertyId, VizTypeConverter.convert(rgbaColor));
				} else if (xmlElementName.equals("GRADIENT")) {
					VisuColor gradient = parseGradient();
					// An empty gradient comes back as null, and setProperty then skips the write.
					// The previous value stays.
					setProperty(regionId, parentProperty, propertyId, gradient);
				}
			}
		}
	}

	private VisuColor parseGradient() {
		// Read the orientation
		String orientation = getAttrValue("orientation");
		// Horizontal is used when the orientation is missing or is none of the eight recognized
		// names.
		GradientOrientation gradientOrientation = GradientOrientation.HORIZONTAL;
		if (!Strings.isEmpty(orientation)) {
			if ("horizontal".equals(orientation)) {
				gradientOrientation = GradientOrientation.HORIZONTAL;
			} else if ("horizontalInverse".equals(orientation)) {
				gradientOrientation = GradientOrientation.HORIZONTAL_INVERSE;
			} else if ("vertical".equals(orientation)) {
				gradientOrientation = GradientOrientation.VERTICAL;
			} else if ("verticalInverse".equals(orientation)) {
				gradientOrientation = GradientOrientation.VERTICAL_INVERSE;
			} else if ("diagonalUp".equals(orientation)) {
				gradientOrientation = GradientOrientation.DIAGONAL_UP;
			} else if ("diagonalUpInverse".equals(orientation)) {
				gradientOrientation = GradientOrientation.DIAGONAL_UP_INVERSE;
			} else if ("diagonalDown".equals(orientation)) {
				gradientOrientation = GradientOrientation.DIAGONAL_DOWN;
			} else if ("diagonalDownInverse".equals(orientation)) {
				gradientOrientation = GradientOrientation.DIAGONAL_DOWN_INVERSE;
			}
		}

		RGBAColor startColor = null;
		RGBAColor endColor = null;

		// Read the colors
		XmlReaderState stateGradient = new XmlReaderState(this.getReader());
		while (stateGradient.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String xmlElementName = this.getReader().getName();
				if (xmlElementName.equals("COLOR")) {
					RGBAColor color = parseColor();
					// The first COLOR that yields a color becomes the start color. Each later one
					// replaces the end color, so with three colors the third is the end color.
					if (startColor == null) {
						startColor = color;
					} else {
						endColor = color;
					}
				}
			}
		}

		// Create the gradient
		if (startColor != null) {
			IGradient gradient = Core.create(IGradient.class);
			gradient.setOrientation(gradientOrientation);
			gradient.setStartingColor(startColor);
			if (endColor != null) {
				gradient.setEndingColor(endColor);
			} else {
				// A gradient with a single color uses it for both ends, which gives a solid fill.
				gradient.setEndingColor(startColor);
			}

			return VizTypeConverter.convert(gradient);
		}

		return null;
	}


	/**
	 * Returns null when the color attribute is missing or empty. Otherwise the RGB parts come from
	 * RGBColor and the alpha from the alpha attribute, which is 255 when absent.
	 */
	private RGBAColor parseColor() {
		String color = getAttrValue("color");
		if (!Strings.isEmpty(color)) {
			RGBColor rgbColor = new com.torvevia.rebean.wi.model.reportspec.RGBColor(
					color);
			int alpha = getAttrIntValue("alpha", 255);
			return new RGBAColor(rgbColor.getRed(),
					rgbColor.getGreen(), rgbColor.getBlue(), alpha);
		}

		return null;
	}

	private void parseFont(String regionId, String parentProperty) {
		String face = getAttrValue("face");
		// Size falls back to 8 and the four style flags fall back to off when their attributes are
		// missing.
		int size = getAttrIntValue("size", 8);
		boolean italic = getAttrYesNoValue("italic", false);
		boolean bold = getAttrYesNoValue("bold", false);
		boolean strike = getAttrYesNoValue("strike", false);
		boolean underline = getAttrYesNoValue("underline", false);
		String color = getAttrValue("color");

		// A FONT without a face attribute changes nothing, even when its other attributes are set.
		if (!Strings.isEmpty(face)) {
			// Style bits: 1 bold, 2 italic, 4 underline, 8 strikethrough
			int style = 0;

			if (bold) style |= 1;
			if (italic) style |= 2;
			if (strike) style |= 8;
			// Flags combine by OR. For example bold plus underline gives 1 | 4 = 5, and italic
			// plus strikethrough gives 2 | 8 = 10.
			if (underline) style |= 4;

			// A missing color falls back to the fixed RGB value 112,112,112. The three-argument
			// RGBAColor constructor is used, so no alpha is read from the XML.
			RGBColor rgbColor = Strings.isEmpty(color) ? new RGBColor(112,112,112) : new RGBColor(color);
			RGBAColor rgbaColor = new RGBAColor(rgbColor.getRed(), rgbColor.getGreen(), rgbColor.getBlue());
			
			// VizTypeConverter returns a VisuColor, and only its inner color content is needed by
			// VisuFont, hence the cast.
			VisuRGBA fontColor = (VisuRGBA) (Object) VizTypeConverter.convert(rgbaColor).getColorContent();
			VisuFont font = new VisuFont(new VisuString(face),
					new VisuInteger(size), new VisuInteger(style), fontColor);

			setProperty(regionId, parentProperty, "font", font);
		}

	}

	/**
	 * The width is clamped to the range 0 to 3. For example width=5 gives 3, -1 gives 0, and a
	 * missing width gives 0. The border color then comes from the COLOR or GRADIENT children.
	 */
	private void parseBorder(String regionId, String parentProperty) {
		int width = getAttrIntValue("width", 0);
		VisuInteger widthValue = null;
		if (width <= 0) {
			widthValue = new VisuInteger(0);
		} else if (width >= 3) {
			widthValue = new VisuInteger(3);
		} else {
			widthValue = new VisuInteger(width);
		}
		setProperty(regionId, parentProperty, "border-width", widthValue);
		parseColorComponent(regionId, parentProperty, "border-color");
	}

	// ///////////////////////////////////////
	// Chart type parsers ////////////
	// ///////////////////////////////////////

	private void parseXYChart() {
		// Read the chart type, and update the current visualization
		String chartType = this.getAttrValue("type");
		// With no type attribute, neither the 3D setting nor the chart type is touched. The axes
		// and feeds are still read by parseStandardChart.
		if (!Strings.isEmpty(chartType)) {
			// Read the look3d parameter, and update the current visualization
			boolean look3d = getAttrYesNoValue("look3d", false);
			// The look3d flag picks between the 3d_depth and 2d states of General/3drender on the
			// root region.
			setProperty("root", "General", "3drender", new VisuState(look3d ? "3d_depth" : "2d"));
			// Update the current chart type
			String cvomType = null;
			if (chartType.equals("verticalBar")) {
				cvomType = "businessgraphics/vertical_bar";
			} else if (chartType.equals("combinedBarLine")) {
				cvomType = "businessgraphics/combined_bar_line";
			} else if (chartType.equals("verticalStackedBar")) {
				cvomType = "businessgraphics/vertical_stacked_bar";
			} else if (chartType.equals("verticalStacked100Bar")) {
				cvomType = "businessgraphics/vertical_stacked_100_bar";
			} else if (chartType.equals("horizontalBar")) {
				cvomType = "businessgraphics/horizontal_bar";
			} else if (chartType.equals("horizontalStackedBar")) {
				cvomType = "businessgraphics/horizontal_stacked_bar";
			} else if (chartType.equals("horizontalStacked100Bar")) {
				cvomType = "businessgraphics/horizontal_stacked_100_bar";
			} else if (chartType.equals("line")) {
				cvomType = "businessgraphics/line";
			} else if (chartType.equals("surface")) {
				cvomType = "businessgraphics/surface";
			}

			// A type name that is not in the list keeps the current chart type.
			if (cvomType != null) {
				//We update the chart type
				visualizationService.turnTo(context, getType(cvomType), visualization);
			}


		}
		// Axes and feeds are read after the type change, so that the feed ids found by parseFeeds
		// belong to the new type.
		parseStandardChart();
	}

	/**
	 * For each queued entry, finds the property by region and path and assigns the formula. If the
	 * lookup gives null, the call on it throws and is caught. The failure is logged and the
	 * remaining entries are still applied.
	 */
	private void applyFormulaProperties() {
		for (PropertyInfo pInfo : propertiesInfo) {
			try {
				IProperty property = getProperty(pInfo.regionId,
						pInfo.propertyId);
				property.setValue(pInfo.value);
			} catch (Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
					StringBuilder builder = new StringBuilder();
					builder.append("Unable to set property: ");
					builder.append(pInfo.propertyId);
					LOGGER.log(Level.ERROR, builder.toString());
				}
			}
		}
	}

	/**
	 * Reads the usual layout, with one category axis on root/xaxis and one value axis on
	 * root/yaxis, plus the feeds. XY, waterfall, boxplot and gauge charts share it.
	 */
	private void parseStandardChart() {
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("ORDINAL_AXIS")) {
					parseAxis("root/xaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("VALUE_AXIS")) {
					parseAxis("root/yaxis", AxisType.ValueAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parseDualXYChart() {
		String chartType = this.getAttrValue("type");
		if (!Strings.isEmpty(chartType)) {
			// Read the look3d parameter, and update the current visualization
			boolean look3d = getAttrYesNoValue("look3d", false);
			setProperty("root", "General", "3drender", new VisuState(look3d ? "3d_depth" : "2d"));

			// Update the current chart type
			String cvomType = "businessgraphics/dual_bar";
			if (chartType.equals("dualBar")) {
				cvomType = "businessgraphics/dual_bar";
			} else if (chartType.equals("dualCombinedBarLine")) {
				cvomType = "businessgraphics/dual_combined_bar_line";
			} else if (chartType.equals("dualLine")) {
				cvomType = "businessgraphics/dual_line";
			}
			visualizationService.turnTo(context, getType(cvomType), visualization);
		} else {
			visualizationService.turnTo(context, getType("businessgraphics/dual_bar"), visualization);
		}
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("ORDINAL_AXIS")) {
					parseAxis("root/xaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("VALUE_AXIS1")) {
					parseAxis("root/yaxis", AxisType.ValueAxis);
				} else if (elementName.equals("VALUE_AXIS2")) {
					// The second value axis of a dual chart goes to its own root/yaxis2 region,
					// with its own scaling and grid settings.
					parseAxis("root/yaxis2", AxisType.ValueAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parse3dBar() {
		visualizationService.turnTo(context, getType("businessgraphics/3dbar"), visualization);
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("ORDINAL_AXIS")) {
					parseAxis("root/xaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("VALUE_AXIS")) {
					parseAxis("root/yaxis", AxisType.ValueAxis);
				} else if (elementName.equals("COLOR_AXIS")) {
					// COLOR_AXIS becomes the root/zaxis category axis. parseGrid sends its grid
					// color to the depth grid property.
					parseAxis("root/zaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parsePie() {
		visualizationService.turnTo(context, getType("businessgraphics/pie"), visualization);

		// Only the single pie reads look3d. Pie with depth and donut do not change the 3D setting.
		boolean look3d = getAttrYesNoValue("look3d", false);
		setProperty("root", "General", "3drender", new VisuState(look3d ? "3d_depth" : "2d"));

		parseNoAxisChart();
	}

	private void parsePieWithDepth() {
		String chartType = this.getAttrValue("type");
		if (!Strings.isEmpty(chartType)) {
			// Update the current chart type
			String cvomType = "businessgraphics/pie_with_depth";
			if (chartType.equals("pieWithDepth")) {
				cvomType = "businessgraphics/pie_with_depth";
			} else if (chartType.equals("donut")) {
				cvomType = "businessgraphics/donut";
			}
			visualizationService.turnTo(context, getType(cvomType), visualization);
		} else {
			visualizationService.turnTo(context, getType("businessgraphics/pie_with_depth"), visualization);
		}
		parseNoAxisChart();
	}

	private void parseTreemap() {
		visualizationService.turnTo(context, getType("businessgraphics/treemap"), visualization);
		parseNoAxisChart();
	}

	private void parseHeatmap() {
		visualizationService.turnTo(context, getType("businessgraphics/heatmap"), visualization);
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				// Both heatmap axes are category axes, so neither reads scaling or min and max
				// values, and both grids use the vertical grid property.
				if (elementName.equals("ORDINAL_AXIS1")) {
					parseAxis("root/xaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("ORDINAL_AXIS2")) {
					parseAxis("root/yaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parseRadar() {
		visualizationService.turnTo(context, getType("businessgraphics/radar"), visualization);
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("ORDINAL_AXIS")) {
					parseAxis("root/xaxis", AxisType.CategoryAxis);
				} else if (elementName.equals("VALUE_AXIS")) {
					parseAxis("root/yaxis", AxisType.ValueAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parseScatterBubble(String cvomType) {
		visualizationService.turnTo(context, getType(cvomType), visualization);
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				// Scatter and bubble charts have two value axes. Both read scaling settings, and
				// both grids use the horizontal grid property.
				if (elementName.equals("VALUE_AXIS1")) {
					parseAxis("root/xaxis", AxisType.ValueAxis);
				} else if (elementName.equals("VALUE_AXIS2")) {
					parseAxis("root/yaxis", AxisType.ValueAxis);
				} else if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parseTagcloud() {
		visualizationService.turnTo(context, getType("businessgraphics/tagcloud"), visualization);
		parseNoAxisChart();
	}

	/**
	 * Used by charts without axes. Only FEEDS children are read, and any other child is passed
	 * over.
	 */
	private void parseNoAxisChart() {
		XmlReaderState stateChartType = new XmlReaderState(this.getReader());
		while (stateChartType.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("FEEDS")) {
					parseFeeds();
				}
			}
		}
	}

	private void parseWaterfall() {
		visualizationService.turnTo(context, getType("businessgraphics/waterfall"), visualization);
		parseStandardChart();
	}

	private void parseBoxplot() {
		visualizationService.turnTo(context, getType("businessgraphics/boxplot"), visualization);
		parseStandardChart();
	}

	private void parseGeography() {
		String typeName = getAttrValue("type");
		// Geography types are found by a substring of their id. If nothing matches, the exact
		// geographic/choropleth id is used.
		IVisualizationType geoType = getGeoType(typeName); 
		if (geoType == null) {
			geoType = getType("geographic/choropleth");
		} 

		visualizationService.turnTo(context, geoType, visualization);
		parseNoAxisChart();
	}

	private void parseGauge() {
		String typeName = getAttrValue("type");
		// Flat solid gauge is the default. Only angularSolidGauge and speedOMeter select other
		// gauge types.
		String cvomType = "businessgraphics/flatsolidgauge";
		if ("angularSolidGauge".equals(typeName)) {
			cvomType = "businessgraphics/angularsolidgauge";
		} else if ("speedOMeter".equals(typeName)) {
			cvomType = "businessgraphics/speedometer";
		} 


		visualizationService.turnTo(context, getType(cvomType), visualization);
		parseStandardChart();
	}

	private void parseTile() {
		String typeName = getAttrValue("type");
		// Any type other than tileWithDeviation, including none, gives the plain tile.
		String cvomType = "businessgraphics/tile";
		if ("tileWithDeviation".equals(typeName)) {
			cvomType = "businessgraphics/tile_with_deviation";
		} 

		visualizationService.turnTo(context, getType(cvomType), visualization);
		parseNoAxisChart();
	}

	// ///////////////////////////////////////
	// Custom element Specific parsing
	// ///////////////////////////////////////

	public void parseCustomElement() {
		while (true) {
			if ((this.getReader().getEventType() == XmlEventType.END_ELEMENT && this.getReader().getName().equals("CUSTOM_ELEMENT"))) 
			{
				break;
			}

			// The name is read before the event type is checked, so it is read for end and other
			// events too. It is only used for start elements.
			String elementName = this.getReader().getName();
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				if (elementName.equals("PALETTE")) {
					parsePalette();
				} else if (elementName.equals("FEEDS")) {
					// The feed list is fetched once for the whole FEEDS block. Each child start
					// element is then matched by its id attribute, not by its tag name as for
					// charts.
					List<IFeed> feeds = visualizationService.getFeeds(context,
							visualization);
					XmlReaderState stateChartFeeds = new XmlReaderState(this
							.getReader());
					while (stateChartFeeds.next()) {
						if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
							// Cette méthode lit la balise FEED courante
							parseCustomElementFeed(feeds);
						}
					}
				} else if (elementName.equals("CUSTOM_ELEMENT_PROPERTIES")) {
					parseCustomElementProperties();
				}
			}

			this.getReader().next();
		}
	}

	/**
	 * Finds the feed whose id equals the FEED's id attribute. When the id is missing or matches no
	 * feed, none of the FEED_EXPR children are added.
	 */
	private void parseCustomElementFeed(List<IFeed> feeds) {
		String feedId = getAttrValue("id");

		// We look for the good feed
		IFeed feed = null;
		for (IFeed candidate : feeds) {
			if (((String) candidate.getID()).equals(feedId)) {
				feed = candidate;
				break;
			}
		}

		if (feed != null) {
			XmlReaderState stateChartFeed = new XmlReaderState(this.getReader());
			while (stateChartFeed.next()) {
				if (this.getReader().getEventType() == XmlEventType.START_ELEMENT
						&& this.getReader().getName().equals("FEED_EXPR")) {
					parseFeedExpresssion(feed);
				}
			}
		}
	}

	/**
	 * The cache is fetched before any property is read, so this throws at once if the element is
	 * not a custom element.
	 */
	private void parseCustomElementProperties() {
		// 1-Get the cache
		XmlReaderState stateProperties = new XmlReaderState(this.getReader());
		CustomElementCache cache = getCustomElementCache();

		// 2-Read the property
		IArea rootArea = visualizationService.getRootArea(context, visualization);
		while (stateProperties.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {

				String regionId = getAttrValue("regionId");
				String propertyId = getAttrValue("id");

				// The value is stored only when both attributes are present and the region has
				// that property. Anything else is logged at debug level and skipped.
				if (regionId != null && propertyId != null && isPropertyExist(rootArea, regionId, propertyId)) {
					// The current start element must be PROPERTY. Its text is stored in the cache
					// as a raw string, without being converted to a typed value.
					readStartElement("PROPERTY");
					String value = this.getReader().getText();
					cache.setPropertyValue(regionId, propertyId, value);
				} else {
					if (LOGGER.isEnabled(Level.DEBUG)) {
						LOGGER.log(Level.DEBUG, "Cannot find property " + propertyId + " on region " + regionId);
					}
				}
			}
		}
	}

	/**
	 * Searches only the direct child areas of the root, taking the first one whose id matches. A
	 * region nested deeper is reported as missing, unlike getArea, which searches the whole tree.
	 */
	private boolean isPropertyExist(IArea rootArea, String regionId,
			String propertyId) {
		boolean found = false;
		IArea region = null;

		for (IArea area : rootArea.getAreas()) {
			if (((String) area.getID()).equals(regionId)) {
				region = area;
				break;
			}
		}

		if (region != null) {
			IProperty property = propertyService.getPropertyByDef(context,
					region, new PropertyDef(propertyId));
			if (property != null) {
				found = true;
			}
		}

		return found;

	}

	// ///////////////////////////////////////
	// Feed specific parsing ////////////
	// ///////////////////////////////////////

	private void parseFeeds() {
		// The visualization type is read once, after the caller's turnTo. Each child tag name is
		// then read as a feed role for that type.
		XmlReaderState stateChartFeeds = new XmlReaderState(this.getReader());
		IVisualizationType visualizationType = visualizationService.getVisualizationType(
				context, visualization);
		while (stateChartFeeds.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				// Cette méthode lit la balise FEED courante
				parseFeed(visualizationType);
			}
		}
	}

	/**
	 * Works out the feed id from the tag name and the chart type, then fetches the feeds again for
	 * each FEED element and adds only FEED_EXPR children to the matching feed.
	 */
	private void parseFeed(IVisualizationType visualizationType) {
		String feedTagName = this.getReader().getName();

		// 1- We get the right feed thanks to the type of the current graph
		String feedId = getFeedId(visualizationType, feedTagName);

		// 2- We look for the good feed
		List<IFeed> feeds = visualizationService.getFeeds(context, visualization);
		IFeed feed = null;
		for (IFeed candidate : feeds) {
			// A null feed id, from an unknown tag, never equals a feed id, so that FEED is
			// skipped.
			if (((String) candidate.getID()).equals(feedId)) {
				feed = candidate;
				break;
			}
		}

		if (feed != null) {
			XmlReaderState stateChartFeeds = new XmlReaderState(this.getReader());
			while (stateChartFeeds.next()) {
				if (this.getReader().getEventType() == XmlEventType.START_ELEMENT && this.getReader().getName().equals("FEED_EXPR")) {
					// Cette méthode lit la balise FEED_EXPR courante
					parseFeedExpresssion(feed);
				}
			}
		}
	}

	/**
	 * Some tags depend on the chart type. For example COLOR gives RectangleColor on a treemap but
	 * RegionColor on a pie, and VALUE gives MapItemValue for any type id starting with geographic.
	 * Unknown tags give null.
	 */
	private String getFeedId(IVisualizationType vizType, String elementName) {
		if (elementName.equals("COLOR")) {
			if (((String) vizType.getID()).equals("businessgraphics/treemap")
					|| ((String) vizType.getID()).equals("businessgraphics/heatmap")) {
				// Heatmap or Treemap
				return "RectangleColor";
			} else {
				return "RegionColor";
			}
		} else if (elementName.equals("CATEGORY")) {
			if (((String) vizType.getID()).equals("businessgraphics/radar")) {
				return "RadarAxes";
			} else if (((String) vizType.getID()).equals("businessgraphics/tagcloud")) {
				return "TagName";
			} else {
				return "AxisLabels";
			}
		} else if (elementName.equals("VALUE")) {
			if (((String) vizType.getID()).equals("businessgraphics/radar")) {
				return "RadarAxesValues";
			} else if (((String) vizType.getID()).startsWith("geographic")) {
				return "MapItemValue";
			} else {
				return "PrimaryValues";
			}
		} else if (elementName.equals("VALUE1")) {
			return "PrimaryValues";
		} else if (elementName.equals("VALUE2")) {
			return "SecondaryValues";
		} else if (elementName.equals("PIE_SECTOR_SIZE")) {
			return "PieSectorSize";
		} else if (elementName.equals("PIE_SECTOR_COLOR")) {
			if (((String) vizType.getID()).equals("geographic/geopie")) {
				return "MapCompositer";
			} else {
				return "PieSectorColor";
			}
		} else if (elementName.equals("PIE_DEPTH_SIZE")) {
			return "PieDepthSize";
		} else if (elementName.equals("RECTANGLE_TITLE")) {
			return "RectangleTitle";
		} else if (elementName.equals("RECTANGLE_WEIGHT")) {
			return "RectangleWeight";
		} else if (elementName.equals("MAIN_CATEGORY")) {
			return "MainLabelAxis";
		} else if (elementName.equals("SECONDARY_CATEGORY")) {
			return "SecondaryLabelAxis";
		} else if (elementName.equals("SHAPE")) {
			return "RegionShape";
		} else if (elementName.equals("ANGULAR_VALUE")) {
			// Angular and radial values reuse the primary and secondary feed ids, the same ones
			// that VALUE1 and VALUE2 map to.
			return "PrimaryValues";
		} else if (elementName.equals("RADIAL_VALUE")) {
			return "SecondaryValues";
		} else if (elementName.equals("BUBBLE_WIDTH")) {
			return "BubbleWidth";
		} else if (elementName.equals("BUBBLE_HEIGHT")) {
			return "BubbleHeight";
		} else if (elementName.equals("TAGS_FAMILY")) {
			return "TagFamily";
		} else if (elementName.equals("TAGS_WEIGHT")) {
			return "TagWeight";
		} else if (elementName.equals("MAP_KEY")) {
			return "MapItemKey";
		} else if (elementName.equals("TILE_VALUES")) {
			return "TileValues";
		} else if (elementName.equals("TILE_TARGET_VALUES")) {
			return "TileTargetValues";
		} else if (elementName.equals("TILE_PREVIOUS_VALUES")) {
			return "TilePreviousValues";
		} else if (elementName.equals("ACTUAL_VALUE")) {
			return "GaugeValues";
		} else if (elementName.equals("MAXIMUM_VALUE")) {
			return "GaugeMaxValues";
		} else if (elementName.equals("MINIMUM_VALUE")) {
			return "GaugeMinValues";
		} else if (elementName.equals("TARGET_VALUE")) {
			return "GaugeTargetValues";
		}

		return null;
	}

	/**
	 * Collects CONTENT, FORMAT and SORT from the children first and applies them only after the
	 * whole FEED_EXPR has been read. A format or sort without a formula is therefore dropped.
	 */
	private void parseFeedExpresssion(IFeed feed) {
		requireStartElement("FEED_EXPR");

		String formula = null;
		IFormatNumber format = null;
		SortOrder sortOrder = null;

		XmlReaderState stateChartFeeds = new XmlReaderState(this.getReader());
		while (stateChartFeeds.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String name = this.getReader().getName();

				if (name.equals("CONTENT")) {
					readStartElement("CONTENT");
					// If there are several CONTENT children, the text of the last one is used.
					formula = this.getReader().getText();
				} else if (name.equals("FORMAT")) {
					String type = getAttrValue("type");
					String positive = getAttrValue("positive");
					String negative = getAttrValue("negative");
					String zero = getAttrValue("zero");
					String undefined = getAttrValue("undefined");

					// A format is built only when the positive pattern is present. Negative, zero
					// and undefined may be null.
					if (!Strings.isEmpty(positive)) {
						if (!Strings.isEmpty(type)) {
							try {
								// Date formats use only the positive and undefined patterns. Any
								// other non-empty type builds a number format from all four.
								if ("date".equals(type)) {
									format = formatNumberService
											.createDateFormat(context,
													getLocale(), positive,
													undefined);
								} else {
									format = formatNumberService
											.createNumberFormat(context,
													getLocale(), positive,
													negative, zero, undefined);
								}

							} catch (Exception e) {
								if (LOGGER.isEnabled(Level.WARN)) {
									LOGGER.log(Level.WARN,
											"Cannot parse format string.");
								}
							}
						} else {
							// We do not know the type, let's try with number
							// for the moment
							try {
								format = formatNumberService
										.createNumberFormat(context,
												getLocale(), positive, negative,
												zero, undefined);
							} catch (Exception e) {
								if (LOGGER.isEnabled(Level.WARN)) {
									LOGGER.log(Level.WARN,
											"Cannot parse format string.");
								}
							}

							// We try with date
							try {
								format = formatNumberService.createDateFormat(
										context, getLocale(), positive,
										undefined);
							} catch (Exception e) {
								if (LOGGER.isEnabled(Level.WARN)) {
									LOGGER.log(Level.WARN,
											"Cannot parse format string.");
								}
							}
						}

					}
				} else if (name.equals("SORT")) {
					// Only asc and desc set an order. Any other sign leaves the expression
					// unsorted.
					String sortType = getAttrValue("sign");
					if ("asc".equals(sortType)) {
						sortOrder = SortOrder.ASC;
					} else if ("desc".equals(sortType)) {
						sortOrder = SortOrder.DESC;
					}
				}
			}
		}

		// An empty or missing formula means nothing is added to the feed.
		if (!Strings.isEmpty(formula)) {
			try {
				IFormulaExpression expression = formulaService
						.createFormula(context, document, formula);

				// Add the object to the feed
				feed.getExpressions().add(expression);

				// Set the format
				if (format != null) {
					// A format with an empty token is not stored.
					if (!Strings.isEmpty(format.getToken())) {
						// Chart elements keep the format through FeedHelper, keyed by feed id and
						// expression. Custom elements keep it in the data container of their
						// cache. If that container is missing, the format is not stored.
						if (!isCustomElement) {
							FeedHelper.getInstance().setFormatNumber(
									(RSVisualization) visualization,
									(String) feed.getID(), expression, format);
						} else {
							CustomElementCache cache = getCustomElementCache();
							CustomElementDataContainer dataContainer = cache
									.getDataContainer((String) feed.getID(),
											expression);
							if (dataContainer != null) {
								dataContainer.setFormatNumber(format);
							}
						}
					}

				}

				// Set the sort info
				if (sortOrder != null) {
					// A sort is recorded only when the feed has an axis. A new IAxisSort is
					// created in the element's structure and added to that axis's sorts.
					IRSAxis axis = feed.getAxis();
					if (axis != null) {
						IAxisSort sort = Core.create(
								IAxisSort.class, visualization.getStructure());
						sort.setType(sortOrder);
						sort.setExpression(expression);
						axis.getSorts().add(sort);
					}
				}

			} catch (Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
					StringBuilder builder = new StringBuilder();
					builder.append("Cannot add the expression: ");
					builder.append(formula);
					builder.append(" to the feed ");
					builder.append(feed.getName());
					LOGGER.log(Level.ERROR, builder.toString());
				}
			}
		}
	}

	/**
	 * Get the CustomElementCache
	 * */
	private CustomElementCache getCustomElementCache() {
		// Reaches the cache through the wrapped element, by way of CacheHelper and XElementCache.
		// Chart elements have no such cache, so the method throws for them.
		if (this.isCustomElement) {
			return ((XElementCache) CacheHelper
					.getCache(((RSXElement) visualization).getWrapped()))
					.getCustomElementCache();
		} else {
			throw ExceptionBuilder
					.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class);
		}
	}

	// ///////////////////////////////////////
	// Axis specific parsing ////////////
	// ///////////////////////////////////////

	private enum AxisType {
		/**
		 * Value axes additionally read scalingMode, minValue and maxValue, and their grid uses the
		 * horizontal grid color property.
		 */
		CategoryAxis, ValueAxis,
	}

	private void parseAxis(String regionId, AxisType axisType) {
		XmlReaderState stateAxis = new XmlReaderState(this.getReader());

		// Axis Attribute
		String labelOrientation = getAttrValue("labelOrientation");
		// The orientation text is copied into the state as is, without any mapping.
		if (!Strings.isEmpty(labelOrientation)) {
			setProperty(regionId, null, "show-labels/orientation", new VisuState(labelOrientation));
		}
		String labelFrequency = getAttrValue("labelFrequency");
		if (!Strings.isEmpty(labelFrequency)) {
			// With auto, the tick density mode is set to auto. With a number n, n of 0 or less
			// hides the labels, and a positive n shows them with a fixed density of n - 1. For
			// example labelFrequency=3 gives tick-density 2.
			if (labelFrequency.equals("auto")) {
				setProperty(regionId, null, "tick-density-mode", new VisuState("auto"));
			} else {
				try {
					int frequency = Integer.parseInt(labelFrequency);
					if (frequency <= 0) {
						setProperty(regionId, null, "show-labels", VisuBool.valueOf(false));
					} else {
						setProperty(regionId, null, "show-labels", VisuBool.valueOf(true));
						setProperty(regionId, null, "tick-density-mode", new VisuState("fixedvalue"));
						setProperty(regionId, null, "tick-density-mode/tick-density", new VisuInteger(frequency - 1));
					}


				} catch (NumberFormatException e) {
					if (LOGGER.isEnabled(Level.ERROR)) {
						StringBuilder builder = new StringBuilder();
						builder.append("Cannot parse ");
						builder.append("labelFrequency");
						builder.append(" with value: ");
						builder.append(labelFrequency);
						LOGGER.log(Level.ERROR, builder.toString());
					}
				}
			}
		}

		String tickLength = getAttrValue("tickLength");
		if (!Strings.isEmpty(tickLength)) {
			// The tick length and tick margin are parsed as integers and written unchanged.
			int value = Integer.parseInt(tickLength);
			setProperty(regionId, null, "tick-length", new VisuInteger(value));
		}

		String tickMargin = getAttrValue("tickMargin");
		if (!Strings.isEmpty(tickMargin)) {
			int value = Integer.parseInt(tickMargin);
			setProperty(regionId, null, "tick-margin", new VisuInteger(value));
		}


		// scalingMode
		if (axisType == AxisType.ValueAxis) {
			String scalingMode = getAttrValue("scalingMode");
			if (!Strings.isEmpty(scalingMode)) {
				setProperty(regionId, null, "scalingmode", new VisuState(
						scalingMode));
			}

			// minValue
			String minValue = getAttrValue("minValue");
			if (!Strings.isEmpty(minValue)) {
				try {
					// The minimum is a formula and is queued. The axismin mode is switched to
					// fixedvalue at once, and only once the formula has been built, so a formula
					// that fails leaves the mode unchanged.
					IFormulaExpression formula = formulaService.createFormula(
							context, document, minValue);
					PropertyInfo pInfo = new PropertyInfo();
					pInfo.regionId = regionId;
					pInfo.propertyId = "scalingmode/axismin/value";
					pInfo.value = formula;
					propertiesInfo.add(pInfo);
					setProperty(regionId, null, "scalingmode/axismin",
							new VisuState("fixedvalue"));
				} catch (Exception e) {
					if (LOGGER.isEnabled(Level.ERROR)) {
						StringBuilder builder = new StringBuilder();
						builder.append("Cannot parse formula ");
						builder.append(minValue);
						builder.append(" for property ");
						builder.append("minValue");
						LOGGER.log(Level.ERROR, builder.toString());
					}
				}
			}

			// maxValue
			String maxValue = getAttrValue("maxValue");
			if (!Strings.isEmpty(maxValue)) {
				try {
					// Same order as for the minimum: queue the formula, then fix the axismax mode.
					IFormulaExpression formula = formulaService.createFormula(
							context, document, maxValue);
					PropertyInfo pInfo = new PropertyInfo();
					pInfo.regionId = regionId;
					pInfo.propertyId = "scalingmode/axismax/value";
					pInfo.value = formula;
					propertiesInfo.add(pInfo);
					setProperty(regionId, null, "scalingmode/axismax",
							new VisuState("fixedvalue"));
				} catch (Exception e) {
					if (LOGGER.isEnabled(Level.ERROR)) {
						StringBuilder builder = new StringBuilder();
						builder.append("Cannot parse formula ");
						builder.append(maxValue);
						builder.append(" for property ");
						builder.append("maxValue");
						LOGGER.log(Level.ERROR, builder.toString());
					}
				}
			}
		}

		while (stateAxis.next()) {
			if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
				String elementName = this.getReader().getName();
				if (elementName.equals("TITLE")) {
					// Axis titles go to a nested region, for example root/yaxis2/title.
					parseTitle(regionId + "/title");
				} else if (elementName.equals("GRID")) {
					parseGrid(regionId, axisType);
				} else if (elementName.equals("FONT")) {
					parseFont(regionId, null);
				} else if (elementName.equals("AXIS_COLOR")) {
					// The axis line color comes from a COLOR or GRADIENT child, written to
					// axis_color on the axis region.
					parseColorComponent(regionId, null, "axis_color");
				}
			}
		}

	}

	/**
	 * Grid colors are written on root/plotarea, not on the axis region. The property is chosen
	 * from the axis, for example a VALUE_AXIS on root/yaxis gives hgridcolor.
	 */
	private void parseGrid(String regionId, AxisType axisType) {
		String visible = getAttrValue("visible");

		String gridPropertyName = "bgrendermode/vgridcolor";
		
		if (regionId.equals("root/zaxis")) {
			gridPropertyName = "bgrendermode/dgridcolor";
		}  

		// This check comes last, so a value axis always gets the horizontal grid even when its
		// region would pick another one.
		if (axisType == AxisType.ValueAxis) {
			gridPropertyName = "bgrendermode/hgridcolor";
		}

		// Any non-empty visible attribute other than "no" reads the color from the children; "no"
		// or a missing or empty attribute makes the grid transparent.
		if (!Strings.isEmpty(visible) && !"no".equals(visible)) {
			parseColorComponent("root/plotarea", null, gridPropertyName);
		} else {
			// Set the grid color to transparent
			setProperty("root/plotarea", null, gridPropertyName, new VisuColor(
					VisuRGBA.TRANSPARENT));
		}
	}

	// ///////////////////////////////////////
	// Sub Parse Helper Methods
	// ///////////////////////////////////////

	private IVisualizationType getType(String typeName) {
		// Returns the first supported type whose id equals typeName exactly, or null if that type
		// is not supported.
		List<IVisualizationType> types = visualizationService
				.getSupportedVisualizations(context);
		IVisualizationType vizType = null;

		for (IVisualizationType type : types) {
			if (((String) type.getID()).equals(typeName)) {
				vizType = type;
				break;
			}
		}

		return vizType;
	}

	/**
	 * A null or empty name falls back to choropleth. The first supported type id that contains the
	 * name wins, whatever its prefix.
	 */
	private IVisualizationType getGeoType(String typeName) {
		if (typeName == null || typeName.length() == 0) {
			typeName = "choropleth";
		}

		List<IVisualizationType> types = visualizationService
				.getSupportedVisualizations(context);
		IVisualizationType vizType = null;

		for (IVisualizationType type : types) {
			if (((String) type.getID()).contains(typeName)) {
				vizType = type;
				break;
			}
		}

		return vizType;
	}

	/**
	 * A null value writes nothing. A group id is joined in front of the property with a slash, so
	 * root, General and 3drender set General/3drender on region root.
	 */
	private void setProperty(String regionId, String groupId,
			String propertyId, VisuObject value) {
		if (value != null) {
			try {
				StringBuilder finalPropertyId = new StringBuilder();

				if (groupId != null) {
					finalPropertyId.append(groupId).append('/');
				}

				finalPropertyId.append(propertyId);
				getGraphicInstance().setPropertyValue(regionId,
						finalPropertyId.toString(), value);
			} catch (Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
					StringBuilder builder = new StringBuilder();
					builder.append("Cannot set property ");
					builder.append(regionId);
					builder.append('/');
					builder.append(propertyId);
					builder.append(" with value: ");
					builder.append(value.toString());
					LOGGER.log(Level.ERROR, builder.toString());
				}
			}
		}
	}

	/**
	 * Fetched from the service again on every call, using the IRSVisualization view of the
	 * element.
	 */
	private GraphicInstance getGraphicInstance() {
		return visualizationService.getGraphicInstance(context, rsvisualization);
	}

	/**
	 * Looks up the area by its full id anywhere under the root, then asks the property service for
	 * the property with the given path.
	 */
	private IProperty getProperty(String areaName, String propertyName) {
		IArea area = getArea(areaName);
		return propertyService.getPropertyByDef(context, area,
				new PropertyDef(propertyName));
	}

	/**
	 * The root area is fetched again on each lookup, so areas are found after a chart type change
	 * as well.
	 */
	private IArea getArea(String areaName) {
		IArea rootArea = visualizationService.getRootArea(context, visualization);
		return getArea(rootArea, areaName);
	}

	// Recursively search the area
	private IArea getArea(IArea root, String areaID) {
		// Searches depth first, checking the node before its children, and returns the first area
		// whose id matches. It returns null when no area in the tree matches.
		if (((String) root.getID()).equals(areaID)) {
			return root;
		} else {
			List<IArea> areas = root.getAreas();
			for (IArea child : areas) {
				IArea result = getArea(child, areaID);
				if (result != null) {
					return result;
				}
			}
		}

		return null;
	}

	/**
	 * Reads a yes or no attribute of the current element through XmlUtilities and passes the
	 * caller's default along.
	 */
	private boolean getAttrYesNoValue(String name, boolean defState)
			throws XmlException {
		return XmlUtilities.getYesNoAttribute(getReader(), null, name,
				defState);
	}

	/**
	 * One deferred formula assignment: the region id, the property path inside that region, and
	 * the formula expression to set.
	 */
	private static class PropertyInfo {
		String regionId;
		String propertyId;
		Object value;
	}
}
