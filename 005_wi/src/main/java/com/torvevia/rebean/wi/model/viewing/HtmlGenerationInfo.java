/*
 * Collects what one HTML generation pass yields, and is the type IHtmlGenerator.generate returns:
 * a single PageInfo plus six lists covering blocks, drill dictionaries, drill contexts, outlines,
 * chart errors and chart maps. Each list is created empty with the object and handed out live by
 * its getter, so callers fill the lists by adding to what the getter returns. The nested classes
 * are mostly value holders fixed by their constructors. Outline and BandInfo differ: they build
 * trees of child lists and optional parts after construction.
 */
package com.torvevia.rebean.wi.model.viewing;

import java.util.ArrayList;
import java.util.List;

public class HtmlGenerationInfo
{
  /**
   * Null until setPageInfo is called, because nothing in this class creates a PageInfo, so readers
   * of getPageInfo must allow for null.
   */
  private PageInfo pageInfo;
  /**
   * Each list below is created eagerly, so its getter never returns null even when the pass found
   * nothing.
   */
  private List<BlockInfo> blockInfos = new ArrayList<BlockInfo>();
  private List<DrillDict> drillDicts= new ArrayList<DrillDict>();
  private List<DrillContext> drillContexts = new ArrayList<DrillContext>();
  private List<Outline> outlines = new ArrayList<Outline>();
  private List<ChartError> chartErrors = new ArrayList<ChartError>();
  private List<ChartMap> chartMaps = new ArrayList<ChartMap>();

  /**
   * Only hasReport and hasPage are fixed at construction; every other field starts at its default
   * (false, 0 or null) until its setter runs.
   */
  public static class PageInfo
  {
    private boolean hasNextPage;
    private final boolean hasReport;
    private final boolean hasPage;
    /**
     * Unlike hasNextPage, this flag is returned as stored, whether or not the PageInfo has a page.
     */
    private boolean isLastPage;
    private int width;
    private int height;
    /**
     * These position, number and format values are kept as the strings passed in; nothing here
     * parses or checks them.
     */
    private String px;
    private String py;
    private String lastpx;
    private String lastpy;
    private String num;
    private String format;

    /**
     * hasPage is kept only when hasReport is true, so PageInfo(false, true) gives hasPage() ==
     * false and, through that, hasNextPage() == false.
     */
    public PageInfo(boolean hasReport, boolean hasPage)
    {
      this.hasReport = hasReport;
      if (this.hasReport)
        this.hasPage = hasPage;
      else
        this.hasPage = false;
    }

    /**
     * The stored flag counts only when there is a page: after setHasNextPage(true) on a PageInfo
     * without a page, this still returns false.
     */
    public boolean hasNextPage()
    {
      if (!this.hasPage)
      {
        return false;
      }
      return this.hasNextPage;
    }

    public void setHasNextPage(boolean b)
    {
      this.hasNextPage = b;
    }

    public boolean hasReport()
    {
      return this.hasReport;
    }

    public boolean hasPage()
    {
      return this.hasPage;
    }

    public boolean isLastPage()
    {
      return this.isLastPage;
    }

    public void setLastPage(boolean b)
    {
      this.isLastPage = b;
    }

    public int getWidth()
    {
      return this.width;
    }

    public void setWidth(int width)
    {
      this.width = width;
    }

    public int getHeight()
    {
      return this.height;
    }

    public void setHeight(int height)
    {
      this.height = height;
    }

    public String getPx()
    {
      return this.px;
    }

    public void setPx(String px)
    {
      this.px = px;
    }

    public String getPy()
    {
      return this.py;
    }

    public void setPy(String py)
    {
      this.py = py;
    }

    public String getLastPx()
    {
      return this.lastpx;
    }

    public void setLastPx(String lastpx) {
      this.lastpx = lastpx;
    }

    public String getLastPy() {
      return this.lastpy;
    }

    public void setLastPy(String lastpy) {
      this.lastpy = lastpy;
    }

    public String getNum()
    {
      return this.num;
    }

    public void setNum(String num)
    {
      this.num = num;
    }

    public String getFormat()
    {
      return this.format;
    }

    public void setFormat(String format)
    {
      this.format = format;
    }
  }

  /**
   * A block is identified by the two strings given to the constructor, and its name/value entries
   * are appended afterwards through getEntries().
   */
  public static class BlockInfo
  {
    private final String bid;
    private final String ref;
    private final List<Entry> entries;

