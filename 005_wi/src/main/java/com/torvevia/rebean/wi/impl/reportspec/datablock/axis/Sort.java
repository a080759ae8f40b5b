/*
 * Exposes a ROM data sort (IDataSort) as an IAxisSort whose order type, hierarchical kind and
 * hierarchical order pass straight through to the wrapped sort. Setting the expression also resets
 * the hierarchical settings from the expression's qualification, so calls to the hierarchical
 * setters must come after it to last. getAxis reaches the owning axis through the data axis that
 * holds the sort.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalKind;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.io.Serializable;

@WrapperOf(IDataSort.class)
public class Sort
extends
		AbstractROMElementWrapper<IDataSort, Sort>
implements
		IAxisSort, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public SortOrder getType(){
		return getWrapped().getSortOrder();
	}

	@Override
	public void setType( SortOrder type ){
		getWrapped().setSortorder((type));
	}
	
	@Override
	public SortHierarchicalKind getHierarchicalKind(){
		return getWrapped().getHierarchicalKind();
	}
	
	/**
	 * Public beside the interface methods; setExpression calls it to set or clear the kind.
	 */
	public void setHierarchicalKind(SortHierarchicalKind kind){
		getWrapped().setHierarchicalKind(kind);
	}

	@Override
	public SortHierarchicalOrder getHierarchicalOrder(){
		return getWrapped().getHierarchicalOrder();
	}
	
	public void setHierarchicalOrder(SortHierarchicalOrder order){
		getWrapped().setHierarchicalOrder(order);
	}

	@Override
	public IFormulaExpression getExpression(){
		return FormulaUtils.getREBeanFormula(getWrapped().getSession(), getWrapped().getExpression());
	}

	@Override
	public void setExpression( IFormulaExpression expr ){
		// Only a FormulaExpression is accepted, and its ROM formula is stored. A
		// HIERARCHY-qualified expression gets CAPTION kind and PREFIX order. Any other
		// qualification sets both to null, so hierarchical settings made before this call are
		// lost.
		FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		IFormula romf = f.getROMFormula();
		getWrapped().setExpression(romf);
		if(expr.getQualification() == ExpressionQualification.HIERARCHY) {
			this.setHierarchicalKind(SortHierarchicalKind.CAPTION);
			this.setHierarchicalOrder(SortHierarchicalOrder.PREFIX);
		}
		else {
			this.setHierarchicalKind(null);
			this.setHierarchicalOrder(null);
		}
	}
	
	@Override
	public IRSAxis getAxis(){

		// The sort must sit in an IDataAxis whose parent is an IAxis; if either step fails,
		// including for a sort with no parent, null is returned.
		IDesignElement e1 = this.getWrapped().getParentElement();
		if (e1 instanceof IDataAxis) {
			IDesignElement e2 = e1.getParentElement();
			if(e2 instanceof IAxis) {
				return RSManager.getSimpleWrapper(RSAxis.class,(IAxis) e2);
			}
		}
		return null;
	}
	
	@Override
	public Sort clone() {
		// The ROM sort is cloned through RSManager and the copy is wrapped, so changes to the
		// clone go to a separate IDataSort.
		IDataSort copy = (IDataSort) RSManager.clone((IDesignElement)this.getWrapped());
		return RSManager.getSimpleWrapper(Sort.class, copy);
	}

}
