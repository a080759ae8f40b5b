/*
 * Builds and reshapes report table blocks and reads or toggles their header, footer and
 * object-name visibility. createDefaultTable and createEmptyTable create a block, place IRSWob
 * cell matrices at header and body zones, and add cells to them. normalizeTable finds the largest
 * row and column count for each zone strip, creates matrices for zones that lack one, and then
 * calls normalizeCellMatrix. normalizeCellMatrix fills each empty position with a cleared clone of
 * a neighbouring cell, chosen through getRef. The visibility methods branch on whether the block
 * is an IRSXTable or an IRSSimpleTable and delegate to ReportBlockHeaderFooterUtils or
 * ExtraHeaderUtils.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.cell.ExtraHeaderUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockHeaderFooterUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of IClassicalTableService
 */
public class ClassicalTableService extends AbstractRebeanService implements IClassicalTableService {

    /**
     * Set by injection, not by the constructor; createDefaultTable uses it to build the NAMEOF
     * header formulas.
     */
    @Inject
    private final IComplexFormulaService cfService = null;

    /**
     * Set by injection; createDefaultTable uses it to get the document's report structure, in
     * which every element of the new table is created.
     */
    @Inject
    private final IReportSpecService rsServ = null;

    /**
     * ClassicalTableService constructor
     */
    public ClassicalTableService() {
        super();
    }

    @SuppressWarnings("deprecation")
    @Override
    public IRSVTable createDefaultTable(final IContext context, final IDocumentInstance doc,
            final List<IFormulaExpression> expressions) {

        // Every table, matrix and cell below is created in this one structure, so they all belong
        // to the same report.
        final IRSReportStructure structure = this.rsServ.getReportStructure(context, doc);

        final IRSVTable table = Core.create(IRSVTable.class, structure);
        final IRSWob header = Core.create(IRSWob.class, structure);
        final IRSWob body = Core.create(IRSWob.class, structure);
        // The header matrix goes in the zone whose second component is HEADER, and the body matrix
        // goes in the BODY/BODY zone. In createEmptyTable the horizontal table swaps the
        // components.
        table.setElementAtZone(header, new Zone(CapType.BODY, CapType.HEADER));
        table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
        final IRSAxis axis = table.getRowAxis();

        // i is the column index. Each expression gets one header cell and one body cell, both in
        // row 0 at column i, so three expressions fill columns 0, 1 and 2.
        int i = 0;
        for (IFormulaExpression expr : expressions) {
            final IRSCell headercell = Core.create(IRSCell.class, structure);
            final IRSCell bodycell = Core.create(IRSCell.class, structure);
            header.getChildren().add(headercell);
            headercell.setRow(0);
            headercell.setColumn(i);
            body.getChildren().add(bodycell);
            bodycell.setRow(0);
            bodycell.setColumn(i);
            bodycell.getCellContent().setExpression(expr);
            // Only dimension, hierarchy, level and attribute expressions are added to the row
            // axis. An expression with any other qualification still gets its body cell but is not
            // added to the axis.
            final ExpressionQualification qualif = expr.getQualification();
            if (qualif == ExpressionQualification.DIMENSION || qualif == ExpressionQualification.HIERARCHY
                    || qualif == ExpressionQualification.LEVEL || qualif == ExpressionQualification.ATTRIBUTE)
                axis.getExpressions().add(expr);
            // When the expression resolves to a single dictionary expression, the header cell
            // shows NAMEOF of it. Otherwise the header cell is left with no expression.
            final DictionaryExpression dictExpr = expr.getSingleExpression();
            if (dictExpr != null) {
                final IFormulaExpression nameof = this.cfService.createSimpleFunctionCallFormula(structure, expr,
                        FunctionType.NAMEOF);
                headercell.getCellContent().setExpression(nameof);
            }
            i++;
        }

        return table;
    }

    @Override
    @Deprecated
    public IRSCell getCellAt(final IRSWob cellmatrix, final int row, final int col) {

        // Thin delegate; normalizeCellMatrix and getRef both read cells through it.
        return WobUtils.getCellAt(cellmatrix, row, col);
    }

