package com.torvevia.rebean.common.model.props;

import java.util.List;

/**
 * A property bag owner whose properties can be shown by filter: each filter name selects a part
 * of its properties.
 */
public interface IFilterable extends IPropertyBagOwner
{
   /**
    * @return the names of the filters that select some of the owner's properties
    */
   List<String> getFilters();
}
