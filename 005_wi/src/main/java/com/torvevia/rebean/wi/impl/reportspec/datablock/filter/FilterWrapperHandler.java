/*
 * Registers the two concrete filter wrappers, DictionaryExpressionFilter and FilterContainer, that
 * FilterContainer's converter maps wrapped child components to.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.filter;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

public class FilterWrapperHandler 
	extends InstanceConfigComplexObjectWrapperHandler<AbstractFilterNode>
{
    protected void config()
    {
        this.addConfig(DictionaryExpressionFilter.class);
        this.addConfig(FilterContainer.class);
    }
}
