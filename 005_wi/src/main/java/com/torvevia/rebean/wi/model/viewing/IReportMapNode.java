package com.torvevia.rebean.wi.model.viewing;

import java.util.List;

/**
 * A node of the report map of a document.
 */
public interface IReportMapNode {

    String getNodeName();

    List<IReportMapNode> getNodes();

    String getReference();

    IReportMapNode getParent();

    boolean hasChild();
}
