package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.reportspec.visitor.ReportLevelCustomTickVisitor;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;

import java.util.List;
import java.util.Set;

/**
 * Base class for visitors which need to change formulas in the ROM. It will
 * take care of harnessing most of the elements.
 * 
 * 
 */
public abstract class AbstractFormulaVisitor extends ReportLevelCustomTickVisitor {

	/**
	 * Define the types of formulas encountered during the visit.
	 */
	public enum HandleCase {
		/**
		 * Formula located in properties.
		 */
		PROPERTIES,

		/**
		 * Cell content formula.
		 */
		CELL,

		/**
		 * A IDataAlerterSimpleCondition formula.
		 */
		ALERTERSIMPLECONDITION,

		/**
		 * The formula describing a ranking.
		 */
		RANKING_EXPR,

		/**
		 * A formula in the context of a ranking.
		 */
		RANKING_EXPLICIT,

		/**
		 * The actual formula of an axis.
		 */
		AXIS_INDEX,

		/**
		 * The composing formula of an axis.
		 */
		AXIS_EXPR,

		/**
		 * Emptiness condition formulas.
		 */
		EMPTINESSCONDITION,

		/**
		 * Formulas used for breaks.
		 */
		BREAK,

		/**
		 * Formula used for sorts.
		 */
		SORT,

		/**
		 * Formula in a data expression.
		 */
		DATAEXPRESSION,

	}

	/**
	 * The outermost element whose visit passed needVisit; while it is set, its descendants are
	 * visited without asking needVisit again.
	 */
	private IReportElement mandatoryVisitRootElement;

	/**
	 * Creates a new AbstractFormulaVisitor instance.
	 * 
	 * @param lastCustomTick
	 *            Last property identifier.
	 */
	public AbstractFormulaVisitor(final int lastCustomTick) {
		super(lastCustomTick);
	}

	/**
	 * Override this function. This should return the new formula or null if
	 * nothing needs to be changed
	 * 
	 * @param formula
	 *            Formula to handle, may be <code>null</code>.
	 * @param hcase
	 *            Kind of location the formula was found in.
	 * @return New formula or <code>null</code> if nothing needs to be changed.
	 */
	protected abstract IFormula handleFormula(final IFormula formula, final HandleCase hcase);

