/*
 * Wraps one node of a document's report map, either a report at the top level or a section below
 * it, and exposes it as a tree node. The node holds no child list of its own: each child, count,
 * index and path query asks the injected report map service for the index nodes under a node,
 * using this wrapper's context and document, and wraps the results back through Rebean3. Parent
 * links come from the wrapped node itself. The service field must have been injected before these
 * methods run; their asserts check this only when assertions are enabled.
 */
package com.torvevia.rebean.wi.internal.viewing.reportmap;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.TreeNode;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.viewing.reports.WIReport;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

import java.util.List;

@WrapperOf( { IContext.class, IDocumentInstance.class, IReportMapNode.class })
public class WIReportMapNode extends AbstractContextedObjectWrapper<IReportMapNode, WIReportMapNode> implements
        ReportMapNode {

    // Returned by getType for a node without a parent.
    private static final String REPORT_NODE = "Report";

    // Returned by getType for a node that has a parent.
    private static final String SECTION_NODE = "Section";

    @Inject
    private final IReportMapService reportMapService = null;

    public String getDescription() {
        return "";
    }

    public String getHTMLAnchorName() {
        assert getWrapped() != null;
        return getWrapped().getReference();
    }

    public String getName() {
        assert getWrapped() != null;
        return getWrapped().getNodeName();
    }

    // Builds the path that WIReportMap.getNodeFromPath reads back: the report's top-level index,
    // then '/', then the section indices separated by ';'. For a section at index 3 under a
    // section at index 0 under report 1, the result is "1/0;3".
    public String getPath() {
        assert reportMapService != null;

        StringBuilder path = new StringBuilder(1);
        IReportMapNode currentNode = getWrapped();
        IReportMapNode parentNode = currentNode.getParent();
        List<IReportMapNode> siblingNodes;

        while (parentNode != null) {

            siblingNodes = reportMapService.getIndexNodes(this.getCtx(), this.getDoc(), parentNode);
            // Prepends the current node's position among its parent's index nodes, so the path
            // grows from the leaf towards the root.
            path.insert(0, siblingNodes.indexOf(currentNode));

            currentNode = parentNode;
            parentNode = currentNode.getParent();

            if (parentNode != null) {
                path.insert(0, ';');
            }

        }

        // The '/' is added only when this node is not itself a report, so a top-level report's
        // path is just its index, such as "1".
        if (this.getWrapped().getParent() != null) {
            path.insert(0, '/');
        }

        List<IReportNode> reportNodes = reportMapService.getReportMap(this.getCtx(), this.getDoc());
        // After the loop currentNode is the root report, and its position in the service's report
        // list leads the path.
        path.insert(0, reportNodes.indexOf(currentNode));

        return path.toString();
    }

    public Report getReport() throws REException {
        assert getWrapped() != null;

        // Climbs parent links up to the node with no parent; for a report node the loop does not
        // run and the node itself is wrapped.
        IReportMapNode currentNode = getWrapped();

        while (currentNode.getParent() != null) {
            currentNode = currentNode.getParent();
        }

        assert currentNode instanceof IReportNode;

        return Rebean3.getSimpleWrapper(WIReport.class, this.getCtx(), this.getDoc(), (IReportNode) currentNode);
    }

    public String getType() {
        assert getWrapped() != null;

        return (getWrapped().getParent() == null) ? REPORT_NODE : SECTION_NODE;
    }

    // The index goes straight to List.get, so an out-of-range index throws
    // IndexOutOfBoundsException; WIReportMap.getNodeFromPath checks the range before it calls
    // here.
    public TreeNode getChildAt(int index) {
        assert reportMapService != null;

        List<IReportMapNode> indexes =
                reportMapService.getIndexNodes(this.getCtx(), this.getDoc(), getWrapped());

        return Rebean3.getSimpleWrapper(WIReportMapNode.class, this.getCtx(), this.getDoc(),
                indexes.get(index));
    }

    public int getChildCount() {
        assert reportMapService != null;
        assert getWrapped() != null;

        return reportMapService.getIndexNodes(this.getCtx(), this.getDoc(), getWrapped()).size();
    }

    // The argument is cast to WIReportMapNode to reach its wrapped node, and a node that is not
    // among this node's index nodes gives -1.
    public int getIndex(TreeNode node) {
        assert reportMapService != null;
        assert getWrapped() != null;

        IReportMapNode adaptedNode = getWrapped();

        return reportMapService.getIndexNodes(this.getCtx(), this.getDoc(), adaptedNode).indexOf(
                ((WIReportMapNode) node).getWrapped());
    }

    public TreeNode getParent() {
        assert getWrapped() != null;

        return Rebean3.getSimpleWrapper(WIReportMapNode.class, this.getCtx(), this.getDoc(), getWrapped().getParent());
    }

    public boolean isLeaf() {
        assert getWrapped() != null;

        // Leaf status comes from the wrapped node's own hasChild, not from the service's index
        // node list that getChildCount uses.
        return !getWrapped().hasChild();
    }
}
