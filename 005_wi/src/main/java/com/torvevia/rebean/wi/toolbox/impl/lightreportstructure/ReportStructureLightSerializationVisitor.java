/*
 * Serializes one chosen report of a document instance into nested tags by walking the report
 * object model with a visitor, and getLightReportStructure returns the text accumulated in a
 * ReportStructureLightDumper. The constructor fixes the context, document instance and target
 * report and loads a dictionary. visit(IDocument) reaches every report, but only the report whose
 * id matches the target writes anything. Each visit method opens a tag, writes its attributes
 * before any child tag, then writes nested content and closes the tag. Nested content comes either
 * from BasicVisitor's traversal through super.visit or from explicit helpers such as
 * dumpTableLayoutAndData, dumpAxisTable, the data filter visitors and visitDrillFilters.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.exception.DrillExceptions;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSCell;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSSection;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.AlternateStyle;
import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.Dictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Visitor that serializes the properties and structure of a single report
 * into a light tag-based form (REPORT, PAGEDEF, sections, tables, cells,
 * visualizations, data filters and rankings).
 */

public class ReportStructureLightSerializationVisitor extends BasicVisitor {

	/**
	 * Created once in the constructor, so each visitor instance builds a single serialization that
	 * getLightReportStructure reads back.
	 */
	private ReportStructureLightDumper dumper;
	private IContext context;
	private IDocumentInstance document;
	private IRSReport rsReport;
	/**
	 * The service fields are resolved from Core when the instance is built and are reused for
	 * every element visited.
	 */
	private IFormulaService formulaService = Core.getService(IFormulaService.class);
	private IReportDictionaryHelper rdh = Core.getService(IReportDictionaryHelper.class);
	private IBreakHelper breakHelper = Core.getService(IBreakHelper.class);
	private IFormatNumberService formatNumberService = Core.getService(IFormatNumberService.class);
	private IReportEngineDrillService drillService = Core.getService(IReportEngineDrillService.class);
	private IVisualizationService visualizationService = Core.getService(IVisualizationService.class);
	/**
	 * Dictionary of the document, used by DisplayFromObjetKey to turn object keys from drill
	 * filters and filter leaves into formula language ids.
	 */
	private Dictionary dict;

	public ReportStructureLightSerializationVisitor(IContext ctx, IDocumentInstance docInstance, IRSReport newReport) {
		context = ctx;
		document = docInstance;
		rsReport = newReport;
		// rdh is a field initializer, so it already holds its service when the constructor body
		// runs this line.
		dict = rdh.getDictionaryToolkit(ctx, docInstance).dictionary;
		dumper = new ReportStructureLightDumper();
	}

	/**
	 * Returns whatever the dumper holds, so it is only complete after the document or report has
	 * been visited with this instance.
	 */
	public String getLightReportStructure() {
		return dumper.getContent();
	}

	public void visit(IDocument doc) {
		// The document's own properties go through visit(IProperties) before any report is
		// visited.
		visit((IProperties) doc);
		for (IReport report : doc.getReports()) {
			// Every report is visited, but visit(IReport) writes nothing for reports other than
			// the target, so only one REPORT tag comes out.
			visit((IReport) report);
		}
	}

	public void visit(IReport report) {
		// If report id equals rsReport then dump it or Do Nothing
		if (report.getReportId().equals(rsReport.getRID())) {
			dumper.writeStartTag("REPORT");
			// Ids of zero or below are left out, so rId appears only for a positive id.
			if (report.getID() > 0) {
				dumper.writeAsAttribute("rId", Integer.toString(report.getID()));
			}
			dumper.writePropertyAsAttribute(report, "class", "class", true);
			dumper.writePropertyAsAttribute(report, "name", "name", true);
			// Drill state attributes always describe the target report, looked up by its RID.
			writeDrillAttributes();
			dumper.writeReportSTYLE(report);
			// Each flag covers one group of page properties. PAGEDEF is written when any group has
			// a property, and each sub tag only for its own group. For example, a report with only
			// page-scaling-factor set gets PAGEDEF holding just SCALING with a factor attribute.
			boolean bPageFormat = report.hasPropertyByName("page-format-name")
					|| report.hasPropertyByName("page-format-orientation");
			boolean bPageMargin = report.hasPropertyByName("page-format-margin-bottom")
					|| report.hasPropertyByName("page-format-margin-top") || report.hasPropertyByName("page-format-margin-left")
					|| report.hasPropertyByName("page-format-margin-right");
			boolean bPageRecord = report.hasPropertyByName("page-records-horizontal")
					|| report.hasPropertyByName("page-records-vertical");
			boolean bPageScaling = report.hasPropertyByName("page-scaling-factor")
					|| report.hasPropertyByName("page-scaling-tall") || report.hasPropertyByName("page-scaling-wide");
			if (bPageFormat || bPageMargin || bPageRecord || bPageScaling) {
				dumper.writeStartTag("PAGEDEF");
				if (bPageFormat) {
					dumper.writeStartTag("FORMAT");
					dumper.writePropertyAsAttribute(report, "page-format-name", "name", false);
					dumper.writePropertyAsAttribute(report, "page-format-orientation", "orientation", false);
					dumper.writeEndTag("FORMAT");

				}
				if (bPageMargin) {
					dumper.writeStartTag("MARGIN");
					dumper.writePropertyAsAttribute(report, "page-format-margin-bottom", "bottom", false);
					dumper.writePropertyAsAttribute(report, "page-format-margin-top", "top", false);
					dumper.writePropertyAsAttribute(report, "page-format-margin-left", "left", false);
					dumper.writePropertyAsAttribute(report, "page-format-margin-right", "right", false);
					dumper.writeEndTag("MARGIN");
				}
				if (bPageRecord) {
					dumper.writeStartTag("RECORDS");
					dumper.writePropertyAsAttribute(report, "page-records-horizontal", "horizontal", false);
					dumper.writePropertyAsAttribute(report, "page-records-vertical", "vertical", false);
					dumper.writeEndTag("RECORDS");
				}
				if (bPageScaling) {
					dumper.writeStartTag("SCALING");
					dumper.writePropertyAsAttribute(report, "page-scaling-factor", "factor", false);
					dumper.writePropertyAsAttribute(report, "page-scaling-tall", "tall", false);
					dumper.writePropertyAsAttribute(report, "page-scaling-wide", "wide", false);
					dumper.writeEndTag("SCALING");
				}
				dumper.writeEndTag("PAGEDEF");
			}
			// Custom properties come after PAGEDEF and before the report content, so they sit
			// directly under REPORT.
			dumper.writeElementCustomProperties(report);
			// BasicVisitor's traversal of the report content runs here, so everything it reaches
			// is written inside the REPORT tag.
			super.visit(report);
			dumper.writeEndTag("REPORT");
		}
	}

