/*
 * Replaces an existing report element with a micro-chart described by an XElement, but only when
 * the injected report element helper says the element sits inside a table. The swap itself is
 * handed to the report spec service, which is asked to carry the old element's formatting, size,
 * visual settings, foreign objects and hierarchical order over to the chart.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IReportSpecService.ReplaceCopySetting;
import com.torvevia.rebean.wi.toolbox.services.IMicroChartService;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;

import java.util.HashSet;
import java.util.Set;

/**
 * Micro charts helper service.
 */
public class MicroChartServiceImpl extends AbstractRebeanService implements
		IMicroChartService {

	@Inject
	private IReportSpecService rsService = null;

	@Inject
	private IReportElementHelper rehelper = null;

	/**
	 * Set micro-chart at the given position.
	 * 
	 * @param oldelement
	 *            The element to be replaced by the micro-chart
	 * @param xelement
	 *            The XElement describing a micro-chart to place at the given
	 *            position
	 */
	@Override
	public void setChartAt(IContext context, IRSReportElement oldelement,
			IRSXElement xelement) {
		Check.isNotNull(context, "context");
		Check.isNotNull(oldelement, "oldelement");
		Check.isNotNull(xelement, "xelement");

		// An element outside a table is refused with an unchecked exception before the report spec
		// is touched, so nothing is replaced on this path.
		if (!rehelper.isInsideTableWob(oldelement)) {
			throw new RuntimeException(
					"Micro-chart must be set inside a table.");
		}

		// This set picks which aspects of oldelement the replace call is asked to keep on the new
		// chart; adding or removing an entry changes what survives the swap.
		Set<ReplaceCopySetting> copysettings = new HashSet<ReplaceCopySetting>();
		copysettings.add(ReplaceCopySetting.FORMATTING);
		copysettings.add(ReplaceCopySetting.SIZE);
		copysettings.add(ReplaceCopySetting.VISUAL);
		copysettings.add(ReplaceCopySetting.FOREIGNOBJECTS);
		copysettings.add(ReplaceCopySetting.HIERARCHICALORDER);

		rsService.replaceReportElement(context, oldelement, xelement, null,
				copysettings);
	}
}
