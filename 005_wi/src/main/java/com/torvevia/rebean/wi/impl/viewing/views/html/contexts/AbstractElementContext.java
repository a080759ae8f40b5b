/*
 * Keeps the element info passed at construction for subclasses; the reference is final and never
 * replaced.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class AbstractElementContext
{
	private final HtmlHelper.ElementInfo ei;

	protected AbstractElementContext(HtmlHelper.ElementInfo ei)
	{
		this.ei = ei;
	}

	public HtmlHelper.ElementInfo getElementInfo()
	{
		return this.ei;
	}
}
