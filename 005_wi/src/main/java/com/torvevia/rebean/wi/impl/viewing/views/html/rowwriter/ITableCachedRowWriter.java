/*
 * Contract for writers that receive table rows one at a time and decide when each row reaches the
 * HTML output.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;

/**
 * Interface defining a table cached row writer.
 */
public interface ITableCachedRowWriter {
    /**
     * Called once per row, in table order; both implementations have written every row by the time
     * the last one returns.
     */
    void outputCachedRows(final HtmlGenerator htmlGenerator, final HtmlWriter writer,
            final TRContext newRowContext);
}
