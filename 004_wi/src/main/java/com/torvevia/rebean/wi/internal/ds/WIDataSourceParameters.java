/*
 * Exposes a wrapped list of engine parameters through the DataSourceParameters API. The count and
 * names come straight from the list, and every parameter reports the date type.
 */
package com.torvevia.rebean.wi.internal.ds;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataSourceParameterType;
import com.torvevia.rebean.wi.DataSourceParameters;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.parameter.Parameter;

import java.util.List;

/**
 * The key-date parameters of a data source. A key date takes a date.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WIDataSourceParameters extends AbstractContextedObjectWrapper<List<Parameter>, WIDataSourceParameters>
        implements DataSourceParameters
{
    public int getCount()
    {
        return getWrapped().size();
    }

    public String getName(int index)
    {
        return getWrapped().get(index).getName();
    }

    public DataSourceParameterType getType(int index)
    {
        // the parameter must exist
        getWrapped().get(index);
        // Every index reports DATE whatever the parameter holds. Only the index check above can
        // make this call fail, with an IndexOutOfBoundsException.
        return DataSourceParameterType.DATE;
    }
}
