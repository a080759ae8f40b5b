/*
 * Static helpers over report blocks whose zones each hold an element, usually a wob of cells, for
 * finding zones and cells along a row or column strip, classifying cells by zone, and pruning
 * empty rows, columns and zone elements. getZonesOnStrip lists every zone a strip crosses, and
 * getElementsOnStrip, removeZonesIfAllEmpty and the removal routines build on that list. Removing
 * referenced rows or columns runs in three passes over per-strip bit sets. The first marks the
 * indices the given cells cover, the second unmarks those that still hold content, and the last
 * deletes what remains from the highest index down and drops zones left empty. The section helper
 * service is looked up once when the class loads and is used only to resolve cells outside a
 * block.
 */
package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.rebean.internal.util.Cmp;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-instance state; every method is static and works only on the block and elements
 * passed in, plus the cached section helper.
 */
public class ReportBlockUtils
{
  /**
   * Resolved from Core once at class initialisation; only getTable uses it, for cells whose parent
   * chain does not reach a block.
   */
  static private ISectionHelper sectionhelper = Core.getService(ISectionHelper.class);
  
  // Zone effective option
  // elem.isEnable()
  public static final int EFFECTIVE_NEEDENABLE = 1;
  // !(elem instanceof IRSWob) || !elem.getChildren().isEmpty()
  public static final int EFFECTIVE_NEEDWOBNOTEMPTY = 2;
  // elem instanceof IRSWob
  public static final int EFFECTIVE_NEEDBEWOB = 4;
  
  /**
   * Value 3: the element must be enabled and, if it is a wob, must have children; a non-wob passes
   * if it is enabled. The flags are distinct bits, so adding them equals OR-ing them.
   */
  public static final int EFFECTIVE_STANDARD = EFFECTIVE_NEEDENABLE + EFFECTIVE_NEEDWOBNOTEMPTY;
  
  /**
   * Value 7: like EFFECTIVE_STANDARD, but any element that is not a wob is also rejected.
   */
  public static final int EFFECTIVE_WOBENABLENOTEMPTY = EFFECTIVE_NEEDENABLE + EFFECTIVE_NEEDWOBNOTEMPTY
      + EFFECTIVE_NEEDBEWOB;
  
  /**
   * Remove the zones on the strip if none of them holds an element with children
   * 
   * @param block
   * @param zonestrip
   */
  public static void removeZonesIfAllEmpty(IRSReportBlock block, ZoneStrip zonestrip)
  {
    // With a null strip this list is empty, so the loop is skipped and nothing is cleared.
    List<Zone> zones = getZonesOnStrip(block, zonestrip);
    
    boolean couldremove = true;
    for (Zone zone : zones)
    {
      // If any listed zone equals a default-constructed Zone, the whole strip is kept.
      if (zone.equals(new Zone()))
      {
        couldremove = false;
        break;
      }
      
      IRSReportElement elem = block.getElementAtZone(zone);
      
      // A zone with no element, or with an element without children, does not hold the strip; a
      // single zone with children keeps every zone.
      if ((elem != null) && !elem.getChildren().isEmpty())
      {
        couldremove = false;
        break;
      }
    }
    
    // All-or-nothing: the zones are cleared together, and only after every zone has passed the
    // checks.
    if (couldremove)
    {
      for (Zone zone : zones)
      {
        block.setElementAtZone(null, zone);
      }
    }
  }
  
