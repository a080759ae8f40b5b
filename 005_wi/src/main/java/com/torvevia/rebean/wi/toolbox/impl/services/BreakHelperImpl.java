/*
 * Break operations on report blocks, each delegating to BreakUtils, BreakScanner or
 * BreakZoneCreator. Removals update break headers before deleting breaks, and single removal then
 * rebuilds the first break separator for the affected axis side. Matching an expression against a
 * break uses the injected formula service for axis breaks and reference identity for break
 * conditions.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakScanner;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakZoneCreator;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;

import java.util.List;

/**
 * 
 * Toolbox service implementing breaks operation
 * see {@link IBreakHelper}
 * 
 */
public class BreakHelperImpl extends AbstractRebeanService implements IBreakHelper {

	@Inject
	private IFormulaService formulaService;
	
	@Override
	public IBreakElement getBreakElement(IRSReportBlock block, IGenericBreak brk) {
		// Both the break and its axis must be present, and the axis's block must be the very same
		// object as the block argument, compared by reference.
		Check.isNotNull(brk, "brk");
		Check.isNotNull(brk.getAxis(), "brk");
		IRSReportBlock b = (IRSReportBlock) brk.getAxis().getBlock();
		Check.isTrue(b == block,  "block");
		return new BreakElementImpl(brk, b, false);
	}
	
	@Override
	public void removeBreak(IRSReportBlock block, IGenericBreak breakaxis) {
		// Captured before the break is removed; true means the break is on the block's row axis,
		// and this side is passed to completeFirstBreakSeparator.
		boolean isrow = breakaxis.getAxis() == block.getRowAxis();
				
		BreakUtils.switchBreakHeaders(block, breakaxis, false);
		BreakUtils.removeBreak(breakaxis);
		
		BreakZoneCreator.completeFirstBreakSeparator(isrow, block);
	}
	
	
	@Override
	public void removeAllBreaks(IRSReportBlock block) {
		// Headers are moved back to the block once, before the per-axis loop removes every break
		// on each of the block's axes.
		BreakUtils.switchLastBreakHeaderToBlock(block);
		int n = block.countAxis();
		for (int i = 0; i < n; i++) {
			IRSAxis axis = block.getAxis(i);
			BreakUtils.removeAllBreaks(axis);
		}
	}
	
	@Override
	public void applyBreak(IRSReportBlock block, IBreakElement brk) {
		// A null element is ignored rather than rejected.
		if (brk == null) {
			return;
		}
		BreakZoneCreator.applyBreak(block, brk);
	}

	@Override
	public void swapBreak(IGenericBreak brk1, IGenericBreak brk2) {
		BreakScanner.swapBreaks(brk1, brk2);
	}

	@Override
	public List<IGenericBreak> getAllBreaksList(IRSAxis axis) {
		return BreakUtils.getAllBreaksList(axis);
	}

	@Override
	public List<IBreakElement> getBreakElements(IRSReportBlock block) {
		return BreakScanner.getAllBreakElements(block);
	}

	@Override
	public void applyBreaks(IRSReportBlock block, List<IBreakElement> brks) {
		BreakZoneCreator.applyBreaksZones(brks, block, true);
	}

	/**
	 * Returns false when either argument is null. For an axis break, any of its expressions
	 * matching f through compareFormula gives true. Any other break is treated as a break
	 * condition and matches only when f's single expression is the identical object.
	 */
	@Override
	public boolean isBreakExpression(IGenericBreak brk, IFormulaExpression f) {
		if (brk!=null && f!=null) {
			if (brk instanceof IAxisBreak) {
				for (IFormulaExpression brkexpr : ((IAxisBreak)brk).getExpressions()) {
					if (formulaService.compareFormula(brkexpr, f, true)) {
						return true;
					}
				}
			}
			else {
				return (f.getSingleExpression()==((IBreakCondition)brk).getExpression());
			}
		}
		return false;
	}


}
