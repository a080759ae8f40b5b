/*
 * A root node of a report map that carries an integer report ID, readable as an int or as its
 * decimal string. Its parent is always null.
 */
package com.torvevia.rebean.wi.impl.viewing.reportmap;

import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;

public class ReportNodeImpl extends ReportMapNodeImpl implements IReportNode
{

	private static final long serialVersionUID = 1L;
	
	public ReportNodeImpl(int reportID, String name, String reference, boolean hasChild)
	{
		super(null, name, reference, hasChild);
		this.reportID = reportID;
		
	}
	
	public String getID()
	{
		return Integer.toString(reportID);
	}

	public int getRID()
	{
		return reportID;
	}

	public IReportMapNode getParent()
	{
		return null;
	}
	
	private final int reportID;
}
