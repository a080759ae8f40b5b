/*
 * Builds a new report from a light XML report description by walking one shared XmlReader from the
 * REPORT element downward. The walk covers data filters, page settings and page zones, then
 * sections, rows and free elements such as cells, tables, crosstabs, forms, visualizations and
 * custom elements. Each parse method expects the reader on its own start element and returns with
 * the reader at or past that element's end, so the calls follow the XML order. Tables gather
 * positions, breaks and hide flags in a per-table TableContext and apply them once their content
 * is read. Drill flags and drill filter actions are side results, read through the getters after
 * parse().
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElementContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSPageZone;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSSection;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RowSetting;
import com.torvevia.rebean.wi.impl.xml.parser.AbstractXMLParser;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDict;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.Break;
import com.torvevia.rebean.wi.internal.rom.impl.IBlock;
import com.torvevia.rebean.wi.internal.rom.impl.Report;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.RankingType;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.viewing.drill.FilterActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;
import com.torvevia.rebean.wi.model.viewing.drill.IReportEngineDrillFactory;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakZoneCreator;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IRankingHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reader access and attribute helpers that are used here without a local definition come from
 * AbstractXMLParser. These include getReader, getAttrValue, getAttrBoolValue, getAttrIntValue,
 * requireStartElement, readStartElement, readToStartElement and readToEndElement.
 */
public class ReportStructureLightParser extends AbstractXMLParser {

  /** repeatHH */
  private static final String REPEAT_HH = "repeatHH";

  /** repeatHV */
  private static final String REPEAT_HV = "repeatHV";

  /** repeatFH */
  private static final String REPEAT_FH = "repeatFH";

  /** repeatFV */
  private static final String REPEAT_FV = "repeatFV";

  /** context */
  private IContext              context;

  /** document instance */
  private IDocumentInstance     document;

  /**
   * The report handed to the constructor. It is never modified here; it is only passed on to
   * RSLightChartParser when a visualization or custom element delegates its chart content. The
   * report being built is a separate object created in parse().
   */
  private IRSReport             oldReport;

  /** report structure */
  private IRSReportStructure    structure;

  /** list of drill filters */
  private List<IFilterAction>   filters;

  /** indicate whether the light document is drill mode or not */
  private boolean               isInDrillMode       = false;

  /** indicate whether the light raw document is in drill mode or not */
  private boolean               isOutputInDrillMode = false;

  /** LOGGER */
  private transient ILogger     LOGGER              = LoggerFactory.getLogger(ReportStructureLightParser.class);

  /** formula service */
  private IFormulaService       formulaService;

  /** break helper */
  private IBreakHelper          breakHelper;

  /** report block helper */
  private IReportBlockHelper    reportBlockHelper;

  /** dictionary toolkit */
  private DictionaryToolKit     dictionaryToolkit;

  /** drill service */
  private IReportEngineDrillService drillService;

  /** visualization service */
  private IVisualizationService visualizationService;

  /**
   * Constructor
   * 
   * @param context
   * @param document
   * @param report
   *          the current report structure
   * @param reader
   *          a reader on the report structure definition
   */
  public ReportStructureLightParser(IContext context, IDocumentInstance document, IRSReport report, XmlReader reader) {
    // Services are fetched once here and reused by every parse method. The report structure and
    // the dictionary toolkit are instead fetched lazily by getStructure and getDictionary, the
    // first time a created element or a dictionary lookup needs them.
    this.context = context;
    this.document = document;
    this.oldReport = report;
    filters = new ArrayList<IFilterAction>();
    formulaService = Core.getService(IFormulaService.class);
    breakHelper = Core.getService(IBreakHelper.class);
    reportBlockHelper = Core.getService(IReportBlockHelper.class);
    drillService = Core.getService(IReportEngineDrillService.class);
    visualizationService = Core.getService(IVisualizationService.class);
    // The reader becomes the base parser's reader. From here on, every getReader() call in this
    // class works on the same cursor, which is why each sub-parser must leave that cursor where
    // its caller expects it.
    initReader(reader, false);
  }

  /**
   * Lazily asks IReportSpecService for the document's report structure and caches it in the
   * structure field. Every Core.create call below that goes through this method receives the same
   * structure, so all created elements belong to one structure.
   */
  private IRSReportStructure getStructure() {
    if (structure == null) {
      IReportSpecService reportSpecService = Core.getService(IReportSpecService.class);
      structure = reportSpecService.getReportStructure(context, document);
    }
    return structure;
  }

  /**
   * Lazily obtains the dictionary toolkit for the context and document, then returns its
   * dictionary. The toolkit is cached, so the service lookup happens once. Later calls only read
   * the cached toolkit's dictionary field.
   */
  private Dictionary getDictionary() {
    if (dictionaryToolkit == null) {
      IReportDictionaryHelper reportDictionaryHelper = Core
          .getService(IReportDictionaryHelper.class);
      dictionaryToolkit = reportDictionaryHelper.getDictionaryToolkit(context, document);
    }
    return dictionaryToolkit.dictionary;
  }

  /**
   * Parse the XML and construct the specified report structure.
   * 
   * @return new created report
   * @throws XmlException
   */
  public IRSReport parse() throws XmlException {
    // The new report is created empty against the structure. Everything parsed below is attached
    // to it, and it is returned even if the XML contains no REPORT element.
    IRSReport newReport = Core.create(IRSReport.class, getStructure());

    // When no REPORT start element is found, parseReport is skipped. The report then gets only the
    // three empty page zones created below.
    readToStartElement("REPORT");
    if (getReader().getName().equals("REPORT")) {
      parseReport(newReport);
    }

    // The page zone logic works on the wrapped report object rather than the report-spec wrapper,
    // because the zone setters and assignIds are defined there.
    Report report = (Report) ((RSReport) newReport).getWrapped();

    // Each zone is null when the XML had no matching PAGE_HEADER, PAGE_BODY or PAGE_FOOTER
    // element.
    IPageZone pzHeader = report.getPageZone(PageZoneType.HEADER);
    IPageZone pzBody = report.getPageZone(PageZoneType.BODY);
    IPageZone pzFooter = report.getPageZone(PageZoneType.FOOTER);

    // Set free dockable zones and assign their id.
    // Create them if necessary.
    if (pzHeader != null)
      report.setPageZoneAndDelayIdAssignation(pzHeader, PageZoneType.HEADER);
    else {
      // A missing header zone is replaced by a fresh empty one, so the returned report always has
      // a header, a body and a footer. The same pattern is repeated for body and footer below.
      IRSPageZone pageZone = Core.create(IRSPageZone.class, newReport.getStructure());
      pzHeader = ((RSPageZone) pageZone).getWrapped();
      report.setPageZoneAndDelayIdAssignation(pzHeader, PageZoneType.HEADER);
    }

    if (pzBody != null)
      report.setPageZoneAndDelayIdAssignation(pzBody, PageZoneType.BODY);
    else {
      IRSPageZone pageZone = Core.create(IRSPageZone.class, newReport.getStructure());
      pzBody = ((RSPageZone) pageZone).getWrapped();
      report.setPageZoneAndDelayIdAssignation(pzBody, PageZoneType.BODY);
    }

    if (pzFooter != null)
      report.setPageZoneAndDelayIdAssignation(pzFooter, PageZoneType.FOOTER);
    else {
      IRSPageZone pageZone = Core.create(IRSPageZone.class, newReport.getStructure());
      pzFooter = ((RSPageZone) pageZone).getWrapped();
      report.setPageZoneAndDelayIdAssignation(pzFooter, PageZoneType.FOOTER);
    }

    // The zones were registered through setPageZoneAndDelayIdAssignation. Ids are therefore handed
    // out here by explicit assignIds calls, once per zone, after all three zones are in place.
    if (pzHeader != null)
      report.assignIds((IBlock) pzHeader);
    if (pzBody != null)
      report.assignIds((IBlock) pzBody);
    if (pzFooter != null)
      report.assignIds((IBlock) pzFooter);

    return newReport;
  }

  /**
   * Parse report element
   * 
   * @param newReport
   *          the new created report
   */
  private void parseReport(IRSReport newReport) {
    // The reader must sit on REPORT, because the attributes read next belong to that start tag.
    requireStartElement("REPORT");

    // Read the classic attributes of a report.
    String ccsClass = getAttrValue("class");
    // A missing class attribute yields null, which setRomProperty skips. An empty string is still
    // written.
    setRomProperty(newReport, "class", ccsClass);
    // Retrieve name attribute. If none, do not fill.
    String reportName = getAttrValue("name");
    // The report name is set only for a non-empty attribute, so an absent or empty name keeps the
    // report's default name.
    if (!Strings.isEmpty(reportName)) {
      newReport.setName(reportName);
    }

    //parse drill attributes
    parseDrillAttributes(newReport);

    // Reads the children of REPORT in document order. Unknown child tags are ignored, and each
    // known tag's parser consumes its own subtree before the loop continues.
    XmlReaderState state = new XmlReaderState(getReader());
    while (state.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        // Each page zone tag replaces the zone of its type on the report. If PAGE_BODY appears
        // twice, the second one wins.
        if (name.equals("DATA"))
          parseData(newReport);
        else if (name.equals("PAGEDEF"))
          parsePageDef(newReport);
        else if (name.equals("STYLE"))
          parseReportStyle(newReport);
        else if (name.equals("PROPERTIES"))
          parseCustomProperties(newReport);
        else if (name.equals("PAGE_HEADER"))
          parsePageZone(newReport, PageZoneType.HEADER);
        else if (name.equals("PAGE_BODY"))
          parsePageZone(newReport, PageZoneType.BODY);
        else if (name.equals("PAGE_FOOTER"))
          parsePageZone(newReport, PageZoneType.FOOTER);
      }
    }

    // Ids are assigned to every zone present after the children are read. parse() assigns them
    // again after filling in missing zones.
    Report rep = (Report) ((RSReport) newReport).getWrapped();

    IPageZone headerPageZone = rep.getPageZone(PageZoneType.HEADER);
    if (headerPageZone != null) {
      rep.assignIds((IBlock) headerPageZone);
    }

    IPageZone bodyPageZone = rep.getPageZone(PageZoneType.BODY);
    if (bodyPageZone != null) {
      rep.assignIds((IBlock) bodyPageZone);
    }

