/*
 * Declares a form block: a report block whose three show flags decide which fields appear. Each
 * flag has a matching PropertyDef key under the "IRSForm/" prefix.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public abstract interface IRSForm extends IRSReportBlock, IReportSpecInstanciable
{
  /**
   * Key behind isShowEmptyFields and setShowEmptyFields; the two zero-measure keys below pair with
   * their own getters and setters in the same way.
   */
  public static final PropertyDef PROPERTY_SHOW_EMPTY_FIELDS = new PropertyDef("IRSForm/ShowEmptyFields");
  public static final PropertyDef PROPERTY_SHOW_FIELDS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef("IRSForm/ShowFieldsWithMeasuresEqualToZero");
  public static final PropertyDef PROPERTY_SHOW_FIELDS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef("IRSForm/ShowFieldsWithSumOfMeasuresEqualToZero");

  public abstract boolean isShowEmptyFields();

  public abstract void setShowEmptyFields(boolean show);

  public abstract boolean isShowFieldsWithMeasuresEqualToZero();

  public abstract void setShowFieldsWithMeasuresEqualToZero(boolean show);

  public abstract boolean isShowFieldsWithSumOfMeasuresEqualToZero();

  public abstract void setShowFieldsWithSumOfMeasuresEqualToZero(boolean show);
}
