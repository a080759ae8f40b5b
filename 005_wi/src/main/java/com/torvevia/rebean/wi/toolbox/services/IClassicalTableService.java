/*
 * Declares table operations offered as a Rebean service: building a vertical table from formula
 * expressions, reaching and resizing a cell matrix by row and column, and setting or reading
 * header, footer and object-name visibility. The block overloads take one flag. The IRSXTable
 * overloads add a horizontal flag that picks the axis they act on.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Toolbox service working on classical tables.
 */
public interface IClassicalTableService extends IRebeanService {

    /**
     * Returns an IRSVTable built from the given expressions. The formula test then adds the
     * returned table to a page zone's children itself.
     */
    IRSVTable createDefaultTable(IContext context, IDocumentInstance doc, List<IFormulaExpression> expressions);

    /**
     * Indices are row then column, both from zero; the formula test reads the body cell at 0,1 and
     * the footer cells at 0,0 and 0,1.
     */
    IRSCell getCellAt(IRSWob cellmatrix, int row, int col);

    void normalizeCellMatrix(IRSWob cellmatrix, int minrow, int mincol);

    void normalizeTable(IRSReportBlock table);

    void setHeaderVisible(IRSReportBlock table, boolean visible);

    void setHeaderVisible(IRSXTable table, boolean horizontal, boolean visible);

    void setFooterVisible(IRSReportBlock table, boolean visible);

    void setFooterVisible(IRSXTable table, boolean horizontal, boolean visible);

    boolean isHeaderVisible(IRSReportBlock table);

    boolean isHeaderVisible(IRSXTable table, boolean horizontal);

    boolean isFooterVisible(IRSReportBlock table);

    boolean isFooterVisible(IRSXTable table, boolean horizontal);

    void setObjectNameVisible(IRSXTable xtab, boolean visible);

    <T extends IRSReportBlock> T createEmptyTable(IRSReportStructure structure, Class<T> type);

    boolean isObjectNameVisible(IRSXTable xtab);
}
