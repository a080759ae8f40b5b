/*
 * Leaf condition of a filter tree. An object key is compared by a FilterOperator against a list of
 * FilterValue entries. A flag sets whether descendants are included, and the leaf also carries id
 * and type strings.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

public interface IDataFilterLeaf extends IDataFilterComponent {
    public IObjectIdentifier getKey();

    public void setKey(final IObjectIdentifier key);

    public void setOperator(final FilterOperator operator);

    public FilterOperator getOperator();

    public void setWithDescendants(final boolean withDescendants);

    public boolean isWithDescendants();

    public String getId();

    public void setId(final String id);

    public String getType();

    public void setType(final String type);

    public IList<FilterValue> getFilterValues();
}