  /**
   * Remove the empty rows and column impacted by one of cells.
   * 
   * @param cells
   * @param direction 0 is row, 1 is column, any other value for both
   */
  public static void removeEmptyRowColumnWithReference(List<? extends IRSReportElement> cells, int direction)
  {
    // Null or empty input does nothing. The block is taken from the first cell, so all cells are
    // expected to share that block.
    if ((cells == null) || cells.isEmpty())
    {
      return;
    }
    
    IRSReportBlock block = ReportBlockUtils.getBlock(cells.get(0));
    
    if (block == null)
    {
      return;
    }
    
    // One bit set per zone strip; bit i set means index i of that strip is a candidate for
    // removal.
    Map<ZoneStrip, BitSet> refrows = new HashMap<ZoneStrip, BitSet>();
    Map<ZoneStrip, BitSet> refcols = new HashMap<ZoneStrip, BitSet>();
    
    // Collect reference record for all strips
    for (IRSReportElement e : cells)
    {
      // direction 0 marks only rows, 1 only columns, and any other value both; the same tests gate
      // every later pass.
      if (direction != 1)
      {
        setBitSet(e, true, refrows);
      }
      if (direction != 0)
      {
        setBitSet(e, false, refcols);
      }
    }
    
    // Every strip is pruned before anything is removed, so the content checks for both directions
    // read the block as it was before any row or column is deleted.
    if (direction != 1)
    {
      for (Map.Entry<ZoneStrip, BitSet> entry : refrows.entrySet())
      {
        prepareRemoveRecords(entry.getKey(), entry.getValue(), block);
      }
    }
    if (direction != 0)
    {
      for (Map.Entry<ZoneStrip, BitSet> entry : refcols.entrySet())
      {
        prepareRemoveRecords(entry.getKey(), entry.getValue(), block);
      }
    }
    
    // Remove the rows and columns still marked
    if (direction != 1)
    {
      for (Map.Entry<ZoneStrip, BitSet> entry : refrows.entrySet())
      {
        removeRecords(entry.getKey(), entry.getValue(), block);
      }
    }
    if (direction != 0)
    {
      for (Map.Entry<ZoneStrip, BitSet> entry : refcols.entrySet())
      {
        removeRecords(entry.getKey(), entry.getValue(), block);
      }
    }
  }
  
  // Mark the rows (columns) covered by the element in the bitset of its strip
  private static void setBitSet(IRSReportElement e, boolean isRow, Map<ZoneStrip, BitSet> refs)
  {
    // positionflag 0 gives the starting index, but only the zone strip is used here; the covered
    // range is derived below. The element must sit in a wob under a block, because getStrip
    // returns null otherwise.
    TableElementStrip refstrip = getStrip(e, isRow, 0);
    ZoneStrip zstrip = refstrip.getZonestrip();
    BitSet bs = refs.get(zstrip);
    if (bs == null)
    {
      bs = new BitSet();
      refs.put(zstrip, bs);
    }
    
    int pos, span;
    if (isRow)
    {
      pos = e.getRow();
      // span is the exclusive end: row 2 with rowSpan 3 sets bits 2, 3 and 4.
      span = pos + e.getRowSpan();
    }
    else
    {
      pos = e.getColumn();
      span = pos + e.getColumnSpan();
    }
    
    for (int i = pos; i < span; i++)
    {
      bs.set(i);
    }
  }
  
  // Remove all records that are overlap with other but not relevant to deletion
  private static void prepareRemoveRecords(ZoneStrip zstrip, BitSet removerecords, IRSReportBlock block)
  {
    // Nothing marked on this strip means there is nothing to unmark.
    if (removerecords.isEmpty())
    {
      return;
    }
    
    // The untouched copy is the reference each child is tested against, so clearing bits for one
    // child never changes whether a later child lies inside the originally marked range.
    BitSet copy = (BitSet) removerecords.clone();
    
    List<Zone> zones = getZonesOnStrip(block, zstrip);
    
    // check all cell in region
    for (Zone zone : zones)
    {
      IRSReportElement container = block.getElementAtZone(zone);
      // Only enabled wobs count; content in disabled or non-wob zone elements does not save a
      // marked index.
      if ((container instanceof IRSWob) && container.isEnable())
      {
        IRSWob wob = (IRSWob) container;
        
        for (IRSReportElement e : wob.getChildren())
        {
          // fast termination
          if (removerecords.isEmpty())
          {
            return;
          }
          
          // Children of every zone the strip crosses are checked, so content in header or footer
          // zones also protects an index.
          checkInsideImpactedRegion(e, zstrip.isRowStrip(), copy, removerecords);
        }
      }
    }
  }
  
