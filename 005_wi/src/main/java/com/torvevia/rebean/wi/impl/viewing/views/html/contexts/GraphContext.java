/*
 * Element context for a graph that adds nothing beyond passing the element info to
 * AbstractElementContext.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class GraphContext extends AbstractElementContext
{
    public GraphContext(HtmlHelper.ElementInfo ei)
    {
        super(ei);
    }
}
