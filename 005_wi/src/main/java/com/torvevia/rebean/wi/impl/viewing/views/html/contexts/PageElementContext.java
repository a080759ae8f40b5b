/*
 * Element context for an element on a page that only passes its element info to
 * AbstractElementContext.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class PageElementContext extends AbstractElementContext
{
    public PageElementContext(HtmlHelper.ElementInfo ei)
    {
        super(ei);
    }
}
