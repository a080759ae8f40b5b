/*
 * Removes breaks from a report axis, either all of them or a single break. It unwraps the Rebean
 * axis or break object and passes the wrapped model object to AxisUtils.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AbstractBreak;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.services.IBreakService;
import com.torvevia.sdk.core.contract.Check;

/**
 * 
 * Provides service for setting/unsetting break on Rebean's axis model.
 * 
 */
public class BreakServiceImpl extends AbstractRebeanService implements
		IBreakService {

	/**
	 * {@inheritDoc}
	 */
	public void removeAllBreaks(IRSAxis axis) {
		RSAxis rsAxis = Check.isInstanceOfOrNull(axis, RSAxis.class, "axis");
		// A null axis makes this call a no-op rather than an error.
		if (rsAxis == null) {
			return;
		}
		AxisUtils.removeAllBreaks(rsAxis.getWrapped());
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeBreak(IGenericBreak brk) {
		AbstractBreak abstractBreak = Check.isInstanceOfOrNull(brk,
				AbstractBreak.class, "brk");
		// A null break is ignored in the same way.
		if (abstractBreak == null) {
			return;
		}
		AxisUtils.removeBreak(abstractBreak.getWrapped());
	}

}
