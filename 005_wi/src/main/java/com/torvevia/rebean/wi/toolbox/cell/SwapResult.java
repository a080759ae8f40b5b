/*
 * Holds the outcome of a swap: the changed report elements plus a map from element id to element,
 * both set in the constructor and returned by the getters.
 */
package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SwapResult
{
    /**
     * Shared empty result built on the immutable Collections.EMPTY_LIST and EMPTY_MAP, so its
     * getters' return values cannot be modified.
     */
    public static final SwapResult EMPTYRESULT = new SwapResult(Collections.EMPTY_LIST, Collections.EMPTY_MAP);
    private List<IRSReportElement> changed;
    private Map<ElementId, IRSReportElement> map;
    public SwapResult(List<IRSReportElement> changed, Map<ElementId, IRSReportElement> map)
    {
        super();
        this.changed = changed;
        this.map = map;
    }
    public List<IRSReportElement> getChanged()
    {
        return changed;
    }
    public Map<ElementId, IRSReportElement> getMap()
    {
        return map;
    }
}