	/**
	 * Visit any type of element. Will visit the element if
	 * {@link #needVisit(com.torvevia.rebean.wi.internal.rom.IReportElement)}
	 * returns <code>true</code> or if it lies inside an element already being
	 * visited.
	 * 
	 * @param reportElement
	 *            Element to visit.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IReportElement reportElement) {
		// sometimes we need to know when we are in a root element
		if (mandatoryVisitRootElement == null && !needVisit(reportElement)) {
			return;
		}

		// Page zones never become the root, so the elements inside a page zone are still filtered
		// one by one by needVisit.
		if (mandatoryVisitRootElement == null && !(reportElement instanceof IRSPageZone)) {
			mandatoryVisitRootElement = reportElement;
		}

		super.visit(reportElement);

		// Only the element that set the root clears it, so nested visits keep it set until the
		// outermost visit returns.
		if (mandatoryVisitRootElement == reportElement) {
			mandatoryVisitRootElement = null;
		}
	}

	@Override
	public void visit(final ILayoutContainer container) {
		if (mandatoryVisitRootElement == null && !needVisit(container)) {
			return;
		}

		// The container's own property formulas are handled before any of its children; the cast
		// selects the IProperties overload.
		visit((IProperties) container);

		// Inside a root element every child is visited; outside one, only children accepted by
		// needVisit are visited.
		for (IReportElement child : container.getElements()) {
			if (mandatoryVisitRootElement == null && !needVisit(child)) {
				continue;
			}

			child.accept(this);
		}

		// Columns and rows are always filtered by needVisit, even inside a root element.
		for (IColumn col : container.getColumns()) {
			if (needVisit(col)) {
				visit(col);
			}
		}

		for (IRow row : container.getRows()) {
			if (needVisit(row)) {
				visit(row);
			}
		}
	}

	/**
	 * Visit any element having properties. Executes
	 * {@link #handleFormula(IFormula, HandleCase)} on the formulas of the
	 * local properties.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IProperties properties) {
		super.visit(properties);
		// Only locally set properties are handed to handleFormula; inherited ones are left alone.
		Set<IPropertyDef> propdefs = properties.getLocalPropertiesDefs();

		for (IPropertyDef propdef : propdefs) {

			IPropertyValue value = properties.getLocalProperty(propdef);

			if (value != null) {

				// The expression may be null; it is still passed on, so handleFormula has to
				// accept null.
				IFormula f = value.getExpression();
				IFormula nf = handleFormula(f, HandleCase.PROPERTIES);
				if (nf != null) {
					// The property's value is kept and only its expression is replaced.
					properties.setProperty(propdef, value.getValue(), nf);
				}
			}

		}
	}

	/**
	 * Visit cells. Executes
	 * {@link #handleFormula(IFormula, HandleCase)} on
	 * cell formulas.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ICell cell) {
		super.visit(cell);

		IPropertyValue value = cell.getLocalPropertyByName("content");
		if (value != null) {
			// The content property is taken to hold a Content, and only formula content is
			// rewritten. Other content types are left unchanged.
			Content content = (Content) value.getValue();
			if (content.getType() == ContentType.FORMULA) {
				IFormula f = content.getExpression();
				IFormula nf = handleFormula(f, HandleCase.CELL);
				if (nf != null) {
					// A new Content is built and set again rather than changing the existing one.
					content = new Content(nf);
					cell.setPropertyByName("content", content);
				}
			}
		}
	}

	/**
	 * Visit {@link IDataAlerterSimpleCondition}. Executes
	 * {@link #handleFormula(IFormula, HandleCase)} on
	 * the condition formula.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataAlerterSimpleCondition cond) {
		super.visit(cond);

		IFormula f = cond.getExpression();
		IFormula nf = handleFormula(f, HandleCase.ALERTERSIMPLECONDITION);
		if (nf != null) {
			cond.setExpression(nf);
		}
	}

	/**
	 * Visits Data Rankings.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataRanking dr) {
		super.visit(dr);
		IFormula f = dr.getExpression();
		IFormula nf = handleFormula(f, HandleCase.RANKING_EXPR);
		if (nf != null) {
			dr.setExpression(nf);
		}

		// No setter is called for the explicit context, so replacements take effect only through
		// the list returned here.
		List<IFormula> formulas = dr.getExplicitContext();

		int n = formulas.size();
		// Replacing by index keeps the list size unchanged, so n stays valid for the whole loop.
		for (int i = 0; i < n; i++) {
			f = formulas.get(i);
			nf = handleFormula(f, HandleCase.RANKING_EXPLICIT);
			if (nf != null) {
				formulas.set(i, nf);
			}
		}
	}

	/**
	 * Visits Data Axis.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataAxis dataAxis) {
		super.visit(dataAxis);
		IFormula f = dataAxis.getIndexExpression();
		IFormula nf = handleFormula(f, HandleCase.AXIS_INDEX);
		if (nf != null) {
			dataAxis.setIndexExpression(nf);
		}

		// As with rankings, the replacements are written only into the returned expressions list.
		List<IFormula> formulas = dataAxis.getExpressionsList();

		int n = formulas.size();
		for (int i = 0; i < n; i++) {
			f = formulas.get(i);
			nf = handleFormula(f, HandleCase.AXIS_EXPR);
			if (nf != null) {
				formulas.set(i, nf);
			}
		}
	}

	/**
	 * Visits Emptiness Condition.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataEmptinessCondition emptyCond) {
		super.visit(emptyCond);
		IFormula f = emptyCond.getExpression();
		IFormula nf = handleFormula(f, HandleCase.EMPTINESSCONDITION);
		if (nf != null) {
			emptyCond.setExpression(nf);
		}
	}

	/**
	 * Visits Data Breaks.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataBreak dataBreak) {

		super.visit(dataBreak);

		// Break formulas are replaced by index in the returned list; the list size does not
		// change.
		List<IFormula> formulas = dataBreak.getExpressionsList();

		int n = formulas.size();
		for (int i = 0; i < n; i++) {
			IFormula f = formulas.get(i);
			IFormula nf = handleFormula(f, HandleCase.BREAK);
			if (nf != null) {
				formulas.set(i, nf);
			}
		}
	}

	/**
	 * Visits Data Sorts.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataSort dataSort) {

		super.visit(dataSort);

		IFormula f = dataSort.getExpression();
		IFormula nf = handleFormula(f, HandleCase.SORT);
		if (nf != null) {
			dataSort.setExpression(nf);
		}
	}

	/**
	 * Visits data expressions.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IDataExpression de) {
		super.visit(de);

		IPropertyValue value = de.getLocalPropertyByName("content");
		if (value != null) {
			Content content = (Content) value.getValue();
			if (content.getType() == ContentType.FORMULA) {
				IFormula f = content.getExpression();
				IFormula nf = handleFormula(f, HandleCase.DATAEXPRESSION);
				if (nf != null) {
					content = new Content(nf);
					de.setPropertyByName("content", content);
				}
			}
		}
	}

}