	private void writeDrillAttributes() {
		// The drill state map is keyed by the RID as a string, so a report with RID 3 is read
		// under the key "3". Both attributes are written as "true" or "false".
		IDrillState drillState = Core.getService(IDocumentInstanceService.class).getDrillState(context, document);
		Map<String, IReportDrillState> drillStateByReport = drillState.getReportsDrillState();
		IReportDrillState reportDrillState = drillStateByReport.get(String.valueOf(rsReport.getRID()));
		dumper.writeAsAttribute("drillActivated", String.valueOf(reportDrillState.isInDrillMode()));
		dumper.writeAsAttribute("outputInDrill", String.valueOf(reportDrillState.isOutputInDrillMode()));
	}

	/**
	 * Writes a free-standing cell as CELL. Table cells are written by dumpTDCell instead.
	 */
	public void visit(ICell cell) {
		dumper.writeStartTag("CELL");
		dumper.writeAttributeForFreeReportElement(cell, formulaService, context);
		dumper.writeAttributeForCellElement(cell);
		dumper.writeElementSTYLE(cell, true, true);
		dumper.writeElementCustomProperties(cell);
		super.visit(cell);

		// The ROM cell is mapped to its RS cell to reach the content. A formula is written as its
		// display text, and any other content type as its raw text.
		RSCell rebeanCell = (RSCell) RSManager.getElement(cell);
		ICellContent content = rebeanCell.getCellContent();
		// Dump Content
		dumper.writeStartTag("CONTENT");
		if (content.getContentType() == ContentType.FORMULA) {
			dumper.writeAsText(formulaService.getFormulaDisplayText(context, content.getExpression()));
		} else {
			dumper.writeAsText(content.getText());
		}
		dumper.writeEndTag("CONTENT");
		IFormatNumber fmt = content.getFormatNumber();
		// FORMATNUMBER is added only when the content carries a number format.
		if (fmt != null) {
			dumpFormatNumber(fmt);
		}
		dumper.writeEndTag("CELL");
	}

	/**
	 * Called from dumpTableLayoutAndData for each table grid position that holds a cell. It
	 * differs from visit(ICell) by writing bId, styleId, class, colspan and rowspan attributes in
	 * place of the free element attributes.
	 */
	public void dumpTDCell(RSCell rsCell) {
		ICell cell = (ICell) rsCell.getWrapped();
		dumper.writeStartTag("TDCELL");
		if (cell.getID() > 0) {
			dumper.writeAsAttribute("bId", Integer.toString(cell.getID()));
		}
		dumper.writePropertyAsAttribute(cell, "style", "styleId", true);
		dumper.writePropertyAsAttribute(cell, "class", "class", true);
		dumper.writeAttributeForCellElement(cell);
		dumper.writePropertyAsAttribute(cell, "colspan", "colspan", true);
		dumper.writePropertyAsAttribute(cell, "rowspan", "rowspan", true);
		dumper.writeElementSTYLE(cell, true, true);
		dumper.writeElementCustomProperties(cell);
		super.visit(cell);

		RSCell rebeanCell = (RSCell) RSManager.getElement(cell);
		ICellContent content = rebeanCell.getCellContent();
		// Dump Content
		dumper.writeStartTag("CONTENT");
		if (content.getContentType() == ContentType.FORMULA) {
			dumper.writeAsText(formulaService.getFormulaDisplayText(context, content.getExpression()));
		} else {
			dumper.writeAsText(content.getText());
		}
		dumper.writeEndTag("CONTENT");
		IFormatNumber fmt = content.getFormatNumber();
		if (fmt != null) {
			dumpFormatNumber(fmt);
		}
		dumper.writeEndTag("TDCELL");
	}

