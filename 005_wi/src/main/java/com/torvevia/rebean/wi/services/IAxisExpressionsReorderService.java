/*
 * Service that reorders the expressions of a block axis and clears ranking sorts from tables. The
 * reorder methods report their result as a boolean.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import java.util.List;

/**
 * Service reordering the expressions of a block axis.
 */
public interface IAxisExpressionsReorderService extends IRebeanService {

    /**
     * Reorders one axis using the given expression list.
     */
    boolean reorderAxisExpressionList(IRSAxis axis, List<IFormulaExpression> exprs);

    /**
     * Block overload, called without an expression list.
     */
    boolean reorderAxisExpressionList(IRSReportBlock block);

    void resetRankingSort(IRSXTable table);

    /**
     * Takes a report block, even though its parameter is named table.
     */
    void removeRankingSortForHierarchy(IRSReportBlock table);
}
