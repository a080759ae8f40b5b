/*
 * Models an inner node of a filter tree that combines its child nodes with a
 * FilterCombinationOperator, wrapping an IDataFilterNode. Children are exposed as a movable list
 * of IFilterNode. The converter obtained for FilterWrapperHandler turns the wrapped components
 * into those nodes. The list sits over a checked list whose ModifHandler reports adds and removals
 * to the structure's filter ranking listener. Setting the combination operator notifies the same
 * listener only when the value actually changes.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.filter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionChecker;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.internal.util.Cmp;

import java.util.Iterator;

@WrapperOf(IDataFilterNode.class)
public class FilterContainer 
	extends AbstractFilterNode.T<IDataFilterNode> 
	implements IFilterContainer
{
	private static final long serialVersionUID = 1L;
	
	public FilterCombinationOperator getCombinationOperator()
	{
		return this.getWrapped().getOperator();
	}
	public void setCombinationOperator(FilterCombinationOperator op)
	{
		if ( Cmp.equals(this.getCombinationOperator(), op) )
			return;
		this.getWrapped().setOperator(op);
		this.getStructure().getFilterRankingModifiedListener().modified(this);
	}
	
	/**
	 * Each call returns a new live view; edits through it reach the wrapped children list, and
	 * each child comes back as its registered wrapper type.
	 */
	public MovableList<IFilterNode> getFilterNodes()
	{
		return ReportSpecCollectionUtils
			.conversionMovableList(
				IFilterNode.class, 
				RSManager.<IDataFilterComponent,IFilterNode>getConverter(FilterWrapperHandler.class),
				CollectionUtils.customCheckedList(
					this.getWrapped().getChildren(), 
					new ModifHandler() ));				
	}
    /**
     * A {@link CollectionChecker} that notifies the filter ranking listener
     * when a child is added or an existing child is removed.
     */
    private class ModifHandler extends Object 
        implements CollectionChecker<IDataFilterComponent> {
        
        private static final long serialVersionUID = 1L;

        private FilterContainer me;

        ModifHandler() {
            this.me = FilterContainer.this;
        }

        public boolean checkAdd(IDataFilterComponent element) {
            me.getStructure().getFilterRankingModifiedListener().modified(me);
            return true;
        }

        /**
         * Reordering children is approved without notifying the listener.
         */
        public boolean checkMove(IDataFilterComponent element) {
            return true;
        }

        public boolean checkRemove(IDataFilterComponent element) {
            // Only a child actually present triggers notification, since removing an absent one
            // leaves the list unchanged.
            if (me.getWrapped().getChildren().contains(element)) {
                me.getStructure().getFilterRankingModifiedListener().modified(me);
            }
            return true;
        }
        
    }
    
	/**
	 * Gives the operator, then each child's own text with no separator, all in parentheses; nested
	 * containers recurse through their own toString.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(32);
        buf.append('(').append(this.getCombinationOperator());
		buf.append(' ');
        for ( Iterator<IFilterNode> it = this.getFilterNodes().iterator(); it.hasNext(); )
        	buf.append(it.next().toString());
		buf.append(')');
		return buf.toString();
	}
}