    @Override
    @Deprecated
    public void normalizeCellMatrix(final IRSWob cellmatrix, final int minrow, final int mincol) {

        // These are the matrix's own counts before any cell is added. They are raised to minrow
        // and mincol further down.
        int rowcount = cellmatrix.getRowCount();
        int colcount = cellmatrix.getColumnCount();

        IRSCell first = null;

        // first existing cell, column by column
        search: for (int j = 0; j < colcount; j++) {
            for (int i = 0; i < rowcount; i++) {
                final IRSCell cell = this.getCellAt(cellmatrix, i, j);
                if (cell != null) {
                    first = cell;
                    break search;
                }
            }
        }

        // A matrix with no cells has nothing to copy, so a fresh cell is made. It is only used as
        // a template to clone and is never added itself.
        if (first == null) first = Core.create(IRSCell.class, cellmatrix.getStructure());

        // The target size only grows, never shrinks. A 2x3 matrix with minrow 4 and mincol 1 is
        // filled out to 4x3.
        if (rowcount < minrow) rowcount = minrow;
        if (colcount < mincol) colcount = mincol;

        for (int j = 0; j < colcount; j++) {
            for (int i = 0; i < rowcount; i++) {
                // Positions where getElements returns any element are left untouched; only empty
                // positions get a new cell.
                final List<IRSReportElement> elements = cellmatrix.getElements(i, j);
                if (elements.isEmpty()) {
                    // The template is the cell to the left, or the cell to the right when in
                    // column 0, and otherwise the first cell found. clearContent empties the
                    // clone's content. The spans are reset to 1 so the new cell covers only its
                    // own position.
                    IRSCell ref = this.getRef(cellmatrix, i, j);
                    if (ref == null) ref = first;
                    final IRSCell newcell = (IRSCell) ref.clone();
                    newcell.getCellContent().clearContent();
                    cellmatrix.getChildren().add(newcell);
                    newcell.setRow(i);
                    newcell.setRowSpan(1);
                    newcell.setColumn(j);
                    newcell.setColumnSpan(1);
                }
            }
        }
    }

    /**
     * Returns the cell one column to the left, or one column to the right for column 0. The result
     * may be null, in which case normalizeCellMatrix falls back to its first cell.
     */
    private IRSCell getRef(final IRSWob cellmatrix, final int row, final int col) {

        if (col == 0)
            return this.getCellAt(cellmatrix, row, col + 1);
        else
            return this.getCellAt(cellmatrix, row, col - 1);
    }

    @Override
    @Deprecated
    public void normalizeTable(final IRSReportBlock table) {

        // These maps hold, for each zone strip, the largest row count and the largest column count
        // among the table's children. Non-matrix children count as 0, so they add a strip entry
        // without raising its size.
        final Map<ZoneStrip, Integer> rowcounts = new HashMap<ZoneStrip, Integer>();
        final Map<ZoneStrip, Integer> colcounts = new HashMap<ZoneStrip, Integer>();

        for (IRSReportElement element : table.getChildren()) {
            final Zone zone = table.getZone(element);
            // Each child's zone gives two keys: the row strip groups children in the same row
            // band, and the column strip groups children in the same column band.
            final ZoneStrip rstrip = new ZoneStrip(zone, true);
            final ZoneStrip cstrip = new ZoneStrip(zone, false);
            int rowcount, colcount;
            if (element instanceof IRSWob) {
                rowcount = ((IRSWob) element).getRowCount();
                colcount = ((IRSWob) element).getColumnCount();
            } else {
                rowcount = 0;
                colcount = 0;
            }
            final Integer r = rowcounts.get(rstrip);
            // Keeps the maximum. Two children in one strip with 2 and 5 rows give 5.
            if (r == null || r < rowcount) {
                rowcounts.put(rstrip, rowcount);
            }
            final Integer c = colcounts.get(cstrip);
            if (c == null || c < colcount) {
                colcounts.put(cstrip, colcount);
            }
        }

        final Set<Map.Entry<ZoneStrip, Integer>> rowentries = rowcounts.entrySet();
        final Set<Map.Entry<ZoneStrip, Integer>> colentries = colcounts.entrySet();
        // Every row strip is paired with every column strip, so 2 row strips and 3 column strips
        // give 6 zones to check and normalize.
        for (Map.Entry<ZoneStrip, Integer> rowentry : rowentries) {
            for (Map.Entry<ZoneStrip, Integer> colentry : colentries) {
                final ZoneStrip rstrip = rowentry.getKey();
                final ZoneStrip cstrip = colentry.getKey();
                final int rowcount = rowentry.getValue();
                final int colcount = colentry.getValue();
                // The zone takes its first component and first break from the column strip, and
                // its second component and second break from the row strip.
                final Zone zone = new Zone(cstrip.getType(), rstrip.getType(), cstrip.getBreak(), rstrip.getBreak());
                IRSReportElement element = table.getElementAtZone(zone);
                // A zone with no element gets a new matrix. When both counts are positive, the
                // matrix is seeded with one cell at (0,0), which normalizeCellMatrix then uses as
                // its template. When a count is 0, the matrix stays empty and the normalize loops
                // add nothing.
                if (element == null) {
                    final IRSWob cellmatrix = Core.create(IRSWob.class, table.getStructure());
                    table.setElementAtZone(cellmatrix, zone);
                    if (rowcount > 0 && colcount > 0) {
                        final IRSCell cell = Core.create(IRSCell.class, table.getStructure());
                        cellmatrix.getChildren().add(cell);
                        cell.setRow(0);
                        cell.setRowSpan(1);
                        cell.setColumn(0);
                        cell.setColumnSpan(1);
                    }
                    element = cellmatrix;
                }
                // An existing element that is not a matrix is left as it is.
                if (element instanceof IRSWob) {
                    this.normalizeCellMatrix((IRSWob) element, rowentry.getValue(), colentry.getValue());
                }
            }
        }

    }

