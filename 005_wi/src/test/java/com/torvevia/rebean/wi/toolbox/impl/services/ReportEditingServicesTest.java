/*
 * Checks the toolbox editing services on the report spec of document 2001. Before each test,
 * `open` opens the document with a user security session and fetches its report structure; all
 * helpers and tests edit that single structure. `expressions` turns dictionary IDs into formulas
 * of the spec, `table` builds a default table from them and places it in the body of report 1, and
 * `cell` picks a header or body cell by column. After editing, several tests call `applyFormat` on
 * the document, which returns a count above zero when there were changes to send.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.sap.sl.dictionary.DictionaryExpression;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.model.IFreezeHeaderInfo;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.services.IDropHelper;
import com.torvevia.rebean.wi.toolbox.services.IFreezeHeaderService;
import com.torvevia.rebean.wi.toolbox.services.IRSElementNamingService;
import com.torvevia.rebean.wi.toolbox.services.IRankingHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.rebean.wi.toolbox.services.IShowHideHelper;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.rebean.wi.toolbox.services.IUIBreakHelper;
import java.util.Locale;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Report editing through the toolbox services on an open document's report spec. */
public class ReportEditingServicesTest
{
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private final IReportSpecService specs = Core.getService(IReportSpecService.class);
    private IContext ctx;
    private IDocumentInstance doc;
    /**
     * Fetched once in `open`. Every formula, table and element the tests create belongs to this
     * structure.
     */
    private IRSReportStructure structure;

