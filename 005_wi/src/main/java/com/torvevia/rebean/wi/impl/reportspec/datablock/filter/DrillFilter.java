/*
 * Wraps an IDataDrillFilter that ties a dictionary expression to a single string value. As in leaf
 * filters, the expression is stored as a key resolved through the session's cache. setExpression
 * and setValue both notify the structure's filter ranking listener. The owning report is reached
 * two levels up the wrapped element's parent chain.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.filter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.drill.IDrillFilter;
import com.sap.sl.dictionary.DictionaryExpression;

import java.io.Serializable;

@WrapperOf(IDataDrillFilter.class)
public class DrillFilter extends
        AbstractROMElementWrapper<IDataDrillFilter, DrillFilter> implements
        IDrillFilter, Serializable {
     
    private static final long serialVersionUID = 1L;

    public DrillFilter() {
    }

    /**
     * Returns null when there is no parent or the grandparent is not an IReport.
     */
    public RSReport getReport() {
        IDesignElement parent = getWrapped().getParentElement();
        if (parent != null) {
            IDesignElement grandParent = parent.getParentElement();
            if (grandParent instanceof IReport) {
                return RSManager.getSimpleWrapper(RSReport.class,
                        (IReport) grandParent);
            }
        }
        return null;
    }

    public DictionaryExpression getExpression() {
        return CacheHelper.getCache(getWrapped().getSession()).getDictionaryObject( getWrapped().getKey());
    }

    public String getExpressionID() {
        return getWrapped().getKey().getObjectValue();
    }

    public void setExpression(DictionaryExpression expression) {
        // There is no equality check here, so the listener fires on every call, even when the same
        // expression is set again.
        getWrapped().setKey(CacheHelper.getCache(getWrapped().getSession()).getIdentifier(expression));
        this.getStructure().getFilterRankingModifiedListener().modified(this);
    }

    public String getValue() {
        return getWrapped().getValue();
    }

    public void setValue(String value) {
        getWrapped().setValue(value);
        this.getStructure().getFilterRankingModifiedListener().modified(this);
    }

    /**
     * Copies the wrapped drill filter through RSManager and wraps the copy as a new DrillFilter.
     */
    public DrillFilter clone() {
        IDataDrillFilter filterClone = RSManager
                .clone(this.getWrapped());
        return RSManager.<DrillFilter> getSimpleWrapper(DrillFilter.class,
                filterClone);
    }


}
