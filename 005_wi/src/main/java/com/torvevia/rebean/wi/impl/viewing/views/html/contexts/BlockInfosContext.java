/*
 * Collects block info entries in insertion order in a list that getInfos returns directly, so
 * callers can change it. The hasBlockInfos flag is separate from the list: adding entries never
 * sets it, and nothing clears it.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;

import java.util.ArrayList;
import java.util.List;

public class BlockInfosContext
{
	private List<HtmlGenerationInfo.BlockInfo.Entry> infos = new ArrayList<HtmlGenerationInfo.BlockInfo.Entry>();

	public List<HtmlGenerationInfo.BlockInfo.Entry> getInfos()
	{
		return this.infos;
	}

	public void addInfos(HtmlGenerationInfo.BlockInfo.Entry info)
	{
		this.infos.add(info);
	}

	public boolean hasBlockInfos()
	{
		return this.hasBlockInfos;
	}

	public void setBlockInfos()
	{
		this.hasBlockInfos = true;
	}

	private boolean hasBlockInfos;

}