    @Override
    public void setHeaderVisible(final IRSReportBlock table, final boolean visible) {

        // A crosstab is set in both the horizontal and the vertical direction, and a simple table
        // has a single header. Any other block type is silently left unchanged.
        if (table instanceof IRSXTable) {
            ReportBlockHeaderFooterUtils.setTableHeaderVisible(((IRSXTable) table), true, visible);
            ReportBlockHeaderFooterUtils.setTableHeaderVisible(((IRSXTable) table), false, visible);
        } else if (table instanceof IRSSimpleTable) {
            ReportBlockHeaderFooterUtils.setTableHeaderVisible(((IRSSimpleTable) table), visible);
        }
    }

    @Override
    public void setHeaderVisible(final IRSXTable table, final boolean horizontal, final boolean visible) {

        ReportBlockHeaderFooterUtils.setTableHeaderVisible(table, horizontal, visible);
    }

    @Override
    public void setFooterVisible(final IRSReportBlock table, final boolean visible) {

        // Same dispatch as setHeaderVisible: a crosstab is set in both directions, a simple table
        // once, and other block types are ignored.
        if (table instanceof IRSXTable) {
            ReportBlockHeaderFooterUtils.setTableFooterVisible(((IRSXTable) table), true, visible);
            ReportBlockHeaderFooterUtils.setTableFooterVisible(((IRSXTable) table), false, visible);
        } else if (table instanceof IRSSimpleTable) {
            ReportBlockHeaderFooterUtils.setTableFooterVisible(((IRSSimpleTable) table), visible);
        }
    }

    @Override
    public void setFooterVisible(final IRSXTable table, final boolean horizontal, final boolean visible) {

        ReportBlockHeaderFooterUtils.setTableFooterVisible(table, horizontal, visible);
    }

