/*
 * Exposes report-spec utilities by forwarding its calls to one of three Guice-injected helpers.
 * Element-level work (attachments, absolute offsets, detaching, container row/column edits) goes
 * to reHelper. Table strip lookups, sizing and row/column edits on a block go to rbHelper, and
 * break handling goes to breakhelper. getAllBreaksList is the only method that adds logic,
 * filtering the helper's result by type. The class keeps no state besides the helper references,
 * so results and side effects are whatever the helpers produce.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import java.util.ArrayList;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IRSUtilService;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.google.inject.Inject;

import java.util.List;

/**
 * Provides useful functions on the ReportSpec.
 * 
 * see {@link IRSUtilService}
 */
public class RSUtilServiceImpl extends AbstractRebeanService implements IRSUtilService
{

  /**
   * Starts null and is filled by Guice field injection; an instance created with plain new and
   * never injected throws NullPointerException on the first call routed here.
   */
  @Inject
  private IReportElementHelper reHelper = null; 
  
  /**
   * Receives every block and strip call, including the TableElementStrip overloads of insert and
   * remove.
   */
  @Inject
  private IReportBlockHelper rbHelper = null; 
  
  /**
   * Handles all break operations, including the unfiltered list that getAllBreaksList narrows.
   */
  @Inject
  private IBreakHelper breakhelper = null;
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#deleteAttachment(com.torvevia.rebean.wi.model.reportspec.IRSReportElement, int) */
  public void deleteAttachment(IRSReportElement element, int orientationflag)
  {
    // The flag value is forwarded as-is; no masking or checking happens in this class.
    reHelper.deleteAttachment(element, orientationflag);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getAbsoluteHorizontalOffset(IRSReportElement) */
  public int getAbsoluteHorizontalOffset(IRSReportElement element)
  {
    // Both offset methods leave the computation entirely to the element helper; nothing is cached
    // here.
    return reHelper.getAbsoluteHorizontalOffset(element);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getAbsoluteVerticalOffset(IRSReportElement) */
  public int getAbsoluteVerticalOffset(IRSReportElement element)
  {
    return reHelper.getAbsoluteVerticalOffset(element);
  }
   
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#removeFromParent(IRSReportElement) */
  public void removeFromParent(IRSReportElement element)
  {
    reHelper.removeFromParent(element);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getStrip(IRSReportElement, boolean) */
  public TableElementStrip getStrip(IRSReportElement element, boolean isRow)
  {
    // The overload is chosen by argument types: this one derives the strip from an element and a
    // row/column choice, the next from a ZoneStrip and a position.
    return rbHelper.getStrip(element, isRow);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getStrip(ZoneStrip, int) */
  public TableElementStrip getStrip(ZoneStrip zstrip, int index)
  {
    return rbHelper.getStrip(zstrip, index);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getSizeTableRowColumn(IRSReportBlock, TableElementStrip) */
  public int getSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    return rbHelper.getSizeTableRowColumn(block, strip);
  }
    
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#setSizeTableRowColumn(IRSReportBlock, TableElementStrip, boolean, int) */
  public void setSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip, boolean autofit, int minsize)
  {
    // The parameter names differ from the interface (autofit, minsize), but the arguments are
    // forwarded in the same order.
    rbHelper.setSizeTableRowColumn(block, strip, autofit, minsize);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#isAutoFitTableRowColumn(IRSReportBlock, TableElementStrip) */
  public boolean isAutoFitTableRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    return rbHelper.isAutoFitTableRowColumn(block, strip);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getZonesOnStrip(IRSReportBlock, ZoneStrip) */
  public List<Zone> getZonesOnStrip(IRSReportBlock block, ZoneStrip strip)
  {
    return rbHelper.getZonesOnStrip(block, strip); 
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getElementsOnStrip(IRSReportBlock, TableElementStrip, int) */
  public List<IRSReportElement> getElementsOnStrip(IRSReportBlock block, TableElementStrip strip, int filterflag)
  {
    // filterflag is a plain int, so any value reaches the helper without a check here.
    return rbHelper.getElementsOnStrip(block, strip, filterflag);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#insertEmptyRowColumn(IRSLayoutContainer, int, boolean) */
  @Deprecated
  public void insertEmptyRowColumn(IRSLayoutContainer container, int index, boolean isRow)
  {
    // Container-based row/column edits go to the element helper, whereas the block/strip overloads
    // below go to the block helper.
    reHelper.insertEmptyRowColumn(container, index, isRow);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#removeRowColumn(IRSLayoutContainer, int, boolean) */
  @Deprecated
  public void removeRowColumn(IRSLayoutContainer container, int index, boolean isRow)
  {
    reHelper.removeRowColumn(container, index, isRow);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#insertEmptyRowColumn(IRSReportBlock, TableElementStrip) */
  @Deprecated
  public void insertEmptyRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    // Deprecated like the container variant above, yet routed to the block helper.
    rbHelper.insertEmptyRowColumn(block, strip);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#removeRowColumn(IRSReportBlock, TableElementStrip) */
  public void removeRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    rbHelper.removeRowColumn(block, strip);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#insertRowColumn(IRSReportBlock, TableElementStrip) */
  public void insertRowColumn(IRSReportBlock block, TableElementStrip strip)
  {
    rbHelper.insertRowColumn(block, strip);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#insertRowColumn(IRSReportBlock, TableElementStrip, TableElementStrip) */
  public void insertRowColumn(IRSReportBlock block, TableElementStrip strip, TableElementStrip refstrip)
  {
    // refstrip is forwarded as the third argument, which the interface names iBlock.
    rbHelper.insertRowColumn(block, strip, refstrip);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#applyBreak(IRSReportBlock, IBreakElement) */
  public void applyBreak(IRSReportBlock block, IBreakElement brk)
  {
    breakhelper.applyBreak(block, brk);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#applyBreaks(IRSReportBlock, List) */
  public void applyBreaks(IRSReportBlock block, List<IBreakElement> brks)
  {
    // The single and list forms both forward to the break helper; nothing here orders or
    // deduplicates the list.
    breakhelper.applyBreaks(block, brks);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getAllBreaksList(IRSAxis) */
  public List<IAxisBreak> getAllBreaksList(IRSAxis axis)
  {
    // The result is flat: a compound break contributes one entry per group. Only the axis breaks
    // are kept (break conditions are not IAxisBreak).
    List<IAxisBreak> axisBreaks = new ArrayList<IAxisBreak>();
    // Iterates over the helper's result as IGenericBreak elements; an empty result yields an empty
    // list, and a null result would throw NullPointerException here.
    for (IGenericBreak brk : breakhelper.getAllBreaksList(axis))
    {
      // instanceof is false for null, so null entries are dropped along with the non-axis breaks.
      if (brk instanceof IAxisBreak)
      {
        // Example: entries [axis break A, non-axis break C, axis break B] give [A, B], keeping the
        // helper's order.
        axisBreaks.add((IAxisBreak) brk);
      }
    }
    // A new list is built on each call, so callers may modify it without touching the list the
    // helper returned.
    return axisBreaks;
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getBreakElement(IRSReportBlock, IAxisBreak) */
  public IBreakElement getBreakElement(IRSReportBlock block, IAxisBreak axisbrk)
  {
    return breakhelper.getBreakElement(block, axisbrk);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#getBreakElements(IRSReportBlock) */
  public List<IBreakElement> getBreakElements(IRSReportBlock block)
  {
    return breakhelper.getBreakElements(block);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#removeBreak(IRSReportBlock, IAxisBreak) */
  public void removeBreak(IRSReportBlock block, IAxisBreak breakaxis)
  {
    breakhelper.removeBreak(block, breakaxis);
  }
  
  /** @see com.torvevia.rebean.wi.toolbox.services.IRSUtilService#swapAxisBreak(IAxisBreak, IAxisBreak) */
  public void swapAxisBreak(IAxisBreak brk1, IAxisBreak brk2)
  {
    // The interface method swapAxisBreak maps onto the helper's swapBreak, with the argument order
    // kept.
    breakhelper.swapBreak(brk1, brk2);
  }
  
}
