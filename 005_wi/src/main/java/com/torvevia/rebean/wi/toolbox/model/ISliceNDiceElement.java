package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * 
 * A slice'n'dice element define an element of the {@link ISliceNDice}. These
 * elements are present into the SliceNDiceZones.
 * 
 */
public interface ISliceNDiceElement {

	/**
	 * The action plan this element belongs to. Zones and the slice'n'dice itself expose a plan
	 * through getPlan as well.
	 */
	public ISliceNDiceActionPlan getPlan();

	/**
	 * The formula this element stands for. It is kept apart from the title formula returned by
	 * getTitleExpression.
	 */
	public IFormulaExpression getExpression();

	/**
	 * Returns the corresponding title expression's formula
	 */
	public IFormulaExpression getTitleExpression();

	/**
	 * Replaces only the title formula. The formula returned by getExpression is a separate value
	 * and is not part of this call.
	 */
	public void setTitleExpression(IFormulaExpression titleExpression);

	/**
	 * Returns the property corresponding to the given
	 * {@link ElementProperty}.
	 * 
	 * @param property
	 *            the corresponding enum
	 * @return the value corresponding to the given property.
	 */
	public Object getProperty(ElementProperty property);

	/**
	 * Same as {@link #getProperty(ElementProperty)} but specifically for
	 * testing {@link ElementProperty} corresponding to boolean values.
	 * 
	 * @return the boolean value corresponding to the given property.
	 */
	public boolean getBooleanProperty(ElementProperty property);

	/**
	 * Sets the property corresponding to the given
	 * {@link ElementProperty}.
	 * 
	 * @param property
	 *            the corresponding enum to be updated
	 * @param value
	 *            the new value of the property corresponding to the given
	 *            {@link ElementProperty}.
	 */
	public void setProperty(ElementProperty property, Object value);

	/**
	 * This method returns true if this element is hidden.
	 */
	public boolean isHidden();

	/**
	 * Create a {@link ISliceNDiceSort}
	 */
	public ISliceNDiceSort createSortElement();

	/**
	 * Returns the {@link ISliceNDiceSort} if any, null otherwise.
	 */
	public ISliceNDiceSort getSortElement();

	/**
	 * Removes the {@link ISliceNDiceSort} if any.
	 */
	public void removeSort();

	/**
	 * Create a {@link IBreakElement} element for this element
	 */
	public IBreakElement createBreakElement();

	/**
	 * Create a {@link ICalculationElement} element for this element
	 */
	public ICalculationElement createCalculationElement(
			CalculationType calculationType, boolean isHorizontal);

	/**
	 * Returns the {@link IBreakElement} if any, null otherwise.
	 */
	public IBreakElement getBreakElement();

	/**
	 * Returns the {@link ICalculationElement} if any, null otherwise.
	 * 
	 * @param calculationType
	 *            the type in {@link CalculationType} of the calculation we are
	 *            looking for.
	 * @param isHorizontal
	 *            true if the calculation is supposed to be performed
	 *            Horizontally, false otherwise.
	 * @return the {@link ICalculationElement} if any, null otherwise.
	 */
	public ICalculationElement getCalculationElement(
			CalculationType calculationType, boolean isHorizontal);

	/**
	 * Removes the {@link IBreakElement} if any.
	 */
	public void removeBreak();

	/**
	 * Removes the calculation corresponding to the given inputs.
	 */
	public void removeCalculation(CalculationType type, boolean isHorizontal);

	/**
	 * Returns the current {@link IFormatNumber} this element is associated with
	 */
	public IFormatNumber getFormatNumber();

	/**
	 * Associates the given format to this element
	 */
	public void setFormatNumber(IFormatNumber fNumber);

	/**
	 * Returns the identifier of this element.
	 */
	public int getID();

	/**
	 * Sets the identifier of this element.
	 */
	public void setID(int id);
}
