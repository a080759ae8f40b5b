/*
 * Table calculation operations on report blocks and cells. Adding and removing delegate to
 * CalculationCreator and CalculationRemover. Lookups use CalculationScanner, either over a whole
 * block grouped by zone or from one body cell in one direction. For a block, which zones are
 * reported depends on whether the table is horizontal, vertical or cross.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationCreator;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationRemover;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationScanner;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Toolbox service implementing calculation operation 
 * see {@link ICalculationHelper}
 * 
 */
public class CalculationHelperImpl implements ICalculationHelper {
	
	@Override
	public List<ITableCalculation> getCalculations(IRSReportBlock block) {
		// A null cell scans the whole block; an empty result returns an immutable empty list
		// without checking the table type.
		Map<Zone,List<ITableCalculation>> elems = CalculationScanner.scanCalculations(null, block);
		if (elems.isEmpty()) {
			return Collections.emptyList();
		}
		TableTool.TableType type = TableTool.getType(block);
		List<ITableCalculation> calcelems;
		switch (type) {
			case HTABLE:
				// The boolean selects the footer orientation: true for horizontal tables and false
				// for vertical ones.
				return elems.get(TableTool.getFooterZone(type, true, null, null));
			case VTABLE:
				return elems.get(TableTool.getFooterZone(type, false, null, null));
			case XTABLE:
				// Cross tables merge four footer-related zones. The other three lists are appended
				// into the list taken from the map for the BODY/FOOTER zone, so that mapped list
				// grows as well.
				calcelems = elems.get(new Zone(CapType.BODY, CapType.FOOTER));
				calcelems.addAll(elems.get(new Zone(CapType.FOOTER, CapType.BODY)));
				calcelems.addAll(elems.get(TableTool.getFooterZone(type, true, null, null)));
				calcelems.addAll(elems.get(TableTool.getFooterZone(type, false, null, null)));
				return calcelems;
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public List<ITableCalculation> getCalculationsBasedOn(IRSCell cell, boolean horizontal) {
		// Any cell is first mapped to its body cell, so header or footer cells give the
		// calculations of their column or row.
		IRSCell bodycell = TableCellUtils.getBodyCell(cell);
		return CalculationScanner.scanCalculations(bodycell, horizontal);
	}

	
	@Override
	public List<ITableCalculation> addCalculation(IContext context, Locale locale, IRSCell bodycell, CalculationType calctype,
			boolean horizontal) {
		// Only adding checks the cell for null here; removal passes its arguments straight to
		// CalculationRemover.
		Check.isNotNull(bodycell, "bodycell");
		return CalculationCreator.addCalculation(context, locale, bodycell, calctype, horizontal);
	}

	@Override
	public void removeCalculation(IContext context, Locale locale, IRSCell bodycell, CalculationType calctype,
			boolean horizontal) {
		CalculationRemover.removeCalculation(context, locale, bodycell, calctype, horizontal);
	}

}