	/**
	 * Writes nothing for a null format. A custom format is first resolved against the document
	 * locale, so the attributes come from the resolved format.
	 */
	private void dumpFormatNumber(IFormatNumber formatNumber) {
		IFormatNumber fmt = formatNumber;
		if (formatNumber != null) {
			if (formatNumber instanceof ICustomFormatNumber) {
				// If is a custom format then resolve it
				fmt = formatNumberService.resolveCustomFormatNumber(context, (ICustomFormatNumber) formatNumber, getLocale());
			}
			String format = null;
			dumper.writeStartTag("FORMATNUMBER");
			// The type follows the token: a number pattern gives "number" and anything else gives
			// "date".
			boolean isNumberPattern = FormatLibHelper.getInstance().isNumberPattern(fmt.getToken());
			if (isNumberPattern) {
				dumper.writeAsAttribute("type", String.valueOf("number"));
			} else {
				dumper.writeAsAttribute("type", String.valueOf("date"));
			}
			// Each of the four patterns is written only when non-empty. For example, a format with
			// only positive and negative patterns yields exactly those two attributes besides
			// type.
			format = fmt.getPositive();
			if (!Strings.isEmpty(format))
				dumper.writeAsAttribute("positive", format);
			format = fmt.getNegative();
			if (!Strings.isEmpty(format))
				dumper.writeAsAttribute("negative", format);
			format = fmt.getZero();
			if (!Strings.isEmpty(format))
				dumper.writeAsAttribute("zero", format);
			format = fmt.getUndefined();
			if (!Strings.isEmpty(format))
				dumper.writeAsAttribute("undefined", format);
			dumper.writeEndTag("FORMATNUMBER");
		}
	}

	/**
	 * Looks up the dictionary expression with this id and returns its formula language id. Drill
	 * filters and filter leaves use it for their key attribute.
	 */
	private String DisplayFromObjetKey(String objKey) {
		return dict.getDictionaryExpressionByID(objKey).getFormulaLanguageID();
	}

