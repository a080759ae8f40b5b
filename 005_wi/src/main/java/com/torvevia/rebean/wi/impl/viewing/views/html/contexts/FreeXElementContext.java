/*
 * An x-element context whose border is taken straight from its element info; all other state lives
 * in the abstract base class.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class FreeXElementContext extends AbstractXElementContext
{
	public FreeXElementContext(HtmlHelper.ElementInfo ei)
	{
		super(ei);
	}

	@Override
	public HtmlHelper.IBorder getBorder()
	{
		return getElementInfo().getBorder();
	}

}
