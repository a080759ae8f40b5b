/*
 * Reads, applies and removes the ranking of a report element, handling dynamic blocks and cells
 * and ignoring any other element type. It also builds a sort formula from a ranking and tests
 * whether a sort came from a ranking. The sort formula joins the ranking's expression with an
 * optional context list, taken from the explicit context and the non-measure expressions of
 * enclosing sections, into formula text that is parsed in the ranking's session. The test walks
 * the content tokens of the sort formula and the ranking formula side by side, and a small
 * iterator hides whitespace, qualifier tokens and one wrapping 456/457 pair.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.ranking.Ranking;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSCell;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;

public class RankingServiceImpl extends AbstractRebeanService implements IRankingService {

	public RankingServiceImpl() {
	}

	/**
	 * Dynamic blocks are checked before cells; any other element type returns null. The checked
	 * cast narrows to the implementation class that holds the ranking.
	 */
	@Override
	public IRanking getRanking( final IRSReportElement element )
	{
		if(element instanceof IRSDynamicBlock) {
			final RSDynamicBlock<?> e = Check.isInstanceOf(element, RSDynamicBlock.class, "element"); //$NON-NLS-1$
			return e.getRanking();
		}
		else if(element instanceof IRSCell) {
			final RSCell e = Check.isInstanceOf(element, RSCell.class, "element"); //$NON-NLS-1$
			return e.getRanking();
		}
		return null;
	}

	/**
	 * Same dispatch as getRanking; other element types are left unchanged.
	 */
	@Override
	public void applyRanking( final IRSReportElement element, final IRanking ranking )
	{
		if(element instanceof IRSDynamicBlock) {
			final RSDynamicBlock<?> e = Check.isInstanceOf(element, RSDynamicBlock.class, "element"); //$NON-NLS-1$
			e.applyRanking(ranking);
		}
		else if(element instanceof IRSCell) {
			final RSCell e = Check.isInstanceOf(element, RSCell.class, "element"); //$NON-NLS-1$
			e.applyRanking(ranking);
		}

	}

	@Override
	public void removeRanking( final IRSReportElement element )
	{
		if(element instanceof IRSDynamicBlock) {
			final RSDynamicBlock<?> e = Check.isInstanceOf(element, RSDynamicBlock.class, "element"); //$NON-NLS-1$
			e.removeRanking();
		}
		else if(element instanceof IRSCell) {
			final RSCell e = Check.isInstanceOf(element, RSCell.class, "element"); //$NON-NLS-1$
			e.removeRanking();
		}
	}


	@Override
	@Deprecated
    public IFormulaExpression composeSortExpression(final IContext context, final IDocumentInstance doc, final IRSReportElement element, final IRanking ranking)
	{
		return this.composeSortExpression(context, element, ranking);
	}

	/**
	 * Both arguments must be non-null; a ranking without an expression gives null, not a formula.
	 */
	@Override
	public IFormulaExpression composeSortExpression(final IContext context, final IRSReportElement element, final IRanking ranking)
	{
		Check.isNotNull(ranking, "ranking"); //$NON-NLS-1$
		Check.isNotNull(element, "element"); //$NON-NLS-1$

		return (ranking.getExpression() != null) ? this.composeRankingSortExpr(element, ranking) : null;
    }

	/**
	 * Builds the text "qMr$f301$" plus the ranking formula, adding the context list between
	 * "$s$f283$s$f456$" and "$f457" when there is one. The text is parsed in the wrapped ranking's
	 * session, then converted with the expression's session.
	 */
	private IFormulaExpression composeRankingSortExpr(final IRSReportElement element, final IRanking ranking)
	{
		IFormulaExpression sortexpr = null;
		final FormulaExpression f = Check.isInstanceOfOrNull(ranking.getExpression(), FormulaExpression.class, "ranking"); //$NON-NLS-1$
		// A null expression leaves sortexpr null, so null is returned.
		if(f != null) {
			final StringBuilder contextformulas = new StringBuilder();
			// With an empty explicit context, contextformulas stays empty and no context segment
			// is added.
			if(!ranking.getExplicitContext().isEmpty()) {
				final List<IRSSection> sections = new ArrayList<IRSSection>();
				// Ancestors are visited from the nearest outward, so the innermost section's
				// expressions come first in the context list.
				for(IDocumentTreeNode parent = element.getParent(); parent != null; parent = parent.getParent()) {
					if(parent instanceof IRSSection) {
						sections.add((IRSSection)parent);
					}
				}

				// The explicit-context formula is appended first, so exprcount is at least 1 in
				// the loop and a "$f458$" separator comes before each section formula. Example:
				// context E and section dimensions A, B give "E$f458$A$f458$B".
				int exprcount = 0;

				// only the first expression of the explicit context is used
				final FormulaExpression ecexpr =
					Check.isInstanceOf(ranking.getExplicitContext().get(0), FormulaExpression.class, "ranking"); //$NON-NLS-1$
				contextformulas.append(FormulaFormatter.getXmlString(ecexpr.getROMFormula()));
				exprcount++;

				for(final IRSSection section : sections) {
					// Only axis 0 of each section is read, and measure expressions are skipped.
					for(final IFormulaExpression sf : section.getAxis(0).getExpressions()) {
						final FormulaExpression esf = Check.isInstanceOf(sf, FormulaExpression.class, "element"); //$NON-NLS-1$
						if(esf.getQualification() != ExpressionQualification.MEASURE) {
							if(exprcount > 0) {
								contextformulas.append("$f458$"); //$NON-NLS-1$
							}
							contextformulas.append(FormulaFormatter.getXmlString(esf.getROMFormula()));
							++exprcount;
						}
					}
				}
			}

			final StringBuilder xmldefinition = new StringBuilder();
			xmldefinition.append("qMr$f301$"); //$NON-NLS-1$
			xmldefinition.append(FormulaFormatter.getXmlString(f.getROMFormula()));

			if(contextformulas.length() > 0) {
				xmldefinition.append("$s$f283$s$f456$"); //$NON-NLS-1$
				xmldefinition.append(contextformulas);
				xmldefinition.append("$f457"); //$NON-NLS-1$
			}

			final Ranking r = Check.isInstanceOf(ranking, Ranking.class, "ranking"); //$NON-NLS-1$
			final IDocumentSession session = r.getWrapped().getSession();
			final IFormula sortf = FormulaUtils.parseFormula(session, xmldefinition.toString());

			sortexpr = FormulaUtils.getREBeanFormula(f.getSession(), sortf);
		}
		return sortexpr;
	}


	@Override
	public boolean isRankingSort(final IRanking ranking, final IAxisSort sort)
	{
		// Any null sort, ranking or expression returns false before the casts run.
		if(sort == null) {
			return false;
		}

		if(sort.getExpression() == null) {
			return false;
		}

		if(ranking == null) {
			return false;
		}

		if(ranking.getExpression() == null) {
			return false;
		}

		final IFormulaExpression se = sort.getExpression();
		final FormulaExpression sortexpr = Check.isInstanceOf(se, FormulaExpression.class, "sort"); //$NON-NLS-1$
		final IFormula sf = sortexpr.getROMFormula();
		final IFormulaExpression re = ranking.getExpression();
		final FormulaExpression rankingexpr = Check.isInstanceOf(re, FormulaExpression.class, "ranking"); //$NON-NLS-1$
		final IFormula rf = rankingexpr.getROMFormula();

		final List<? extends IEffectiveToken> sftokens = FormulaUtils.getContentTokens(sf);
		final List<? extends IEffectiveToken> rftokens = FormulaUtils.getContentTokens(rf);

		return this.isWith283(sftokens, rftokens);
	}

	/**
	 * Advances both token lists in step. Returns true when both end together, or when tokens2 ends
	 * while tokens1 is at a function-operator token with value "283". Example: sort tokens X 283 …
	 * against ranking tokens X gives true. Returns false on the first unequal pair, or if tokens1
	 * ends first.
	 */
	private boolean isWith283(final List<? extends IEffectiveToken> tokens1, final List<? extends IEffectiveToken> tokens2)
	{
		final SimpleIterator i1 = new SimpleIterator(tokens1);
		final SimpleIterator i2 = new SimpleIterator(tokens2);

		while(true) {
			final IEffectiveToken t1 = i1.next();
			final IEffectiveToken t2 = i2.next();

			if(t1 == null && t2 == null) {
				return true;
			}

			if(t2 == null && FormulaUtils.isFuncOp(t1) && "283".equals(t1.getValue())) { //$NON-NLS-1$
				return true;
			}

			if(t1 == null || !t1.equals(t2)) {
				return false;
			}
		}
	}

	/**
	 * index moves forward from the start, bracketindex marks the last token still in play, and
	 * bracketok stays true only until the first significant token is returned.
	 */
	private static class SimpleIterator {
		private List<? extends IEffectiveToken> tokens;
		private int index = 0;
		private boolean bracketok = true;
		private int bracketindex;

		public SimpleIterator(final List<? extends IEffectiveToken> tokens)
		{
			this.tokens = tokens;
			// An empty list gives bracketindex -1, so next returns null at once.
			this.bracketindex = tokens.size() - 1;
		}

		public IEffectiveToken next()
        {

			while(index <= bracketindex) {
				final IEffectiveToken t = this.tokens.get(this.index);
				// Null, whitespace and qualifier tokens never reach the comparison.
				if(t == null || FormulaUtils.isWhiteSpace(t) || FormulaUtils.isQualif(t)) {
					++this.index;
					continue;
				}

				// Applies only when 456 is the first significant token. The iterator scans back
				// from the end past whitespace, and if the last significant token is 457, it drops
				// both tokens and goes on with the inner tokens.
				if(this.bracketok && FormulaUtils.isFuncOp(t) && "456".equals(t.getValue())) { //$NON-NLS-1$
					// optional context expression -> skip
					while(true) {
						final IEffectiveToken et = this.tokens.get(this.bracketindex);
						if(et == null || FormulaUtils.isWhiteSpace(et)) {
							--this.bracketindex;
						}
						else if(FormulaUtils.isFuncOp(et) && "457".equals(et.getValue())) { //$NON-NLS-1$
							--this.bracketindex;
							++this.index;
							break;
						}
						else {
							// no matching closing bracket at the end
							this.bracketok = false;
							++this.index;
							return t;
						}
					}

					continue;
				}

				this.bracketok = false;
				++this.index;

				return t;
			}

			// Null signals the end of the stream to isWith283.
			return null;
        }
	}
}