  // Remove reported records which regarded as impacted region
  private static void removeRecords(ZoneStrip zstrip, BitSet removerecords, IRSReportBlock block)
  {
    // remove records
    for (int i = removerecords.length() - 1; i >= 0; i--)
    {
      // Indices are visited from the highest set bit down, so any renumbering caused by one
      // removal cannot move an index that is still waiting to be removed.
      if (removerecords.get(i))
      {
        TableElementStrip strip = new TableElementStrip(zstrip, i);
        ReportBlockRowColumnUtils.removeRowColumn(block, strip);
      }
    }
    
    // After the deletions, the strip's zones are dropped if none of them still holds children.
    removeZonesIfAllEmpty(block, zstrip);
  }
  
  // Check whether record flag which is overlapped by certain row region need be removed
  private static void checkInsideImpactedRegion(
      IRSReportElement e,
      boolean isRow,
      BitSet impactbs,
      BitSet removerecords)
  {
    // we proposed that the empty cell doesn't have a content
    if (e instanceof IRSCell)
    {
      // Empty cells never protect an index; elements that are not cells always go on to the range
      // check.
      IRSCell cell = (IRSCell) e;
      if (isEmptyCell(cell))
      {
        return;
      }
    }
    
    int pos, span;
    if (isRow)
    {
      pos = e.getRow();
      span = pos + e.getRowSpan();
    }
    else
    {
      pos = e.getColumn();
      span = pos + e.getColumnSpan();
    }
    
    // An element protects its indices only if it lies wholly inside the originally marked range.
    // With bits 2 to 4 marked, a child at row 3 with span 2 clears 3 and 4 and leaves 2 for
    // removal, while a child at row 4 with span 2 touches unmarked row 5 and clears nothing.
    boolean concern = true;
    for (int i = pos; i < span; i++)
    {
      if (!impactbs.get(i))
      {
        concern = false;
        break;
      }
    }
    
    if (concern)
    {
      for (int i = pos; i < span; i++)
      {
        removerecords.clear(i);
      }
    }
  }
  
  /**
   * Remove row or column which is empty.
   * 
   * @param block
   * @param strip
   */
  public static void removeEmptyRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    // Filter 3 keeps only elements that start and end on this index, so elements spanning further
    // are not inspected. Any non-cell or non-empty cell among them stops the method with nothing
    // removed.
    List<IRSReportElement> elements = ReportBlockUtils.getElementsOnStrip(block, strip, 3);
    for (IRSReportElement elem : elements)
    {
      if (elem instanceof IRSCell)
      {
        if (!isEmptyCell((IRSCell) elem))
        {
          return;
        }
      }
      else
      {
        return;
      }
    }
    
