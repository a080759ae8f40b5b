/*
 * Maps a form's field-visibility settings onto the emptiness conditions of its row axis's data
 * axis. Each getter reads the data axis straight from the wrapped row axis. Each setter obtains it
 * through ROMObjectCombinationHelper before adding or removing EMPTY, ZERO or SUMZERO conditions.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition.IfTrue;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;

@WrapperOf(IForm.class)
public class RSForm extends RSReportBlock<IForm> implements IRSForm
{
	private static final long serialVersionUID = 1L;

	public RSForm()
	{
		super();
	}

	public boolean isShowEmptyFields()
	{
		// If the row axis has no data axis, hasEmptinessCondition gets null and the fields count
		// as shown.
		return isShowDataAxisWithEmptyMeasureValues(this.getRowAxis().getWrapped().getDataAxis());
	}

	public void setShowEmptyFields(boolean show)
	{
		// The setter resolves the data axis through the helper rather than the direct getter used
		// when reading.
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getRowAxis().getWrapped());
		setShowDataAxisWithEmptyMeasureValues(dataAxis, show);
	}

	public boolean isShowFieldsWithMeasuresEqualToZero()
	{
		IDataAxis dataAxis = this.getRowAxis().getWrapped().getDataAxis();
		// Fields with zero measures are shown unless a ZERO condition is active on the row data
		// axis.
		return !hasEmptinessCondition(dataAxis, IfTrue.ZERO);
	}

	public void setShowFieldsWithMeasuresEqualToZero(boolean show)
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getRowAxis().getWrapped());
		setEmptinessCondition(dataAxis, IfTrue.ZERO, show);
	}

	public boolean isShowFieldsWithSumOfMeasuresEqualToZero()
	{
		IDataAxis dataAxis = this.getRowAxis().getWrapped().getDataAxis();
		return !hasEmptinessCondition(dataAxis, IfTrue.SUMZERO);
	}

	public void setShowFieldsWithSumOfMeasuresEqualToZero(boolean show)
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getRowAxis().getWrapped());
		setEmptinessCondition(dataAxis, IfTrue.SUMZERO, show);
	}

}
