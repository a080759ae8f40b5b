/*
 * Declares a dynamic block whose RSXElementType marks it as a visualization or a custom element.
 * It also holds three flags controlling whether dimensions with empty, zero or zero-sum measures
 * are shown.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public interface IRSXElement extends IRSDynamicBlock {
    
    /**
     * Only the empty-measure key is unprefixed. The two zero-measure keys carry the
     * IRSVisualization/ prefix, so they differ from the row keys of the table interfaces.
     */
    public static final PropertyDef PROPERTY_SHOW_DIMENSIONS_WITH_EMPTY_MEASURE = new PropertyDef(
            "ShowDimensionsWithEmptyMeasureValues");
    public static final PropertyDef PROPERTY_SHOW_DIMENSIONS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef(
            "IRSVisualization/ShowDimensionsWithMeasuresEqualToZero");
    public static final PropertyDef PROPERTY_SHOW_DIMENSIONS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef(
            "IRSVisualization/ShowDimensionsWithSumOfMeasuresEqualToZero");
    
    /**
     * Retrieve the type of the element
     * 
     * @return the type of this XElement (custom element or Visualization)
     */
    public RSXElementType getType();
    
    public boolean isShowDimensionsWithEmptyMeasureValues();
    
    public void setShowDimensionsWithEmptyMeasureValues(boolean value);
    
    public boolean isShowDimensionsWithMeasuresEqualToZero();
    
    public void setShowDimensionsWithMeasuresEqualToZero(boolean show);
    
    public boolean isShowDimensionsWithSumOfMeasuresEqualToZero();
    
    public void setShowDimensionsWithSumOfMeasuresEqualToZero(boolean show);
    
}