    // An empty element list also reaches this point, so a strip with no single-span elements is
    // removed.
    ReportBlockRowColumnUtils.removeRowColumn(block, strip);
    // if zones which have the strip are empty
    removeZonesIfAllEmpty(block, strip.getZonestrip());
  }
  
  /**
   * Returns zones in a fixed order: the break-free header, one header per break, the body, one
   * footer per break, then the break-free footer.
   */
  public static List<Zone> getZonesOnStrip(IRSReportBlock block, ZoneStrip strip)
  {
    if (strip == null)
    {
      return Collections.emptyList();
    }
    
    boolean isRow = strip.isRowStrip();
    IRSAxis axis;
    // A row strip crosses the column axis, so the column axis breaks give its header and footer
    // zones; a column strip uses the row axis.
    if (isRow)
    {
      axis = block.getColumnAxis();
    }
    else
    {
      axis = block.getRowAxis();
    }
    List<Zone> zones = null;
    List<IGenericBreak> breaks;
    if (axis == null)
    {
      // Without that axis, the strip crosses only its body zone.
      breaks = Collections.emptyList();
      zones = new ArrayList<Zone>(1);
    }
    else
    {
      breaks = BreakUtils.getAllBreaksList(axis);
      // The capacity fits one header and one footer per break plus the break-free header, the
      // break-free footer and the body: two breaks give 7.
      zones = new ArrayList<Zone>(breaks.size() * 2 + 3);
    }
    
    // before header
    if (axis != null)
    {
      addZones(strip, null, zones, true);
      for (IGenericBreak b : breaks)
      {
        addZones(strip, b, zones, true);
      }
    }
    // body
    if (isRow)
    {
      // Zone arguments are read as horizontal type, vertical type, horizontal break, vertical
      // break, matching the getters compared elsewhere here; a row strip fixes the vertical pair.
      zones.add(new Zone(CapType.BODY, strip.getType(), null, strip.getBreak()));
    }
    else
    {
      zones.add(new Zone(strip.getType(), CapType.BODY, strip.getBreak(), null));
    }
    // after footer
    if (axis != null)
    {
      for (IGenericBreak b : breaks)
      {
        addZones(strip, b, zones, false);
      }
      addZones(strip, null, zones, false);
    }
    return zones;
  }
  
  /**
   * Unlike getZonesOnStrip, returns only zones that actually hold a child of the block passing
   * isEffectiveZoneElement, in child order. Breaks are compared by identity here, not with
   * Cmp.equals.
   */
  public static List<Zone> getEffectiveZonesOnStrip(IRSReportBlock block, ZoneStrip strip, int effectiveoption)
  {
    List<Zone> zones = new ArrayList<Zone>();
    for (IRSReportElement e : block.getChildren())
    {
      Zone z = block.getZone(e);
      if ((strip.isRowStrip() && (z.getVType() == strip.getType()) && (z.getVBreak() == strip.getBreak()))
          || ((!strip.isRowStrip()) && (z.getHType() == strip.getType()) && (z.getHBreak() == strip.getBreak())))
      {
        // check effective
        if (isEffectiveZoneElement(e, effectiveoption))
        {
          zones.add(z);
        }
      }
      
    }
    
    return zones;
  }
  
  /**
   * Picks the zones that a newly added row or column on the strip must receive, by block kind; a
   * null strip or any other block kind gets an empty list.
   */
  public static List<Zone> getEffectiveAddZonesOnStrip(IRSReportBlock block, ZoneStrip strip, int effectiveoption)
  {
    if (strip == null)
    {
      return Collections.emptyList();
    }
    boolean header = false;
    
    // In an IRSVTable, a row strip gets just the zone where the body meets that row type. A column
    // is allowed only on the break-free body strip, and then it reaches every effective child
    // zone.
    if (block instanceof IRSVTable)
    {
      if (strip.isRowStrip())
        header = true;
      if (header)
      {
        Zone z = new Zone(CapType.BODY, strip.getType(), null, strip.getBreak());
        List<Zone> zones = new ArrayList<Zone>(1);
        zones.add(z);
        return zones;
        
      }
      else
      {
        if ((strip.getType() != CapType.BODY) || (strip.getBreak() != null))
          return Collections.emptyList();
        List<Zone> zones = new ArrayList<Zone>();
        for (IRSReportElement e : block.getChildren())
        {
          if (isEffectiveZoneElement(e, effectiveoption))
            zones.add(block.getZone(e));
        }
        return zones;
      }
      
    }
    else if (block instanceof IRSHTable)
    {
      // The mirror of the IRSVTable case: rows are allowed only on the break-free body strip, and
      // columns get a single zone.
      if (strip.isRowStrip())
      {
        
        if ((strip.getType() != CapType.BODY) || (strip.getBreak() != null))
          return Collections.emptyList();
        List<Zone> zones = new ArrayList<Zone>();
        for (IRSReportElement e : block.getChildren())
        {
          if (isEffectiveZoneElement(e, effectiveoption))
            zones.add(block.getZone(e));
        }
        return zones;
        
      }
      else
      {
        Zone z = new Zone(strip.getType(), CapType.BODY, strip.getBreak(), null);
        List<Zone> zones = new ArrayList<Zone>(1);
        zones.add(z);
        return zones;
        
      }
      
    }
    
    else if (block instanceof IRSForm)
    {
      // A form accepts additions only on the break-free body strip and answers with one default
      // Zone.
      if ((strip.getType() != CapType.BODY) || (strip.getBreak() != null))
        return Collections.emptyList();
      List<Zone> zones = new ArrayList<Zone>();
      // No element in Form, so return an empty zone
      zones.add(new Zone());
      return zones;
    }
    else if (block instanceof IRSXTable)
    {
      // If row are added
      boolean isRow = strip.isRowStrip();
      // use set firstly for avoiding two line header or footer.
      Set<ZoneStrip> estrips = new HashSet<ZoneStrip>();
      // Each effective child contributes the perpendicular strip of its zone, and the set keeps
      // one entry per strip, so two zones sharing a strip yield one new zone. Set iteration makes
      // the order of the result unspecified.
      for (IRSReportElement e : block.getChildren())
      {
        if (isEffectiveZoneElement(e, effectiveoption))
        {
          estrips.add(new ZoneStrip(block.getZone(e), (!isRow)));
        }
      }
      List<Zone> zones = new ArrayList<Zone>(estrips.size());
      if (isRow)
      {
        // newly row should belongs the capType of the row leading the action.
        for (ZoneStrip zs : estrips)
        {
          // Example: adding a row on the BODY strip when children sit on HEADER and BODY column
          // strips yields zones (HEADER, BODY) and (BODY, BODY).
          Zone z = new Zone(zs.getType(), strip.getType(), zs.getBreak(), strip.getBreak());
          zones.add(z);
        }
      }
      else
      {
        // newly column should belongs the capType of the column leading the action.
        for (ZoneStrip zs : estrips)
        {
          Zone z = new Zone(strip.getType(), zs.getType(), strip.getBreak(), zs.getBreak());
          zones.add(z);
        }
      }
      
      return zones;
    }
    
    return Collections.emptyList();
  }
  
  // Check whether an element bear the effect to the zone
  public static boolean isEffectiveZoneElement(IRSReportElement e, int option)
  {
    // Null never counts. With EFFECTIVE_STANDARD, a disabled element fails, an enabled wob without
    // children fails and an enabled non-wob passes; EFFECTIVE_WOBENABLENOTEMPTY also rejects the
    // non-wob.
    if (e == null)
    {
      return false;
    }
    
    // Need Enable
    if (((option & EFFECTIVE_NEEDENABLE) > 0) && (e.isEnable() == false))
    {
      return false;
    }
    // wob
    boolean iswob = (e instanceof IRSWob);
    if (((option & EFFECTIVE_NEEDBEWOB) > 0) && !iswob)
    {
      return false;
    }
    // wobEnableNotEmpty
    if (iswob && ((option & EFFECTIVE_NEEDWOBNOTEMPTY) > 0))
    {
      // Leaf empty
      if (e.getChildren().isEmpty())
      {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Get all element (IRSCell or section cell) on the same row or same column
   * 
   * @param block report block or section
   * @param strip
   * @param filterflag 0 is all element located on the strip, 1 is element which starts on the index in strip, 2 which
   *          ends on the index, and 3 both (only 1 row or 1 column)
   */
  public static List<IRSReportElement> getElementsOnStrip(
      IRSReportBlock block,
      TableElementStrip strip,
      int filterflag,
      boolean includeDisable,
      ZoneSelector selector)
  {
    if (strip == null)
    {
      return Collections.emptyList();
    }
    
    // Zones come from the strip's zone strip; the index is then matched against the children
    // inside each zone.
    List<Zone> zones = getZonesOnStrip(block, strip.getZonestrip());
    
    boolean isRow = strip.getZonestrip().isRowStrip();
    List<IRSReportElement> elements = new ArrayList<IRSReportElement>();
    
    for (Zone z : zones)
    {
      // selector must be non-null; it limits which of the strip's zones are searched.
      if (selector.isOK(z))
      {
        addElements(block.getElementAtZone(z), isRow, strip.getIndex(), elements, filterflag, includeDisable);
      }
    }
    
    return elements;
  }
  
  /**
   * Filter deciding which zones getElementsOnStrip searches.
   */
  public interface ZoneSelector
  {
    public boolean isOK(Zone z);
  }
  
  /**
   * Accepts every zone; the three-argument getElementsOnStrip uses it.
   */
  public static ZoneSelector DEFAULTZONESELECTOR = new ZoneSelector()
  {
    @Override
    public boolean isOK(Zone z)
    {
      return true;
    }
  };
  
  /**
   * Accepts only the zone where a horizontal and a vertical footer meet.
   */
  public static ZoneSelector FFZONESELECTOR = new ZoneSelector()
  {
    @Override
    public boolean isOK(Zone z)
    {
      return ((z.getHType() == CapType.FOOTER) && (z.getVType() == CapType.FOOTER));
    }
  };
  
  /**
   * Searches enabled wobs only, in every zone of the strip.
   */
  public static List<IRSReportElement> getElementsOnStrip(IRSReportBlock block, TableElementStrip strip,
      int filterflag)
  {
    return getElementsOnStrip(block, strip, filterflag, false, DEFAULTZONESELECTOR);
  }
  
  private static void addElements(
      IRSReportElement element,
      boolean isRow,
      int index,
      List<IRSReportElement> elements,
      int filterflag,
      boolean includeDisable)
  {
    // Zone elements that are not wobs contribute nothing, nor do disabled wobs unless
    // includeDisable is set; WobUtils.checkIndex must also accept the index for this wob.
    if (!(element instanceof IRSWob))
    {
      return;
    }
    IRSWob wob = (IRSWob) element;
    if (includeDisable == false && !wob.isEnable())
    {
      return;
    }
    if (!WobUtils.checkIndex(wob, isRow, index))
    {
      return;
    }
    
    // Get all sub-elements on the strip
    for (IRSReportElement e : wob.getChildren())
    {
      int rcstart, rcend;
      if (isRow)
      {
        rcstart = e.getRow();
        rcend = e.getRow() + e.getRowSpan() - 1;
      }
      else
      {
        rcstart = e.getColumn();
        rcend = e.getColumn() + e.getColumnSpan() - 1;
      }
      // rcend is inclusive. For index 3, a cell at row 2 with span 2 covers 2 to 3, so it matches
      // flags 0 and 2 but not 1 or 3; any other flag value matches nothing.
      if (((filterflag == 0) && (rcstart <= index) && (rcend >= index)) || ((filterflag == 1) && (rcstart == index))
          || ((filterflag == 2) && (rcend == index)) || ((filterflag == 3) && (rcstart == index) && (rcend == index)))
      {
        elements.add(e);
      }
    }
  }
  
  /**
   * Builds one header or footer zone crossing the strip, with b as the break on the perpendicular
   * side; a null b means the break-free header or footer.
   */
  private static void addZones(ZoneStrip strip, IGenericBreak b, List<Zone> zones, boolean header)
  {
    Zone zone;
    if (strip.isRowStrip())
    {
      if (header)
      {
        zone = new Zone(CapType.HEADER, strip.getType(), b, strip.getBreak());
      }
      else
      {
        zone = new Zone(CapType.FOOTER, strip.getType(), b, strip.getBreak());
      }
    }
    else
    {
      if (header)
      {
        zone = new Zone(strip.getType(), CapType.HEADER, strip.getBreak(), b);
      }
      else
      {
        zone = new Zone(strip.getType(), CapType.FOOTER, strip.getBreak(), b);
      }
    }
    zones.add(zone);
  }
  
  /**
   * Follows the chain element, wob, block; if the parent is not a wob or the wob's parent is not a
   * block, the result is null.
   */
  public static IRSReportBlock getBlock(IRSReportElement cell)
  {
    if (cell == null)
    {
      return null;
    }
    IRSReportElementContainer parent = cell.getParent();
    if (!(parent instanceof IRSWob))
    {
      return null;
    }
    
    IDocumentTreeNode gparent = parent.getParent();
    if (gparent instanceof IRSReportBlock)
    {
      return (IRSReportBlock) gparent;
    }
    return null;
  }
  
  /**
   * Falls back to the section helper when the cell is not inside a block.
   */
  public static IRSTable getTable(IRSCell cell)
  {
    IRSReportBlock block = getBlock(cell);
    if (block != null)
    {
      return block;
    }
    return sectionhelper.getSectionBySectionCell(cell);
  }
  
  public static boolean isEmptyStrip(IRSReportBlock block, TableElementStrip strip)
  {
    // Check whether the row (column) holds only empty cells
    List<IRSReportElement> elemsonstrip = getElementsOnStrip(block, strip, 0);
    // Uses filter 0, so cells spanning the index count; elements that are not cells are ignored
    // rather than treated as content.
    for (IRSReportElement elemonstrip : elemsonstrip)
    {
      if (elemonstrip instanceof IRSCell)
      {
        if (!isEmptyCell((IRSCell) elemonstrip))
        {
          return false;
        }
      }
    }
    // A strip with no elements at all is not reported as empty.
    return !elemsonstrip.isEmpty();
  }
  
  private static boolean isEmptyCell(IRSCell cell)
  {
    // we recognise formula content is non-empty to make the cell protected against the cleaning
    com.torvevia.rebean.wi.model.reportspec.ContentType type = cell.getCellContent().getContentType();
    // Only FORMULA content and CONST content with non-blank text count as content; every other
    // content type, and whitespace-only constants, are empty. CONST cells need non-null text for
    // the trim.
    if (type == com.torvevia.rebean.wi.model.reportspec.ContentType.FORMULA)
    {
      return false;
    }
    else if ((type == com.torvevia.rebean.wi.model.reportspec.ContentType.CONST)
        && !Strings.isEmpty(cell.getCellContent().getText().trim()))
    {
      return false;
    }
    return true;
  }
  
  public static boolean isBodyCell(IRSCell cell)
  {
    if (cell == null)
    {
      return false;
    }
    
    // Cells outside a block are never body cells. Any break on the wob's zone rules the cell out;
    // body/body counts, and in an IRSXTable so do zones pairing body with header.
    IRSReportBlock table = getBlock(cell);
    if (table != null)
    {
      IRSWob parent = (IRSWob) cell.getParent();
      Zone zone = table.getZone(parent);
      
      if ((zone.getHBreak() != null) || (zone.getVBreak() != null))
      {
        return false;
      }
      if ((zone.getHType() == CapType.BODY) && (zone.getVType() == CapType.BODY))
      {
        return true;
      }
      if (table instanceof IRSXTable)
      {
        if (((zone.getHType() == CapType.BODY) && (zone.getVType() == CapType.HEADER))
            || ((zone.getVType() == CapType.BODY) && (zone.getHType() == CapType.HEADER)))
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  public static boolean isHeaderCell(IRSCell tablecell)
  {
    if (tablecell == null)
    {
      return false;
    }
    
    // A header on either side is enough, so a zone pairing a header with a footer counts as both a
    // header and a footer cell.
    Zone zone = WobUtils.getElementWobBelongZone(tablecell);
    if ((zone != null) && ((zone.getHType() == CapType.HEADER) || (zone.getVType() == CapType.HEADER)))
    {
      return true;
    }
    
    return false;
  }
  
  public static boolean isFooterCell(IRSCell tablecell)
  {
    if (tablecell == null)
    {
      return false;
    }
    
    Zone zone = WobUtils.getElementWobBelongZone(tablecell);
    if ((zone != null) && ((zone.getHType() == CapType.FOOTER) || (zone.getVType() == CapType.FOOTER)))
    {
      return true;
    }
    
    return false;
  }
  
  /**
   * Defaults to positionflag 1, which gives the last row or column the element spans.
   */
  public static TableElementStrip getStrip(IRSReportElement element, boolean isRow)
  {
    return getStrip(element, isRow, 1);
  }
  
  public static TableElementStrip getStrip(IRSReportElement element, boolean isRow, int positionflag)
  {
    IRSReportBlock block = getBlock(element);
    if (block == null)
    {
      return null;
    }
    IRSWob container = (IRSWob) element.getParent();
    Zone zone = block.getZone(container);
    ZoneStrip zstrip = new ZoneStrip(zone, isRow);
    int index;
    // Example: row 2 with rowSpan 3 gives index 2 for positionflag 0 and index 4 for any other
    // value.
    if (isRow)
    {
      index = element.getRow();
      if (positionflag != 0)
      {
        index += element.getRowSpan() - 1;
      }
    }
    else
    {
      index = element.getColumn();
      if (positionflag != 0)
      {
        index += element.getColumnSpan() - 1;
      }
    }
    return new TableElementStrip(zstrip, index);
  }
  
  /**
   * True only when every child of the block lies in a zone on this strip, is a wob, and holds only
   * elements exactly on the index with span 1. An empty wob passes, and a block without children
   * gives true.
   */
  public static boolean isOnlyStripInBlock(IRSReportBlock block, TableElementStrip strip)
  {
    boolean isRow = strip.getZonestrip().isRowStrip();
    CapType type = strip.getZonestrip().getType();
    IGenericBreak br = strip.getZonestrip().getBreak();
    int index = strip.getIndex();
    
    for (IRSReportElement wob : block.getChildren())
    {
      Zone z = block.getZone(wob);
      if ((isRow && (z.getVType() == type) && Cmp.equals(br, z.getVBreak()))
          || ((!isRow) && (z.getHType() == type) && Cmp.equals(br, z.getHBreak())))
      {
        if (wob instanceof IRSWob)
        {
          for (IRSReportElement cell : wob.getChildren())
          {
            if ((isRow && (cell.getRow() == index) && (cell.getRowSpan() == 1))
                || (!isRow && (cell.getColumn() == index) && (cell.getColumnSpan() == 1)))
            {
              continue;
            }
            else
            {
              return false;
            }
          }
        }
        else
        {
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Same test as isOnlyStripInBlock, except that children in zones off the strip are skipped
   * instead of failing it.
   */
  public static boolean isOnlyStripInZone(IRSReportBlock block, TableElementStrip strip)
  {
    boolean isRow = strip.getZonestrip().isRowStrip();
    CapType type = strip.getZonestrip().getType();
    IGenericBreak br = strip.getZonestrip().getBreak();
    int index = strip.getIndex();
    
    for (IRSReportElement wob : block.getChildren())
    {
      Zone z = block.getZone(wob);
      if ((isRow && (z.getVType() == type) && Cmp.equals(br, z.getVBreak()))
          || ((!isRow) && (z.getHType() == type) && Cmp.equals(br, z.getHBreak())))
      {
        if (wob instanceof IRSWob)
        {
          for (IRSReportElement cell : wob.getChildren())
          {
            if ((isRow && (cell.getRow() == index) && (cell.getRowSpan() == 1))
                || (!isRow && (cell.getColumn() == index) && (cell.getColumnSpan() == 1)))
            {
              continue;
            }
            else
            {
              return false;
            }
          }
        }
        else
        {
          return false;
        }
      }
    }
    return true;
  }
  
  /**
   * Zones are collected first and cleared in a second loop, so no element is unset while the loop
   * over the block's children is still running.
   */
  public static void cleanNotEffectiveElements(IRSReportBlock block, int option)
  {
    List<Zone> toberemoved = new ArrayList<Zone>();
    for (IRSReportElement elem : block.getChildren())
    {
      if (!ReportBlockUtils.isEffectiveZoneElement(elem, option))
      {
        Zone zone = block.getZone(elem);
        toberemoved.add(zone);
      }
    }
    
    for (Zone zone : toberemoved)
    {
      block.setElementAtZone(null, zone);
    }
  }
}
