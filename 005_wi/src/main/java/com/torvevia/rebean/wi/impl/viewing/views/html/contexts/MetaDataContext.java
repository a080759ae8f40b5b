/*
 * Collects metadata for one element. The reference and bid are copied from the ElementInfo at
 * construction. It also holds an optional freeze header, a list of band contexts and two DataPath
 * lists, filled through addCCtx and addRCtx. All lists keep insertion order. Their getters return
 * the backing lists themselves, so entries added by a caller through a getter also land in this
 * context.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;

import java.util.ArrayList;
import java.util.List;

public class MetaDataContext
{
    private final String reference;
    private final String bid;
    private FreezeHeader freezeHeader;
    /**
     * Starts with capacity for two band contexts and grows as more are added.
     */
    private final List<HtmlGenerationInfo.Outline.BandContext> bContexts = new ArrayList<HtmlGenerationInfo.Outline.BandContext>(2);
    private final List<DataPath> lcctx = new ArrayList<DataPath>();
    private final List<DataPath> lrctx = new ArrayList<DataPath>();

    public MetaDataContext(HtmlHelper.ElementInfo ei)
    {
        this.reference = ei.getIdRef();
        this.bid = ei.getBid();
    }

    public String getReference()
    {
        return this.reference;
    }

    public String getBid()
    {
        return this.bid;
    }

    /**
     * Returns null until setFreezeHeader has been called.
     */
    public FreezeHeader getFreezeHeader()
    {
        return this.freezeHeader;
    }

    public void setFreezeHeader(FreezeHeader freezeHeader)
    {
        this.freezeHeader = freezeHeader;
    }

    public List<HtmlGenerationInfo.Outline.BandContext> getBandContexts()
    {
        return this.bContexts;
    }

    public void addBandContexts(HtmlGenerationInfo.Outline.BandContext bContext)
    {
        this.bContexts.add(bContext);
    }

    public List<DataPath> getCCtxList()
    {
        return lcctx;
    }

    public void addCCtx(DataPath path)
    {
        lcctx.add(path);
    }

    public List<DataPath> getRCtxList()
    {
        return lrctx;
    }

    public void addRCtx(DataPath path)
    {
        lrctx.add(path);
    }

    /**
     * Immutable holder of the freeze header values. The column and row numbers are kept as strings
     * and are never parsed here.
     */
    public static class FreezeHeader
    {
        private final String vHeader;
        private final String hHeader;
        private final String colNumber;
        private final String rowNumber;

        public FreezeHeader(String vHeader, String hHeader, String colNumber, String rowNumber)
        {
            this.vHeader = vHeader;
            this.hHeader = hHeader;
            this.colNumber = colNumber;
            this.rowNumber = rowNumber;
        }

        public String getVHeader()
        {
            return vHeader;
        }

        public String getHHeader()
        {
            return hHeader;
        }

        public String getColNumber()
        {
            return colNumber;
        }

        public String getRowNumber()
        {
            return rowNumber;
        }
    }

    /**
     * Immutable pairing of an id with a path string, stored without validation.
     */
    public static class DataPath
    {
        private final String id;
        private final String path;

        public DataPath(String id, String path)
        {
            this.id = id;
            this.path = path;
        }

        public String getId()
        {
            return this.id;
        }

        public String getPath()
        {
            return this.path;
        }
    }
}
