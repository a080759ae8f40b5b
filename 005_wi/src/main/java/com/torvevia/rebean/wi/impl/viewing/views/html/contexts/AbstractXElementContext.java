/*
 * Carries the data for an x-element: plugin name and version, blob type and key, chart data,
 * position info, chart type, error messages and two maps of block infos, plus a border supplied by
 * subclasses. Each field is set on its own and starts null. The list and map getters hide that
 * null by returning empty collections.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractXElementContext extends AbstractElementContext
{
	private String pluginName;

	private String pluginVersion;

	private String blobType;

	private List<String> errors;

	private HashMap<String, String> blockInfos;

	private HashMap<String, String> blockInfoAttributes;

	private String cdata;

	private HtmlHelper.XElementPositionInfo pi;

	private String blobKey;

	private String cvomChartType;

	protected AbstractXElementContext(HtmlHelper.ElementInfo ei)
	{
		super(ei);
	}

	public abstract HtmlHelper.IBorder getBorder();

	public String getPluginName()
	{
		return this.pluginName;
	}

	public void setPluginName(String pluginName)
	{
		this.pluginName = pluginName;
	}

	public String getPluginVersion()
	{
		return this.pluginVersion;
	}

	public void setPluginVersion(String pluginVersion)
	{
		this.pluginVersion = pluginVersion;
	}

	public String getBlobType()
	{
		return this.blobType;
	}

	public void setBlobType(String blobType)
	{
		this.blobType = blobType;
	}

	// errors
	public List<String> getErrors()
	{
		if (null == this.errors)
			return Collections.emptyList();
		return this.errors;
	}

	public void setErrors(List<String> errors)
	{
		this.errors = errors;
	}

	// blockinfos
	public Map<String, String> getBlockInfos()
	{
		if (null == this.blockInfos)
			return Collections.emptyMap();
		return this.blockInfos;
	}

	/**
	 * Stores the given map itself, not a copy, so later changes by the caller show through
	 * getBlockInfos; passing null brings back the empty-map result.
	 */
	public void setBlockInfos(HashMap<String, String> blockInfos)
	{
		this.blockInfos = blockInfos;
	}

	// block infos written as attributes
	public Map<String, String> getBlockInfoAttributes()
	{
		if (null == this.blockInfoAttributes)
			return Collections.emptyMap();
		return this.blockInfoAttributes;
	}

	public void setBlockInfoAttributes(HashMap<String, String> blockInfoAttributes)
	{
		this.blockInfoAttributes = blockInfoAttributes;
	}

	public String getChartData()
	{
		return this.cdata;
	}

	public void setChartData(String cdata)
	{
		this.cdata = cdata;
	}

	public HtmlHelper.XElementPositionInfo getXElementPositionInfo()
	{
		return this.pi;
	}

	public void setXElementPositionInfo(HtmlHelper.XElementPositionInfo pi)
	{
		this.pi = pi;
	}

	public String getBlobKey()
	{
		return this.blobKey;
	}

	public void setBlobKey(String blobKey)
	{
		this.blobKey = blobKey;
	}

	public String getCVOMChartType()
	{
		return this.cvomChartType;
	}

	public void setCVOMChartType(String cvomChartType)
	{
		this.cvomChartType = cvomChartType;
	}

}
