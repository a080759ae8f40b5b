/*
 * Names a report by its id string and the DrillMode to apply to it. Both stay null after the
 * no-argument constructor until setReportId and setDrillMode run.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SetReportDrillModeRequest.QNAME)
public class SetReportDrillModeRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SetReportDrillModeRequest";
	
	private String reportId;
	private DrillMode drillMode;
	
	/**
	 * Neither argument is null-checked, unlike the getPagesMode argument of SubmitDocumentRequest.
	 */
	public SetReportDrillModeRequest(String reportId, DrillMode drillMode)
	{
		this.reportId = reportId;
		this.drillMode = drillMode;
	}
	
	
    public SetReportDrillModeRequest()
    {
    }
	
	public String getReportId()
	{
		return reportId;
	}
	
	public DrillMode getDrillMode()
	{
		return drillMode;
	}
	
	public void setReportId(String id)
	{
		this.reportId = id;
	}
	
	public void setDrillMode(DrillMode mode)
	{
		this.drillMode = mode;
	}
}
