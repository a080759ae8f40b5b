/*
 * Writes each row as soon as it arrives, using each cell's own border as its effective border. No
 * border is merged with a neighbouring cell's, and no row is held back.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGeneratorArguments;
import com.torvevia.rebean.wi.impl.viewing.views.html.TableRowElement;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.ITDContentContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;

/**
 * Trivial table cache row writer that does not perform any caching.
 */
public class TrivialTableCachedRowWriter implements ITableCachedRowWriter {

    /**
     * Sizes are computed just before writing, as in the buffering writer, so TableRowElement.write
     * receives rows prepared the same way.
     */
    public void outputCachedRows(final HtmlGenerator htmlGenerator, final HtmlWriter writer,
            final TRContext newRowContext) {
        final HtmlGeneratorArguments arguments = htmlGenerator.getContext().getArguments();
        final boolean fbMode = TDContext.getFBMode(arguments.getUserAgent(), arguments.isW3C());
        for (final TDContext tdContext : newRowContext.getTdContexts()) {
            final ITDContentContext tdContentContext = tdContext.getContentContext();
            // The cell's own border is used as-is, since there is no shared grid to merge it into.
            tdContentContext.setEffectiveBorder(tdContentContext.getElementInfo().getBorder());
            tdContext.calculateSize(tdContentContext.getBorder(), fbMode);
        }
        TableRowElement.write(htmlGenerator, writer, newRowContext);
    }
}