    public BlockInfo(String bid, String ref)
    {
      this.bid = bid;
      this.ref = ref;
      this.entries = new ArrayList<Entry>();
    }

    public String getBid()
    {
      return this.bid;
    }

    public String getRef()
    {
      return this.ref;
    }

    /**
     * Returns the internal list itself, so adding to it changes this block.
     */
    public List<Entry> getEntries()
    {
      return this.entries;
    }

    /**
     * Immutable name/value pair; nothing checks for null or repeated names, so a block can hold
     * several entries with the same name, kept in insertion order.
     */
    public static class Entry
    {
      private final String name;
      private final String value;

      public Entry(String name, String value)
      {
        this.name = name;
        this.value = value;
      }

      public String getName()
      {
        return this.name;
      }

      public String getValue()
      {
        return this.value;
      }
    }
  }

  /**
   * Holds a single string exactly as given.
   */
  public static class DrillDict
  {
    private final String cdata;

    public DrillDict(String cdata)
    {
      this.cdata = cdata;
    }

    public String getCData()
    {
      return this.cdata;
    }
  }

  /**
   * Immutable triple of strings, all set once by the constructor.
   */
  public static class DrillContext
  {
    private final String bid;
    private final String ref;
    private final String data;

    public DrillContext(String bid, String ref, String data)
    {
      this.bid = bid;
      this.ref = ref;
      this.data = data;
    }

    public String getBid()
    {
      return this.bid;
    }

    public String getRef()
    {
      return this.ref;
    }

    public String getData()
    {
      return this.data;
    }
  }

  /**
   * reference and bid are fixed at construction. The freeze header stays null until it is set, and
   * the three child lists start empty and grow through the add methods or the live lists the
   * getters return.
   */
  public static class Outline
  {
    private final String reference;
    private final String bid;
    private FreezeHeader freezeHeader;
    private final List<BandContext> bContexts;
    private final List<DataPath> lcctx;
    private final List<DataPath> lrctx;

    public Outline(String reference, String bid)
    {
      // A capacity of 2 is only a starting size, and the list grows if more band contexts are
      // added.
      this.bContexts = new ArrayList<BandContext>(2);
      this.lcctx = new ArrayList<DataPath>();
      this.lrctx = new ArrayList<DataPath>();

      this.reference = reference;
      this.bid = bid;
    }

    public String getReference()
    {
      return this.reference;
    }

    public String getBid()
    {
      return this.bid;
    }

    public FreezeHeader getFreezeHeader()
    {
      return this.freezeHeader;
    }

    public void setFreezeHeader(FreezeHeader freezeHeader)
    {
      this.freezeHeader = freezeHeader;
    }

    public List<BandContext> getBandContexts()
    {
      return this.bContexts;
    }

    /**
     * Appends in call order, with no check for repeats.
     */
    public void addBandContexts(BandContext bContext)
    {
      this.bContexts.add(bContext);
    }

    /**
     * This list and the one from getRCtxList are separate, so a DataPath added through addCCtx
     * never appears in the other list.
     */
    public List<DataPath> getCCtxList()
    {
      return this.lcctx;
    }

    public void addCCtx(DataPath path)
    {
      this.lcctx.add(path);
    }

    public List<DataPath> getRCtxList()
    {
      return this.lrctx;
    }

    public void addRCtx(DataPath path)
    {
      this.lrctx.add(path);
    }

    /**
     * Holds one root BandInfo, which stays null until it is set; the rest of the band tree hangs
     * below it through BandInfo.addBandInfo.
     */
    public static class BandContext
    {
      private BandInfo rootBandInfo;

      public BandInfo getBandInfo()
      {
        return this.rootBandInfo;
      }

      public void setBandInfo(BandInfo rootBandInfo)
      {
        this.rootBandInfo = rootBandInfo;
      }
    }

    /**
     * All four values, including the column and row numbers, are stored as strings, so callers
     * must parse any numbers themselves.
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
        return this.vHeader;
      }

      public String getHHeader()
      {
        return this.hHeader;
      }

      public String getColNumber()
      {
        return this.colNumber;
      }

      public String getRowNumber()
      {
        return this.rowNumber;
      }
    }

    /**
     * Immutable id/path pair, the element type of both context lists in Outline.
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

    /**
     * Node of a band tree. Its type is fixed by the constructor, its child list starts empty, and
     * every string attribute is null until its setter runs.
     */
    public static class BandInfo {
      private final BandType type;
      /**
       * Assigned only in the constructor. getBandInfos returns this same list, so children added
       * through either route end up together.
       */
      private List<BandInfo> bandInfos;

