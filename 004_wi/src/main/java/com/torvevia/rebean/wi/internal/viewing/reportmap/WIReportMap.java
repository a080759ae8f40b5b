/*
 * Represents a document's report map by wrapping the list of report nodes that form its top level.
 * getStructure wraps that list as WIReportMapNodes. getNodeFromPath starts from that structure and
 * walks down one index at a time through WIReportMapNode children, reading the same path format
 * that WIReportMapNode.getPath builds.
 */
package com.torvevia.rebean.wi.internal.viewing.reportmap;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ReportMap;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.ReportMapNodes;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.StringTokenizer;

@WrapperOf( { IContext.class, IDocumentInstance.class, List.class })
public class WIReportMap extends AbstractContextedObjectWrapper<List<IReportNode>, WIReportMap> implements ReportMap {

    // Tokens are split on both '/' and ';', so "0/2;1" and "0;2;1" read alike. The first index
    // picks a report from the top level and each later index a child of the previous node; for
    // "0/2;1" that is report 0, then its child 2, then that node's child 1.
    public ReportMapNode getNodeFromPath(String path) throws REException {
        StringTokenizer st = new StringTokenizer(path, "/;");
        ReportMapNode node = null;
        // Flags the range errors raised below, so the catch block can rethrow them unchanged and
        // wrap only other failures.
        boolean thrownException = false;

        try {

            while (st.hasMoreTokens()) {
                // A non-numeric token makes parseInt throw NumberFormatException, which the catch
                // block turns into the same "path" argument error.
                int ind = Integer.parseInt(st.nextToken());

                if (node == null) {

                    // Negative or too-large indices are rejected before getChildAt is called, so
                    // the caller gets an argument error rather than a list index error.
                    if ((ind < 0) || (ind >= this.getStructure().getChildCount())) {
                        thrownException = true;
                        throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] { "path" });
                    }

                    node = this.getStructure().getChildAt(ind);

                } else {

                    if ((ind < 0) || (ind >= node.getChildCount())) {
                        thrownException = true;
                        throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] { "path" });
                    }

                    // The cast holds because WIReportMapNode.getChildAt returns a WIReportMapNode
                    // wrapper, which implements ReportMapNode.
                    node = (ReportMapNode) node.getChildAt(ind);

                }

            }

        } catch (Exception ex) {

            // Errors flagged above are rethrown as they are; any other failure, such as a bad
            // number or an exception inside the child lookups, becomes a new "path" argument
            // error.
            if (thrownException) {
                throw (RuntimeException) ex;
            } else {
                throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] { "path" });
            }

        }

        // The node is still null only when the path held no tokens, for example "" or "/", and
        // that case is rejected the same way.
        if (node == null) {
            throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] { "path" });
        }

        return node;
    }

    public ReportMapNodes getStructure() {
        return Rebean3.getSimpleWrapper(WIReportMapNodes.class, this.getCtx(), this.getDoc(), this.getWrapped());
    }

    public void refresh() {
    }

}
