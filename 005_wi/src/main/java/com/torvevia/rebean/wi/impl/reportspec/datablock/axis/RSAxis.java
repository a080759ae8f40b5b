/*
 * Adapts a report-spec axis element (IAxis) to the public IRSAxis model. Breaks and alternate
 * styles come from the axis itself. Expressions, the index expression, sorts and emptiness
 * conditions come from its IDataAxis, which ROMObjectCombinationHelper resolves on each call.
 * Lists are returned as MovableList views that convert between ROM and wrapper objects. Fold calls
 * pass the axis, cast to IBreakContainer, to FoldUnfoldHelper, which keeps the fold flag and its
 * exception list in the axis properties.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DataAxisCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaConverter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.style.AlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.DataPathPair;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IEmptinessCondition;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.List;

@WrapperOf(IAxis.class)
public class RSAxis
extends
		AbstractROMPropertiesWrapper<IAxis, RSAxis>
implements
		IRSAxis, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public MovableList<IGenericBreak> getBreaks(){
		return  ReportSpecCollectionUtils.conversionMovableList(
				IGenericBreak.class,
				RSManager.getConverter(BreakWrapperHandler.class),
			getWrapped().getBreaks());
	} 

	@Override
	public MovableList<IFormulaExpression> getExpressions(){
		// The data axis is looked up once and serves both the expression list and the cache
		// lookup; the cache found for it must be a DataAxisCache or the cast throws
		// ClassCastException.
		IDataAxis daxis = getDataAxis();

		// Wrap the dims expressions into a cached list

		ExpandCollapseHandler handler = ((DataAxisCache)CacheHelper.getCache(daxis)).getHandler();

		// The ROM formula list is wrapped with the cache's ExpandCollapseHandler, and each formula
		// is converted by a FormulaConverter bound to the axis's session.
		IList<IFormula> checkedlist = CollectionUtils.customCheckedList(daxis.getExpressionsList(), handler);
		return ReportSpecCollectionUtils.conversionMovableList(
				IFormulaExpression.class,
				new FormulaConverter(getWrapped().getSession()), checkedlist);
	}

	@Override
	public IFormulaExpression getIndexExpression(){

		IDataAxis daxis = ROMObjectCombinationHelper.getDataAxis( getWrapped());
		return FormulaUtils.getREBeanFormula(getWrapped().getSession(), daxis.getIndexExpression());
	}

	@Override
	public void setIndexExpression( IFormulaExpression expr ){

		// Only a FormulaExpression is accepted, because its ROM formula is what the data axis
		// stores; any other IFormulaExpression fails the instance check.
		FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		IFormula romf = f.getROMFormula();
		IDataAxis daxis = ROMObjectCombinationHelper.getDataAxis( getWrapped());
		daxis.setIndexExpression(romf);
	}

	public com.torvevia.rebean.wi.model.reportspec.MovableList<IEmptinessCondition> getEmptinessConditions(){return ReportSpecCollectionUtils.conversionMovableList(
			IEmptinessCondition.class,
			RSManager.getSimpleConverter(EmptinessCondition.class),
			getDataAxis().getEmptinessCondition());
	}

	@Override
	public com.torvevia.rebean.wi.model.reportspec.MovableList<IAxisSort> getSorts(){
		
		return ReportSpecCollectionUtils.conversionMovableList(
				IAxisSort.class,
				RSManager.getSimpleConverter(Sort.class),
				getDataAxis().getSortsList());
		
	}

	@Override
	public com.torvevia.rebean.wi.model.reportspec.MovableList<com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle> getAlternateStyles() {
		return ReportSpecCollectionUtils.conversionMovableList(
				IRSAlternateStyle.class,
				AlternateStyleConverter.INSTANCE,
				getWrapped().getAlternateStyles());
	}

	/* fold/unfold API */
	
	
	public boolean isFold() {
		// Reads the Boolean fold property, the default state that each exception-list entry
		// inverts.
		return FoldUnfoldHelper.isFold((IBreakContainer)this.getWrapped());
	}
	
	
	public boolean setFold(boolean fold) {
		// Returns false and changes nothing when the flag already equals fold; otherwise it stores
		// the flag and drops the whole fold-exclude list.
		return FoldUnfoldHelper.setFold((IBreakContainer)this.getWrapped(),fold);
	}
	

	/**
	 * Adds the path as an exception when the requested state differs from the fold flag, and
	 * removes it otherwise: with the flag true and fold false, true XOR false is true, so the path
	 * is added. A key missing from datapath throws InvalidFoldUnfoldPathException.
	 */
	public boolean  foldDataPath(boolean fold, List<DataPathPair> datapath) {
		return FoldUnfoldHelper.foldDataPath((IBreakContainer)this.getWrapped(), fold, datapath);
	}
	
	
	public boolean isFolded(List<DataPathPair> datapath) {
		// The fold flag XOR the path's presence in the exception list: with the flag true and the
		// path listed, the result is false.
		return FoldUnfoldHelper.isFolded((IBreakContainer)this.getWrapped(),datapath);
	}
	
	public List<List<DataPathPair>> getExceptionList() {
		return FoldUnfoldHelper.getExceptionList((IBreakContainer)this.getWrapped());
	}

	@Override
	public boolean clearExceptionList() {
		// Returns false when keys and values are both empty; otherwise it removes the
		// fold-exclude-list property and returns true.
		return FoldUnfoldHelper.clearExceptionList((IBreakContainer)this.getWrapped());
		
	}

	/**
	 * Converts both ways between ROM alternate styles and AlternateStyle wrappers; it keeps no
	 * state, so one INSTANCE is shared.
	 */
	private static class AlternateStyleConverter 
	implements ObjectConverter<IAlternateStyle, AlternateStyle>, Serializable{

		private static final long serialVersionUID = 1L;

		public final static AlternateStyleConverter INSTANCE = new AlternateStyleConverter();

		@Override
		public AlternateStyle convertExt(IAlternateStyle t) {
			return (AlternateStyle) RSManager.getStyle(t);
		}

		@Override
		public IAlternateStyle convertInt(AlternateStyle s){
			return s.getWrapped();
		}

	}

	/**
	 * Returns the parent dynamic block for this axis.
	 * @return the parent of this axis.
	 */
	@Override
	public IRSDynamicBlock getBlock() {
		// Returns null when the parent is not a dynamic block, which includes an axis with no
		// parent.
		IDesignElement element = getWrapped().getParentElement();
		if(element instanceof IDynamicBlock) {
			return (IRSDynamicBlock) RSManager.getElement((IReportElement) element);
		}
		return null;
	}

	private IDataAxis getDataAxis(){
		IAxis axis = getWrapped();
		return ROMObjectCombinationHelper.getDataAxis(axis);

	}
	
	@Override
	public RSAxis clone() {
		
		// The ROM element is cloned through RSManager and the copy is wrapped, so the result wraps
		// a different IAxis.
		IAxis copy = (IAxis) RSManager.clone((IDesignElement)this.getWrapped());
		return RSManager.getSimpleWrapper(RSAxis.class, copy);
	}

}
