/*
 * Builds default report layouts. createDefaultReport makes a blank report with header, body and
 * footer zones and an optional title cell. It then has createDefaultTables turn each merged set of
 * compatible dictionary objects into a vertical table, keeping only objects the chosen data
 * providers return. addBlockToReport names each table and places it in the body zone through
 * autoPosition, which resolves every body element's effective rectangle through its attachment
 * chain. Options arrive as string properties, and all collaborating services are field-injected,
 * so an injector must fill them before any call.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSTable;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.ILocalPageSetting;
import com.torvevia.rebean.wi.model.reportspec.ILocalStyle;
import com.torvevia.rebean.wi.model.reportspec.IPageFormat;
import com.torvevia.rebean.wi.model.reportspec.IPageMargins;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.rebean.wi.toolbox.model.ICreateDefaultProperties;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.ICreateDefaultReportService;
import com.torvevia.rebean.wi.toolbox.services.IRSElementNamingService;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.service.ILocalizationService;
import com.google.inject.Inject;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasource.Level;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.dictionary.CompatibleObjectSet;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;
import com.sap.sl.function.FunctionType;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SortObject;
import com.sap.sl.queryspec.SortType;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CreateDefaultReportServiceImpl implements ICreateDefaultReportService {

	/**
	 * Title-cell geometry in report units, computed by inchToMetric when the instance is built;
	 * for example 2.06 * 3600 = 7416 and 0.43 * 3600 = 1548.
	 */
	private final int DEFAULT_CELL_X_OFFSET 	= inchToMetric(2.06f);	
	private final int DEFAULT_CELL_Y_OFFSET 	= inchToMetric(0.12f);
	private final int DEFAULT_CELL_WIDTH 		= inchToMetric(4.18f);
	private final int DEFAULT_CELL_HEIGHT 		= inchToMetric(0.43f);
		
	/**
	 * The offsets are used when a block starts a new line or the body is empty; the margins are
	 * the gaps left between neighbouring blocks.
	 */
	private final int DEFAULT_TABLE_X_OFFSET	= 450;
	private final int DEFAULT_TABLE_Y_OFFSET	= 450;
	private final int DEFAULT_TABLE_Y_MARGIN	= 900;
	private final int DEFAULT_TABLE_X_MARGIN	= 900;
	
	/**
	 * Filled by field injection; each of these fields stays null if the instance is created
	 * without the injector.
	 */
	@Inject
	private final IReportSpecService rsServ = null;
	
	@Inject
	private final IFormulaService fs = null;
	
	@Inject
	private final IClassicalTableService cts = null;
	
	@Inject
	private final IReportDictionaryHelper rdh = null;
	
	@Inject
	private final IRSElementNamingService nms = null;
	
	@Inject
	private final IComplexFormulaService cfs = null;
	
	@Inject
	private final ILocalizationService ls =  null;
	
	@Inject
	private final IDocumentInstanceService docinstanceservice = null;

	/**
	 * Builds one vertical table per non-empty compatible-object group and then applies the
	 * property options to every table built. Level entries are skipped when formulas are created,
	 * so a group holding only levels still yields a table, built from an empty formula list.
	 */
	@Override
	public List<IRSVTable> createDefaultTables(IContext context, IDocumentInstance document, ICreateDefaultProperties properties, String... dpIDs) {
		Check.isNotNull(context, "context");
		Check.isNotNull(context, "document");
		
		// A fresh property set has neither option key, so neither duplicate-row aggregation nor
		// query sorts are touched below.
		if (properties == null) {
			properties = Core.create(ICreateDefaultProperties.class);
		}
		
		List<IRSVTable> tables = new ArrayList<IRSVTable>();
		
		IRSReportStructure structure = rsServ.getReportStructure(context, document);
		
		DictionaryToolKit toolkit = rdh.getDictionaryToolkit(context, document);
		Dictionary dict = toolkit.dictionary;
	
		List<String> dataProvidersIDs = new ArrayList<String>();
		
		// With no IDs given, every data provider key of the dictionary's expression map is used.
		// The list is only read afterwards, so the fixed-size list from Arrays.asList is enough.
		if (dpIDs == null || dpIDs.length == 0) {
			dataProvidersIDs.addAll(dict.getExpressions().keySet());
		} else {
			dataProvidersIDs = Arrays.asList(dpIDs);
		}
		
		List<List<DictionaryExpression>> mapCO = this.getCompatibleObjects(context, document, dict, dataProvidersIDs);

		for (List<DictionaryExpression> expressions : mapCO) {
			if (expressions.size() > 0) {
				List<IFormulaExpression> formulas = new ArrayList<IFormulaExpression>(expressions.size());
								
				for (DictionaryExpression dexpr : expressions) {
					if (!(dexpr instanceof Level))
						formulas.add(this.fs.createDictionaryExpressionFormula(structure, dexpr));
				}
				IRSVTable vtable = this.cts.createDefaultTable(context, document, formulas);
				tables.add(vtable);
			}
		}
	
		// Boolean.valueOf yields true only for "true" in any letter case, so any other text turns
		// aggregation off; an absent key leaves each table's own setting alone.
		if(properties.get("aggregate.duplicate.rows") != null) {
			for (IRSVTable vtable : tables) {
				vtable.setDuplicateRowAggregation(Boolean.valueOf(properties.get("aggregate.duplicate.rows")));
			}			
		}		
	
		// Sorts are copied only when the property parses to true; "false" or any other text skips
		// them just like an absent key.
		if (properties.get("apply.query.sorts") != null) {
			boolean apply = Boolean.valueOf(properties.get("apply.query.sorts"));		
			if (apply)
				applyQuerySorts(context, document, tables, dataProvidersIDs);
		}
		return tables;
	}
	
	/**
	 * A Link qualifies when any of its linked expressions qualifies, checked recursively. Any
	 * other expression qualifies when a result object in any collected query spec has its
	 * data-source object ID, or when its ID starts with the ID of a provider that has no usable
	 * query.
	 */
	private boolean isInResultObject(DictionaryExpression dpExpr,Map<String ,QuerySpec> querySpecs, List<String> pdpDataSources) {
		
		if (dpExpr instanceof Link) {
			Link lk = (Link) dpExpr;
			List<DictionaryExpression> expressions = lk.getLinkedExpressions();
			for (DictionaryExpression dpe : expressions) {
				
				boolean result = isInResultObject(dpe, querySpecs, pdpDataSources);
				if (result) 
					return true;
			}
		} else {
			Iterator<QuerySpec> it = querySpecs.values().iterator();
			while (it.hasNext()) {
				QuerySpec spec = it.next();		
				List<BOQuery> queries = spec.getQueries();
				
				for (BOQuery boq : queries) {
					List<ResultObject> resultObjects	= boq.getResultObjects();
					for (ResultObject ro : resultObjects) {
						if (ro.getIdentifier().equals(dpExpr.getDataSourceObjectID())) {
							return true;
						}
					}
				}
			}
			if (this.isInPdPDataSource(dpExpr, pdpDataSources))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Plain prefix test: an expression ID "A.B" matches provider ID "A", and an empty provider
	 * list matches nothing.
	 */
	private boolean isInPdPDataSource(DictionaryExpression dpExpr, List<String> pdpDataProviders ) {
		String id = dpExpr.getID();
		
		for (String dpID : pdpDataProviders) {
			if (id.startsWith(dpID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null property set is replaced by one with the title turned off, so such a call yields
	 * three empty page zones. The name comes from "report.name" or, when that is absent, from the
	 * naming service in the UI locale.
	 */
	@Override
	public IRSReport createBlankReport(IContext context, IDocumentInstance document, ICreateDefaultProperties properties) {
		Check.isNotNull(context, "context");
		Check.isNotNull(context, "document");
		if (properties == null) {
			properties =  Core.create(ICreateDefaultProperties.class);
			properties.put("show.report.title", String.valueOf(false));
		}
		
		// The UI locale is read from the context's shared data; it drives unique-name generation.
		Locale uiLocale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);

		IRSReportStructure structure = rsServ.getReportStructure(context, document);
		String reportName =  properties.get("report.name");

		if (reportName  == null )
			reportName = nms.getUniqueReportName(context, uiLocale, document, null);
		String reportTitle = properties.get("report.title");
		
		IRSReport report = Core.create(IRSReport.class, structure);
		report.setName(reportName);
					
		IRSPageZone zHeader = Core.create(IRSPageZone.class, structure);
		IRSPageZone zBody	= Core.create(IRSPageZone.class, structure);
		IRSPageZone zFooter = Core.create(IRSPageZone.class, structure);
	
		report.setPageZone(zHeader, PageZoneType.HEADER);
		report.setPageZone(zBody, PageZoneType.BODY);
		report.setPageZone(zFooter, PageZoneType.FOOTER);
			
		String sShowCell = properties.get("show.report.title");
		
		// The title cell is added only when "show.report.title" parses to true.
		if (sShowCell != null && Boolean.valueOf(sShowCell)) {
			MovableList<IRSReportElement> bodyElements = zBody.getChildren();
			
			IRSCell cell = Core.create(IRSCell.class, structure);
		
			// Show the report name when no title is given
			if (Strings.isEmpty(reportTitle)) {
				IFormulaExpression expr = cfs.createSimpleFunctionCallFormula(structure, null, FunctionType.REPORTNAME);
				cell.getCellContent().setExpression(expr);
			}
			else {
				cell.getCellContent().setText(reportTitle);
			}
				 
			
			// The cell has no attachments, so these offsets are measured from the body zone
			// itself.
			cell.setVerticalOffset(this.DEFAULT_CELL_Y_OFFSET);
			cell.setHorizontalOffset(this.DEFAULT_CELL_X_OFFSET);
			cell.setMinimalWidth(this.DEFAULT_CELL_WIDTH);
			cell.setMinimalHeight(this.DEFAULT_CELL_HEIGHT);			
			
			ILocalStyle style = cell.getStyle();
			
			// The cell has no bottom border and an underlined, non-bold 16-point font.
			IBorder.IBottomBorder border = style.getBottomBorder();
			border.setBordertype(BorderType.NONE);
			border.setSize(BorderSize.NONE);
			IFont font = style.getFont();
			font.setUnderline(true);
			font.setSize(16);
			font.setBold(false);
			
			// The cell becomes a body child, so autoPosition later uses it as a neighbour when
			// placing tables.
			bodyElements.add(cell);
		}
		
		return report;
	}
	
	/**
	 * The title key is filled in only when absent, so an explicit "false" from the caller
	 * survives. The caller's property object is modified, and because it is no longer null,
	 * createBlankReport keeps the title setting instead of forcing it off.
	 */
	@Override
	public IRSReport createDefaultReport(IContext context, IDocumentInstance document, ICreateDefaultProperties properties,
			String... dpIDs) {
		
			Check.isNotNull(context, "context");
			Check.isNotNull(context, "document");
			if (properties == null) {
				properties =  Core.create(ICreateDefaultProperties.class);
			} 
		
			if (properties.get("show.report.title") == null) {
				properties.put("show.report.title", String.valueOf(true));
			}
			Locale uiLocale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);

			IRSReport report = createBlankReport(context, document, properties); 
					
			List<IRSVTable> tables = createDefaultTables(context, document, properties, dpIDs);
		
			int nbTables = tables.size();
		
			String defaultBlockName = ls.getMessage(MessageKeys.Block, uiLocale);
			
			// Tables are added in list order, so each one is positioned against those already in
			// the body.
			for (int i = 0 ; i < nbTables ; i++) {
				IRSVTable table = tables.get(i);
				table.setName(defaultBlockName + " " + (i + 1));
				addBlockToReport(context, report, table);
			}
			
		return report;
	}
	
	
	/**
	 * The block is named by the naming service, then positioned, then appended to the body
	 * children.
	 */
	@Override
	public void addBlockToReport(IContext context, IRSReport report, IRSReportBlock block) {
		Check.isNotNull(context, "context");
		Check.isNotNull(report, "report");
		Check.isNotNull(block, "block");
			
		Locale uiLocale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);

		String name = nms.getUniqueBlockName(context, uiLocale, report, null);
		block.setName(name);
		
		MovableList<IRSReportElement> children = report.getPageZone(PageZoneType.BODY).getChildren();
		
		// This must run before the add below, because autoPosition rejects a block that is already
		// a body child.
		autoPosition(report, block);
		
		children.add(block);
	}

	/**
	 * Computes the position of the specified element relatively to the other elements of the report.
	 * @param report the report where the element is.
	 * @param block the element whose position is calculated.
	 * @throws IllegalArgumentException if the block is already a child of the report body.
	 */
	private void autoPosition(IRSReport report, IRSReportBlock block) {
		// Find the last element at right and left side.
		int maxHeight = 0;
		// lastRight ends as the rightmost element on the lowest line scanned, and lastLeft as the
		// leftmost element on that line.
		IRSReportElement lastRight = null;
		IRSReportElement lastLeft = null;
		
		MovableList<IRSReportElement> children = report.getPageZone(PageZoneType.BODY).getChildren();

		int nbReportElements = (int)children.size();
		
		for (int i = 0 ; i < nbReportElements ; ++i) {
			IRSReportElement re = children.get(i);
			
			// A block already among the body children is refused.
			if (re == block)
				throw (com.torvevia.sdk.core.exception.common.IllegalArgumentException) ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new RuntimeException("autoPosition called on a child element"));
	
			// Scanning stops at the first section, so elements after it never affect placement.
			if (re instanceof IRSSection)
				break;
			
			Rect r = getPosition(re);
			// Before any element has been kept, the comparison base is a zero rectangle at the
			// origin.
			Rect lastElem = (lastRight == null) ? new Rect() : getPosition(lastRight);
			
			// The first element scanned seeds lastLeft so that the x comparison below always has a
			// reference.
			if (lastLeft == null) 
				lastLeft = re;

			// Example: A at (0,0) with width 100 comes first and becomes both lastRight and
			// lastLeft. B at (200,0) with width 100 is on the same line and ends at 300 > 100, so
			// it becomes lastRight while A stays lastLeft. An element with a greater y starts a
			// new line and resets both references.
			if (r.y >= lastElem.y) {
				boolean sameLine = r.y == lastElem.y;
				if (!sameLine || (r.x + r.width > lastElem.x + lastElem.width)) {
					lastRight = re;
				}		

				if (!sameLine || r.x < getPosition(lastLeft).x)
					lastLeft = re;
				
				if (!sameLine || r.height > maxHeight) 
					maxHeight = r.height;
			}
		}
		
		Rect lastElem = (lastRight == null) ? new Rect() : getPosition(lastRight);
		Rect newElem = getPosition(block);

		// Decide whether the block has to go on a new line.
		boolean lastIsSame = lastRight != null && lastRight.getClass().equals(block.getClass());
		boolean onNewLine = !lastIsSame;

		if (lastIsSame) {
			if ((lastRight instanceof IRSHTable) || (lastRight instanceof IRSXTable)) {
				onNewLine = true;
			}
			if (!onNewLine) {
				// Fit test. With an internal width of 10000, a last element ending at 6000, the
				// 900 margin and a new width of 4000, the total is 10900 > 10000, so the block
				// wraps. A width of zero or less skips the test.
				int width = getReportInternalWidth(report);
				if (width > 0 && lastElem.x + lastElem.width + DEFAULT_TABLE_X_MARGIN + newElem.width > width)
					onNewLine = true;
			}
		}
		
		// A BEGIN vertical anchor with offset 0 aligns the block's top with lastRight. An END
		// horizontal anchor starts it one margin past lastRight's right edge. Row and column are
		// copied from lastRight.
		if (!onNewLine) {
			// We put the table in the same line, just after the last object.
			block.setVerticalAttachment(lastRight);
			block.setRow(lastRight.getRow());
			block.setVerticalAnchorType(AttachmentType.BEGIN);
			
			block.setHorizontalAttachment(lastRight);
			block.setColumn(lastRight.getColumn());
			block.setHorizontalAnchorType(AttachmentType.END);
			block.setHorizontalOffset(DEFAULT_TABLE_X_MARGIN);
			block.setVerticalOffset(0);
		}
		else if (lastLeft != null) {
			/**
			 * We put the table in a new line, 
			 * after the last object on the left.
			 */
			block.setVerticalAttachment(lastLeft);
			// An END vertical anchor plus the Y margin puts the block's top one margin below
			// lastLeft's bottom. Only the vertical attachment is set, so the horizontal offset is
			// measured from the zone.
			block.setRow(lastLeft.getRow());
			block.setVerticalAnchorType(AttachmentType.END);
			block.setVerticalOffset(DEFAULT_TABLE_Y_MARGIN);
			block.setHorizontalOffset(DEFAULT_TABLE_X_OFFSET);
		}
		else {
			// Reached when no element was scanned, either because the body is empty or because it
			// starts with a section.
			block.setHorizontalOffset(DEFAULT_TABLE_X_OFFSET);
			block.setVerticalOffset(DEFAULT_TABLE_Y_OFFSET);
		}	
	}
	
	/**
	 * Gets in a Rect structure the effective position of the specified report element.
	 * Those positions take into account the potential anchors of the element.
	 * @param el the element concerned.
	 * @return the position of the element attachments specified.
	 */
	private Rect getPosition(IRSReportElement el) {
		Rect r = new Rect();
		r.x = el.getHorizontalOffset();
		r.width = el.getMinimalWidth();
		r.y = el.getVerticalOffset();
		r.height = el.getMinimalHeight();
		
		// Raw offsets are relative to the element's anchors, so the anchors' positions are added
		// along the chain.
		updatePositionWithAttachments(r, el);
		
		return r;
	}
	
	/**
	 * Recursive method that applies vertical and horizontal anchors to the element passed and updates 
	 * the x and y accordingly.
	 * @param rect a struct containing the x, y, width and height to be modified
	 * @param el an element whose anchors should be applied.
	 */
	private void updatePositionWithAttachments(Rect rect, IRSReportElement el) {
		// Example: an element with y = 100, anchored END to a parent with offset 200 and height
		// 300, gets y = 100 + 200 + 300 = 600. The parent's own anchors are then added. Recursion
		// continues until an element has no attachments, and anchor types other than BEGIN and END
		// add nothing.
		IRSReportElement vattach = el.getVerticalAttachment();

		if (vattach != null) {
			switch (el.getVerticalAnchorType()) {
			case END:
				rect.y += (vattach.getVerticalOffset()+vattach.getMinimalHeight());
				break;

			case BEGIN:
				rect.y += vattach.getVerticalOffset();
				break;
			}
			
			updatePositionWithAttachments(rect, vattach);
		}
		
		IRSReportElement hattach = el.getHorizontalAttachment();
		if (hattach != null) {
			switch (el.getHorizontalAnchorType()) {
			case END:
				rect.x += (hattach.getHorizontalOffset()+hattach.getMinimalWidth());
				break;

			case BEGIN:
				rect.x += hattach.getHorizontalOffset();
				break;
			}
			
			updatePositionWithAttachments(rect, hattach);
		}
	}
	
	/**
	 * Calculates the internal width of the report.
	 * This is the width of the page minus the left and right margins.
	 * @param report the report to be queried.
	 * @return the computed width of the report.
	 */
	private int getReportInternalWidth(IRSReport report) {
		ILocalPageSetting pset	= report.getPageSetting();
		IPageFormat format		= pset.getPageFormat();
		IPageMargins margins	= pset.getMargins();
		
		// The result can be zero or negative; autoPosition then skips its fit test.
		return format.getWidth() - margins.getLeftMargin() - margins.getRightMargin();
	}
	
	/**
	 * Converts a value in inches to report units (3600 units per inch).
	 * @param value the value in inches to convert.
	 */
	private int inchToMetric(float value) {
		// Math.round returns the nearest whole unit, e.g. 0.12 * 3600 = 432.
		return Math.round(value * 3600);
	}

	/**
	 * Each requested ID found among the workspace providers yields either a query spec or, when it
	 * has no usable query, an entry in the prefix-match list. IDs with no matching provider
	 * contribute neither. The compatible sets of all IDs are merged without duplicates, and each
	 * merged set is reduced to the objects isInResultObject accepts. A set can end up empty, and
	 * createDefaultTables skips empty sets.
	 */
	private List<List<DictionaryExpression>> getCompatibleObjects(IContext context, IDocumentInstance doc, Dictionary dict, List<String> dataProviderIDs) {
		Map<String, List<CompatibleObjectSet>> sets = dict.getCompatibleObjects();

		WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, context);
		Workspace workspace = this.docinstanceservice.getWorkspace(context, doc);
		List<DataProvider> dataProviders = workspaceService.getDataProviders(workspace);
		DataProviderService dataProviderService = (DataProviderService) Core.getService(DataProviderContextualService.class, context);
					
		List<String> pdpDataProviders = new ArrayList<String>();
		Map<String, QuerySpec> querySpecs = new HashMap<String, QuerySpec>();	
		
		for (String dpID : dataProviderIDs) {
			for (DataProvider dp : dataProviders) {
				if (dp.getID().equals(dpID)) {	
					QuerySpec querySpec = getSafeQuerySpec(dataProviderService, dp);
					if (querySpec == null) {
						pdpDataProviders.add(dp.getID());
					} else {
						querySpecs.put(dpID, querySpec);
					}
				}	
			}
		}	
	
		List<CompatibleObjectSet> mergedSet = new ArrayList<CompatibleObjectSet> ();
		
		// Merge order follows the ID order, so the first set with a given object list wins.
		for (String dpID : dataProviderIDs) {
			List<CompatibleObjectSet> lst  = sets.get(dpID);
			if (lst != null) {
				// Insert only if not already added 
				for (CompatibleObjectSet cos : lst) {
					if (!contains(mergedSet, cos)) 
						mergedSet.add(cos);
				}
			}
		}
			
		List<List<DictionaryExpression>> finalCompatibles = new ArrayList<List<DictionaryExpression>>();
		for (CompatibleObjectSet set : mergedSet) {
			
			List<DictionaryExpression> compatibleObjects = set.getCompatibleObjects();		
			List<DictionaryExpression> lst = new ArrayList<DictionaryExpression>();
					
			for (DictionaryExpression dpExpr : compatibleObjects) {
				// The check runs against the query specs of all chosen providers, not only the
				// provider the set came from.
				if (isInResultObject(dpExpr, querySpecs, pdpDataProviders)) {
					lst.add(dpExpr);
				}
			}	

			finalCompatibles.add(lst);
		}	
		return finalCompatibles;
	}
	
	// Returns null for data providers without queries whose source is a file, free-hand SQL or similar.
	private QuerySpec getSafeQuerySpec(DataProviderService dataProviderService, DataProvider dp) {
		// A spec that has queries is returned whatever its source type. Without queries, the
		// listed source types give null; other types, or a missing info, give the empty spec,
		// whose objects then match no result object.
		QuerySpec querySpec = dataProviderService.getQuerySpec(dp);
		if (querySpec.getQueries().size() > 0)
			return querySpec;
		
		DataSourceInfo info = dp.getDataSourceHeader().getDataSourceInfo();
		
		if (info != null) {
			switch (info.getDataSourceType()) {
			case FHSQL:
			case TXT:
			case XLS:
			case EXT:
			case PQUERY:
				return null;
			}
		}
		
		return querySpec;
	}

	/**
	 * Two sets count as the same when Cmp.equals holds for their compatible-object arrays.
	 */
	private boolean contains(List<CompatibleObjectSet> list, CompatibleObjectSet set) {
		for (CompatibleObjectSet cos : list) {
			if (Cmp.equals(cos.getCompatibleObjects().toArray(), set.getCompatibleObjects().toArray()) )
				return true;
		}

		return false;
	}

	/**
	 * Sort objects are gathered from every data provider in the workspace, using each provider's
	 * query spec directly. Each table's row axis then receives one axis sort per matching sort
	 * object.
	 */
	private void applyQuerySorts(IContext context, IDocumentInstance document, List<IRSVTable> tables, List<String> dataProviders){
		WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, context);
		DataProviderService dpService = (DataProviderService) Core.getService(DataProviderContextualService.class, context);
		Workspace workspace = this.docinstanceservice.getWorkspace(context, document);
		List<DataProvider> providers = workspaceService.getDataProviders(workspace);
		IRSReportStructure structure = rsServ.getReportStructure(context, document);

		// Duplicates are dropped by identifier, keeping the first sort seen in provider and query
		// order.
		List<SortObject> allSorts = new ArrayList<SortObject>();
		for (DataProvider dp : providers) {
			QuerySpec qs = dpService.getQuerySpec(dp);
			List<BOQuery> queries = qs.getQueries();
			for (BOQuery q : queries) {
				List<SortObject> sorts = q.getSortObjects();
				for (SortObject s : sorts) {
					addSorts(s, allSorts);
				}
			}
		}		
		
		for (IRSVTable table : tables) {
			IRSAxis axis = table.getRowAxis();
			List<IAxisSort> tableSorts = axis.getSorts();
			List<IFormulaExpression> formulas = this.getFormulas(table);
			for(SortObject s : allSorts) {
				SortOrder so = toSortOrder(s.getSortType());
				boolean found = false;
				// Sort types other than ascending and descending map to null and are skipped.
				if (so == null)
					continue;
				String dsId = s.getIdentifier();
				
				for (IFormulaExpression f : formulas) {
						DictionaryExpression de = f.getSingleExpression();
						
						// Formulas that do not reduce to a single dictionary expression cannot
						// match a data-source ID.
						if (de == null)
							continue;
						
						if (de instanceof Link) {
							Link lk = (Link) de;
							List<DictionaryExpression> linked = lk.getLinkedExpressions();
							for (DictionaryExpression dpe : linked) {
								if (dpe.getDataSourceObjectID().equals(dsId)) {
									found = true;
									break;	
								}
							}
						} else if (de.getDataSourceObjectID().equals(dsId)) {
							found = true;
						}
						
						// The sort is attached to the first matching formula only; the break stops
						// further formulas from getting the same sort.
						if (found) {
							IAxisSort as = Core.create(IAxisSort.class, structure);
							as.setExpression(f);
							as.setType(so);
							tableSorts.add(as);
							break;
						}						
				}
			}
		}
	}
	
	/**
	 * Linear scan, so collecting n distinct sorts costs about n²/2 comparisons.
	 */
	private void addSorts(SortObject sort, List<SortObject> allSorts) {
		for (SortObject so : allSorts) {
			if (so.getIdentifier().equals(sort.getIdentifier())) {
				return;
			}
		}
		
		allSorts.add(sort);
		return;
	}
	
	
	/**
	 * An RSTable is read through its wrapped table; any other block is cast to RSXElement, so
	 * other block types fail with a ClassCastException. Formula contents are converted with the
	 * block's session in data-context then expression order, and NameOf calls are left out. A null
	 * data spec yields an empty list.
	 */
	public static List<IFormulaExpression> getFormulas(IRSDynamicBlock block) {
				
		IDocumentSession session = null;
		IDataSpec spec = null;
		
		if (block instanceof RSTable) {
			RSTable<?> vtable = (RSTable) block;
			spec	= ((ITable) vtable.getWrapped()).getDataSpec();
			session	= ((ITable) vtable.getWrapped()).getSession();
		}
		else {
			RSXElement xel = (RSXElement)block;
			spec	= xel.getWrapped().getDataSpec();
			session	= xel.getWrapped().getSession();
		}
		
		List<IFormulaExpression> formulas = new ArrayList<IFormulaExpression>();
	
		if (spec != null) {
			List<IDataContext> dataContexts = spec.getDataContextList();
			
			for (IDataContext dataContext : dataContexts) {
				List<IDataExpression> expressions = dataContext.getExpressionsList();
				
				for (IDataExpression expr : expressions) {	
					
					// Each expression is expected to carry a "content" property whose value is a
					// Content.
					Content content	= (Content) expr.getPropertyByName("content").getValue();
				
					if (content.getType() == ContentType.FORMULA) {
						IFormulaExpression fexpr =	FormulaUtils.getREBeanFormula(session, content.getExpression());
			            IFormulaFunctionCall fcall = fexpr.getFunctionCall();
			            
			    		// Exclude NameOf formulas
			    		if (fcall != null && 
			    				(fcall.getFunctionType() == FunctionType.NAMEOF)) {
			    			continue;
			    		}
			    
					    formulas.add(fexpr);
					}
				}
			}
		}
		
	    return formulas;
	}

	/**
	 * Maps only ascending and descending; any other type returns null, which applyQuerySorts
	 * skips.
	 */
	private SortOrder toSortOrder(SortType sortType) {
		switch (sortType) {
		case ASCENDING:
			return SortOrder.ASC;
			
		case DESCENDING:
			return SortOrder.DESC;
		}
		return null;
	}
	
	/**
	 * Fields default to 0, so a new Rect is the origin rectangle used as the comparison base in
	 * autoPosition.
	 */
	class Rect {
		public int x, y, width, height;
	}
}
