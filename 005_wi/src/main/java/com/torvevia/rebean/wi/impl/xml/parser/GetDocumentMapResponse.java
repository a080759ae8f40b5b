package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports and the index nodes of a document map.
 */
public class GetDocumentMapResponse {

    private final List<IReportNode> reports = new ArrayList<IReportNode>();
    private final List<IReportMapNode> indexes = new ArrayList<IReportMapNode>();

    /**
     * @return the live list of the reports
     */
    public List<IReportNode> getReports() {
        return this.reports;
    }

    /**
     * @return the live list of the index nodes
     */
    public List<IReportMapNode> getIndexes() {
        return this.indexes;
    }
}
