/*
 * Wraps nodes of a report filter tree, each around an IDataFilterComponent, and maps them back to
 * the model interfaces. The parent container and the filtered element are both found by walking
 * the wrapped element's getParentElement chain and rewrapping what is found through RSManager.
 * Either lookup returns null when the chain does not have the expected shape. Cloning copies the
 * wrapped component through RSManager and rewraps the copy, and the nested T class lets concrete
 * nodes declare the exact component type they wrap.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.filter;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IFilteredElement;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;

import java.io.Serializable;

public abstract class AbstractFilterNode extends
        AbstractROMElementWrapper<IDataFilterComponent, AbstractFilterNode> implements
        IFilterNode, Serializable
{

    private static final long serialVersionUID = 1L;

    protected AbstractFilterNode()
    {
    }

    public FilterContainer getParentContainer()
    {
        IDesignElement dp = this.getWrapped().getParentElement();
        // Only an IDataFilterNode parent counts as a container; any other parent, such as the
        // IDataFilter above a root node, gives null.
        if ( dp instanceof IDataFilterNode )
        {
            // The cast relies on the wrapper for an IDataFilterNode being a FilterContainer, the
            // class FilterWrapperHandler registers for that type.
            return (FilterContainer)RSManager.getFilter(((IDataFilterNode)dp));
        }
        return null;
    }

    /**
     * Expects the chain filter components, then IDataFilter, then IFilteredElement, then
     * IReportElement or IReport; any other shape returns null.
     */
    public IRSReportElementContainer getFilteredElement()
    {
        IDesignElement  element = this.getWrapped();

        /* Navigate up to IDataFilter*/
        while (element instanceof IDataFilterComponent)
        {
            element = element.getParentElement();
        }

        /* Should be an IDataFilter here */
        if ( element instanceof IDataFilter )
        {
            /* Navigate up to IFilteredElement */
            element = element.getParentElement();
            if ( element instanceof IFilteredElement )
            {
                /* Navigate up to IReport or IReportElement */
                element = element.getParentElement();

                if ( element instanceof IReportElement )
                    return RSManager.getElement((IReportElement)element);
                else if ( element instanceof IReport )
                    return RSManager.getReport((IReport)element);
            }
        }
        return null;
    }

    /**
     * The copy is rewrapped through RSManager.getFilter, so the new wrapper's class follows the
     * copied component's type.
     */
    public AbstractFilterNode clone()
    {
        IDataFilterComponent cloned = RSManager.clone(this.getWrapped());
        return RSManager.getFilter(cloned);
    }

    public IFilterContainer getParent()
    {
        return this.getParentContainer();
    }

    /**
     * K fixes the wrapped component type so subclasses can use getWrapped without casting.
     */
    public static abstract class T<K extends IDataFilterComponent> extends
            AbstractFilterNode
    {

        private static final long serialVersionUID = 1L;

        protected T()
        {
        }

        public K getWrapped()
        {
            // Unchecked cast; it holds only when this wrapper was created around a K.
            return (K)super.getWrapped();
        }

        public IFilterContainer getParent()
        {
            return super.getParentContainer();
        }
    }

}