	/**
	 * Returns false for a missing axis, or when the hide setting is absent or NEVER. Otherwise it
	 * returns true as soon as one emptiness condition has the requested type. For example, an
	 * active hide with only EMPTY conditions answers false for ZERO and true for EMPTY.
	 */
	private boolean hasEmptinessCondition(IDataAxis dataAxis, IDataEmptinessCondition.IfTrue conditionType) {
		if (dataAxis == null) {
			return false;
		}

		DataHide dataHide = dataAxis.getHideCondition();
		// check that the emptiness is activated
		if (dataHide == null || dataHide == DataHide.NEVER) {
			return false;
		}
		// check that a condition of the requested type is present
		IList<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
		for (IDataEmptinessCondition condition : conditions) {
			if (condition.getIfTrue().equals(conditionType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Dumps a break and its sub-breaks as nested BREAK tags.
	 */
	private void dumpBreakTableL(IRSTable table, IGenericBreak gBreak) {
		// Every generic break passed here is treated as an axis break. The bId is its unboxed
		// Integer id.
		IAxisBreak axisBreak = (IAxisBreak) gBreak;
		dumper.writeStartTag("BREAK");
		dumper.writeAsAttribute("bId", Integer.toString(((Integer) axisBreak.getID()).intValue()));
		// Only the first expression of the break is written as expr.
		dumper.writeAsAttribute("expr",
				this.formulaService.getFormulaDisplayText(context, (IFormulaExpression) axisBreak.getExpressions().get(0)));
		if (axisBreak.getSort()) {
			dumper.writeAsAttribute("addSort", "yes");
		}
		if (axisBreak.isOnePage()) {
			dumper.writeAsAttribute("onePage", "yes");
		}
		if (axisBreak.isNewPage()) {
			dumper.writeAsAttribute("newPage", "yes");
		}
		// The duplicate mode and the repeat header flag come from the break helper's view of this
		// break in the table, not from the axis break itself.
		IBreakElement brkelem = breakHelper.getBreakElement((IRSReportBlock) table, axisBreak);
		BreakDuplicateType dupInfo = brkelem.getDuplicateType();

		dumper.writeAsAttribute("duplicate", dupInfo.getName());
		if (brkelem.getHeaderOnEveryPage()) {
			dumper.writeAsAttribute("repeatHeader", "yes");
		}
		// Sub-breaks are written inside the parent's BREAK tag, so tag nesting follows the break
		// hierarchy to any depth.
		for (IGenericBreak subAxisBreak : axisBreak.getChildren()) {
			dumpBreakTableL(table, subAxisBreak);
		}
		dumper.writeEndTag("BREAK");
	}

	/**
	 * Dumps an axis: sorts, expressions, hide conditions, alternate colors and breaks.
	 */
	private void dumpAxisTable(IRSTable table, IRSAxis axis) {
		dumper.writeStartTag("AXIS");
		// SORTS is written only when the axis has at least one sort.
		if (axis.getSorts().size() > 0) {
			dumper.writeStartTag("SORTS");
			for (IAxisSort sort : axis.getSorts()) {
				dumper.writeStartTag("SORT");
				String sval = null;
				// ASC maps to "asc" and DESC maps to "desc".
				switch (sort.getType()) {
					case ASC:
						sval = "asc";
						break;
					case DESC:
						sval = "desc";
						break;
				}
				dumper.writeAsAttribute("sign", sval);
				dumper.writeAsAttribute("expr", formulaService.getFormulaDisplayText(context, sort.getExpression()));
				dumper.writeEndTag("SORT");
			}
			dumper.writeEndTag("SORTS");
		}
		// Null expressions are skipped
		dumper.writeStartTag("EXPRS");
		for (IFormulaExpression expr : axis.getExpressions()) {
			if (expr != null) {
				dumper.writeStartTag("AXIS_EXPR");
				dumper.writeAsText(formulaService.getFormulaDisplayText(context, expr));
				dumper.writeEndTag("AXIS_EXPR");
			}
		}
		dumper.writeEndTag("EXPRS");
		// Now dumps the hide conditions if any
		IDataAxis dataAxis = ((IAxis) ((RSAxis) axis).getWrapped()).getDataAxis();
		// HIDE is always written, even with no attributes. For example, an axis whose hide is
		// NEVER gets a bare HIDE tag.
		dumper.writeStartTag("HIDE");
		if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO)) {
			dumper.writeAsAttribute("measureZero", "yes");
		}
		if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO)) {
			dumper.writeAsAttribute("measureSumZero", "yes");
		}
		if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.EMPTY)) {
			dumper.writeAsAttribute("measureEmpty", "yes");
		}
		dumper.writeEndTag("HIDE");
		// One ALTCOLOR per alternate style. Its color is the background-color property of the
		// wrapped ROM style, reached through the AlternateStyle cast.
		for (IRSAlternateStyle altstyle : axis.getAlternateStyles()) {
			dumper.writeStartTag("ALTCOLOR");
			dumper.writeAsAttribute("frequency", Integer.toString(altstyle.getAlternateFrequency()));
			// get the internal value
			IAlternateStyle romstyle = ((AlternateStyle) altstyle).getWrapped();
			dumper.writePropertyAsAttribute(romstyle, "background-color", "color", true);
			dumper.writeEndTag("ALTCOLOR");
		}
		// Breaks are written last in the axis, after the sorts, expressions, hide flags and
		// alternate colors.
		for (IGenericBreak axisBreak : axis.getBreaks()) {
			dumpBreakTableL(table, axisBreak);
		}
		dumper.writeEndTag("AXIS");
	}

	/**
	 * Dumps the table attributes, axes, data, styles and its column and row layout.
	 * 
	 * @param table
	 * @param browGroup
	 *            wrap the rows of each group in a ROWGROUP tag
	 * @param bcolGroup
	 *            wrap the columns of each group in a COLGROUP tag
	 */
	private void dumpTableLayoutAndData(ITable table, boolean browGroup, boolean bcolGroup) {
		// Free element attributes, then the repeat flags, go right after the table's start tag and
		// its spacing attributes, before any child tag.
		dumper.writeAttributeForFreeReportElement(table, formulaService, context);
		IRSTable rebeantable = (IRSTable) RSManager.getElement(table);

		dumpWobLayoutProperties(rebeantable);
		// Axes are written in index order from zero to countAxis minus one.
		for (int i = 0; i < rebeantable.countAxis(); i++) {
			dumpAxisTable(rebeantable, rebeantable.getAxis(i));
		}

		// Goes through accept so that visit(IDataBlock) writes the DATA tag inside the table tag.
		if (table.getDataBlock() != null)
			table.getDataBlock().accept(this);

		dumper.writeElementSTYLE(table, false, true);

		dumper.writeElementCustomProperties(table);

		// TableLayout splits the table into horizontal strips for columns and vertical strips for
		// rows. Each strip has an inclusive start and an exclusive end.
		TableLayout tl = new TableLayout(rebeantable);
		for (TableLayout.LayoutGroup group : tl.horizontalStrips) {
			// Skip empty groups
			if (group.start < group.end) {
				if (bcolGroup) {
					dumper.writeStartTag("COLGROUP");
					IGenericBreak brk = group.stripe.getBreak();
					// breakId is written only for a stripe tied to a break.
					if (brk != null) {
						dumper.writeAsAttribute("breakId", ((Integer) brk.getID()).toString());
					}
					dumper.writeAsAttribute("type", group.stripe.getType().getName());
				}
				for (int col = group.start; col < group.end; col++) {
					dumper.writeStartTag("COL");
					int width = tl.getColWidth(group.stripe, col - group.start);
					// A negative width means no width is known, so the attribute is omitted.
					if (width >= 0) {
						dumper.writeAsAttribute("width", Integer.toString(width));
					}
					dumper.writeEndTag("COL");
				}
				if (bcolGroup) {
					dumper.writeEndTag("COLGROUP");
				}
			}
		}
		// Now dump the table itself
		for (TableLayout.LayoutGroup group : tl.verticalStrips) {
			// Skip empty groups
			if (group.start < group.end) {
				if (browGroup) {
					dumper.writeStartTag("ROWGROUP");
					IGenericBreak brk = group.stripe.getBreak();
					if (brk != null) {
						dumper.writeAsAttribute("breakId", ((Integer) brk.getID()).toString());
					}
					dumper.writeAsAttribute("type", group.stripe.getType().getName());
				}
				// Row heights, like column widths, are read with the index relative to the stripe
				// start and are omitted when negative.
				for (int row = group.start; row < group.end; row++) {
					dumper.writeStartTag("TR");

					int height = tl.getRowHeight(group.stripe, row - group.start);
					if (height >= 0) {
						dumper.writeAsAttribute("height", Integer.toString(height));
					}
					// Dump the cells, skipping the columns covered by a column span
					for (int col = 0; col < tl.getNBCol(); col++) {
						RSCell cell = (RSCell) tl.getTDCEll(row, col);
						// Grid positions without a cell write nothing.
						if (cell != null) {
							this.dumpTDCell(cell);
							// Skips the columns covered by the span. For example, a cell at column
							// 1 with span 3 sets col to 3, the loop increment moves it to 4, and
							// columns 2 and 3 are not read again.
							col += cell.getColumnSpan() - 1;
						}
					}
					dumper.writeEndTag("TR");
				}
				if (browGroup) {
					dumper.writeEndTag("ROWGROUP");
				}
			}
		}
	}

	private void dumpWobLayoutProperties(IRSTable rebeanTable) {
		// Only RSReportBlock tables carry repeat flags. Each flag is written as "true" only when
		// set.
		if (rebeanTable instanceof RSReportBlock) {
			RSReportBlock table = (RSReportBlock) rebeanTable;
			if (table.isRepeatHeaderHorizontally()) {
				dumper.writeAsAttribute("repeatHeaderHorizontally", "true");
			}
			if (table.isRepeatHeaderVertically()) {
				dumper.writeAsAttribute("repeatHeaderVertically", "true");
			}
			if (table.isRepeatFooterHorizontally()) {
				dumper.writeAsAttribute("repeatFooterHorizontally", "true");
			}
			if (table.isRepeatFooterVertically()) {
				dumper.writeAsAttribute("repeatFooterVertically", "true");
			}
		}
	}

	/**
	 * Vertical tables wrap rows in ROWGROUP and leave columns ungrouped. HTABLE does the reverse,
	 * XTABLE groups both, and FORM groups neither.
	 */
	public void visit(IVTable table) {
		dumper.writeStartTag("VTABLE");
		dumper.writePropertyAsAttribute(table, "v-spacing", "verticalSpacing", true);

		dumpTableLayoutAndData(table, true, false);

		dumper.writeEndTag("VTABLE");
	}

	public void visit(IHTable table) {
		dumper.writeStartTag("HTABLE");
		dumper.writePropertyAsAttribute(table, "h-spacing", "horizontaleSpacing", true);

		dumpTableLayoutAndData(table, false, true);

		dumper.writeEndTag("HTABLE");
	}

	public void visit(IXTable table) {
		dumper.writeStartTag("XTABLE");
		dumper.writePropertyAsAttribute(table, "v-spacing", "verticalSpacing", true);
		dumper.writePropertyAsAttribute(table, "h-spacing", "horizontaleSpacing", true);
		dumpTableLayoutAndData(table, true, true);
		dumper.writeEndTag("XTABLE");
	}

	public void visit(IForm form) {
		dumper.writeStartTag("FORM");
		dumper.writePropertyAsAttribute(form, "v-spacing", "verticalSpacing", true);

		dumpTableLayoutAndData(form, false, false);

		dumper.writeEndTag("FORM");
	}

	/**
	 * manage sections
	 */
	public void visit(ISection section) {
		dumper.writeStartTag("SECTION");
		// The RS section gives access to the section body, the hide expression, the blocks used to
		// hide the section, and the row axis.
		RSSection rebeanSection = (RSSection) RSManager.getElement(section);
		if (section.getID() > 0) {
			dumper.writeAsAttribute("bId", Integer.toString(section.getID()));
		}
		dumper.writePropertyAsAttribute(section, "name", "name", true);
		dumper.writePropertyAsAttribute(section, "style", "styleId", true);
		dumper.writePropertyAsAttribute(section, "class", "class", true);
		// The page flags are read from the properties of the section body, not from the section
		// itself.
		dumper.writePropertyAsAttribute((IProperties) rebeanSection.getBody().getWrapped(), "v-everypage", "onEveryPage", true);
		dumper.writePropertyAsAttribute((IProperties) rebeanSection.getBody().getWrapped(), "v-onepage", "verticalOnePage", true);
		dumper.writePropertyAsAttribute((IProperties) rebeanSection.getBody().getWrapped(), "v-newpage", "verticalNewPageE", true);
		dumper.writePropertyAsAttribute(section, "hide", "hideAlways", true);
		IFormulaExpression formula = rebeanSection.getHideExpression();
		if (formula != null) {
			dumper.writeAsAttribute("hideExpr", formulaService.getFormulaDisplayText(context, formula));
		}

		// The section's DATA tag comes before its AXIS tag.
		if (section.getDataBlock() != null)
			section.getDataBlock().accept(this);

		dumper.writeStartTag("AXIS");
		// Each block whose emptiness can hide the section is written as a BLOCK_REF with that
		// block's bId.
		List<IRSReportElement> empptyBlocks = rebeanSection.getBlocksUsedToHideSection();
		if (empptyBlocks.size() > 0) {
			dumper.writeStartTag("EMPT_BLOCKS");
			for (IRSReportElement blockRef : empptyBlocks) {
				dumper.writeStartTag("BLOCK_REF");
				dumper.writeAsAttribute("bId", Integer.toString(blockRef.getBID()));
				dumper.writeEndTag("BLOCK_REF");
			}
			dumper.writeEndTag("EMPT_BLOCKS");
		}

		RSAxis axis = (RSAxis) rebeanSection.getRowAxis();
		// Only the first expression of the row axis is written. The sorts are written in the same
		// form as in dumpAxisTable.
		IFormulaExpression axisExpression = (IFormulaExpression) rebeanSection.getRowAxis().getExpressions().get(0);
		if (axis.getSorts().size() > 0) {
			dumper.writeStartTag("SORTS");
			for (IAxisSort sort : axis.getSorts()) {
				dumper.writeStartTag("SORT");
				String sval = null;
				switch (sort.getType()) {
					case ASC:
						sval = "asc";
						break;
					case DESC:
						sval = "desc";
						break;
				}
				dumper.writeAsAttribute("sign", sval);
				dumper.writeAsAttribute("expr", formulaService.getFormulaDisplayText(context, sort.getExpression()));
				dumper.writeEndTag("SORT");
			}
			dumper.writeEndTag("SORTS");
		}
		if (axisExpression != null) {
			dumper.writeStartTag("AXIS_EXPR");
			dumper.writeAsText(formulaService.getFormulaDisplayText(context, axisExpression));
			dumper.writeEndTag("AXIS_EXPR");
		}
		dumper.writeEndTag("AXIS");
		// Bodies are written as SBODY with visit(ILayoutContainer) called directly, so the
		// container's style and rows are written inside SBODY.
		for (IReportElement body : section.getElements()) {
			// Only the layout containers of the section are dumped
			if (body instanceof ILayoutContainer) {
				dumper.writeStartTag("SBODY");
				dumper.writePropertyAsAttribute(body, "style", "styleId", true);
				dumper.writePropertyAsAttribute(body, "class", "class", true);
				dumper.writePropertyAsAttribute(body, "padding-bottom", "bottomPadding", true);
				dumper.writePropertyAsAttribute(body, "padding-top", "topPadding", true);
				dumper.writePropertyAsAttribute(body, "bookmark", "bookmark", true);
				dumper.writePropertyAsAttribute(body, "height", "height", true);
				visit((ILayoutContainer) body);
				dumper.writeEndTag("SBODY");
			}
		}
		dumper.writeEndTag("SECTION");
	}

	/**
	 * Manage page zones, dumped with the name of their zone type as tag
	 */
	public void visit(IPageZone pz) {
		// The zone type's name becomes the tag, so each kind of page zone gets its own tag.
		PageZoneType pzType = pz.getReport().getPageZoneType(pz);
		String tag = pzType.getName();
		dumper.writeStartTag(tag);
		if (pz.getID() > 0) {
			dumper.writeAsAttribute("bId", Integer.toString(pz.getID()));
		}
		dumper.writePropertyAsAttribute(pz, "style", "styleId", true);
		dumper.writePropertyAsAttribute(pz, "class", "class", true);
		dumper.writePropertyAsAttribute(pz, "padding-left", "leftPadding", true);
		dumper.writePropertyAsAttribute(pz, "padding-right", "rigthPadding", true);
		dumper.writePropertyAsAttribute(pz, "padding-bottom", "bottomPadding", true);
		dumper.writePropertyAsAttribute(pz, "padding-top", "topPadding", true);
		// The body zone gets no height attribute. The other zones write min-height as height.
		if (pzType != PageZoneType.BODY) {
			dumper.writePropertyAsAttribute(pz, "min-height", "height", true);
		}
		super.visit(pz);
		dumper.writeEndTag(tag);
	}

	/**
	 * Manage layout containers
	 * 
	 * @param layout
	 */
	public void visit(ILayoutContainer layout) {
		// The layout has no tag of its own, so its style and custom properties are written into
		// the enclosing tag.
		dumper.writeElementSTYLE(layout, false, true);
		dumper.writeElementCustomProperties(layout);
		// With fewer than two rows the content is visited as usual. Otherwise
		// each row is dumped as a ROW, except rows holding a section, which
		// are dumped as that section.
		if (layout.getRows().size() < 2) {
			super.visit(layout);
		} else {
			for (IRow rowInfo : layout.getRows()) {
				// Row number comes from the "row" property, or from the row position
				int currentRow = 0;
				boolean hasSection = false;
				IPropertyValue val = rowInfo.getPropertyByName("row");
				if (val != null) {
					currentRow = ((Integer) val.getValue()).intValue();
				} else {
					currentRow = layout.getRows().indexOf(rowInfo);
				}
				// Check if there is a section for this row
				for (IReportElement child : layout.getElements()) {
					if (currentRow == ((Integer) child.getPropertyByName("row").getValue()).intValue()) {
						if (child instanceof ISection) {
							hasSection = true;
							// The first section found on the row replaces the whole row, and any
							// other children on that row are not written.
							child.accept(this);
							break;
						}
					}
				}
				if (hasSection == false) {
					// For example, with rows 0, 1 and 2, children A on row 0, B and C on row 1,
					// and a section on row 2, the output is ROW with A, then ROW with B and C in
					// element order, then the SECTION.
					dumper.writeStartTag("ROW");
					dumper.writePropertyAsAttribute(rowInfo, "height", "height", true);
					dumper.writePropertyAsAttribute(rowInfo, "padding-bottom", "bottomPadding", true);
					for (IReportElement child : layout.getElements()) {
						if (currentRow == ((Integer) child.getPropertyByName("row").getValue()).intValue()) {
							child.accept(this);
						}
					}
					dumper.writeEndTag("ROW");
				}
			}
		}
	}

	/**
	 * manage xelement
	 * 
	 * @param xelement
	 */
	public void visit(IXElement xelement) {
		String parentTag = "VISU";
		// Whether the element is a custom element depends only on its plugin name. Custom elements
		// get CUSTOM_ELEMENT and every other element gets VISU.
		boolean isCustomElement = isCustomElement(xelement);
		if (isCustomElement) {
			parentTag = "CUSTOM_ELEMENT";
			dumper.writeStartTag(parentTag);
			RSCustomElementImpl customElement = (RSCustomElementImpl) RSManager.getElement(xelement);
			IVisualizationType visualizationType = visualizationService.getVisualizationType(context, customElement);

			// The server id and the type are written only when the visualization service resolves
			// a type for the element.
			if (visualizationType != null) {
				// the internal id of the custom element server is used
				dumper.writeAsAttribute("customElementServerId",
						(String) customElement.getCustomElementServerInfo().getID());
				dumper.writeAsAttribute("type", (String) visualizationType.getID());
			}
		} else {
			dumper.writeStartTag(parentTag);
		}
		dumper.writeAttributeForFreeReportElement(xelement, formulaService, context);
		dumper.writePropertyAsAttribute(xelement, "min-width", "width", true);
		dumper.writePropertyAsAttribute(xelement, "min-height", "height", true);

		if (xelement.getDataBlock() != null) {
			xelement.getDataBlock().accept(this);
		}

		// The first style flag is on only for custom elements.
		dumper.writeElementSTYLE(xelement, isCustomElement, true);
		dumper.writeElementCustomProperties(xelement);

		// the hide conditions are taken from the first available axis
		IAxis axis = xelement.getAxis(0);
		if (axis == null) {
			// Axis 1 is tried only when axis 0 is absent. With neither, no HIDE tag is written.
			axis = xelement.getAxis(1);
		}
		if (axis != null) {
			IDataAxis dataAxis = axis.getDataAxis();
			dumper.writeStartTag("HIDE");
			if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO))
				dumper.writeAsAttribute("measureZero", "yes");
			if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO))
				dumper.writeAsAttribute("measureSumZero", "yes");
			if (hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.EMPTY))
				dumper.writeAsAttribute("measureEmpty", "yes");
			dumper.writeEndTag("HIDE");
		}
		// Writes the visualization content into the same dumper, so it ends up inside the VISU or
		// CUSTOM_ELEMENT tag closed below.
		VisualizationDumper visualizationDumper = new VisualizationDumper(context, document, xelement, dumper);
		visualizationDumper.dump();
		dumper.writeEndTag(parentTag);
	}

	public static boolean isCustomElement(IXElement xelement) {
		// True only when the plugin name equals this exact string.
		if (xelement.getPluginInfo().getName().equals("com.sap.webi.rscustomelement")) {
			return true;
		}
		return false;
	}

	public void visit(IDataFilter df) {
		dumper.writeStartTag("DATA_FILTER");
		IDataFilterComponent tree = df.getWhere();
		// WHERE is written only for a filter with a condition tree. accept dispatches to the leaf
		// or node visitor for the tree's root.
		if (tree != null) {
			dumper.writeStartTag("WHERE");
			tree.accept(this);
			dumper.writeEndTag("WHERE");
		}
		dumper.writeEndTag("DATA_FILTER");
	}

	/**
	 * DATA holds the report's data filter first and its drill filters after it.
	 */
	public void visit(IDataReport dataReport) {
		dumper.writeStartTag("DATA");

		IDataFilter df = dataReport.getDataFilter();
		if (df != null) {
			this.visit(df);
		}
		visitDrillFilters();
		dumper.writeEndTag("DATA");
	}

	private void visitDrillFilters() {
		List<IDrillElement> drillFilters = null;
		// We add drill filters
		try {
			// Outside drill mode the service throws IllegalDrillStateException. That is turned
			// into an empty list, so DRILL_FILTERS is then left out.
			drillFilters = drillService.getDrillFilters(context, document, String.valueOf(rsReport.getRID()));
		} catch (DrillExceptions.IllegalDrillStateException notInDrillException) {
			// Not in drill mode
			drillFilters = new ArrayList<IDrillElement>(0);
		}
		if (drillFilters.size() > 0) {
			dumper.writeStartTag("DRILL_FILTERS");
			for (IDrillElement drillFilter : drillFilters) {
				dumper.writeStartTag("FILTER");
				// The key goes through the dictionary, and the value is written only when the
				// filter has one.
				dumper.writeAsAttribute("key", DisplayFromObjetKey((String) drillFilter.getID()));
				if (drillFilter.getFilter() != null) {
					dumper.writeAsAttribute("value", drillFilter.getFilter());
				}
				dumper.writeEndTag("FILTER");
			}
			dumper.writeEndTag("DRILL_FILTERS");
		}
	}

	public void visit(IDataFilterLeaf df) {
		// Only leaves with an empty type are written. A typed leaf produces no output at all.
		if (Strings.isEmpty(df.getType())) {
			dumper.writeStartTag("FILTER");
			dumper.writeAsAttribute("key", DisplayFromObjetKey(df.getKey().getObjectValue()));
			dumper.writeStartTag("CONDITION");
			dumper.writeAsAttribute("operatorCondition", df.getOperator().getName());
			if (df.isWithDescendants()) {
				dumper.writeAsAttribute("withDescendants", "true");
			}
			// Handle value String
			IList<FilterValue> values = df.getFilterValues();
			if (values.size() > 0) {
				// The first value decides whether keys or captions are dumped
				Boolean useKeys = (values.get(0).getKey() != null);
				if (useKeys) {
					for (FilterValue filterValue : values) {
						dumper.writeStartTag("KEY");
						dumper.writeAsAttribute("label", filterValue.getCaption());
						if (filterValue.getKey() != null) { // Avoid adding an empty set
							dumper.writeAsText(filterValue.getKey());
						}
						dumper.writeEndTag("KEY");
					}
				} else {
					for (FilterValue filterValue : values) {
						dumper.writeStartTag("MEMBER");
						dumper.writeAsText(filterValue.getCaption());
						dumper.writeEndTag("MEMBER");
					}
				}
			}
			dumper.writeEndTag("CONDITION");
			dumper.writeEndTag("FILTER");
		}
	}

	public void visit(IDataFilterNode df) {
		dumper.writeStartTag("OPERATOR");
		// The operator enum name becomes the value. Children are nested inside, so an AND node
		// with two leaves gives an OPERATOR tag holding two FILTER tags, and nested nodes recurse.
		dumper.writeAsAttribute("value", df.getOperator().name());
		for (IDataFilterComponent child : df.getChildren()) {
			child.accept(this);
		}
		dumper.writeEndTag("OPERATOR");
	}

	/**
	 * manage data blocks
	 * 
	 * @param dataBlock
	 */
	public void visit(IDataBlock dataBlock) {
		dumper.writeStartTag("DATA");
		// Each data block attribute is written only when set. HIDE follows with the hide mode, and
		// then whatever BasicVisitor reaches inside the block.
		DataBlockDuplicateType dt = dataBlock.getDuplicateRows();
		if (dt != null)
			dumper.writeAsAttribute("duplicateRows", dt.getName());
		if (dataBlock.isEmptyJoin())
			dumper.writeAsAttribute("emptyJoin", "yes");
		if (dataBlock.isDataLimitToDP())
			dumper.writeAsAttribute("dataLimit", "dp");

		DataHide dataHide = dataBlock.getHide();
		if (dataHide != null) {
			dumper.writeStartTag("HIDE");
			dumper.writeAsAttribute("when", dataHide.getName());
			dumper.writeEndTag("HIDE");
		}

		super.visit(dataBlock);
		dumper.writeEndTag("DATA");
	}

	public void visit(IDataRanking dataRanking) {
		// The ranking expression and explicit contexts come from the exportable model element.
		// Top, bottom and type come from the ROM ranking.
		IRanking ranking = ((IRanking) RSManager.getExportableElement(dataRanking));
		dumper.writeStartTag("RANKING");
		dumper.writeAsAttribute("expr", formulaService.getFormulaDisplayText(context, ranking.getExpression()));
		// Top and bottom are written only when positive, in float form, so a top of 10 becomes
		// "10.0".
		if (dataRanking.getTop() > 0)
			dumper.writeAsAttribute("top", Float.toString(dataRanking.getTop()));
		if (dataRanking.getBottom() > 0)
			dumper.writeAsAttribute("bottom", Float.toString(dataRanking.getBottom()));
		dumper.writeAsAttribute("type", dataRanking.getType().getName());
		List<IFormulaExpression> ctxs = ranking.getExplicitContext();
		dumper.writeStartTag("CONTEXTS");
		// With explicit contexts, CONTEXTS has type "explicit" and one CONTEXT per formula. With
		// none, its type is "block" and it has no children.
		if (ctxs.size() > 0) {
			dumper.writeAsAttribute("type", "explicit");
			for (IFormulaExpression formula : ctxs) {
				dumper.writeStartTag("CONTEXT");
				dumper.writeAsAttribute("expr", formulaService.getFormulaDisplayText(context, formula));
				dumper.writeEndTag("CONTEXT");
			}
		} else {
			dumper.writeAsAttribute("type", "block");
		}
		dumper.writeEndTag("CONTEXTS");
		dumper.writeEndTag("RANKING");
	}

	/**
	 * Asks the document instance service for the document locale on every call. dumpFormatNumber
	 * uses it to resolve custom formats.
	 */
	private Locale getLocale() {
		IDocumentInstanceService docInstanceService = Core.getService(IDocumentInstanceService.class);
		return docInstanceService.getDocumentLocale(context, document);
	}

}