    @Override
    public boolean isHeaderVisible(final IRSReportBlock table) {

        // A crosstab reports its header as visible only when it is visible in both directions.
        // Block types that are neither a simple table nor a crosstab report false.
        if (table instanceof IRSSimpleTable) return ReportBlockHeaderFooterUtils
                .isTableHeaderVisible((IRSSimpleTable) table);
        if (table instanceof IRSXTable)
            return ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSXTable) table, true)
                    && ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSXTable) table, false);
        return false;
    }

    @Override
    public boolean isHeaderVisible(final IRSXTable table, final boolean horizontal) {

        return ReportBlockHeaderFooterUtils.isTableHeaderVisible(table, horizontal);
    }

    @Override
    public boolean isFooterVisible(final IRSReportBlock table) {

        // The same rule as isHeaderVisible, applied to footers: both directions must be visible
        // for a crosstab, and other block types give false.
        if (table instanceof IRSSimpleTable) return ReportBlockHeaderFooterUtils
                .isTableFooterVisible((IRSSimpleTable) table);
        if (table instanceof IRSXTable)
            return ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSXTable) table, true)
                    && ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSXTable) table, false);
        return false;
    }

    @Override
    public boolean isFooterVisible(final IRSXTable table, final boolean horizontal) {

        return ReportBlockHeaderFooterUtils.isTableFooterVisible(table, horizontal);
    }

    @Override
    public void setObjectNameVisible(final IRSXTable xtab, final boolean visible) {
        // Rejects a null crosstab before delegating.
        Check.isNotNull(xtab, "xtab");
        ExtraHeaderUtils.setObjectNameVisible(xtab, visible);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IRSReportBlock> T createEmptyTable(final IRSReportStructure structure, final Class<T> type) {
        // Both arguments are checked for null before any element is created.
        Check.isNotNull(structure, "structure");
        Check.isNotNull(type, "type");

        // The type is compared with equals, so it must be the interface class itself. A subtype or
        // an implementation class does not match and falls through to the exception.
        if (type.equals(IRSVTable.class)) {
            final IRSVTable table = Core.create(IRSVTable.class, structure);
            final IRSWob header = Core.create(IRSWob.class, structure);
            final IRSWob body = Core.create(IRSWob.class, structure);
            table.setElementAtZone(header, new Zone(CapType.BODY, CapType.HEADER));
            table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
            final IRSCell hcell = Core.create(IRSCell.class, structure);
            final IRSCell bcell = Core.create(IRSCell.class, structure);
            header.getChildren().add(hcell);
            body.getChildren().add(bcell);
            return (T) table;
        } else if (type.equals(IRSHTable.class)) {
            final IRSHTable table = Core.create(IRSHTable.class, structure);
            final IRSWob header = Core.create(IRSWob.class, structure);
            final IRSWob body = Core.create(IRSWob.class, structure);
            table.setElementAtZone(header, new Zone(CapType.HEADER, CapType.BODY));
            table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
            final IRSCell hcell = Core.create(IRSCell.class, structure);
            final IRSCell bcell = Core.create(IRSCell.class, structure);
            header.getChildren().add(hcell);
            body.getChildren().add(bcell);
            return (T) table;
        } else if (type.equals(IRSXTable.class)) {
            // A crosstab gets all four header/body zone combinations, each with a matrix holding
            // one empty cell.
            final IRSXTable table = Core.create(IRSXTable.class, structure);
            final IRSWob hh = Core.create(IRSWob.class, structure);
            final IRSWob hb = Core.create(IRSWob.class, structure);
            final IRSWob bh = Core.create(IRSWob.class, structure);
            final IRSWob bb = Core.create(IRSWob.class, structure);
            table.setElementAtZone(hh, new Zone(CapType.HEADER, CapType.HEADER));
            table.setElementAtZone(hb, new Zone(CapType.HEADER, CapType.BODY));
            table.setElementAtZone(bh, new Zone(CapType.BODY, CapType.HEADER));
            table.setElementAtZone(bb, new Zone(CapType.BODY, CapType.BODY));
            final IRSCell hhcell = Core.create(IRSCell.class, structure);
            final IRSCell hbcell = Core.create(IRSCell.class, structure);
            final IRSCell bhcell = Core.create(IRSCell.class, structure);
            final IRSCell bbcell = Core.create(IRSCell.class, structure);
            hh.getChildren().add(hhcell);
            hb.getChildren().add(hbcell);
            bh.getChildren().add(bhcell);
            bb.getChildren().add(bbcell);
            return (T) table;
        } else if (type.equals(IRSForm.class)) {
            // A form has no header zone; a single body matrix holds all four cells. The
            // header-tagged cell and the body cell share a row, with the body cell at column 1.
            // The two separator-tagged cells are placed in row 1, with the second one at column 1.
            final IRSForm table = Core.create(IRSForm.class, structure);
            final IRSWob body = Core.create(IRSWob.class, structure);
            table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
            final IRSCell hcell = Core.create(IRSCell.class, structure);
            hcell.setClassTag("ia-form-header");
            final IRSCell bcell = Core.create(IRSCell.class, structure);
            body.getChildren().add(hcell);
            body.getChildren().add(bcell);
            bcell.setColumn(1);
            final IRSCell hseparatorcell = Core.create(IRSCell.class, structure);
            hseparatorcell.setClassTag("ia-form-separator");
            hseparatorcell.setRow(1);
            final IRSCell bseparatorcell = Core.create(IRSCell.class, structure);
            bseparatorcell.setClassTag("ia-form-separator");
            bseparatorcell.setRow(1);
            bseparatorcell.setColumn(1);
            body.getChildren().add(hseparatorcell);
            body.getChildren().add(bseparatorcell);
            return (T) table;
        }
        // Any class other than the four supported interfaces ends here.
        throw new RuntimeException("Unknown report block type: " + type.getName());
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.torvevia.rebean.wi.toolbox.services.IClassicalTableService#
     * isObjectNameVisible(com.torvevia.rebean.wi.model.reportspec.
     * IRSXTable)
     */
    @Override
    public boolean isObjectNameVisible(IRSXTable xtab) {
        Check.isNotNull(xtab, "xtab");
        // ExtraHeaderUtils returns a number, and the object name counts as visible only when it is
        // positive. 0 or a negative value reads as hidden.
        return ExtraHeaderUtils.isObjectNameVisible(xtab) > 0;
    }

}
