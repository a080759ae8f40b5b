/*
 * Pairs each wrapped engine parameter with a value slot the caller can set, and finds the data
 * provider those parameters belong to. The slots are built lazily from the parameter names on the
 * first getValue call and then reused, so a value set on one returned object is seen by later
 * calls for the same index. The data provider is found by matching the first parameter's provider
 * ID against the workspace's providers, and is then wrapped for the API.
 */
package com.torvevia.rebean.wi.internal.ds;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DataSourceParameterType;
import com.torvevia.rebean.wi.DataSourceParameterValue;
import com.torvevia.rebean.wi.DataSourceParameterValues;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.dp.DataProviderWrapperHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The values given to the key-date parameters of a data provider. The values are kept in this
 * object until they are used to open a list of values.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WIDataSourceParametersValues extends
        AbstractContextedObjectWrapper<List<Parameter>, WIDataSourceParametersValues> implements DataSourceParameterValues
{
    private static final long serialVersionUID = 1L;

    // Null until the first getValues call, and never rebuilt after that; its order is the order of
    // the wrapped list.
    private List<Value> values;

    /**
     * The value given to one key date.
     */
    private static final class Value implements DataSourceParameterValue, Serializable
    {
        private static final long serialVersionUID = 1L;
        private final String name;
        private Object value;

        Value(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public DataSourceParameterType getType()
        {
            return DataSourceParameterType.DATE;
        }

        public Object getValue()
        {
            return value;
        }

        public void setValue(Object value)
        {
            this.value = value;
        }
    }

    // Synchronized so that two threads calling at once cannot each build a list and lose the
    // values set through the other one.
    private synchronized List<Value> getValues()
    {
        if (values == null)
        {
            values = new ArrayList<Value>();
            for (Parameter parameter : getWrapped())
            {
                values.add(new Value(parameter.getName()));
            }
        }
        return values;
    }

    // The data provider of the first key date, null when there is no key date or no such provider.
    public DataProvider getDataProvider()
    {
        if (getWrapped().isEmpty())
            return null;
        // Only the first parameter's provider ID is used, so parameters from different providers
        // still yield the first one's provider.
        String dpID = getWrapped().get(0).getDataProviderID();
        for (com.sap.sl.dataprovider.DataProvider dp : Core.getService(WorkspaceContextualService.class, getCtx())
                .getDataProviders(getWorkSpace()))
        {
            // A provider with a null ID never matches, even when dpID is null too.
            if (dp.getID() != null && dp.getID().equals(dpID))
                return Rebean3.getWrapper(DataProviderWrapperHandler.class, getCtx(), getDoc(), dp);
        }
        return null;
    }

    public int getCount()
    {
        return getWrapped().size();
    }

    public DataSourceParameterValue getValue(int index)
    {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return getValues().get(index);
    }
}
