package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * This {@link IRebeanService} provides specific methods related to micro charts
 * managements.
 * 
 */
public interface IMicroChartService extends IRebeanService {

	/**
	 * Sets the given chart element on the report element.
	 */

	public void setChartAt(IContext rebeanContext, IRSReportElement reportElement, IRSXElement rsxElement);

}
