/*
 * Ranking of a block by a formula. It has a RankingType, top and bottom counts, and an optional
 * explicit context given as a list of formulas. Setting the expression or the explicit context can
 * throw ROMException.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.model.reportspec.RankingType;

public interface IDataRanking extends IDesignElement {
	public void setType(RankingType type);

	public RankingType getType();

	public void setExpression(final IFormula expression) throws ROMException;

	public IFormula getExpression();

	public void setTop(final int top);

	public int getTop();

	public void setBottom(final int bottom);

	public int getBottom();

	public void setExplicitContext(final IList<IFormula> explicitContext) throws ROMException;

	public IList<IFormula> getExplicitContext();

	public void removeExplicitContext();

	public IDataRanking copy();

	public IDataRanking copy(final IDocumentSession session);
}