      private String id;
      private String bg;
      private String ed;
      private String fold;
      private String foldable;
      private String hd;
      private String ft;
      private String oc;
      private String size;
      private String hdSize;
      private String ftSize;

      public BandInfo(BandType type)
      {
        this.bandInfos = new ArrayList<BandInfo>();
        this.type = type;
      }

      public BandType getType()
      {
        return this.type;
      }

      public List<BandInfo> getBandInfos()
      {
        return this.bandInfos;
      }

      /**
       * Appends the child in call order. Nothing checks repeats or the shape of the tree, so the
       * structure is exactly what callers build.
       */
      public void addBandInfo(BandInfo bandInfo)
      {
        this.bandInfos.add(bandInfo);
      }

      public String getId()
      {
        return this.id;
      }

      public void setId(String id)
      {
        this.id = id;
      }

      public String getBg() {
        return this.bg;
      }

      public void setBg(String bg)
      {
        this.bg = bg;
      }

      public String getEd()
      {
        return this.ed;
      }

      public void setEd(String ed)
      {
        this.ed = ed;
      }

      public String getFold()
      {
        return this.fold;
      }

      public void setFold(String fold)
      {
        this.fold = fold;
      }

      public String getFoldable()
      {
        return this.foldable;
      }

      public void setFoldable(String foldable)
      {
        this.foldable = foldable;
      }

      public String getHd()
      {
        return this.hd;
      }

      public void setHd(String hd)
      {
        this.hd = hd;
      }

      public String getFt()
      {
        return this.ft;
      }

      public void setFt(String ft)
      {
        this.ft = ft;
      }

      public String getOc()
      {
        return this.oc;
      }

      public void setOc(String oc)
      {
        this.oc = oc;
      }

      public String getSize()
      {
        return this.size;
      }

      public void setSize(String size)
      {
        this.size = size;
      }

      public String getHdSize()
      {
        return this.hdSize;
      }

      public void setHdSize(String hdSize)
      {
        this.hdSize = hdSize;
      }

      public String getFtSize()
      {
        return this.ftSize;
      }

      public void setFtSize(String ftSize)
      {
        this.ftSize = ftSize;
      }
    }

    public static enum BandType
    {
      C, R;
    }
  }

  /**
   * The constructor stores the caller's list reference without copying it, so later changes to
   * that list show through getErrors, and a null list is kept as null.
   */
  public static class ChartError
  {
    private final String ref;

    private final List<String> errors;

    public ChartError(String ref, List<String> errors)
    {
      this.errors = errors;
      this.ref = ref;
    }

    public String getRef()
    {
      return this.ref;
    }

    public List<String> getErrors()
    {
      return this.errors;
    }
  }

  /**
   * Immutable pair of a reference string and a text payload.
   */
  public static class ChartMap
  {
    private final String ref;
    private final String cdata;

    public ChartMap(String ref, String cdata)
    {
      this.ref = ref;
      this.cdata = cdata;
    }

    public String getRef()
    {
      return this.ref;
    }

    public String getCData()
    {
      return this.cdata;
    }
  }

  public PageInfo getPageInfo()
  {
    return this.pageInfo;
  }

  public void setPageInfo(PageInfo pageInfo)
  {
    this.pageInfo = pageInfo;
  }

  /**
   * Like the getters after it, returns the live list rather than a copy.
   */
  public List<HtmlGenerationInfo.BlockInfo> getBlockInfos()
  {
    return this.blockInfos;
  }

  public List<HtmlGenerationInfo.DrillDict> getDrillDicts()
  {
    return this.drillDicts;
  }

  public List<HtmlGenerationInfo.DrillContext> getDrillContexts()
  {
    return this.drillContexts;
  }

  public List<HtmlGenerationInfo.Outline> getOutlines()
  {
    return this.outlines;
  }

  public List<HtmlGenerationInfo.ChartError> getChartErrors()
  {
    return this.chartErrors;
  }

  public List<HtmlGenerationInfo.ChartMap> getChartMaps()
  {
    return this.chartMaps;
  }
}