    @Before
    public void open() throws Exception
    {
        // The documents folder is the one holding 2001.xml in the test resources, and it is set
        // before the document is opened.
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2001.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2001);
        // Edits made to this structure are what `applyFormat` later sends for the document.
        structure = specs.getReportStructure(ctx, doc);
    }

    @After
    public void close()
    {
        documents.closeDocument(ctx, doc);
    }

    /** The dictionary's expressions of the given ids, as formulas of the spec. */
    private List<IFormulaExpression> expressions(String... ids)
    {
        // Holds one formula for each ID, in the order the IDs are given.
        List<IFormulaExpression> list = new ArrayList<IFormulaExpression>();
        for (String id : ids)
        {
            // Looks up the dictionary expression by its ID, such as "Region", in the document's
            // dictionary.
            DictionaryExpression e = Core.getService(IReportDictionaryHelper.class).getDictionaryToolkit(ctx, doc).dictionary.getDictionaryExpressionByID(id);
            // The formula is created against the shared structure, so it can be placed in that
            // spec.
            list.add(Core.getService(IFormulaService.class).createDictionaryExpressionFormula(structure, e));
        }
        return list;
    }

    /** A default table of the expressions, in the body of report 1. */
    private IRSVTable table(String... ids)
    {
        // Builds a table with one column per expression. Until it is added to the report, the
        // table is not part of any page.
        IRSVTable table = Core.getService(IClassicalTableService.class).createDefaultTable(ctx, doc, expressions(ids));
        IRSReport report = structure.getReportByRID(1);
        // Placed in the BODY page zone of the report with RID 1.
        report.getPageZone(PageZoneType.BODY).getChildren().add(table);
        return table;
    }

    /** The cell at row 0 and the column of the table's header or body. */
    private static IRSCell cell(IRSVTable table, CapType zone, int column)
    {
        // The zone pairs BODY with the requested header or body part, and the cell is taken from
        // row 0 of that part. For example, column 1 of CapType.BODY is the second body cell.
        return Core.getService(IClassicalTableService.class).getCellAt((IRSWob) table.getElementAtZone(new Zone(CapType.BODY, zone)), 0, column);
    }

    @Test
    public void breakRankingFilterAndFooterOnATableGoOut()
    {
        // Region and City are dimensions and Revenue is a measure, so only two expressions are
        // expected on the row axis.
        IRSVTable table = table("Region", "City", "Revenue");
        // the measure stays off the axis
        assertEquals(2, table.getRowAxis().getExpressions().size());
        IUIBreakHelper breaks = Core.getService(IUIBreakHelper.class);
        // The cell in column 0 is Region, so the break is put on Region.
        breaks.addRemoveBreak(ctx, cell(table, CapType.BODY, 0));
        assertTrue(breaks.hasBreak(ctx, table));
        assertEquals(1, table.getRowAxis().getBreaks().size());

        IFilterService filters = Core.getService(IFilterService.class);
        // The filter is created for the shared structure, and its expression comes from a fresh
        // Region formula.
        IDictionaryExpressionFilter filter = Core.create(IDictionaryExpressionFilter.class, structure);
        filter.setExpression(expressions("Region").get(0).getSingleExpression());
        filter.setFilterOperator(FilterOperator.EQUAL);
        filter.getFilterValues().add(new FilterValue("East"));
        filters.applyFilter(table, filter);
        // Whether the table is filtered is asked by expression, not by the filter object.
        assertTrue(filters.isFiltered(table, filter.getExpression()));

        IClassicalTableService tables = Core.getService(IClassicalTableService.class);
        tables.setFooterVisible(table, true);
        assertTrue(tables.isFooterVisible(table));

        IRankingHelper rankings = Core.getService(IRankingHelper.class);
        IRanking ranking = Core.create(IRanking.class, structure);
        ranking.setExpression(expressions("Revenue").get(0));
        ranking.setTop(1);
        // A top 1 ranking on Revenue also adds a descending sort to the row axis.
        rankings.applyRanking(ctx, doc, table, ranking);
        assertEquals(1, rankings.getRanking(table).getTop());
        assertEquals(SortOrder.DESC, table.getRowAxis().getSorts().get(0).getType());

        // The break, filter, footer and ranking together give a positive count of changes to send.
        assertTrue(specs.applyFormat(ctx, doc) > 0);
        // written once: nothing is left to send
        assertEquals(0, specs.applyFormat(ctx, doc));
        // Removing the ranking also removes the sort it added, leaving the row axis without sorts.
        rankings.removeRanking(ctx, doc, table);
        assertNull(rankings.getRanking(table));
        assertTrue(table.getRowAxis().getSorts().isEmpty());
    }

    @Test
    public void sumOnABodyCellComesAndGoes()
    {
        IRSVTable table = table("Region", "Revenue");
        ICalculationHelper calcs = Core.getService(ICalculationHelper.class);
        // Column 1 is the Revenue body cell, and the sum is added there.
        calcs.addCalculation(ctx, Locale.US, cell(table, CapType.BODY, 1), CalculationType.SUM, false);
        assertEquals(1, calcs.getCalculations(table).size());
        // The same arguments undo the addition, leaving no calculations on the table.
        calcs.removeCalculation(ctx, Locale.US, cell(table, CapType.BODY, 1), CalculationType.SUM, false);
        assertTrue(calcs.getCalculations(table).isEmpty());
    }

    @Test
    public void sectionMergeNamingFreezeAndShowHide()
    {
        IRSReport report = structure.getReportByRID(1);
        IRSVTable table = table("Region", "Revenue");
        // This name is used later when asking for a unique block name.
        table.setName("Block");
        ISectionHelper sections = Core.getService(ISectionHelper.class);
        // A section on Region is inserted into the body zone, which already holds the table.
        IRSSection section = sections.insertSection(report.getPageZone(PageZoneType.BODY), expressions("Region").get(0));
        // the table now stands in the section, after its section cell
        List<IRSReportElement> inSection = ((IRSBag) section.getElementAtZone(new Zone())).getChildren();
        // A Zone built with no arguments gives the section's contents. The table is the second
        // child, at index 1.
        assertSame(table, inSection.get(1));
        // The first child is the cell the section adds for itself.
        IRSCell sectionCell = (IRSCell) inSection.get(0);
        assertTrue(sections.isSectionCell(sectionCell));
        assertSame(section, sections.getSectionBySectionCell(sectionCell));
        // An ordinary body cell of the table is not a section cell.
        assertFalse(sections.isSectionCell(cell(table, CapType.BODY, 0)));
        // "Block" is taken by the table, so the next free name is "Block (2)".
        assertEquals("Block (2)", Core.getService(IRSElementNamingService.class).getUniqueBlockName(ctx, Locale.US, report, "Block"));

        IReportBlockHelper blocks = Core.getService(IReportBlockHelper.class);
        // The two header cells, for Region and for Revenue.
        List<IRSCell> header = Arrays.asList(cell(table, CapType.HEADER, 0), cell(table, CapType.HEADER, 1));
        assertTrue(blocks.canMergeCells(header));
        blocks.mergeCells(header);
        // one header cell spanning both columns
        assertEquals(2, cell(table, CapType.HEADER, 0).getColumnSpan());
        // After the merge the header part holds one cell, which spans both columns.
        assertEquals(1, ((IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.HEADER))).getChildren().size());

        table.setFreezeHorizontalHeader(true);
        // Freeze info is asked for report 1, and its first entry is expected to be this table.
        List<IFreezeHeaderInfo> infos = Core.getService(IFreezeHeaderService.class).getFreezeHeaderInfos(ctx, doc, 1);
        assertEquals(table.getBID(), infos.get(0).getBlockId());
        assertTrue(infos.get(0).isFreezeHorizontalHeader());

        IShowHideHelper showHide = Core.getService(IShowHideHelper.class);
        // Hiding the table makes the body zone report hidden elements, and showing all of its
        // children clears the flag again.
        table.setHide(true);
        assertTrue(showHide.containsHiddenReportElements(ctx, report.getPageZone(PageZoneType.BODY)));
        showHide.showAllChildrenReportElements(ctx, report.getPageZone(PageZoneType.BODY));
        assertFalse(table.isHide());
        assertTrue(specs.applyFormat(ctx, doc) > 0);
    }

    @Test
    public void pageSetupFreeCellStyleAndAlerterNaming()
    {
        IRSReport report = structure.getReportByRID(1);
        // The orientation set on the page setting reads straight back.
        report.getPageSetting().setOrientation(Orientation.LANDSCAPE);
        assertEquals(Orientation.LANDSCAPE, report.getPageSetting().getOrientation());
        // A new cell is created for the shared structure and placed in the page header.
        IRSCell title = Core.create(IRSCell.class, structure);
        report.getPageZone(PageZoneType.HEADER).getChildren().add(title);
        Core.getService(IReportElementHelper.class).setText(title, "Sales");
        assertEquals("Sales", title.getCellContent().getText());
        title.getStyle().getFont().setBold(true);
        title.getStyle().setTextHorizontalAlignment(TextHAlign.RIGHT);
        // Resetting to the default style sheet drops both the bold font and the right alignment,
        // leaving left alignment.
        specs.resetReportElementToDefaultStyleSheet(ctx, title);
        assertFalse(title.getStyle().getFont().isBold());
        assertEquals(TextHAlign.LEFT, title.getStyle().getTextHorizontalAlignment());
        IRSAlerter alerter = Core.create(IRSAlerter.class, structure);
        alerter.setName("Alert");
        // Adding the alerter to the dictionary takes the name "Alert", so the naming service
        // proposes "Alert (2)".
        structure.getAlerterDictionary().getAlerters().add(alerter);
        assertEquals("Alert (2)", Core.getService(IRSElementNamingService.class).getUniqueAlerterName(ctx, Locale.US, doc, null, "Alert"));
        assertTrue(specs.applyFormat(ctx, doc) > 0);
    }

    @Test
    public void cellsCopiedBesideAnotherTableKeepTheirOrder()
    {
        IRSVTable from = table("City", "Revenue");
        IRSVTable to = table("Region");
        // Copies the City and Revenue body cells to the right of Region's body cell in the other
        // table.
        Core.getService(IDropHelper.class).copyCells(Arrays.asList(cell(from, CapType.BODY, 0), cell(from, CapType.BODY, 1)), cell(to, CapType.BODY, 0), CellZone.RIGHT);
        IFormulaService formulas = Core.getService(IFormulaService.class);
        // The copies keep their source order: City lands in column 1 and Revenue in column 2.
        assertTrue(formulas.compareFormula(expressions("City").get(0), cell(to, CapType.BODY, 1).getCellContent().getExpression(), true));
        assertTrue(formulas.compareFormula(expressions("Revenue").get(0), cell(to, CapType.BODY, 2).getCellContent().getExpression(), true));
    }

    @Test
    public void dropAndSliceAndDice()
    {
        IRSVTable table = table("Region", "Revenue");
        // Drops a City formula to the right of the Region body cell.
        List<IRSReportElement> dropped = Core.getService(IDropHelper.class).dropExpressions(expressions("City"), cell(table, CapType.BODY, 0), CellZone.RIGHT);
        // a header cell and a body cell, the body cell right of the target
        assertEquals(2, dropped.size());
        // The new body cell sits at column 1, between Region and Revenue.
        assertTrue(dropped.contains(cell(table, CapType.BODY, 1)));
        // After the drop the body row holds three cells.
        assertEquals(3, ((IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.BODY))).getChildren().size());
        ISliceNDiceService snd = Core.getService(ISliceNDiceService.class);
        assertEquals(SliceNDiceType.VTABLE, snd.getType(table));
        // a table with a break: the new table gets copies of its break elements
        Core.getService(IUIBreakHelper.class).addRemoveBreak(ctx, cell(table, CapType.BODY, 0));
        // The plan is started from the table with its break, and its current slice-and-dice is
        // switched to a horizontal table.
        ISliceNDiceActionPlan plan = snd.startSliceNDiceActionPlan(ctx, table);
        snd.setType(ctx, plan.getCurrentSliceNDice(), SliceNDiceType.HTABLE);
        // Applying the plan returns the new block, which is a horizontal table.
        assertEquals(SliceNDiceType.HTABLE, snd.getType(snd.updateBlockBySliceNDice(ctx, plan.getCurrentSliceNDice(), table)));
        // The drop, the break and the new block give a positive count of changes to send.
        assertTrue(specs.applyFormat(ctx, doc) > 0);
    }
}
