package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.IFilterable;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementAreaImpl;

import java.util.List;

/**
 * Any area that wants to show properties in the tabular property view should
 * implement this interface.
 * 
 */
public interface CustomElementPropertyContainer extends IFilterable
{
   /**
    * Returns the list of property definitions for this area
    * 
    * @param filter name of the filter that sub-properties belong to. Use null
    *           for top-level properties
    * @return a list property definitions.
    */
   public List<CustomElementPropertyDef> getPropertyDefs(String filter);

   /**
    * Returns the associated area for this property
    * 
    * @return associated area
    */
   public CustomElementAreaImpl getArea();

   /**
    * Returns a list of properties categories for this area
    * 
    * @param filter name of the category that we want categories for or null
    * @return list of categories with their properties
    */
   public List<CustomElementCategoryDef> getCategories(String filter);
}