    IPageZone footerPageZone = rep.getPageZone(PageZoneType.FOOTER);
    if (footerPageZone != null) {
      rep.assignIds((IBlock) footerPageZone);
    }

  }

  /**
   * Parse drill capabilities of report
   * @param newReport
   */
  private void parseDrillAttributes(IRSReport newReport) {
    // Both flags are read from the REPORT start tag and kept in fields for isInDrillMode and
    // isOutputInDrillMode. The newReport parameter is not consulted.
    isInDrillMode = getAttrBoolValue("drillActivated");
    isOutputInDrillMode = getAttrBoolValue("outputInDrill");
  }

  /**
   * Parse report data: data filter and drill filters.
   * 
   * @param newReport
   *          the new created report
   */
  private void parseData(IRSReport newReport) {
    // Report-level DATA builds a new data report and an empty data filter. Both are attached
    // before the children are read, so parseDataFilter fills a filter that already belongs to the
    // report.
    requireStartElement("DATA");

    IReport romReport = (IReport) ((RSReport) newReport).getWrapped();

    IDataReport dataReport = (IDataReport) ReportSpecFactory.getInstance().createElement(
        romReport.getSession(),
        "wi.tag.datareport");

    romReport.setDataReport(dataReport);

    IDataFilter dataFilter = (IDataFilter) ReportSpecFactory.getInstance().createElement(
        romReport.getSession(),
        "wi.tag.datafilter");

    dataReport.setDataFilter(dataFilter);

    // DATA_FILTER fills the report-level filter, while DRILL_FILTERS adds actions to the filters
    // list instead of changing the report.
    XmlReaderState dataState = new XmlReaderState(getReader());
    while (dataState.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        if (name.equals("DATA_FILTER")) {
          parseDataFilter(dataFilter);
        }
        else if (name.equals("DRILL_FILTERS")) {
        	parseDrillFilters();
        }
      }
    }
  }
  
  /**
   * Turns each FILTER child with a key into an INSERT drill filter action and appends it to the
   * filters field. The actions are only collected; the report itself is not changed.
   */
  private void parseDrillFilters() {
	  requireStartElement("DRILL_FILTERS");
	  
	  // One drill factory serves every FILTER inside this DRILL_FILTERS element.
	  IReportEngineDrillFactory drillFactory = Core.create(IReportEngineDrillFactory.class);
	  
	  XmlReaderState drillFiltersState = new XmlReaderState(getReader());
	  while (drillFiltersState.next()) {
		if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
			String name = getReader().getName();
			if (name.equals("FILTER")) {
				String expressionId = getAttrValue("key");
				String filterValue = getAttrValue("value");
				
				// A FILTER with an empty or missing key, or with a key the dictionary does not
				// know, is dropped without logging. The value attribute is passed on even when it
				// is absent.
				if (!Strings.isEmpty(expressionId)) {
					DictionaryExpression dictionaryExpression = getDictionayExpressionByFormulaLanguageId(expressionId);
					if (dictionaryExpression != null) {
						// The action refers to the dictionary expression by its dictionary id, not
						// by the key attribute. For example, key "A" resolves to the expression
						// whose formula language id is "A", and that expression's getID() goes
						// into the action.
						IFilterAction filterAction = drillFactory.createDrillFilterAction(
								FilterActionType.INSERT, 
								dictionaryExpression.getID(), 
								filterValue);
						
						filters.add(filterAction);
					}
				}
			}
		}
	  }
  }

  /**
   * Parse data of a dynamic block: duplicate rows, filters, hide and ranking.
   * 
   * @param element
   */
  private void parseData(IRSDynamicBlock element) {
    // Shared by tables, crosstabs, visualizations, custom elements and sections. The DATA
    // attributes apply only to non-sections; the filter, hide and ranking children apply to all of
    // them.
    requireStartElement("DATA");

    // The ROM data block is created on demand, so a block without an earlier DATA element still
    // gets one here.
    IDataBlock dataBlock = getDataBlock(element);

    // Sections do not carry these data block attributes.
    if (!(element instanceof IRSSection)) {
      String dataLimit = getAttrValue("dataLimit");
      boolean emptyJoin = getAttrYesNoValue("emptyJoin", false);
      // duplicateRows is applied only when present. A missing attribute keeps the block's current
      // setting.
      String duplicateRows = getAttrValue("duplicateRows");

      if (!Strings.isEmpty(duplicateRows))
        dataBlock.setDuplicateRows(DataBlockDuplicateType.fromString(duplicateRows));

      // emptyJoin can only be switched on here. "no" or a missing attribute leaves the existing
      // value untouched.
      if (emptyJoin)
        dataBlock.setEmptyJoin(true);

      // Always written for non-sections. Only the exact value "dp" gives true; any other value or
      // a missing attribute gives false.
      dataBlock.setDataLimitToDP("dp".equals(dataLimit));
    }

    XmlReaderState dataState = new XmlReaderState(getReader());
    while (dataState.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        // Each DATA_FILTER creates a fresh filter and replaces whatever filter the data block had,
        // so with two DATA_FILTER children only the second survives.
        if (name.equals("DATA_FILTER")) {
          IDataFilter dataFilter = (IDataFilter) ReportSpecFactory.getInstance().createElement(
              dataBlock.getSession(),
              "wi.tag.datafilter");
          dataBlock.setDataFilter(dataFilter);
          parseDataFilter(dataFilter);
        }
        else if (name.equals("HIDE")) {
          parseHide(dataBlock);
        }
        else if (name.equals("RANKING")) {
          parseRanking(element, dataBlock);
        }
      }
    }
  }

  /**
   * @param dataFilter
   */
  private void parseDataFilter(IDataFilter dataFilter) {
    // Fills an existing data filter from the FILTER or OPERATOR at the root of its condition tree.
    // The filter's own session is used for every node created.
    requireStartElement("DATA_FILTER");

    XmlReaderState dataState = new XmlReaderState(getReader());
    while (dataState.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        // WHERE is only a wrapper. Skipping it lets the loop reach the FILTER or OPERATOR inside
        // it.
        if (name.equals("WHERE")) {
          continue;
        }
        // First element searched must be a the root of the "tree"
        // like a FILTER or OPERATOR.
        else if (name.equals("FILTER")) {
          // Each root-level FILTER or OPERATOR overwrites the where clause. A filter whose key is
          // unresolved, or an operator with an unknown value, sets it to null.
          dataFilter.setWhere(parseFilter(dataFilter.getSession()));
        }
        else if (name.equals("OPERATOR")) {
          dataFilter.setWhere(parseOperator(dataFilter.getSession()));
        }
      }
    }
  }

  /**
   * @param session
   *          current session
   */
  private IDataFilterLeaf parseFilter(IDocumentSession session) {
    // Builds one leaf condition. Its key comes from the dictionary expression whose formula
    // language id equals the key attribute, and its operator and values come from the CONDITION
    // children.
    requireStartElement("FILTER");
    String expressionId = getAttrValue("key");

    DictionaryExpression dictionaryExpression = getDictionayExpressionByFormulaLanguageId(expressionId);
    if (dictionaryExpression != null) {
      IDataFilterLeaf filterLeaf = (IDataFilterLeaf) ReportSpecFactory.getInstance().createElement(
          session,
          "wi.tag.datafilterleaf");

      // The leaf stores an object identifier created from the dictionary id through FormulaUtils,
      // not the raw key text.
      filterLeaf.setKey(getIdentifier(session, dictionaryExpression));

      XmlReaderState filterState = new XmlReaderState(getReader());
      while (filterState.next()) {
        if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
          String name = getReader().getName();

          if (name.equals("CONDITION"))
            parseCondition(filterLeaf);
        }
      }

      return filterLeaf;
    }

    // An unknown key only logs at debug level. The null result makes parseOperator skip the child,
    // and makes parseDataFilter store a null where clause.
    LOGGER.log(Level.DEBUG, "Filter parsing error. Could not find any expression correponding to the key: "
        + expressionId);
    return null;
  }

  private void parseCondition(IDataFilterLeaf filterLeaf) {
    // Reads one CONDITION into the leaf: the operator, the descendants flag, and every MEMBER or
    // KEY child as a filter value, in document order.
    requireStartElement("CONDITION");

    // Filter operator
    String operator = getAttrValue("operatorCondition");
    FilterOperator filterOperator = FilterOperator.fromString(operator);
    filterLeaf.setOperator(filterOperator);

    // withDescendants defaults to false and is written only when true, so a false value never
    // resets an earlier true.
    boolean withDesc = getAttrTrueFalseValue("withDescendants", false);
    if (withDesc)
      filterLeaf.setWithDescendants(withDesc);

    XmlReaderState filterLeafState = new XmlReaderState(getReader());
    while (filterLeafState.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        if (name.equals("MEMBER")) {
          // readStartElement steps past the MEMBER start tag so that getText returns the member's
          // text. A MEMBER gives a value without a caption.
          readStartElement("MEMBER");
          String value = getReader().getText();
          filterLeaf.getFilterValues().add(new FilterValue(value));
        }
        else if (name.equals("KEY")) {
          // The label attribute must be read before readStartElement moves the reader off the KEY
          // start tag. The value then comes from the element text.
          String caption = getAttrValue("label");
          readStartElement("KEY");
          String value = getReader().getText();
          filterLeaf.getFilterValues().add(new FilterValue(caption, value));
        }
      }
    }
  }

  /**
   * Builds a combination node and recurses for nested operators. For example, OPERATOR "and"
   * holding FILTER a and OPERATOR "or" with FILTER b and FILTER c gives and[a, or[b, c]].
   */
  private IDataFilterNode parseOperator(IDocumentSession session) {
    requireStartElement("OPERATOR");
    String operator = getAttrValue("value");

    FilterCombinationOperator filterNodeOperator = FilterCombinationOperator.fromString(operator);
    // When fromString gives null for the value, no node is built and null is returned. The caller
    // then adds nothing for this OPERATOR.
    if (filterNodeOperator != null) {
      IDataFilterNode filterNode = (IDataFilterNode) ReportSpecFactory.getInstance().createElement(
          session,
          "wi.tag.datafilternode");
      filterNode.setOperator(filterNodeOperator);

      XmlReaderState filterLeafState = new XmlReaderState(getReader());
      while (filterLeafState.next()) {
        if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
          String name = getReader().getName();

          if (name.equals("FILTER")) {
            IDataFilterLeaf childNode = parseFilter(session);
            // Children that came back null, whether from an unresolved FILTER key or an unknown
            // nested operator, are left out. The remaining siblings keep their document order.
            if (childNode != null)
              filterNode.getChildren().add(childNode);
          }
          else if (name.equals("OPERATOR")) {
            IDataFilterNode childNode = parseOperator(session);
            if (childNode != null)
              filterNode.getChildren().add(childNode);
          }
        }
      }

      return filterNode;
    }

    return null;
  }

  /**
   * Parse rows and columns hide in a table
   * 
   * @param dataBlock
   */
  private void parseHide(IDataBlock dataBlock) {
    // The when attribute decides which rows or columns the data block hides. The value is
    // converted by DataHide.fromString and stored as given.
    requireStartElement("HIDE");

    String condition = getAttrValue("when");

    DataHide dataHide = DataHide.fromString(condition);
    dataBlock.setHide(dataHide);
  }

  /**
   * Parse ranking in a table
   * 
   * @param element
   */
  private void parseRanking(IRSDynamicBlock element, IDataBlock dataBlock) {
    // The ranking expression comes from the expr attribute. If the formula fails, no ranking is
    // applied at all and parsing continues.
    requireStartElement("RANKING");
    String formula = getAttrValue("expr");

    IFormulaExpression expression = null;
    try {
      expression = formulaService.createFormula(context, document, formula);

    }
    catch (Exception e) {
      // If an error occurs parsing the formula of a ranking, we ignore it.
      if (LOGGER.isEnabled(Level.ERROR)) {
        StringBuilder builder = new StringBuilder("Cannot parse ranking formula ");
        builder.append(formula);
        LOGGER.log(Level.ERROR, builder.toString());
      }
    }

    // Everything below runs only with a valid ranking formula. top, bottom, type and the explicit
    // contexts are then gathered into a new ranking, which the ranking helper applies to the
    // block.
    if (expression != null) {
      IRankingHelper rankingHelper = Core.getService(IRankingHelper.class);

      IRanking ranking = Core.create(IRanking.class, getStructure());
      element.getAxis(0);

      ranking.setExpression(expression);

      // top and bottom may be written as decimals and are rounded: "2.6" becomes 3, "2.4" becomes
      // 2, and a missing attribute becomes 0.
      int top = Math.round(getAttrFloatValue("top", 0.0f));
      int bottom = Math.round(getAttrFloatValue("bottom", 0.0f));
      String type = getAttrValue("type");
      ranking.setType(RankingType.fromString(type));

      // Only positive counts are set, so 0, whether given or defaulted, leaves that side of the
      // ranking unset.
      if (bottom > 0) {
        ranking.setBottom(bottom);
      }

      if (top > 0) {
        ranking.setTop(top);
      }
      XmlReaderState stateRanking = new XmlReaderState(getReader());

      // Remembers the type of the latest CONTEXTS element, so that only CONTEXT children read
      // after a CONTEXTS with type "explicit" are added.
      String contextType = null;

      while (stateRanking.next()) {
        if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
          String name = getReader().getName();

          if (name.equals("CONTEXTS"))
            contextType = getAttrValue("type");

          else if (name.equals("CONTEXT") && "explicit".equals(contextType)) {
            MovableList<IFormulaExpression> contexts = ranking.getExplicitContext();

            String contextFormula = getAttrValue("expr");

            // A context formula that fails is logged and skipped. The ranking keeps the contexts
            // that did parse.
            try {
              IFormulaExpression contextExpression = formulaService.createFormula(context, document, contextFormula);

              contexts.add(contextExpression);

            }
            catch (Exception e) {
              // If an error occurs parsing the formula of a ranking context, we ignore it.
              if (LOGGER.isEnabled(Level.ERROR)) {

                StringBuilder builder = new StringBuilder("Cannot parse ranking context formula ");
                builder.append(contextFormula);
                LOGGER.log(Level.ERROR, builder.toString());
              }
            }
          }
        }
      }

      // The ranking is applied only after all contexts are collected. The helper receives the
      // block itself, not the data block.
      rankingHelper.applyRanking(context, element, ranking);
    }

  }

  /**
   * Parse report style
   * 
   * @param newReport
   *          the new created report
   */
  private void parseReportStyle(IRSReport newReport) {
    // Only HYPERLINKCOLOR is handled inside the report STYLE. Its four attributes become the
    // report's link, active, hover and visited colours.
    requireStartElement("STYLE");

    String name;
    XmlReaderState stateReportStyle = new XmlReaderState(getReader());
    while (stateReportStyle.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        name = getReader().getName();

        if (name.equals("HYPERLINKCOLOR")) {
          String link = getAttrValue("link");
          String active = getAttrValue("active");
          String hover = getAttrValue("hover");
          String visited = getAttrValue("visited");

          // Attributes that are absent arrive as null and are skipped by setRomProperty, so only
          // the colours actually given replace the defaults.
          setRomProperty(newReport, "visited-color", visited);
          setRomProperty(newReport, "link-color", link);
          setRomProperty(newReport, "active-color", active);
          setRomProperty(newReport, "hover-color", hover);
        }
      }
    }
  }

  /**
   * Parse page definition: format, margins, records and scaling.
   * 
   * @param newReport
   *          the new created report
   */
  private void parsePageDef(IRSReport newReport) {
    // Maps PAGEDEF children onto the report's page properties: format name and orientation, four
    // margins, record counts, and scaling.
    requireStartElement("PAGEDEF");
    XmlReaderState statePageDef = new XmlReaderState(getReader());

    while (statePageDef.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        if (name.equals("FORMAT")) {
          String formatName = getAttrValue("name");
          String formatOrientation = getAttrValue("orientation");
          setRomProperty(newReport, "page-format-name", formatName);
          // The orientation text is converted through Orientation.fromString before storing. The
          // other FORMAT and MARGIN values are stored as raw strings.
          setRomProperty(newReport, "page-format-orientation", Orientation.fromString(formatOrientation));
        }
        else if (name.equals("MARGIN")) {
          String marginLeft = getAttrValue("left");
          String marginRight = getAttrValue("right");
          String marginTop = getAttrValue("top");
          String marginBottom = getAttrValue("bottom");

          setRomProperty(newReport, "page-format-margin-left", marginLeft);
          setRomProperty(newReport, "page-format-margin-right", marginRight);
          setRomProperty(newReport, "page-format-margin-top", marginTop);
          setRomProperty(newReport, "page-format-margin-bottom", marginBottom);
        }
        else if (name.equals("RECORDS")) {
          String vertical = getAttrValue("vertical");
          String horizontal = getAttrValue("horizontal");
          // The RECORDS and SCALING values go through Integer.parseInt. A missing or non-integer
          // attribute, such as "1.5", throws NumberFormatException out of the parse.
          setRomProperty(newReport, "page-records-horizontal", Integer.parseInt(horizontal));
          setRomProperty(newReport, "page-records-vertical", Integer.parseInt(vertical));
        }
        else if (name.equals("SCALING")) {
          String wide = getAttrValue("wide");
          String tall = getAttrValue("tall");
          String factor = getAttrValue("factor");

          setRomProperty(newReport, "page-scaling-wide", Integer.parseInt(wide));
          setRomProperty(newReport, "page-scaling-tall", Integer.parseInt(tall));
          setRomProperty(newReport, "page-scaling-factor", Integer.parseInt(factor));
        }
      }
    }
  }

  /**
   * Parse a page zone (header, body or footer)
   * 
   * @param newReport
   *          the new created report
   * @param zoneType
   *          page zone
   */
  private void parsePageZone(IRSReport newReport, PageZoneType zoneType) {
    // Derives the expected tag from the zone type. Any type other than HEADER or FOOTER expects
    // PAGE_BODY.
    String pageZoneTag = "PAGE_BODY";
    if (zoneType.equals(PageZoneType.HEADER))
      pageZoneTag = "PAGE_HEADER";
    else if (zoneType.equals(PageZoneType.FOOTER))
      pageZoneTag = "PAGE_FOOTER";

    requireStartElement(pageZoneTag);

    // A new page zone is built for each page zone element and registered on the report at the end,
    // replacing any zone of the same type.
    IRSPageZone pageZone = Core.create(IRSPageZone.class, getStructure());

    logDebug("Create report element of type: " + IRSPageZone.class);

    parseReportElementAttributes(pageZone);

    // The height attribute becomes min-height only for the header and the footer. A height given
    // on PAGE_BODY is read but not stored.
    String height = getAttrValue("height");
    if (zoneType != PageZoneType.BODY) {
      setRomProperty(pageZone, "min-height", height);
    }

    parsePaddingAttributes(pageZone);

    // Children are read until the end of this page zone's tag. Afterwards the wrapped zone is
    // placed on the wrapped report with delayed id assignment, which parseReport and parse()
    // complete.
    parseSectionOrFreeReportElements(pageZone, pageZoneTag);
    ((Report) ((RSReport) newReport).getWrapped()).setPageZoneAndDelayIdAssignation(
        ((RSPageZone) pageZone).getWrapped(),
        zoneType);
  }

  /**
   * Parse style, rows, sections, properties and free report elements of a bag.
   * 
   * @param container
   * @param parentTag
   *          the tag whose end element stops the reading
   */
  private void parseSectionOrFreeReportElements(IRSAbstractBag container, String parentTag) {
    // Reads STYLE, ROW, PROPERTIES and free elements of a page zone or section body. The
    // sub-parsers advance the reader themselves, so next() is only called here for events that are
    // not start elements.
    XmlReaderState state = new XmlReaderState(getReader());
    String name;

    // Moves off the container's own start tag, so it is not handled as one of the container's
    // children.
    getReader().next();
    while (!state.isAtEndElement()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        name = getReader().getName();

        if (name.equals("STYLE"))
          parseReportElementStyle(container);
        else if (name.equals("ROW")) {
          // Parse section on current layout zone.
          parseRowsAndSection(container);
        }
        else if (name.equals("PROPERTIES"))
          parseCustomProperties(container);
        else
          parseFreeReportElements(container, 0, parentTag);
      }
      else {
        getReader().next();
      }
    }
  }

  /**
   * Parse padding attributes.
   * 
   * @param reportElement
   */
  private void parsePaddingAttributes(IRSReportElement reportElement) {
    // Top and bottom padding come from the shared vertical helper, and left and right padding are
    // added here. Missing attributes leave the element's padding unchanged.
    parseVerticalPaddingAttributes(reportElement);

    String leftPadding = getAttrValue("leftPadding");
    // The attribute name is read exactly as written here; the XML must use this spelling for the
    // right padding to be picked up.
    String rightPadding = getAttrValue("rigthPadding");

    setRomProperty(reportElement, "padding-left", leftPadding);
    setRomProperty(reportElement, "padding-right", rightPadding);
  }

  /**
   * Also used on its own for a section body bag, which takes only top and bottom padding.
   */
  private void parseVerticalPaddingAttributes(IRSReportElement reportElement) {
    String topPadding = getAttrValue("topPadding");
    String bottomPadding = getAttrValue("bottomPadding");

    setRomProperty(reportElement, "padding-top", topPadding);
    setRomProperty(reportElement, "padding-bottom", bottomPadding);
  }

  private void parseReportElementAttributes(IRSReportElement reportElement) {
    // A non-empty bId overrides the ROM element id with the parsed integer. Integer.parseInt
    // throws NumberFormatException on non-numeric text.
    String bid = getAttrValue("bId");
    if (!Strings.isEmpty(bid)) {
      @SuppressWarnings("unchecked")
      AbstractRSReportElementContainer<IReportElement, ?> element = (AbstractRSReportElementContainer<IReportElement, ?>) Check
          .isInstanceOf(
              reportElement,
              AbstractRSReportElementContainer.class,
              "reportSpecElement");
      ((ReportElement) element.getWrapped()).setID(Integer.parseInt(bid));
    }
    String name = getAttrValue("name");
    String sId = getAttrValue("styleId");
    String cssClass = getAttrValue("class");

    // The name is wrapped in a LocalizedLabel and set only when non-empty.
    if (!Strings.isEmpty(name))
      setRomProperty(reportElement, "name", new LocalizedLabel(name));

    // Class and style are set even when empty, because setRomProperty skips only null.
    setRomProperty(reportElement, "class", cssClass);
    setRomProperty(reportElement, "style", sId);

  }

  /**
   * Set up hide properties of report element
   * 
   * @param reportElement
   *          report element to handle
   */
  private void parseHideProperties(IRSReportElement reportElement) {
    // hideAlways is stored as raw text. hideExpr is compiled into a formula, and a formula that
    // fails is logged without stopping the parse, leaving the element with no hide expression from
    // this call.
    String hideAlways = getAttrValue("hideAlways");
    String hideExpr = getAttrValue("hideExpr");

    setRomProperty(reportElement, "hide", hideAlways);

    if (hideExpr != null) {
      try {
        IFormulaExpression expression = formulaService.createFormula(context, document, hideExpr);
        if (expression != null)
          reportElement.setHideExpression(expression);
      }
      catch (Exception e) {
        if (LOGGER.isEnabled(Level.ERROR)) {
          StringBuilder builder = new StringBuilder("Cannot parse Hide formula ");
          builder.append(hideExpr);
          LOGGER.log(Level.ERROR, builder.toString());
        }
      }
    }
  }

  /**
   * Parse free report elements (cells, tables, visualizations, forms, custom elements) until the end of the parent tag.
   * 
   * @param container
   * @param rowIndex
   * @param parenTag
   *          the tag whose end element stops the reading
   */
  private void parseFreeReportElements(IRSLayoutContainer container, int rowIndex, String parenTag) {

    // The reader must be on a start element, either the ROW tag or the first free child of a
    // container. The loop then runs until the end tag named parenTag, so every element up to that
    // end belongs to this container.
    getReader().require(XmlEventType.START_ELEMENT, null, null);
    while (getReader().getEventType() != XmlEventType.END_ELEMENT || !getReader().getName().equals(parenTag)) {
      // Only start events are inspected. An element with an unrecognised name is not skipped as a
      // unit, so any known element nested inside it is still parsed.
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String tagName = getReader().getName();
        if (tagName.equals("CELL")) {
          // Free cells are read as CELL and get position, pagination and hide attributes. Table
          // cells use TDCELL instead.
          IRSCell cell = parseCell(false);
          setRow(cell, rowIndex);
          container.getChildren().add(cell);

        }
        else if (tagName.equals("VTABLE"))
          parseVTable(container, rowIndex);
        else if (tagName.equals("HTABLE")) {
          parseHTable(container, rowIndex);
        }
        else if (tagName.equals("XTABLE")) {
          parseXTable(container, rowIndex);
        }
        else if (tagName.equals("VISU")) {
          parseVisualization(container, rowIndex);
        }
        else if (tagName.equals("FORM")) {
          parseForm(container, rowIndex);
        }
        else if (tagName.equals("CUSTOM_ELEMENT")) {
          parseCustomElement(container, rowIndex);
        }
      }
      // The sub-parsers stop at their own end element, and this next() moves past it. Without it
      // the loop would see the same end event again.
      getReader().next();
    }
  }

  /**
   * Reads the layout pattern ROW, optional SECTION, optional ROW, optional SECTION. Each part gets
   * one new row setting, and the indices are fixed offsets from the row count taken once here:
   * with 2 existing rows the parts get indices 2, 3, 4 and 5.
   */
  private void parseRowsAndSection(IRSLayoutContainer container) {
    MovableList<IRowSetting> rowSettings = container.getRowSettings();
    int rowCount = container.getRowCount();
    IRowSetting rowSetting;

    // Get the first row.
    rowSetting = Core.create(IRowSetting.class, getStructure());
    rowSettings.add(rowSetting);
    // With no existing rows the first row gets index 0, which setRow ignores for its free
    // elements, so those keep their default row.
    parseRow(container, rowSetting, rowCount);

    // Check whether a section should be created between the two consecutive ROW elements.
    getReader().readToStartElement(null, null);
    if (getReader().getName().equals("SECTION")) {
      rowSetting = Core.create(IRowSetting.class, getStructure());
      rowSettings.add(rowSetting);
      // The section is placed at row index rowCount + 1, directly after the first row.
      parseSection(container, rowCount + 1);
      // Check next element.
      getReader().readToStartElement(null, null);
    }

    // Check if there is a new row.
    if (getReader().getName().equals("ROW")) {
      rowSetting = Core.create(IRowSetting.class, getStructure());
      rowSettings.add(rowSetting);
      parseRow(container, rowSetting, rowCount + 2);
      // The second row's end tag is consumed here, so the event now under the reader shows whether
      // a SECTION follows.
      readEndElement("ROW");
      // If the content of the new row is not empty, search for optional SECTION following the new row.
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("SECTION")) {
          rowSetting = Core.create(IRowSetting.class, getStructure());
          rowSettings.add(rowSetting);
          parseSection(container, rowCount + 3);
        }
      }
    }
  }

  /**
   * Builds a section with one body bag at the default Zone. The SECTION start tag supplies the
   * section attributes and the bag's vertical pagination; the children supply data, row axis and
   * body.
   */
  private void parseSection(IRSLayoutContainer container, int rowIndex) {
    requireStartElement("SECTION");

    IRSSection section = addReportElement(container, IRSSection.class);
    IRSBag bag = Core.create(IRSBag.class, getStructure());
    section.setElementAtZone(bag, new Zone());

    // The row index is set directly, not through setRow. parseRowsAndSection always passes at
    // least 1 here.
    section.setRow(rowIndex);

    // Pagination flags on SECTION describe the body, so they are written to the bag. Name, class,
    // style and hide settings go to the section itself.
    parseVerticalPaginationAttribute(bag);
    parseReportElementAttributes(section);
    parseHideProperties(section);

    XmlReaderState stateSection = new XmlReaderState(getReader());
    while (stateSection.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        // Sections are dynamic blocks, but parseData skips dataLimit, emptyJoin and duplicateRows
        // for them, so only filters, hide and ranking apply.
        if (name.equals("DATA"))
          parseData(section);
        else if (name.equals("AXIS")) {
          parseSectionAxis(section.getRowAxis());
        }
        else if (name.equals("SBODY")) {
          // Fill in SBODY attributes.
          parseReportElementAttributes(bag);
          parseVerticalPaddingAttributes(bag);

          String bookmark = getAttrValue("bookmark");
          String height = getAttrValue("height");

          setRomProperty(bag, "bookmark", bookmark);
          setRomProperty(bag, "height", height);

          // Parse section children.
          parseSectionOrFreeReportElements(bag, "SBODY");
        }
      }
    }
  }

  /**
   * Reads a ROW start tag into its row setting, then parses the row's free elements at the given
   * row index.
   */
  private void parseRow(IRSLayoutContainer container, IRowSetting rowSetting, int rowIndex) {
    requireStartElement("ROW");
    String height = getAttrValue("height");
    String bottomPadding = getAttrValue("bottomPadding");

    RowSetting setting = Check.isInstanceOf(rowSetting, RowSetting.class, "rowSetting");
    // Unlike setRomProperty, empty strings are skipped here, so an empty height or bottom padding
    // keeps the row's default.
    if (!Strings.isEmpty(height))
      setting.getWrapped().setPropertyByName("height", height);
    if (!Strings.isEmpty(bottomPadding))
      setting.getWrapped().setPropertyByName("padding-bottom", bottomPadding);

    parseFreeReportElements(container, rowIndex, "ROW");
  }

  /**
   * Reads a section's row axis. A section axis keeps a single expression, and sorts and block
   * emptiness references are read from their child elements.
   */
  private void parseSectionAxis(IRSAxis axis) {
    XmlReaderState stateAxis = new XmlReaderState(getReader());
    while (stateAxis.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("AXIS_EXPR")) {
          readStartElement("AXIS_EXPR");
          // An empty AXIS_EXPR leaves the reader straight on the end tag and keeps the current
          // expressions.
          if (getReader().getEventType() != XmlEventType.END_ELEMENT) {
            String formula = getReader().getText();
            try {
              IFormulaExpression expression = formulaService.createFormula(context, document, formula);
              MovableList<IFormulaExpression> axisExpressions = axis.getExpressions();
              // Earlier expressions are cleared, so the axis ends with exactly one expression, the
              // last valid AXIS_EXPR.
              if (axisExpressions.size() > 0) {
                axisExpressions.clear();
              }
              axisExpressions.add(expression);
            }
            catch (Exception e) {
              StringBuilder builder = new StringBuilder("Cannot parse Section axis formula ");
              builder.append(formula);
              if (LOGGER.isEnabled(Level.ERROR)) {
                LOGGER.log(Level.ERROR, builder.toString());
              }

              // A section axis formula that fails aborts the parse with InvalidFormulaException,
              // carrying "section axis" and the formula text. Cell formulas, by contrast, are only
              // logged.
              throw (ReportExceptions.InvalidFormulaException) ExceptionBuilder.make(
                  ReportExceptions.InvalidFormulaException.class,
                  e,
                  new Serializable[] { "section axis", formula });
            }
          }
        }
        else if (name.equals("SORTS")) {
          parseSorts(axis);
        }
        else if (name.equals("EMPT_BLOCKS")) {
          parseEmptBlocks(axis);
        }
      }
    }
  }

  /**
   * Only section axes reach here, since the cast to RSSection assumes the axis's block is a
   * section. Every BLOCK_REF bId is appended to the emptiness list of the ROM section's row-role
   * axis.
   */
  private void parseEmptBlocks(IRSAxis axis) {
    RSSection section = (RSSection) axis.getBlock();
    ISection romSection = section.getWrapped();

    IList<Integer> blockEmptiness = romSection.getAxis(
        romSection.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
    XmlReaderState EmptBlocks = new XmlReaderState(getReader());
    while (EmptBlocks.next()) {
      // References are appended in document order. Existing entries are kept and duplicates are
      // not filtered.
      if ((getReader().getEventType() == XmlEventType.START_ELEMENT) && (getReader().getName().equals("BLOCK_REF"))) {
        int bid = getAttrIntValue("bId");
        blockEmptiness.add(bid);
      }
    }
  }

  /**
   * Set the style attributes of the report element from the STYLE element and its sub elements.
   * 
   * @param reportElement
   */
  private void parseReportElementStyle(IRSReportElement reportElement) {
    // Applies STYLE children according to the element kind. Sections accept only BACKGROUND. FONT
    // applies only to cells and custom elements, and BORDER and text alignment apply to everything
    // except sections; for example, a FONT inside a table's STYLE is ignored.
    requireStartElement("STYLE");

    boolean isCell = reportElement instanceof IRSCell;
    boolean isSection = reportElement instanceof IRSSection;
    boolean isCustomElement = reportElement instanceof IRSCustomElement;

    XmlReaderState stateStyle = new XmlReaderState(getReader());
    while (stateStyle.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();

        if (!isSection && name.equals("BORDER")) {
          String side = getAttrValue("side");
          String color = getAttrValue("color");
          String width = getAttrValue("width");
          String style = getAttrValue("style");

          setBorder(reportElement, side, width, color, style);
        }
        else if (name.equals("BACKGROUND")) {
          String color = getAttrValue("color");
          String skinName = getAttrValue("skinName");
          String fill = getAttrValue("fill");
          String image = getAttrValue("image");
          String hAlign = getAttrValue("hAlign");
          String vAlign = getAttrValue("vAlign");
          String type = getAttrValue("type");
          String innerWidth = getAttrValue("innerWidth");
          String innerHeight = getAttrValue("innerHeight");

          // All nine background attributes are passed through as raw strings. Those that are
          // absent are skipped by setRomProperty.
          setRomProperty(reportElement, "background-color", color);
          setRomProperty(reportElement, "background-type", type);
          setRomProperty(reportElement, "background-fill", fill);
          setRomProperty(reportElement, "background-h-align", hAlign);
          setRomProperty(reportElement, "background-v-align", vAlign);
          setRomProperty(reportElement, "background-image", image);
          setRomProperty(reportElement, "background-inner-height", innerHeight);
          setRomProperty(reportElement, "background-inner-width", innerWidth);
          setRomProperty(reportElement, "background-name", skinName);
        }
        else if ((isCell || isCustomElement) && name.equals("FONT")) {
          String face = getAttrValue("face");
          String size = getAttrValue("size");
          String italic = getAttrValue("italic");
          String bold = getAttrValue("bold");
          String stricke = getAttrValue("strike");
          String underline = getAttrValue("underline");
          String color = getAttrValue("color");
          String wrapText = getAttrValue("wrapText");
          // The text-wrap flag comes from the FONT element, not from a separate style element.
          setRomProperty(reportElement, "font-family", face);
          setRomProperty(reportElement, "color", color);
          setRomProperty(reportElement, "font-size", size);
          setRomProperty(reportElement, "font-style-italic", italic);
          setRomProperty(reportElement, "font-weight-bold", bold);
          setRomProperty(reportElement, "text-decoration-line-through", stricke);
          setRomProperty(reportElement, "text-decoration-underline", underline);
          setRomProperty(reportElement, "text-wrap", wrapText);
        }
        else if (!isSection && name.equals("TEXTHALIGN")) {
          String hAlign = getAttrValue("value");
          setRomProperty(reportElement, "text-align", hAlign);
        }
        else if (!isSection && name.equals("TEXTVALIGN")) {
          String vAlign = getAttrValue("value");
          setRomProperty(reportElement, "text-v-align", vAlign);
        }
      }
    }
  }

  /**
   * Set border of a report element
   * 
   * @param reportElement
   * @param side
   * @param width
   * @param color
   * @param style
   */
  private void setBorder(IRSReportElement reportElement, String side, String width, String color, String style) {
    // The side must match "top", "bottom", "left" or "right" exactly. Any other or empty side sets
    // nothing, so a full frame needs four BORDER elements.
    if (!Strings.isEmpty(side)) {
      if (side.equals("top")) {
        setRomProperty(reportElement, "border-top-color", color);
        setRomProperty(reportElement, "border-top-style", style);
        setRomProperty(reportElement, "border-top-width", width);
      }
      else if (side.equals("bottom")) {
        setRomProperty(reportElement, "border-bottom-color", color);
        setRomProperty(reportElement, "border-bottom-style", style);
        setRomProperty(reportElement, "border-bottom-width", width);
      }
      else if (side.equals("left")) {
        setRomProperty(reportElement, "border-left-color", color);
        setRomProperty(reportElement, "border-left-style", style);
        setRomProperty(reportElement, "border-left-width", width);
      }
      else if (side.equals("right")) {
        setRomProperty(reportElement, "border-right-color", color);
        setRomProperty(reportElement, "border-right-style", style);
        setRomProperty(reportElement, "border-right-width", width);
      }
    }
  }

  /**
   * @param isTableCell
   * @return the parsed cell
   */
  private IRSCell parseCell(boolean isTableCell) {

    // TDCELL is a table cell and CELL is a free cell; the flag decides which tag is required and
    // which attribute set follows.
    if (isTableCell) {
      requireStartElement("TDCELL");
    }
    else {
      requireStartElement("CELL");
    }

    IRSCell cell = Core.create(IRSCell.class, getStructure());

    // alertId and what are stored only when present, since setRomProperty skips null.
    String alerterId = getAttrValue("alertId");
    setRomProperty(cell, "alerters", alerterId);
    String what = getAttrValue("what");
    setRomProperty(cell, "cell-what", what);

    parseReportElementAttributes(cell);
    parsePaddingAttributes(cell);
    parseSizeAttributes(cell);

    // Table cells take colspan and rowspan, which PositionManager later uses for placement. Free
    // cells instead take pagination, position, attachment and hide attributes.
    if (isTableCell) {
      String colSpan = getAttrValue("colspan");
      setRomProperty(cell, "colspan", colSpan);
      String rowSpan = getAttrValue("rowspan");
      setRomProperty(cell, "rowspan", rowSpan);
    }
    else {
      parsePaginatedReportElementAttributes(cell);
      parseFreeReportElementAttributes(cell);
    }

    // The cell's children supply style, custom properties, number format and content, in any
    // order.
    XmlReaderState stateCell = new XmlReaderState(getReader());
    while (stateCell.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("STYLE"))
          parseReportElementStyle(cell);
        else if (name.equals("PROPERTIES"))
          parseCustomProperties(cell);
        else if (name.equals("FORMATNUMBER")) {
          parseFormatNumber(cell);
        }
        else if (name.equals("CONTENT"))
          parseCellContent(cell);
      }
    }
    return cell;
  }

  /**
   * Parse format numbers
   * 
   * @param cell
   */
  private void parseFormatNumber(IRSCell cell) {

    // Builds a custom format from the FORMATNUMBER attributes in the document locale, then stores
    // the format's token on the cell.
    requireStartElement("FORMATNUMBER");

    String type = getAttrValue("type");
    String positive = getAttrValue("positive");
    String negative = getAttrValue("negative");
    String zero = getAttrValue("zero");
    String undefined = getAttrValue("undefined");

    IFormatNumberService formatNumberService = Core.getService(IFormatNumberService.class);

    ICustomFormatNumber customFormatNumber = null;

    // A "date" type uses only positive and undefined. Any other type, including a missing one,
    // builds a number format from positive, negative, zero and undefined.
    if ("date".equals(type)) {
      customFormatNumber = formatNumberService.createDateFormat(context, getLocale(), positive, undefined);
    }
    else {
      customFormatNumber = formatNumberService.createNumberFormat(
          context,
          getLocale(),
          positive,
          negative,
          zero,
          undefined);
    }

    setRomProperty(cell, "cell-formatnumber", customFormatNumber.getToken());
  }

  /**
   * Parse cell content. A content starting with "=" is a formula, otherwise it is plain text.
   */
  private void parseCellContent(IRSCell cell) {
    // requireStartElement checks the tag, and readStartElement then steps inside it so that
    // getText returns the content text.
    requireStartElement("CONTENT");

    readStartElement("CONTENT");
    String formula = getReader().getText();
    if (!Strings.isEmpty(formula)) {
      // "=Sum([Revenue])" becomes a formula expression, while "Total" is stored as plain text.
      // Empty or missing content leaves the cell content untouched.
      if (formula.startsWith("=")) {
        try {
          IFormulaExpression expression = formulaService.createFormula(context, document, formula);

          cell.getCellContent().setExpression(expression);
        }
        catch (Exception e) {
          // A content formula that fails is only logged, and the cell keeps no expression from
          // this call.
          if (LOGGER.isEnabled(Level.ERROR)) {
            StringBuilder builder = new StringBuilder("Cannot parse cell formula ");
            builder.append(formula);
            LOGGER.log(Level.ERROR, builder.toString());
          }
        }
      }
      else {
        cell.getCellContent().setText(formula);
      }
    }
  }

  /**
   * Set the specified attributes of the free report.
   * 
   * @param reportElement
   */
  private void parseFreeReportElementAttributes(IRSReportElement reportElement) {
    // Position and attachment attributes for elements laid out freely in a container. Hide
    // properties are read here too, since only free cells and report blocks call this.
    String x = getAttrValue("x");
    String y = getAttrValue("y");
    String verticalAttachTo = getAttrValue("verticalAttachTo");
    String horizontalAttachTo = getAttrValue("horizontalAttachTo");
    String verticalAttachType = getAttrValue("verticalAttachType");
    String horizontalAttachType = getAttrValue("horizontalAttachType");

    setRomProperty(reportElement, "x", x);
    setRomProperty(reportElement, "y", y);
    setRomProperty(reportElement, "v-attach-to", verticalAttachTo);
    setRomProperty(reportElement, "h-attach-to", horizontalAttachTo);
    setRomProperty(reportElement, "v-attach-type", verticalAttachType);
    setRomProperty(reportElement, "h-attach-type", horizontalAttachType);

    parseHideProperties(reportElement);
  }

  /**
   * Set the specified attributes of the paginated report.
   * 
   * @param reportElement
   */
  private void parseVerticalPaginationAttribute(IRSReportElement reportElement) {
    // Shared by paginated elements and by section body bags. Each attribute is stored only when
    // present, and the attribute names are used exactly as written.
    String oneEveryPage = getAttrValue("onEveryPage");
    String onHorizontalEveryPage = getAttrValue("horizontalOnEveryPage");
    String verticalOnePage = getAttrValue("verticalOnePage");
    String verticalNewPage = getAttrValue("verticalNewPageE");

    setRomProperty(reportElement, "h-everypage", onHorizontalEveryPage);
    setRomProperty(reportElement, "v-everypage", oneEveryPage);
    setRomProperty(reportElement, "v-onepage", verticalOnePage);
    setRomProperty(reportElement, "v-newpage", verticalNewPage);
  }

  /**
   * Set the specified attributes of the paginated report.
   * 
   * @param reportElement
   */
  private void parsePaginatedReportElementAttributes(IRSReportElement reportElement) {
    // Adds the horizontal one-page and new-page flags on top of the vertical ones.
    parseVerticalPaginationAttribute(reportElement);
    String horizontalOnePage = getAttrValue("horizontalOnePage");
    String horizontalNewPage = getAttrValue("horizontalNewPage");
    setRomProperty(reportElement, "h-onepage", horizontalOnePage);
    setRomProperty(reportElement, "h-newpage", horizontalNewPage);
  }

  /**
   * Parse size attributes.
   * 
   * @param reportElement
   */
  private void parseSizeAttributes(IRSReportElement reportElement) {
    // The width and height attributes are stored as minimum sizes, next to the two autofit flags.
    String width = getAttrValue("width");
    String height = getAttrValue("height");
    String autofitHeight = getAttrValue("autofitHeight");
    String autofitWidth = getAttrValue("autofitWidth");

    setRomProperty(reportElement, "min-width", width);
    setRomProperty(reportElement, "min-height", height);
    setRomProperty(reportElement, "autofit-height", autofitHeight);
    setRomProperty(reportElement, "autofit-width", autofitWidth);
  }

  /**
   * Parse report block element. (i.e Table / Chart)
   * 
   * @param reportBlock
   */
  private void parseReportBlock(IRSDynamicBlock reportBlock) {
    // All three groups read attributes of the block's start tag. This must run before the block's
    // child loop moves the reader away.
    parseReportElementAttributes(reportBlock);
    parsePaginatedReportElementAttributes(reportBlock);
    parseFreeReportElementAttributes(reportBlock);
  }
  
  /**
   * Parse properties that indicate which parts of the table should be repeated on each page.
   * 
   * @param table
   *          The table.
   * @return a map containing for each direction and table part whether it should be repeated
   */
  private Map<String, Boolean> parseRepeatInfoProperties(RSReportBlock table) {
    // Boolean.parseBoolean gives true only for "true" in any letter case; a missing attribute
    // gives false. All four keys are always put, so addRepeatInfo's unboxing always finds a value.
    Map<String, Boolean> repeatInfo = new HashMap<String, Boolean>();
    repeatInfo.put(REPEAT_HH, Boolean.parseBoolean(getAttrValue("repeatHeaderHorizontally")));
    repeatInfo.put(REPEAT_HV, Boolean.parseBoolean(getAttrValue("repeatHeaderVertically")));
    repeatInfo.put(REPEAT_FH, Boolean.parseBoolean(getAttrValue("repeatFooterHorizontally")));
    repeatInfo.put(REPEAT_FV, Boolean.parseBoolean(getAttrValue("repeatFooterVertically")));
    return repeatInfo;
  }

  /**
   * Parse visualization element. (i.e CHART).
   * 
   * @param container
   * @param rowIndex
   */
  private void parseVisualization(IRSLayoutContainer container, int rowIndex) {
    // Builds a visualization from the VISU element and hands chart-specific children to
    // RSLightChartParser on the same reader. The HIDE flags are applied after the loop.
    requireStartElement("VISU");
    IRSVisualization visualization = Core.create(IRSVisualization.class, getStructure());
    parseReportBlock(visualization);
    addReportElement(container, visualization);
    setRow(visualization, rowIndex);

    // Width and height are written as minimum sizes directly. parseReportBlock does not read size
    // attributes.
    String width = getAttrValue("width");
    String height = getAttrValue("height");
    setRomProperty(visualization, "min-width", width);
    setRomProperty(visualization, "min-height", height);

    boolean applyMeasureSumZero = false;
    boolean applyMeasureEmpty = false;
    boolean applyMeasureZero = false;
    XmlReaderState stateChart = new XmlReaderState(getReader());
    // The loop starts on the VISU start tag itself. Each branch except the chart delegation falls
    // through to next(), while the chart parser leaves the reader positioned for the next check.
    while (!stateChart.isAtEndElement()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("DATA")) {
          parseData(visualization);
        }
        else if (name.equals("STYLE")) {
          parseReportElementStyle(visualization);
        }
        else if (name.equals("PROPERTIES")) {
          parseCustomProperties(visualization);
        }
        else if (name.equals("HIDE")) {
          applyMeasureSumZero = getAttrYesNoValue("measureSumZero", false);
          applyMeasureEmpty = getAttrYesNoValue("measureEmpty", false);
          applyMeasureZero = getAttrYesNoValue("measureZero", false);
        }
        else if (!name.equals("VISU")) {
          RSLightChartParser chartParser = new RSLightChartParser(
          		this.context,this.document,oldReport,visualization, getReader());
          chartParser.parse();

          // next() is skipped because the chart parser has already consumed its element. Calling
          // it here could skip a sibling.
          continue;
        }
      }
      getReader().next();
    }

    // With no HIDE child all three flags stay false and are still written.
    visualization.setShowDimensionsWithEmptyMeasureValues(applyMeasureEmpty);
    visualization.setShowDimensionsWithMeasuresEqualToZero(applyMeasureZero);
    visualization.setShowDimensionsWithSumOfMeasuresEqualToZero(applyMeasureSumZero);
  }

	/**
	 * Parse custom element.
	 * 
	 * @param container
	 * @param rowIndex
	 */
  private void parseCustomElement(IRSLayoutContainer container, int rowIndex) {
	  // Both the server id and the type are required. If either is missing, the whole element is
	  // skipped with readToEndElement and nothing is added.
	  requireStartElement("CUSTOM_ELEMENT");
	  
	  String serverId = getAttrValue("customElementServerId");
	  String vizType = getAttrValue("type");
	  
	  if (Strings.isEmpty(serverId) || Strings.isEmpty(vizType)) {
		  readToEndElement("CUSTOM_ELEMENT");
		  return;
	  }
	  
	  ICustomElementServer server = null;
	  IVisualizationType type = null;
	  List<ICustomElementServer> customElementServers = visualizationService.getCustomElementServers(context);
	  // The server is found by comparing its id, cast to String, with serverId; the first match
	  // wins and server stays null if none matches.
	  for (ICustomElementServer customElementServer : customElementServers) {
		  if (((String) customElementServer.getID()).equals(serverId)) {
			  server = customElementServer;
			  break;
		  }
	  }
	  
	  List<? extends IVisualizationType> supportedVisualizations = 
		  visualizationService.getSupportedVisualizations(
				  context, 
				  document, 
				  server);
	  
	  // The supported types are listed for the server found above, and the first type whose String
	  // id equals the type attribute is taken.
	  for (IVisualizationType visualizationType : supportedVisualizations) {
		  if (((String) visualizationType.getID()).equals(vizType)) {
			  type = visualizationType;
			  break;
		  }
	  }
	  
	  // A custom element is created only when both the server and the type were found. Its content
	  // is then read like a visualization's, with chart-specific children going to
	  // RSLightChartParser.parseCustomElement.
	  if (server != null && type != null) {
		  IRSCustomElement customElement = visualizationService.createCustomElement(context, structure, server, type);
		  
		  parseReportBlock(customElement);
		  addReportElement(container, customElement);
		  setRow(customElement, rowIndex);

		  String width = getAttrValue("width");
		  String height = getAttrValue("height");
		  setRomProperty(customElement, "min-width", width);
		  setRomProperty(customElement, "min-height", height);

		  boolean applyMeasureSumZero = false;
		  boolean applyMeasureEmpty = false;
		  boolean applyMeasureZero = false;
		  XmlReaderState stateChart = new XmlReaderState(getReader());
		  while (!stateChart.isAtEndElement()) {
			  if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
				  String name = getReader().getName();
				  if (name.equals("DATA")) {
					  parseData(customElement);
				  }
				  else if (name.equals("STYLE")) {
					  parseReportElementStyle(customElement);
				  }
				  else if (name.equals("PROPERTIES")) {
					  parseCustomProperties(customElement);
				  }
				  else if (name.equals("HIDE")) {
					  applyMeasureSumZero = getAttrYesNoValue("measureSumZero", false);
					  applyMeasureEmpty = getAttrYesNoValue("measureEmpty", false);
					  applyMeasureZero = getAttrYesNoValue("measureZero", false);
				  }
				  else if (!name.equals("CUSTOM_ELEMENT")) {
					  RSLightChartParser chartParser = new RSLightChartParser(
							  this.context,this.document,oldReport,customElement, getReader());
					  chartParser.parseCustomElement();

					  continue;
				  }
			  }
			  getReader().next();
		  }

		  customElement.setShowDimensionsWithEmptyMeasureValues(applyMeasureEmpty);
		  customElement.setShowDimensionsWithMeasuresEqualToZero(applyMeasureZero);
		  customElement.setShowDimensionsWithSumOfMeasuresEqualToZero(applyMeasureSumZero);
	  }
  }
  
  /**
   * Parse form element.
   * 
   * @param container
   * @param rowIndex
   */
  private void parseForm(IRSLayoutContainer container, int rowIndex) {
    // Forms use the same table parsing as vertical and horizontal tables: the FORM tag is checked
    // here and the rest is delegated.
    requireStartElement("FORM");
    IRSForm form = Core.create(IRSForm.class, getStructure());
    parseSimpleTable(container, rowIndex, form);
  }

  /**
   * Parse table like element + structural break
   * 
   * @param container
   * 
   * @param rowIndex
   * @param table
   */
  private void parseSimpleTable(IRSLayoutContainer container, int rowIndex, IRSReportBlock table) {
    // Add table properties.
    parseReportBlock(table);

    // Repeat flags are read now because they are attributes of the table's start tag. They are
    // applied at the end, after the table's content has been read.
    Map<String, Boolean> repeatInfo = parseRepeatInfoProperties((RSReportBlock) table);

    // Add table as a child of current container.
    addReportElement(container, table);
    // Set table row index.
    setRow(table, rowIndex);

    // One TableContext per table collects positions, breaks and per-axis hide flags. parseAxis,
    // parseBreak and the cell placement write to it, and the steps after the loop read from it.
    TableContext tableContext = new TableContext();
    PositionManager positionManager = tableContext.getPositionManager();

    // COLGROUP elements produce column groups and bare COL elements produce plain columns.
    // Whichever is non-empty tells the position manager how columns are laid out.
    List<RowColumnGroup> groups = new ArrayList<RowColumnGroup>();
    List<RowColumnInfo> columns = new ArrayList<RowColumnInfo>();

    // Iterate table cells.
    XmlReaderState stateTable = new XmlReaderState(getReader());
    while (stateTable.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("STYLE")) {
          parseReportElementStyle(table);
        }
        else if (name.equals("PROPERTIES")) {
          parseCustomProperties(table);
        }
        else if (name.equals("DATA")) {
          parseData(table);
        }
        else if (name.equals("AXIS")) {
          parseAxis(table.getAxis(0), tableContext);
        }
        else if (name.equals("COL")) {
          // A COL without a width stores -1, which setRowColSize treats as "no explicit size".
          columns.add(new RowColumnInfo(getAttrIntValue("width", -1)));
        }
        else if (name.equals("COLGROUP")) {
          groups.add(parseColGroup());
        }
        else if (name.equals("ROWGROUP")) {
          // The column layout must be known before any ROWGROUP places cells. Groups take
          // precedence over plain columns when both exist.
          if (groups.size() > 0) {
            positionManager.setColumnGroups(groups);
          }
          else {
            positionManager.setColumns(columns);
          }

          // A ROWGROUP is handled as part of a vertical table, so the table is cast to IRSVTable.
          parseRowGroup((IRSVTable) table, tableContext);
        }
        else if (name.equals("TR")) {

          // The first TR fixes the column layout if no ROWGROUP did so earlier. Later TR elements
          // leave it unchanged.
          if (!positionManager.isInitialized()) {
            if (groups.size() > 0) {
              positionManager.setColumnGroups(groups);
            }
            else {
              positionManager.setColumns(columns);
            }
          }

          // Rows are counted as TR elements arrive. Span bookkeeping is adjusted once per new row
          // before that row's cells ask for positions, and updateCellSpans below records each
          // placed cell's spans.
          positionManager.setCurrentRow(positionManager.getCurrentRow() + 1);
          positionManager.descreaseCellSpans();
          positionManager.addRow(new RowColumnInfo(getAttrIntValue("height", -1)));
        }
        else if (getReader().getName().equals("TDCELL")) {

          // The cell's row is the TR counter, and its column comes from the position manager,
          // which accounts for spans of earlier cells.
          IRSCell cell = parseCell(true);
          Zone zone = null;

          // Set the current row.
          cell.setRow(positionManager.getCurrentRow());

          int columnIndex = positionManager.getNextCellPosition();
          RowColumnGroup columnGroup = positionManager.getRowColumnGroup(false, columnIndex);

          // With column groups, the column index is relative to the group. The zone's horizontal
          // cap comes from the group, and its horizontal break is looked up by the group's
          // breakId, where 0 means none.
          if (columnGroup != null) {
            // Set the current column.
            cell.setColumn(positionManager.getRowColumnIndex(false, columnGroup, columnIndex));

            // Set zone.
            zone = new Zone(columnGroup.getCapType(), CapType.BODY);
            zone.setHBreak(getBreak(table, false, columnGroup.getBreakId()));
            zone.setVBreak(null);
          }
          else {
            // Set the current column.
            cell.setColumn(columnIndex);

            // Set zone.
            zone = new Zone(CapType.BODY, CapType.BODY);
          }

          // All cells that fall in the same zone share one wob, which the first such cell creates.
          // An element already at the zone must be a wob.
          IRSReportElement element = table.getElementAtZone(zone);
          IRSWob wob = null;

          if (element == null) {
            wob = Core.create(IRSWob.class, getStructure());
            table.setElementAtZone(wob, zone);
          }
          else {
            wob = Check.isInstanceOf(element, IRSWob.class, "table");
          }

          wob.getChildren().add(cell);

          // Recalculate cell spans.
          positionManager.updateCellSpans(columnIndex, cell.getRowSpan(), cell.getColumnSpan());
        }
      }
    } // while

    // set rows and columns size
    setRowColSize(table, tableContext);

    // Break properties are applied only after all AXIS elements have recorded their breaks in the
    // table context and all cells exist.
    List<IBreakElement> breakElements = breakHelper.getBreakElements(table);
    for (IBreakElement brkElement : breakElements)
      addBreakProperties(brkElement, table, tableContext);

    addEmptynessProperties(table, tableContext);
    
    addRepeatInfo((RSReportBlock) table, repeatInfo);

  }

  /**
   * Add repeat info to the table
   * @param table The table
   * @param repeatInfo Whether or not it should be repeated
   */
  private void addRepeatInfo(RSReportBlock table, Map<String, Boolean> repeatInfo) {
    // Flags are only ever switched on. A false value leaves the table's current setting unchanged.
    if (repeatInfo.get(REPEAT_HH)) {
      table.setRepeatHeaderHorizontally(true);
    }
    if (repeatInfo.get(REPEAT_HV)) {
      table.setRepeatHeaderVertically(true);
    }
    if (repeatInfo.get(REPEAT_FH)) {
      table.setRepeatFooterHorizontally(true);
    }
    if (repeatInfo.get(REPEAT_FV)) {
      table.setRepeatFooterVertically(true);
    }
    
  }

  /**
   * Parse VTable.
   * 
   * @param container
   * @param rowIndex
   */
  private void parseVTable(IRSLayoutContainer container, int rowIndex) {
    // Vertical tables go through the same path as forms and horizontal tables.
    requireStartElement("VTABLE");
    IRSVTable table = Core.create(IRSVTable.class, getStructure());
    parseSimpleTable(container, rowIndex, table);
  }

  /**
   * @param brkElement
   * @param block
   * @param tableContext
   */
  private void addBreakProperties(IBreakElement brkElement, IRSReportBlock block, TableContext tableContext) {

    // Marks the cells showing a break's expression with that break, its duplicate mode and, for
    // CENTER, centred text. It also sets header repetition and, where asked for, separator
    // classes.
    BreakElementImpl brkDefinition = Check
        .isInstanceOf(brkElement, BreakElementImpl.class, "brk");
    boolean isxtable = block instanceof IRSXTable;
    IAxisBreak axisBreak = (IAxisBreak) brkElement.getBreak();
    // The break info was recorded by parseBreak under the axis and the break's integer id.
    BreaksContext.BreakInfo breakInfo = tableContext.getBreaksContext(axisBreak.getAxis()).getBreakInfo(
        (Integer) axisBreak.getID());

    Zone bodyzone = BreakUtils.computeHeaderReferenceZone(brkDefinition.isRowBreak(), isxtable);
    IRSReportElement body = block.getElementAtZone(bodyzone);

    if (body instanceof IRSWob) {
      List<IRSReportElement> reportelements = ((IRSWob) body).getChildren();
      // Each child of the reference body wob is treated as a cell. Only cells whose content
      // expression the helper reports as this break's expression are changed.
      for (IRSReportElement element : reportelements) {
        if (breakHelper.isBreakExpression(axisBreak, ((IRSCell) element).getCellContent().getExpression())) {
          IRSCell cell = (IRSCell) element;
          if (brkDefinition.isRowBreak())
            cell.setVerticalBreak(axisBreak);
          else
            cell.setHorizontalBreak(axisBreak);

          if (breakInfo.getDuplicateType() != null) {
            cell.setBreakDuplicateInfoType(breakInfo.getDuplicateType());
            // CENTER centres the text along the direction of the break: vertically for a row break
            // and horizontally for a column break.
            if (breakInfo.getDuplicateType() == BreakDuplicateType.CENTER) {
              if (brkDefinition.isRowBreak()) {
                cell.getStyle().setTextVerticalAlignment(TextVAlign.CENTER);
              }
              else {
                cell.getStyle().setTextHorizontalAlignment(TextHAlign.CENTER);
              }
            }
          }
        }
      }
    }

    // Set if the cell should be repeated on each page for duplicated break.
    Zone headerZone = BreakUtils.computeBreakHeaderZone(brkDefinition.getBreak(), isxtable, brkDefinition.isRowBreak());
    // Header repetition follows the break direction: a row break repeats on Y and a column break
    // repeats on X. Nothing happens when the break has no header element.
    IRSReportElement header = block.getElementAtZone(headerZone);
    if (header != null) {
      if (brkDefinition.isRowBreak())
        header.setRepeatingY(breakInfo.isHeaderOnEveryPage());
      else
        header.setRepeatingX(breakInfo.isHeaderOnEveryPage());
    }

    if (brkDefinition.hasSeparator()) {
      setRowColAsBreakSeparator(axisBreak, block, brkDefinition.isRowBreak());
    }

  }

  /**
   * This method compute a strip parallel to the current break. It allows to access exposed cells and to set their
   * classes as break separators.
   * 
   * @param axisBreak
   *          the axis break currently parsed
   * @param block
   *          the block containing the axis break
   * @param isRow
   *          true is it is a row break
   */
  private void setRowColAsBreakSeparator(IGenericBreak axisBreak, IRSReportBlock block, boolean isRow) {

    // We create only one zone strip to get all associated zones.
    ZoneStrip footerStrip = new ZoneStrip(axisBreak, CapType.FOOTER, isRow);

    // Get number of rows/columns exposed on this break.
    int count = BreakZoneCreator.getMaxRowColumnCount(footerStrip, block);

    // Uses the number of rows or columns exposed on the break's footer strip. With 3, the row or
    // column at index 2 of each wob on the strip gets the separator class; with 0 or 1, nothing is
    // marked.
    if (count > 1) {
      // Many rows/columns are exposed, mark the last row/column as separator.
      List<Zone> zonesOnStrip = reportBlockHelper.getZonesOnStrip(block, footerStrip);
      for (Zone zone : zonesOnStrip) {
        IRSReportElement reportElement = block.getElementAtZone(zone);
        if (reportElement != null) {
          IRowColumnSetting rowColSetting = null;
          if (!isRow) {
            rowColSetting = ((IRowColumnSetting) ((IRSWob) reportElement).getColumnSettings().get(count - 1));
          }
          else {
            rowColSetting = ((IRowColumnSetting) ((IRSWob) reportElement).getRowSettings().get(count - 1));
          }

          // The separator marker is a class tag on the row or column setting, not a change to the
          // cells.
          rowColSetting.setClassTag("ia-break-separator");
        }
      }
    }
  }

  /**
   * @param block
   * @param tableContext
   */
  private void addEmptynessProperties(IRSDynamicBlock block, TableContext tableContext) {
    // Crosstabs take conditions on both the row axis and the column axis. Every other block uses
    // only axis 0.
    RSDynamicBlock<?> dBlock = (RSDynamicBlock<?>) Check.isInstanceOf(block, RSDynamicBlock.class, "block");
    if (dBlock instanceof IRSXTable) {
      addEmptinessProperties(dBlock, dBlock.getRowAxis(), tableContext);
      addEmptinessProperties(dBlock, dBlock.getColumnAxis(), tableContext);
    }
    else {
      addEmptinessProperties(dBlock, dBlock.getAxis(0), tableContext);
    }
  }

  /**
   * @param dBlock
   * @param axis
   * @param tableContext
   */
  private void addEmptinessProperties(RSDynamicBlock<?> dBlock, IRSAxis axis, TableContext tableContext) {
    // Each flag recorded from an axis HIDE element adds one emptiness condition on that axis. An
    // axis without HIDE gets no condition.
    IDataAxis dataAxis = ((IAxis) ((RSAxis) axis).getWrapped()).getDataAxis();
    if (tableContext.isApplyMeasureEmpty(axis))
      dBlock.setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.EMPTY, false);
    if (tableContext.isApplyMeasureSumZero(axis))
      dBlock.setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO, false);
    if (tableContext.isApplyMeasureZero(axis))
      dBlock.setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO, false);
  }

  /**
   * @return the parsed column group
   */
  private RowColumnGroup parseColGroup() {
    // Reads one column group. breakId 0 means no break, an empty type means BODY, and each COL
    // width defaults to -1, meaning no size.
    requireStartElement("COLGROUP");
    XmlReaderState stateColGroup = new XmlReaderState(getReader());
    int breakId = getAttrIntValue("breakId", 0);
    String type = getAttrValue("type");
    CapType capType = Strings.isEmpty(type) ? CapType.BODY : CapType.fromString(type);
    RowColumnGroup group = new RowColumnGroup(false, breakId, capType);

    while (stateColGroup.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT && getReader().getName().equals("COL")) {
        group.addRowColumn(new RowColumnInfo(getAttrIntValue("width", -1)));
      }
    }

    return group;
  }

  /**
   * Parse table axis: axis expressions and breaks.
   * 
   * @param axis
   */
  private void parseAxis(IRSAxis axis, TableContext tableContext) {
    // Reads a table axis: expressions, sorts, alternate colours, hide flags and breaks. The hide
    // flags and breaks are recorded in the table context for use after the table's content is
    // read.
    XmlReaderState stateAxis = new XmlReaderState(getReader());
    IRSDynamicBlock block = axis.getBlock();

    while (stateAxis.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("EXPRS")) {
          parseAxisExpressions(axis);
        }
        else if (name.equals("SORTS")) {
          parseSorts(axis);
        }
        else if (name.equals("ALTCOLOR")) {
          // ALTCOLOR sets the block's alternate style frequency and colour through the property
          // service. Each value is set only when non-empty.
          String frequency = getAttrValue("frequency");
          IPropertyService propertyService = Core.getService(IPropertyService.class);

          if (!Strings.isEmpty(frequency)) {
            IProperty property = propertyService.getPropertyByDef(
                context,
                block,
                IRSReportBlock.PROPERTY_ALTERNATE_STYLE_FREQUENCY);
            // A non-integer frequency, such as "2.5", throws NumberFormatException out of the
            // parse.
            property.setValue(Integer.parseInt(frequency));
          }
          String color = getAttrValue("color");
          if (!Strings.isEmpty(color)) {
            IProperty property = propertyService.getPropertyByDef(
                context,
                block,
                IRSReportBlock.PROPERTY_ALTERNATE_STYLE_BACKGROUND_COLOR);
            property.setValue(new RGBColor(color));
          }
        }
        else if (name.equals("HIDE")) {
          // The flags are stored per axis, not applied yet. addEmptinessProperties turns them into
          // emptiness conditions after the table is read.
          tableContext.setApplyMeasureSumZero(axis, getAttrYesNoValue("measureSumZero", false));
          tableContext.setApplyMeasureEmpty(axis, getAttrYesNoValue("measureEmpty", false));
          tableContext.setApplyMeasureZero(axis, getAttrYesNoValue("measureZero", false));
        }
        else if (name.equals("BREAK")) {
          // Top-level breaks go into the axis's own break list. Nested breaks are handled inside
          // parseBreak.
          parseBreak(axis, axis.getBreaks(), tableContext);
        }
      }
    }
  }

  /**
   * Parse an axis break and its inner breaks.
   * 
   * @param axis
   * @param childrenBreaks
   * @param tableContext
   */
  private void parseBreak(IRSAxis axis, MovableList<IGenericBreak> childrenBreaks, TableContext tableContext) {
    // Builds one break and records its options in the table context. A BREAK with an empty or
    // missing expr is ignored, together with any nested BREAK inside it.
    requireStartElement("BREAK");
    String formula = getAttrValue("expr");

    if (!Strings.isEmpty(formula)) {
      IFormulaExpression expression = null;
      try {
        expression = formulaService.createFormula(context, document, formula);
      }
      catch (Exception e) {
        StringBuilder builder = new StringBuilder("Cannot parse Break formula ");
        builder.append(formula);
        if (LOGGER.isEnabled(Level.ERROR)) {
          LOGGER.log(Level.ERROR, builder.toString());
        }

        // A break formula that fails aborts the parse with InvalidFormulaException, carrying
        // "break" and the formula text.
        throw (ReportExceptions.InvalidFormulaException) ExceptionBuilder.make(
            ReportExceptions.InvalidFormulaException.class,
            e,
            new Serializable[] { "break", formula });
      }

      if (expression != null) {
        int breakId = getAttrIntValue("bId");
        // Breaks are sorted unless addSort says otherwise. newPage, onePage and repeatHeader
        // default to off.
        boolean isSorted = getAttrYesNoValue("addSort", true);
        boolean isNewPage = getAttrYesNoValue("newPage", false);
        boolean isOnePage = getAttrYesNoValue("onePage", false);
        boolean isRepeatHeader = getAttrYesNoValue("repeatHeader", false);
        String duplicateType = getAttrValue("duplicate");

        IAxisBreak axisBreak = Core.create(IAxisBreak.class, getStructure());
        // The new break is added to the given list, which is the axis's breaks for a top-level
        // BREAK or the parent break's children for a nested one.
        childrenBreaks.add(axisBreak);

        @SuppressWarnings("unchecked")
        AbstractROMPropertiesWrapper<IProperties, ?> element = (AbstractROMPropertiesWrapper<IProperties, ?>) Check
            .isInstanceOf(
                axisBreak,
                AbstractROMPropertiesWrapper.class,
                "reportSpecElement");

        ((Break) element.getWrapped()).setID(breakId);
        axisBreak.getExpressions().add(expression);
        axisBreak.setNewPage(isNewPage);
        axisBreak.setOnePage(isOnePage);
        axisBreak.setSort(isSorted);
        
        
        // Header repetition and duplicate mode are kept in the break info, not on the break
        // itself. addBreakProperties later reads them by the break id.
        BreaksContext.BreakInfo breakInfo = tableContext.getBreaksContext(axis).addBreak(breakId);
        breakInfo.setHeaderOnEveryPage(isRepeatHeader);

        // Without a duplicate attribute the mode is REMOVE, so every recorded break has a
        // duplicate mode.
        if (!Strings.isEmpty(duplicateType))
          breakInfo.setDuplicateType(BreakDuplicateType.fromString(duplicateType));
        else
          breakInfo.setDuplicateType(BreakDuplicateType.REMOVE);

        // Check again next inner break. Inner breaks are defined in a specific tag into the break tag.
        // <BREAK bId="12345" expr="something">
        // <BREAK bId="56790" expr="something else">
        // </BREAK>
        // </BREAK>
        readStartElement("BREAK");
        // Only a BREAK that follows directly after this break's start tag is read as a child, and
        // the recursion repeats this for deeper levels.
        if (getReader().getEventType() == XmlEventType.START_ELEMENT && getReader().getName().equals("BREAK")) {
          parseBreak(axis, axisBreak.getChildren(), tableContext);
        }
      }
    }
  }

  /**
   * Parse table axis expressions.
   * 
   * @param axis
   */
  private void parseAxisExpressions(IRSAxis axis) {
    // Appends every AXIS_EXPR formula to the axis in document order. Unlike a section axis, no
    // existing expressions are cleared first.
    MovableList<IFormulaExpression> axisExpressions = axis.getExpressions();

    // Cursor is at this position
    // <EXPRS>
    // <AXIS_EXPR>
    // Important to check this AT THE BEGINNING
    requireStartElement("EXPRS");

    XmlReaderState stateAxis = new XmlReaderState(getReader());
    while (stateAxis.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT && getReader().getName().equals("AXIS_EXPR")) {
        readStartElement("AXIS_EXPR");
        String formula = getReader().getText();
        try {
          IFormulaExpression expression = formulaService.createFormula(context, document, formula);
          axisExpressions.add(expression);
        }
        catch (Exception e) {
          StringBuilder builder = new StringBuilder("Cannot parse axis formula ");
          builder.append(formula);
          if (LOGGER.isEnabled(Level.ERROR)) {
            LOGGER.log(Level.ERROR, builder.toString());
          }

          // An axis formula that fails aborts the parse with InvalidFormulaException, carrying
          // "axis" and the formula text.
          throw (ReportExceptions.InvalidFormulaException) ExceptionBuilder.make(
              ReportExceptions.InvalidFormulaException.class,
              e,
              new Serializable[] { "axis", formula });
        }
      }
    }
  }

  /**
   * Parse table axis sort expressions
   * 
   * @param axis
   */
  private void parseSorts(IRSAxis axis) {
    // Appends one sort per SORT element that has a valid formula. A failed formula is logged and
    // only that sort is skipped.
    requireStartElement("SORTS");

    MovableList<IAxisSort> sorts = axis.getSorts();

    XmlReaderState stateSorts = new XmlReaderState(getReader());
    while (stateSorts.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT && getReader().getName().equals("SORT")) {
        String sortType = getAttrValue("sign");
        String formula = getAttrValue("expr");
        IFormulaExpression expression = null;
        try {
          expression = formulaService.createFormula(context, document, formula);
        }
        catch (Exception e) {
          if (LOGGER.isEnabled(Level.ERROR)) {
            StringBuilder builder = new StringBuilder("Cannot parse formula ");
            builder.append(formula);
            LOGGER.log(Level.ERROR, builder.toString());
          }
        }

        if (expression != null) {
          IAxisSort sort = Core.create(IAxisSort.class, getStructure());
          sort.setExpression(expression);

          // Only the sign "desc" gives DESC. Any other sign, or a missing one, gives ASC.
          if ("desc".equals(sortType))
            sort.setType(SortOrder.DESC);
          else
            sort.setType(SortOrder.ASC);

          sorts.add(sort);
        }
      }
    }
  }

  /**
   * Parse row group of a vertical table
   * 
   * @param vTable
   * @param tableContext
   */
  private void parseRowGroup(IRSVTable vTable, TableContext tableContext) {
    // Reads one ROWGROUP of a vertical table into a single wob at the zone built from a BODY
    // horizontal cap, the group's cap type and the group's vertical break.
    String zoneType = getAttrValue("type");
    int breakId = getAttrIntValue("breakId", 0);
    CapType vType = !Strings.isEmpty(zoneType) ? CapType.fromString(zoneType) : CapType.BODY;

    RowColumnGroup rowGroup = new RowColumnGroup(true, breakId, vType);
    IRSWob wob = Core.create(IRSWob.class, getStructure());

    Zone zone = new Zone(CapType.BODY, vType);
    zone.setHBreak(null);
    // breakId 0 gives no break. Otherwise the break is searched in the row axis's break tree.
    IGenericBreak axisBreak = getBreak(vTable, true, breakId);
    zone.setVBreak(axisBreak);
    vTable.setElementAtZone(wob, zone);

    MovableList<IRSReportElement> cells = wob.getChildren();
    XmlReaderState state = new XmlReaderState(getReader());
    PositionManager positionManager = tableContext.getPositionManager();
    // Rows are counted again from -1 in each group, so the first TR of every group has row 0.
    positionManager.setCurrentRow(-1);

    while (!state.isAtEndElement()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        if (getReader().getName().equals("TR")) {
          positionManager.setCurrentRow(positionManager.getCurrentRow() + 1);
          positionManager.descreaseCellSpans();
          // Each row is added together with its group, which setRowColSize later uses to convert
          // absolute row indices into indices within the group.
          positionManager.addRow(new RowColumnInfo(getAttrIntValue("height", -1)), rowGroup);
        }
        else if (getReader().getName().equals("TDCELL")) {
          IRSCell cell = parseCell(true);
          cell.setRow(positionManager.getCurrentRow());
          // Within a vertical table's row group, the column is the absolute position from the
          // position manager, without conversion to a column group.
          cell.setColumn(positionManager.getNextCellPosition());
          cells.add(cell);

          // Recalculate cell spans.
          positionManager.updateCellSpans(cell.getColumn(), cell.getRowSpan(), cell.getColumnSpan());
        }
      }

      // This loop advances explicitly; parseCell returns at its own end tag.
      getReader().next();
    }
  }

  /**
   * Finds a break by id on the row axis for row breaks or on the column axis otherwise. An id of 0
   * means no break and returns null.
   */
  private IGenericBreak getBreak(IRSReportBlock block, boolean isRowBreak, int breakId) {
    if (breakId != 0) {
      IRSAxis axis = isRowBreak ? block.getRowAxis() : block.getColumnAxis();
      MovableList<IGenericBreak> breaks = axis.getBreaks();
      return getAxisBreak(breaks, breakId);
    }

    return null;
  }

  /**
   * @param breaks
   * @param breakId
   * @return the break with the given id, searched recursively, or null
   */
  private IGenericBreak getAxisBreak(MovableList<IGenericBreak> breaks, int breakId) {

    // Depth-first search: each break is tested before its children. For example, id 7 is found
    // inside breaks [5 (children 6, 7), 8] after testing 5 and 6.
    for (IGenericBreak axisBreak : breaks) {

      if (((Integer) axisBreak.getID()).intValue() == breakId) {
        return axisBreak;
      }

      if (!axisBreak.getChildren().isEmpty()) {
        IGenericBreak childBreak = getAxisBreak(axisBreak.getChildren(), breakId);
        if (childBreak != null) {
          return childBreak;
        }
      }
    }
    return null;
  }

  /**
   * Parse HTable.
   * 
   * @param container
   * @param rowIndex
   */
  private void parseHTable(IRSLayoutContainer container, int rowIndex) {
    // Horizontal tables share the simple table path.
    requireStartElement("HTABLE");
    IRSHTable table = Core.create(IRSHTable.class, getStructure());
    parseSimpleTable(container, rowIndex, table);
  }

  /**
   * Parse XTable.
   * 
   * @param container
   * @param rowIndex
   */
  private void parseXTable(IRSLayoutContainer container, int rowIndex) {
    // Builds a crosstab. It uses the same attribute steps as simple tables, but its cells come
    // only from ROWGROUP elements placed against COLGROUP column groups.
    IRSXTable xTable = Core.create(IRSXTable.class, getStructure());
    // Add table properties.
    parseReportBlock(xTable);

    Map<String, Boolean> repeatInfo = parseRepeatInfoProperties((RSReportBlock) xTable);
    
    // Add table as a child of current container.
    addReportElement(container, xTable);
    // Set table row index.
    setRow(xTable, rowIndex);

    TableContext tableContext = new TableContext();
    PositionManager positionManager = tableContext.getPositionManager();
    List<RowColumnGroup> groups = new ArrayList<RowColumnGroup>();

    // Iterate table cells.
    int axisIndex = 0;
    XmlReaderState stateTable = new XmlReaderState(getReader());
    while (stateTable.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        String name = getReader().getName();
        if (name.equals("STYLE")) {
          parseReportElementStyle(xTable);
        }
        else if (name.equals("PROPERTIES")) {
          parseCustomProperties(xTable);
        }
        else if (name.equals("DATA")) {
          parseData(xTable);
        }
        else if (name.equals("AXIS")) {
          // AXIS elements are assigned to the crosstab's axes by order: the first goes to axis 0
          // and the second to axis 1.
          parseAxis(xTable.getAxis(axisIndex), tableContext);
          axisIndex++;
        }
        else if (name.equals("COLGROUP")) {
          groups.add(parseColGroup());
        }
        else if (name.equals("ROWGROUP")) {

          // The column groups are fixed once, at the first ROWGROUP. All COLGROUP elements must
          // therefore precede the row groups.
          if (!positionManager.isInitialized()) {
            positionManager.setColumnGroups(groups);
          }

          parseRowGroup(xTable, tableContext);
        }
      }
    } // while

    // set rows and columns size
    setRowColSize(xTable, tableContext);

    List<IBreakElement> breakElements = breakHelper.getBreakElements(xTable);
    for (IBreakElement brkElement : breakElements)
      addBreakProperties(brkElement, xTable, tableContext);

    addEmptynessProperties(xTable, tableContext);

    addRepeatInfo((RSReportBlock) xTable, repeatInfo);
  }

  /**
   * Writes the widths and heights collected from COL and TR elements into the column and row
   * settings of every wob lying on the matching strip. A size of -1 is skipped.
   */
  private void setRowColSize(IRSReportBlock block, TableContext tableContext) {
    PositionManager positionManager = tableContext.getPositionManager();

    // set columns sizes
    int allColumns = positionManager.countColumns();
    // With column groups, each absolute column is mapped to its group and to its index within that
    // group. Only wobs on that group's strip, with its cap and break, receive the size.
    if (positionManager.hasColumnGroups()) {
      for (int i = 0; i < allColumns; i++) {
        RowColumnGroup columnGroup = positionManager.getRowColumnGroup(false, i);
        // The index within the group is also the index into each wob's column settings, which is
        // why it is used for both lookups below.
        int wobColumnIndex = positionManager.getRowColumnIndex(false, columnGroup, i);
        RowColumnInfo columnInfo = columnGroup.getRowColumn(wobColumnIndex);

        if (columnInfo != null && columnInfo.getSize() >= 0) {

          // Build a zone to get all associated zones.
          ZoneStrip zoneStrip = new ZoneStrip(new Zone(columnGroup.getCapType(), CapType.BODY, getBreak(
              block,
              false,
              columnGroup.getBreakId()), null), false);

          List<Zone> zonesOnStrip = reportBlockHelper.getZonesOnStrip(block, zoneStrip);
          for (Zone zone : zonesOnStrip) {
            IRSReportElement reportElement = block.getElementAtZone(zone);
            if (reportElement != null) {
              ((IColumnSetting) ((IRSWob) reportElement).getColumnSettings().get(wobColumnIndex))
                  .setSize(columnInfo.getSize());
            }
          }
        }
      }
    }
    else {
      // Without groups, the absolute column index is used directly on every wob of the BODY strip.
      for (int i = 0; i < allColumns; i++) {
        RowColumnInfo columnInfo = (RowColumnInfo) positionManager.getColumns().get(i);
        if (columnInfo != null && columnInfo.getSize() >= 0) {

          // Build a strip to get all associated zones.
          ZoneStrip zoneStrip = new ZoneStrip(new Zone(CapType.BODY, CapType.BODY, null, null), false);

          List<Zone> zonesOnStrip = reportBlockHelper.getZonesOnStrip(block, zoneStrip);
          for (Zone zone : zonesOnStrip) {
            IRSReportElement reportElement = block.getElementAtZone(zone);
            if (reportElement != null) {
              ((IColumnSetting) ((IRSWob) reportElement).getColumnSettings().get(i)).setSize(columnInfo.getSize());
            }
          }
        }
      }
    }

    // set rows sizes
    int allRows = positionManager.countRows();
    // Row sizes follow the same rule as column sizes: group-relative indices when row groups
    // exist, absolute indices otherwise.
    if (positionManager.hasRowGroups()) {
      for (int i = 0; i < allRows; i++) {
        RowColumnGroup rowGroup = positionManager.getRowColumnGroup(true, i);
        int wobRowIndex = positionManager.getRowColumnIndex(true, rowGroup, i);
        RowColumnInfo rowInfo = rowGroup.getRowColumn(wobRowIndex);

        if (rowInfo != null && rowInfo.getSize() >= 0) {

          // Build a strip to get all associated zones.
          ZoneStrip zoneStrip = new ZoneStrip(new Zone(
              CapType.BODY,
              rowGroup.getCapType(),
              null,
              getBreak(block, true, rowGroup.getBreakId())), true);

          List<Zone> zonesOnStrip = reportBlockHelper.getZonesOnStrip(block, zoneStrip);
          for (Zone zone : zonesOnStrip) {
            IRSReportElement reportElement = block.getElementAtZone(zone);
            if (reportElement != null) {
              MovableList<IRowSetting> rowSettings = ((IRSWob) reportElement).getRowSettings();
              ((IRowSetting) rowSettings.get(wobRowIndex)).setSize(rowInfo.getSize());
            }
          }
        }
      }
    }
    else {
      for (int i = 0; i < allRows; i++) {
        RowColumnInfo rowInfo = (RowColumnInfo) positionManager.getRows().get(i);
        if (rowInfo != null && rowInfo.getSize() >= 0) {

          // Build a strip to get all associated zones.
          ZoneStrip zoneStrip = new ZoneStrip(new Zone(CapType.BODY, CapType.BODY, null, null), true);

          List<Zone> zonesOnStrip = reportBlockHelper.getZonesOnStrip(block, zoneStrip);
          for (Zone zone : zonesOnStrip) {
            IRSReportElement reportElement = block.getElementAtZone(zone);
            if (reportElement != null) {
              ((IRowSetting) ((IRSWob) reportElement).getRowSettings().get(i)).setSize(rowInfo.getSize());
            }
          }
        }
      }
    }
  }

  /**
   * Parse row group of a crosstab
   * 
   * @param xTable
   * @param tableContext
   */
  private void parseRowGroup(IRSXTable xTable, TableContext tableContext) {
    // Reads one crosstab row group. Each cell's zone combines its column group's cap and break
    // with this row group's cap and break, and cells that share a zone share one wob.
    String zoneType = getAttrValue("type");
    int breakId = getAttrIntValue("breakId", 0);
    CapType vType = !Strings.isEmpty(zoneType) ? CapType.fromString(zoneType) : CapType.BODY;

    RowColumnGroup rowGroup = new RowColumnGroup(true, breakId, vType);
    IGenericBreak verticalBreak = getBreak(xTable, true, breakId);

    XmlReaderState state = new XmlReaderState(getReader());
    PositionManager positionManager = tableContext.getPositionManager();
    // Rows restart at 0 in each row group, matching the row settings of each group's wobs.
    positionManager.setCurrentRow(-1);

    while (!state.isAtEndElement()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
        if (getReader().getName().equals("TR")) {
          positionManager.setCurrentRow(positionManager.getCurrentRow() + 1);
          positionManager.descreaseCellSpans();
          positionManager.addRow(new RowColumnInfo(getAttrIntValue("height", -1)), rowGroup);
        }
        else if (getReader().getName().equals("TDCELL")) {
          IRSCell cell = parseCell(true);
          cell.setRow(positionManager.getCurrentRow());
          int columnIndex = positionManager.getNextCellPosition();
          RowColumnGroup columnGroup = positionManager.getRowColumnGroup(false, columnIndex);
          // The cell's column is its index within its column group, whereas the span update below
          // uses the absolute index.
          cell.setColumn(positionManager.getRowColumnIndex(false, columnGroup, columnIndex));

          Zone zone = new Zone(columnGroup.getCapType(), vType);
          zone.setHBreak(getBreak(xTable, false, columnGroup.getBreakId()));
          zone.setVBreak(verticalBreak);

          IRSReportElement element = xTable.getElementAtZone(zone);
          IRSWob wob = null;

          if (element == null) {
            wob = Core.create(IRSWob.class, getStructure());
            xTable.setElementAtZone(wob, zone);
          }
          else {
            wob = Check.isInstanceOf(element, IRSWob.class, "table");
          }

          wob.getChildren().add(cell);

          // Recalculate cell spans.
          positionManager.updateCellSpans(columnIndex, cell.getRowSpan(), cell.getColumnSpan());
        }
      }

      getReader().next();
    }
  }

  /**
   * Parse properties and set them to the current ROM element.
   * 
   * @param element
   */
  private void parseCustomProperties(IRSReportElementContainer element) {

    // Copies PROPERTY name and value pairs onto the element. A property is skipped when its name
    // or value is empty, or when its name is a predefined ROM property.
    requireStartElement("PROPERTIES");

    String propName;
    String propValue;

    XmlReaderState stateProperties = new XmlReaderState(getReader());
    while (stateProperties.next()) {
      if (getReader().getEventType() == XmlEventType.START_ELEMENT && getReader().getName().equals("PROPERTY")) {
        propName = getAttrValue("name");
        propValue = getAttrValue("value");

        @SuppressWarnings("unchecked")
        AbstractRSReportElementContainer<IProperties, ?> rsElement = (AbstractRSReportElementContainer<IProperties, ?>) Check
            .isInstanceOf(element, AbstractRSReportElementContainer.class, "reportSpecElement");

        // Don't override ROM's property.
        if (!Strings.isEmpty(propName)) {
          if (!Strings.isEmpty(propValue)) {
            // Predefined properties are never set from PROPERTIES, so a custom "class" entry
            // cannot override the class attribute read earlier.
            if (!isRomProperty(rsElement.getWrapped(), propName))
              setRomProperty(element, propName, propValue);
          }
        }
      }
    }
  }

  /**
   * A name counts as a ROM property when it is a key of the session property dictionary's
   * predefined definitions.
   */
  private boolean isRomProperty(IProperties romPropertyContainer, String propertyID) {
    IPropertyDict dict = romPropertyContainer.getSession().getPropertyDict();

    if (dict.getPredefinedPropertyDefinitions().containsKey(propertyID)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Set row index of report elements.
   * 
   * @param reportElement
   * @param rowIndex
   */
  private void setRow(IRSReportElement reportElement, int rowIndex) {
    // Indices of 0 or below are ignored, so an element added for row 0 keeps its default row.
    if (rowIndex > 0) {
      reportElement.setRow(rowIndex);
    }
  }

  /**
   * Number formats are built in the document's locale, looked up each time a FORMATNUMBER is read.
   */
  private Locale getLocale() {
    IDocumentInstanceService docInstanceService = Core
        .getService(IDocumentInstanceService.class);
    return docInstanceService.getDocumentLocale(context, document);
  }

  /**
   * @param element
   * @return the datablock
   */
  private IDataBlock getDataBlock(IRSDynamicBlock element) {
    // Reuses the block's existing data block. Only when there is none is a new one created in the
    // block's session and attached.
    IDynamicBlock romElement = (IDynamicBlock) ((RSDynamicBlock<?>) element).getWrapped();
    IDataBlock dataBlock = romElement.getDataBlock();
    if (dataBlock == null) {
      dataBlock = (IDataBlock) ReportSpecFactory.getInstance().createElement(
          romElement.getSession(),
          "wi.tag.datablock");
      romElement.setDataBlock(dataBlock);
    }
    return dataBlock;
  }

  /**
   * @param formulaLanguageId
   * @return the dictionary expression with the given formula language id, or null
   */
  private DictionaryExpression getDictionayExpressionByFormulaLanguageId(String formulaLanguageId) {

    // Search order: data provider expressions first, then links, then variables; the first match
    // wins. An empty or null id returns null without loading the dictionary.
    if (!Strings.isEmpty(formulaLanguageId)) {
      Dictionary dictionary = getDictionary();
      Map<String, List<DPExpression>> expressions = dictionary.getExpressions();
      Set<Map.Entry<String, List<DPExpression>>> entries = expressions.entrySet();

      // First : looking for dimension or measure.
      for (Map.Entry<String, List<DPExpression>> entry : entries) {
        List<DPExpression> dpExpressions = entry.getValue();
        DictionaryExpression dpExpr = getDictionayExpressionByFormulaLanguageId(dpExpressions, formulaLanguageId);
        if (dpExpr != null) {
          return dpExpr;
        }
      }

      // Second : looking for link.
      DictionaryExpression link = getDictionayExpressionByFormulaLanguageId(dictionary.getLinks(), formulaLanguageId);
      if (link != null) {
        return link;
      }

      // Third : looking for variable.
      List<Variable> variables = dictionary.getVariables();
      DictionaryExpression variable = getDictionayExpressionByFormulaLanguageId(variables, formulaLanguageId);
      if (variable != null) {
        return variable;
      }
    }

    return null;
  }

  /**
   * @param expressions
   * @param formulaLanguageId
   * @return the expression with the given formula language id, or null
   */
  private DictionaryExpression getDictionayExpressionByFormulaLanguageId(List<? extends DictionaryExpression> expressions,
      String formulaLanguageId) {

    // Matching is exact and case-sensitive on the formula language id. The list order decides
    // which of two matching entries is returned.
    for (DictionaryExpression expr : expressions) {
      if (((DictionaryExpression) expr).getFormulaLanguageID().equals(formulaLanguageId)) {
        return expr;
      }
    }
    return null;
  }

  /**
   * @param session
   * @param dictionaryExpression
   * @return the object identifier of the expression
   */
  private IObjectIdentifier getIdentifier(IDocumentSession session, DictionaryExpression dictionaryExpression) {
    // Turns the dictionary id into an object token in the given session and returns the token's
    // identifier.
    IObjectToken objectToken = FormulaUtils.createObjectToken(session, dictionaryExpression.getID());
    return objectToken.getObjectIdentifier();
  }

  /**
   * Creates an element of the given type against the shared structure and appends it as the
   * container's last child.
   */
  private <T extends IReportSpecInstanciable> T addReportElement(IRSReportElementContainer container, Class<T> clazz) {
    // getChildren is declared with a wildcard; the children lists accept any report element.
    @SuppressWarnings("unchecked")
    Collection<IRSReportElement> children = (Collection<IRSReportElement>) container.getChildren();
    @SuppressWarnings("unchecked")
    T reportElement = (T) Core.create(clazz, getStructure());
    children.add((IRSReportElement) reportElement);

    logDebug("Create report element of type: " + clazz.getName());
    return reportElement;
  }

  /**
   * Appends an element that was created elsewhere, such as a table, visualization or custom
   * element, as the container's last child.
   */
  private void addReportElement(IRSReportElementContainer container, IRSReportElement element) {
    @SuppressWarnings("unchecked")
    Collection<IRSReportElement> children = (Collection<IRSReportElement>) container.getChildren();
    children.add(element);
  }

  /**
   * Call the adequate ROM's setPropertyByName method with the corresponding value if not null such value.
   * 
   * @param reportSpecElement
   * @param romName
   * @param value
   */
  private <T extends IRSReportElementContainer> void setRomProperty(T reportSpecElement, String romName, Object value) {
    // Only null is skipped. An empty string or any other object is passed to the wrapped element's
    // setPropertyByName, which decides how the value is stored.
    if (value != null) {
      @SuppressWarnings("unchecked")
      AbstractRSReportElementContainer<IProperties, ?> reportElement = (AbstractRSReportElementContainer<IProperties, ?>) Check
          .isInstanceOf(reportSpecElement, AbstractRSReportElementContainer.class, "reportSpecElement");

      reportElement.getWrapped().setPropertyByName(romName, value);
    }
  }

  /**
   * Check boolean value for ex : "yes" or "no".
   * 
   * @param attrName
   * @param defaultValue
   * @return the attribute value
   * @throws XmlException
   */
  private boolean getAttrYesNoValue(String attrName, boolean defaultValue) throws XmlException {
    // Delegates to XmlUtilities with no namespace, using the given default. Flags such as addSort
    // or emptyJoin rely on their defaults when the attribute is missing.
    return XmlUtilities.getYesNoAttribute(getReader(), null, attrName, defaultValue);
  }

  /**
   * Retrieve attribute as float value
   * 
   * @param attrName
   *          attribute name
   * @param defaultValue
   * @return attribute float value
   */
  private float getAttrFloatValue(String attrName, float defaultValue) {
    // A missing attribute returns the default. Text such as "abc" is logged and also returns the
    // default, while "2.6" returns 2.6.
    String value = getAttrValue(attrName);

    if (value == null)
      return defaultValue;

    float resolvedValue = defaultValue;
    try {
      resolvedValue = Float.parseFloat(value);
    }
    catch (NumberFormatException e) {
      if (LOGGER.isEnabled(Level.ERROR)) {
        LOGGER.log(Level.ERROR, "Unable to parse float value for attribute: " + attrName);
      }
    }

    return resolvedValue;
  }

  /**
   * Simple implementation of logging. Log in DEBUG only if the level is activated.
   * 
   * @param message
   *          Message to log.
   */
  private void logDebug(String message) {
    // Checks the level first, so the string concatenation done by callers is the only cost when
    // debug is off.
    if (LOGGER.isEnabled(Level.DEBUG)) {
      LOGGER.log(Level.DEBUG, message);
    }
  }

  /**
   * @return whether the document is in drill mode
   */
  public boolean isInDrillMode() {
  	// False until parse() has read the drillActivated attribute of REPORT.
  	return isInDrillMode;
	}
  
  /**
   * @return whether the output is in drill mode
   */
  public boolean isOutputInDrillMode() {
  	// False until parse() has read the outputInDrill attribute of REPORT.
  	return isOutputInDrillMode;
	}
  
  /**
   * @return the list of filters results from the drill operations
   */
  public List<IFilterAction> getDrillFilters() {
	  // Returns the field itself, which accumulates the actions from every DRILL_FILTERS element
	  // read by this parser.
	  return filters;
  }
}
