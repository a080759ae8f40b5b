/*
 * Wraps element info and an optional section bid; the bag counts as a section exactly when the bid
 * passed to the constructor is non-null.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class BagContext extends AbstractElementContext
{
	public BagContext(HtmlHelper.ElementInfo ei, String sectionBid)
	{
		super(ei);

		this.sectionBid = sectionBid;
	}

	public boolean isSection()
	{
		return this.sectionBid != null;
	}

	public String getSectionBid()
	{
		return this.sectionBid;
	}

	private final String sectionBid;
}
