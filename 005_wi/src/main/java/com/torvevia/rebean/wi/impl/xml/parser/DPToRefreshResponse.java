package com.torvevia.rebean.wi.impl.xml.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The data providers the server flags to be refreshed.
 */
public class DPToRefreshResponse {

    private final List<String> dpsToRefresh = new ArrayList<String>();

    public void addDP(final String dpID) {
        this.dpsToRefresh.add(dpID);
    }

    public List<String> getDPsToRefresh() {
        return this.dpsToRefresh;
    }
}
