/*
 * Reads, applies and removes the ranking of a report element. It also builds the sort formula that
 * a ranking implies, and tells whether an axis sort comes from a ranking.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service managing the rankings of report blocks.
 */
public interface IRankingService extends IRebeanService {

    IRanking getRanking( IRSReportElement element );

    void applyRanking( IRSReportElement element, IRanking ranking );

    void removeRanking( IRSReportElement element );

    /**
     * Same as the next overload, with a document instance added.
     */
    IFormulaExpression composeSortExpression(IContext context, IDocumentInstance doc, IRSReportElement element, IRanking ranking);

    IFormulaExpression composeSortExpression(IContext context, IRSReportElement element, IRanking ranking);

    /**
     * Compares a ranking with an axis sort and returns a boolean.
     */
    boolean isRankingSort(IRanking ranking, IAxisSort sort);
}
