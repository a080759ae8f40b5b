/*
 * Walks a report design tree depth-first and, at each node, runs every registered handler after
 * the base visitor has processed that node. Composite overloads first call a narrower overload
 * through a cast (to IProperties, IDesignElement, IReportElement and so on). As a result, one
 * object passes through several visit methods, and each handler is called once per overload on
 * that path. A bit mask passed to the base class can switch off many node kinds; a switched-off
 * kind loses its base visit, its handlers and its whole subtree. Handlers run in list order, and
 * the list can be changed through getHandlers between traversals.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor that will call series of {@link BasicVisitorHandler} for
 * each visitable element.
 */
public class VisitorWithHandler extends BasicVisitor {

	/**
	 * Holds the handlers in call order; for every node each handler is invoked in turn, so a later
	 * handler can see what earlier ones did to the same node.
	 */
	private List<BasicVisitorHandler> handlers_ = new ArrayList<BasicVisitorHandler>();

	/**
	 * Copies the varargs handlers in argument order. With no arguments the list is empty, and a
	 * traversal still walks the tree but makes no handler calls. A null array fails in the loop,
	 * while a null entry is stored and fails only when the first node is handled.
	 */
	public VisitorWithHandler(BasicVisitorHandler... handlers) {
		super();
		for (BasicVisitorHandler handler : handlers) {
			this.handlers_.add(handler);
		}
	}

	/**
	 * Works like the other constructor but passes the exclusion mask to the base class. A mask of
	 * 0 includes every kind, since (0 & FLAG) != FLAG holds for any non-zero FLAG.
	 */
	public VisitorWithHandler(long excludedElements, BasicVisitorHandler... handlers) {
		super(excludedElements);
		for (BasicVisitorHandler handler : handlers) {
			this.handlers_.add(handler);
		}
	}

	/**
	 * Returns the live list, not a copy, so handlers added or removed here affect later visits.
	 * Changing the list while a traversal is iterating it makes the ArrayList iterator throw
	 * ConcurrentModificationException.
	 */
	public List<BasicVisitorHandler> getHandlers() {
		return this.handlers_;
	}

