/*
 * Wraps a data context from the visualization library and gives it a text form. toString writes
 * the dimension label contexts, then the measure value contexts, each group in its own brackets.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractMonoObjectWrapper;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.visualization.dataexchange.DataContext;
import com.torvevia.visualization.dataexchange.DimensionLabelsContext;
import com.torvevia.visualization.dataexchange.MeasureValuesContext;

/**
 * Implementation of an interface for data context (feeding)
 *
 */
@WrapperOf(DataContext.class)
public class VisualizationDataContextImpl extends AbstractMonoObjectWrapper<DataContext, VisualizationDataContextImpl> implements
    IVisualizationDataContext {

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    DataContext dc = this.getWrapped();
    // With dimension contexts d1=A and d2=B and one measure context m1=42, the output is
    // [{d1;A}{d2;B}][{m1;42}].
    DimensionLabelsContext[] dimensionLabelsContexts = dc.getDimensionLabelsContexts();
    builder.append('[');
    for (DimensionLabelsContext dimensionLabelsContext : dimensionLabelsContexts) {
      builder.append('{');
      // The cast selects the Object overload of append, so the value is rendered through
      // String.valueOf.
      builder.append(dimensionLabelsContext.getDimensionLabels().getId()).append(";").append((Object) dimensionLabelsContext.getValue());
      builder.append('}');
    }
    builder.append(']');
    builder.append('[');
    MeasureValuesContext[] measureValuesContexts = dc.getMeasureValuesContexts();
    for (MeasureValuesContext measureValuesContext : measureValuesContexts) {
      builder.append('{');
      // The char ';' produces the same separator as the string ";" used for dimensions.
      builder.append(measureValuesContext.getMeasureValues().getId()).append(';').append(measureValuesContext.getValue());
      builder.append('}');
    }
    builder.append(']');
    return builder.toString();
  }

}
