/*
 * Element context for a page that only passes its element info to AbstractElementContext.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class PageContext extends AbstractElementContext
{
    public PageContext(HtmlHelper.ElementInfo ei)
    {
        super(ei);
    }
}