	/**
	 * Base case for design elements: the superclass visit runs first and the handlers after it, so
	 * handlers observe the node once the base visitor has dealt with it.
	 */
	@Override
	public void visit(IDesignElement element) {
		super.visit(element);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(element);
		}
	}

	@Override
	public void visit(IProperties properties) {
		super.visit(properties);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(properties);
		}
	}

	/**
	 * The cast is what selects visit(IReportElement); without it, overload resolution would pick
	 * this method again and recurse without end. For one container the trace is: IProperties
	 * handlers, then IReportElement handlers and its children, then the handlers here, then the
	 * data block if present.
	 */
	@Override
	public void visit(IDataBlockContainer dbc) {
		visit((IReportElement) dbc);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(dbc);
		}
		final IDataBlock dataBlock = dbc.getDataBlock();
		if (dataBlock != null) {
			this.visit(dataBlock);
		}
	}

	/**
	 * The order is properties, document handlers, the style, page, alerter and foreign-object
	 * dictionaries, then each report. The dictionaries are passed on without a null check. A null
	 * style dictionary therefore fails in visit(IStyleDict) when getStyles is called, and the
	 * other three fail the same way unless their exclusion bit is set.
	 */
	@Override
	public void visit(IDocument document) {
		visit((IProperties) document);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(document);
		}
		final IStyleDict styleDict = document.getStyleDictionary();
		visit(styleDict);
		final IPageDict pageDict = document.getPageDictionary();
		visit(pageDict);
		final IAlerterDict alerterDict = document.getAlerterDict();
		visit(alerterDict);
		final IForeignObjectDict foreignObjectDict = document.getForeignObjectDict();
		visit(foreignObjectDict);
		for (final IReport report : document.getReports()) {
			this.visit(report);
		}
	}

	/**
	 * Children are dispatched through accept(this) rather than visit(child). A direct visit(child)
	 * would always bind to this IReportElement overload at compile time.
	 */
	@Override
	public void visit(IReportElement reportElement) {
		visit((IProperties) reportElement);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(reportElement);
		}
		for (final IReportElement child : reportElement.getElements()) {
			child.accept(this);
		}
	}

	/**
	 * Parts are visited in a fixed order: data report, then the HEADER, BODY and FOOTER page
	 * zones. Each missing part is skipped, so a report with only a body zone yields just the body
	 * visit after the report handlers.
	 */
	@Override
	public void visit(IReport report) {
		visit((IProperties) report);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(report);
		}
		final IDataReport dataReport = report.getDataReport();
		if (dataReport != null) {
			this.visit(dataReport);
		}
		final IPageZone pzHeader = report.getPageZone(PageZoneType.HEADER);
		if (pzHeader != null) {
			this.visit(pzHeader);
		}
		final IPageZone pzBody = report.getPageZone(PageZoneType.BODY);
		if (pzBody != null) {
			this.visit(pzBody);
		}
		final IPageZone pzFooter = report.getPageZone(PageZoneType.FOOTER);
		if (pzFooter != null) {
			this.visit(pzFooter);
		}
	}

	/**
	 * Every column is visited before any row. Columns and rows check their own exclusion bits, so
	 * excluding rows still visits the columns, and the container's handlers run either way.
	 */
	@Override
	public void visit(ILayoutContainer container) {
		visit((IReportElement) container);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(container);
		}
		for (final IColumn col : container.getColumns()) {
			this.visit(col);
		}
		for (final IRow row : container.getRows()) {
			this.visit(row);
		}
	}

	@Override
	public void visit(IAbstractBag bag) {
		super.visit(bag);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(bag);
		}
	}

	@Override
	public void visit(IBag bag) {
		super.visit(bag);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(bag);
		}
	}

	@Override
	public void visit(IPageZone pz) {
		super.visit(pz);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(pz);
		}
	}

	@Override
	public void visit(IWob wob) {
		super.visit(wob);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(wob);
		}
	}

	/**
	 * Axes are fetched by index from 0 to countAxis()-1, and null slots are skipped. For example,
	 * countAxis() of 3 with a null at index 1 visits axes 0 and 2 only. Axes come after the data
	 * block reached through visit(IDataBlockContainer).
	 */
	@Override
	public void visit(IDynamicBlock block) {
		visit((IDataBlockContainer) block);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(block);
		}
		final int axisCount = block.countAxis();
		for (int i = 0; i < axisCount; i++) {
			final IAxis axis = block.getAxis(i);
			if (axis != null) {
				this.visit(axis);
			}
		}
	}

	@Override
	public void visit(ITable table) {
		super.visit(table);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(table);
		}
	}

	@Override
	public void visit(IForm form) {
		super.visit(form);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(form);
		}
	}

	@Override
	public void visit(IHTable table) {
		super.visit(table);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(table);
		}
	}

	@Override
	public void visit(IVTable table) {
		super.visit(table);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(table);
		}
	}

	@Override
	public void visit(IXTable table) {
		super.visit(table);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(table);
		}
	}

	@Override
	public void visit(ISection section) {
		super.visit(section);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(section);
		}
	}

	/**
	 * Runs the full dynamic-block chain first. For one IXElement, handlers are therefore called
	 * through visit(IProperties), visit(IReportElement), visit(IDataBlockContainer),
	 * visit(IDynamicBlock) and finally here. The data spec and plugin info come last and are
	 * skipped when null.
	 */
	@Override
	public void visit(IXElement xelement) {
		visit((IDynamicBlock) xelement);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(xelement);
		}
		final IDataSpec ds = xelement.getDataSpec();
		if (ds != null) {
			this.visit(ds);
		}
		final IPluginInfo pi = xelement.getPluginInfo();
		if (pi != null) {
			this.visit(pi);
		}
	}

	@Override
	public void visit(ICell cell) {
		super.visit(cell);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(cell);
		}
	}

	/**
	 * The whole body is guarded: when all bits of EXCLUDE_COLUMN are set in the mask, neither the
	 * base visit nor any handler runs for the column.
	 */
	@Override
	public void visit(IColumn column) {
		// each bit of excludedElements_ skips one kind of element
		if ((this.excludedElements_ & EXCLUDE_COLUMN) != EXCLUDE_COLUMN) {
			super.visit(column);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(column);
			}
		}
	}

	@Override
	public void visit(IRow row) {
		if ((this.excludedElements_ & EXCLUDE_ROW) != EXCLUDE_ROW) {
			super.visit(row);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(row);
			}
		}
	}

	/**
	 * There is no exclusion test here or in visit(IStyle), so every style in the dictionary is
	 * walked whenever the dictionary itself is visited.
	 */
	@Override
	public void visit(IStyleDict styledict) {
		visit((IDesignElement) styledict);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(styledict);
		}
		for (final IStyle style : styledict.getStyles()) {
			this.visit(style);
		}
	}

	@Override
	public void visit(IStyle style) {
		super.visit(style);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(style);
		}
	}

	/**
	 * Excluding the page dictionary also skips every page under it, whatever the EXCLUDE_PAGE bit
	 * says. Setting EXCLUDE_PAGE alone still lets the dictionary's own handlers run.
	 */
	@Override
	public void visit(IPageDict pagedict) {
		if ((this.excludedElements_ & EXCLUDE_PAGE_DICT) != EXCLUDE_PAGE_DICT) {
			visit((IDesignElement) pagedict);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(pagedict);
			}
			for (final IPage page : pagedict.getPages()) {
				this.visit(page);
			}
		}
	}

	@Override
	public void visit(IPage page) {
		if ((this.excludedElements_ & EXCLUDE_PAGE) != EXCLUDE_PAGE) {
			super.visit(page);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(page);
			}
		}
	}

	@Override
	public void visit(IAlerterDict alerterdict) {
		if ((this.excludedElements_ & EXCLUDE_ALERTER_DICT) != EXCLUDE_ALERTER_DICT) {
			visit((IDesignElement) alerterdict);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(alerterdict);
			}
			for (final IAlerter alerter : alerterdict.getAlerters()) {
				this.visit(alerter);
			}
		}
	}

	/**
	 * The cast routes through visit(IProperties) first. Items follow in list order, and excluding
	 * alerters also skips all of their items, whatever their own bit says.
	 */
	@Override
	public void visit(IAlerter alerter) {
		if ((this.excludedElements_ & EXCLUDE_ALERTER) != EXCLUDE_ALERTER) {
			visit((IProperties) alerter);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(alerter);
			}
			for (final IAlerterItem item : alerter.getAlerterItems()) {
				this.visit(item);
			}
		}
	}

	/**
	 * Conditions and actions go through accept(this), so the object decides which overload runs
	 * instead of the static list type. All conditions are handled before any action.
	 */
	@Override
	public void visit(IAlerterItem item) {
		if ((this.excludedElements_ & EXCLUDE_ALERTER_ITEM) != EXCLUDE_ALERTER_ITEM) {
			visit((IDesignElement) item);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(item);
			}
			for (final IDataAlerterCondition cond : item.getConditionsList()) {
				cond.accept(this);
			}
			for (final IAlerterAction action : item.getActionsList()) {
				action.accept(this);
			}
		}
	}

	@Override
	public void visit(IDataAlerterCondition cond) {
		super.visit(cond);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(cond);
		}
	}

	/**
	 * The complex-condition bit is separate from the simple-condition bit, so either kind can be
	 * excluded without the other.
	 */
	@Override
	public void visit(IDataAlerterComplexCondition cond) {
		if ((this.excludedElements_ & EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION) != EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION) {
			super.visit(cond);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(cond);
			}
		}
	}

	@Override
	public void visit(IDataAlerterSimpleCondition cond) {
		if ((this.excludedElements_ & EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION) != EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION) {
			super.visit(cond);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(cond);
			}
		}
	}

	@Override
	public void visit(IAlerterAction action) {
		super.visit(action);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(action);
		}
	}

	/**
	 * The cast to IAlerterAction first runs the base visit and the generic action handlers, then
	 * the handlers for the cell action, then the referenced cell; a null cell is skipped. The
	 * style action below follows the same pattern.
	 */
	@Override
	public void visit(IAlerterActionCell action) {
		if ((this.excludedElements_ & EXCLUDE_ALERTER_ACTION_CELL) != EXCLUDE_ALERTER_ACTION_CELL) {
			visit((IAlerterAction) action);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(action);
			}
			if (action.getCell() != null) {
				visit(action.getCell());
			}
		}
	}

	@Override
	public void visit(IAlerterActionStyle action) {
		if ((this.excludedElements_ & EXCLUDE_ALERTER_ACTION_STYLE) != EXCLUDE_ALERTER_ACTION_STYLE) {
			visit((IAlerterAction) action);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(action);
			}
			if (action.getStyle() != null) {
				visit(action.getStyle());
			}
		}
	}

	/**
	 * Skipping the foreign-object dictionary also skips every foreign object it lists, even when
	 * EXCLUDE_FOREIGN_OBJECT is clear.
	 */
	@Override
	public void visit(IForeignObjectDict foreignObjectDict) {
		// Bits 0x40000000 and 0x80000000 are tested the same way as the low bits.
		if ((this.excludedElements_ & EXCLUDE_FOREIGN_OBJECT_DICT) != EXCLUDE_FOREIGN_OBJECT_DICT) {
			visit((IDesignElement) foreignObjectDict);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(foreignObjectDict);
			}
			for (final IForeignObject foreignObject : foreignObjectDict.getForeignObjects()) {
				this.visit(foreignObject);
			}
		}
	}

	@Override
	public void visit(IForeignObject foreignObject) {
		if ((this.excludedElements_ & EXCLUDE_FOREIGN_OBJECT) != EXCLUDE_FOREIGN_OBJECT) {
			visit((IProperties) foreignObject);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(foreignObject);
			}
		}
	}

	/**
	 * The filter is visited before the drill filters, and a null filter is skipped. Both are
	 * dropped together with the data report when EXCLUDE_DATA_REPORT is set.
	 */
	@Override
	public void visit(IDataReport dataReport) {
		if ((this.excludedElements_ & EXCLUDE_DATA_REPORT) != EXCLUDE_DATA_REPORT) {
			visit((IDesignElement) dataReport);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataReport);
			}
			final IDataFilter df = dataReport.getDataFilter();
			if (df != null) {
				this.visit(df);
			}
			for (final IDataDrillFilter idf : dataReport.getDrillFilterList()) {
				this.visit(idf);
			}
		}
	}

	@Override
	public void visit(IDataDrillFilter idf) {
		if ((this.excludedElements_ & EXCLUDE_DATA_DRILL_FILTER) != EXCLUDE_DATA_DRILL_FILTER) {
			super.visit(idf);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(idf);
			}
		}
	}

	/**
	 * The filter comes before the ranking, and each is visited only when present. Both are dropped
	 * with the block when EXCLUDE_DATA_BLOCK is set.
	 */
	@Override
	public void visit(IDataBlock dataBlock) {
		if ((this.excludedElements_ & EXCLUDE_DATA_BLOCK) != EXCLUDE_DATA_BLOCK) {
			visit((IDesignElement) dataBlock);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataBlock);
			}
			final IDataFilter dataFilter = dataBlock.getDataFilter();
			if (dataFilter != null) {
				this.visit(dataFilter);
			}
			final IDataRanking dataRanking = dataBlock.getRanking();
			if (dataRanking != null) {
				this.visit(dataRanking);
			}
		}
	}

	/**
	 * getWhere() gives the root of the filter tree, which is walked through accept. A null root
	 * means only this filter's own handlers run.
	 */
	@Override
	public void visit(IDataFilter df) {
		if ((this.excludedElements_ & EXCLUDE_DATA_FILTER) != EXCLUDE_DATA_FILTER) {
			visit((IDesignElement) df);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(df);
			}
			final IDataFilterComponent tree = df.getWhere();
			if (tree != null) {
				tree.accept(this);
			}
		}
	}

	@Override
	public void visit(IDataFilterLeaf df) {
		if ((this.excludedElements_ & EXCLUDE_DATA_FILTER_LEAF) != EXCLUDE_DATA_FILTER_LEAF) {
			super.visit(df);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(df);
			}
		}
	}

	/**
	 * Children are dispatched through accept in list order, so nesting depth is limited only by
	 * the tree. Excluding nodes drops a node and all its descendants, while
	 * EXCLUDE_DATA_FILTER_LEAF affects only visit(IDataFilterLeaf).
	 */
	@Override
	public void visit(IDataFilterNode df) {
		if ((this.excludedElements_ & EXCLUDE_DATA_FILTER_NODE) != EXCLUDE_DATA_FILTER_NODE) {
			visit((IDesignElement) df);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(df);
			}
			for (final IDataFilterComponent comp : df.getChildren()) {
				comp.accept(this);
			}
		}
	}

	@Override
	public void visit(IDataRanking dr) {
		if ((this.excludedElements_ & EXCLUDE_DATA_RANKING) != EXCLUDE_DATA_RANKING) {
			visit((IDesignElement) dr);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dr);
			}
		}
	}

	/**
	 * The order is axis handlers, data axis, breaks, then alternate styles. Excluding the axis
	 * skips all of them.
	 */
	@Override
	public void visit(IAxis axis) {
		if ((this.excludedElements_ & EXCLUDE_AXIS) != EXCLUDE_AXIS) {
			visit((IProperties) axis);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(axis);
			}
			final IDataAxis dataAxis = axis.getDataAxis();
			if (dataAxis != null) {
				visit(dataAxis);
			}
			for (final IBreak brk : axis.getBreaks()) {
				this.visit(brk);
			}
			for (final IAlternateStyle altstyle : axis.getAlternateStyles()) {
				this.visit(altstyle);
			}
		}
	}

	/**
	 * Every sort is visited before any emptiness condition. Each of those still checks its own
	 * exclusion bit.
	 */
	@Override
	public void visit(IDataAxis dataAxis) {
		if ((this.excludedElements_ & EXCLUDE_DATA_AXIS) != EXCLUDE_DATA_AXIS) {
			visit((IDesignElement) dataAxis);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataAxis);
			}
			for (final IDataSort dataSort : dataAxis.getSortsList()) {
				this.visit(dataSort);
			}
			for(IDataEmptinessCondition dec : dataAxis.getEmptinessCondition()){
				this.visit(dec);
			}
		}
	}

	@Override
	public void visit(IDataEmptinessCondition emptyCond) {
		if ((this.excludedElements_ & EXCLUDE_DATA_EMPTINESS_CONDITION) != EXCLUDE_DATA_EMPTINESS_CONDITION) {
			super.visit(emptyCond);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(emptyCond);
			}
		}
	}

	/**
	 * Sub-breaks are visited recursively before this break's own data break. For a break A holding
	 * sub-break B, the data break of B is therefore handled before that of A. The data break is
	 * dispatched through accept, and a null one is skipped.
	 */
	@Override
	public void visit(IBreak brk) {
		if ((this.excludedElements_ & EXCLUDE_BREAK) != EXCLUDE_BREAK) {
			visit((IProperties) brk);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(brk);
			}
			for (final IBreak subBrk : brk.getBreaks()) {
				this.visit(subBrk);
			}
			final IDataGenericBreak dataBreak = brk.getDataBreak();
			if (dataBreak != null) {
				dataBreak.accept(this);
			}
		}
	}

	@Override
	public void visit(IDataBreak dataBreak) {
		if ((this.excludedElements_ & EXCLUDE_DATA_BREAK) != EXCLUDE_DATA_BREAK) {
			super.visit(dataBreak);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataBreak);
			}
		}
	}

	/**
	 * Tests the EXCLUDE_DATA_BREAK bit, the same one checked in visit(IDataBreak), so setting it
	 * skips both kinds.
	 */
	@Override
	public void visit(IDataBreakCondition dataBreakCondition) {
		if ((this.excludedElements_ & EXCLUDE_DATA_BREAK) != EXCLUDE_DATA_BREAK) {
			super.visit(dataBreakCondition);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataBreakCondition);
			}
		}
	}

	@Override
	public void visit(IDataSort dataSort) {
		if ((this.excludedElements_ & EXCLUDE_DATA_SORT) != EXCLUDE_DATA_SORT) {
			super.visit(dataSort);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(dataSort);
			}
		}
	}

	@Override
	public void visit(IAlternateStyle altstyle) {
		if ((this.excludedElements_ & EXCLUDE_ALT_STYLE) != EXCLUDE_ALT_STYLE) {
			super.visit(altstyle);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(altstyle);
			}
		}
	}

	/**
	 * Contexts are visited in list order and, inside each, attachments come before expressions.
	 * Neither level has an exclusion test, but each expression still checks
	 * EXCLUDE_DATA_EXPRESSION.
	 */
	@Override
	public void visit(IDataSpec ds) {
		visit((IDesignElement) ds);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(ds);
		}
		for (final IDataContext context : ds.getDataContextList()) {
			this.visit(context);
		}
	}

	@Override
	public void visit(IDataContext dc) {
		visit((IDesignElement) dc);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(dc);
		}
		for (final IDataContextAttachment attachment : dc.getAttachmentList()) {
			this.visit(attachment);
		}
		for (final IDataExpression expr : dc.getExpressionsList()) {
			this.visit(expr);
		}
	}

	@Override
	public void visit(IDataContextAttachment dca) {
		super.visit(dca);
		for (BasicVisitorHandler handler : this.handlers_) {
			handler.handle(dca);
		}
	}

	@Override
	public void visit(IDataExpression de) {
		if ((this.excludedElements_ & EXCLUDE_DATA_EXPRESSION) != EXCLUDE_DATA_EXPRESSION) {
			super.visit(de);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(de);
			}
		}
	}

	/**
	 * Plugin info is a leaf here: after its base visit and handlers, nothing beneath it is walked.
	 */
	@Override
	public void visit(IPluginInfo pluginfo) {
		if ((this.excludedElements_ & EXCLUDE_PLUGIN_INFO) != EXCLUDE_PLUGIN_INFO) {
			super.visit(pluginfo);
			for (BasicVisitorHandler handler : this.handlers_) {
				handler.handle(pluginfo);
			}
		}
	}

}
