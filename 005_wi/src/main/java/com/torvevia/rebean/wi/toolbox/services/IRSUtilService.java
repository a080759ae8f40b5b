package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;

import java.util.List;

/**
 * This service provides useful functions on the ReportSpec.
 * 
 */
@Deprecated 
public interface IRSUtilService extends IRebeanService
{
  /**
   * Deletes an attaching objects of a particular orientation<br>
   * 
   * @param element target element.
   * @param orientationflag flag specifying the orientation of attachment to be ereased. <br>
   *        use {@link IAttachObject#ORIENTATION_ALL}. <br>
   *        or IAttachObject.ORIENTATION_AUTO|ORIENTATION_HORIZONTAL|ORIENTAION_VERTICAL. <br>
   *        add additional flags by an OR operator.
   *        
   * @see IAttachable, IAttachObject
   */
  void deleteAttachment(IRSReportElement element, int orientationflag);

  /**
   * Remove an element from it's parent. <br>
   * 
   * @param element
   */
  void removeFromParent(IRSReportElement element);

  /**
   * Returns the absolute horizontal offset of the given element, in pixels.
   *
   * @param element
   */
  int getAbsoluteHorizontalOffset(IRSReportElement element);

  /**
   * Returns the absolute vertical offset of the given element, in pixels.
   *
   * @param element
   */
  int getAbsoluteVerticalOffset(IRSReportElement element);
  
  /**
   * Returns the strip associated to the given element's parent
   *
   * @param element
   * @param isRow
   */
  TableElementStrip getStrip(IRSReportElement element, boolean isRow);
  
  /**
   * get the strip given the zonestrip and index.
   * @param zstrip ZoneStrip could be ROW or COLUMN
   * @param index position of the strip.
   * @return strip.
   * @see ZoneStrip
   * @see TableElementStrip
   */
  TableElementStrip getStrip(ZoneStrip zstrip, int index);
  
  /**
   * get the size of given strip
   * the strip can represent an individual row/column or the all the row/column in the block based on the value 
   * of TableElementStrip#isAll.
   * @param block
   * @param strip
   * @return size in pixel.
   * @see TableElementStrip#isAll()
   */
  int getSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip);
  
  /**
   * set the size of all row/column or of a specific row/column.
   * @param block
   * @param strip
   * @param isAutoFit auto fit size?
   * @param size if isAutoFit is false specify pixel size of the Row column
   * @see TableElementStrip#isAll()
   */
  void setSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip, boolean isAutoFit, int size);
  
  /**
   * isAutofit
   * @param block
   * @param strip the strip about which we receive the data.
   * @see TableElementStrip#isAll()
   */
  boolean isAutoFitTableRowColumn(IRSReportBlock block, TableElementStrip strip);
  
  /**
   * get list of zones of the given strip
   * @param block
   * @param strip
   */
  List<Zone> getZonesOnStrip(IRSReportBlock block, ZoneStrip strip);
  
  /**
   * get the list of IRSreportElements associated to the given row/column
   * @param block
   * @param strip
   * @param filterflag - Enum values ROW, COLUMN, ROWHEADER, COLUMNHEADER, ROWEND, COLUMNEND, STRUCTROW, STRUCTCOL
   */
  List<IRSReportElement> getElementsOnStrip(IRSReportBlock block, TableElementStrip strip, int filterflag);

  /**
   * inserts an empty row/column at the given index of the container
   * @param container
   * @param index
   * @param isRow
   */
  @Deprecated
  void insertEmptyRowColumn(IRSLayoutContainer container, int index, boolean isRow);

  /**
   * inserts an empty row/column on the target strip
   * @param block
   * @param strip
   */
  @Deprecated
  void insertEmptyRowColumn(IRSReportBlock block, TableElementStrip strip);

  /**
   * remove the row/column at the given index of the container
   * @param container
   * @param index
   * @param isRow
   */
  void removeRowColumn(IRSLayoutContainer container, int index, boolean isRow);

  /**
   * remove the the strip(row/column) from the table.
   * @param block
   * @param strip
   */
  void removeRowColumn(IRSReportBlock block, TableElementStrip strip);
  
  /**
   * insert datarow/columns with given dimension members at the location specified by the ones provided in the strip.
   * both should exist.
   * @param block
   * @param strip
   * @param iBlock - this is the member. it will be moved to fill up the empty row/column
   */
  void insertRowColumn(IRSReportBlock block, TableElementStrip strip, TableElementStrip iBlock);
  
  /**
   * inserts an empty row/column on the target strip/row
   * 
   * @param block the containing report block
   * @param strip - zone and index of strip that will be inserted.
   */
  void insertRowColumn(IRSReportBlock block, TableElementStrip strip);
  
  /**
   *  get break given the axis break
   */
  IBreakElement getBreakElement(IRSReportBlock block, IAxisBreak axisbrk);
  
  /**
   * get list of breaks
   * note: this is the flat list of breaks and not the real data structure.
   */
  List<IBreakElement> getBreakElements(IRSReportBlock block);
  
  /**
   * remove break.
   * @param block
   * @param breakaxis
   */
  void removeBreak(IRSReportBlock block, IAxisBreak breakaxis);
  
  /**
   * apply a break in report
   * @param breakElem - The break
   */
  void applyBreak(IRSReportBlock block, IBreakElement breakElem);
  
  /**
   * apply breaks in report
   * @param block - the report
   * @param breakElems - list of breaks to apply
   */
  void applyBreaks(IRSReportBlock block, List<IBreakElement> breakElems);
  
  /**
   * swap axisbreak
   */
  void swapAxisBreak (IAxisBreak brk1, IAxisBreak brk2);
  
  /**
   * returns a flat list of axisbreaks. 
   * note: an individual break could be compound of multiple axisbreaks, in this case return list contains the individual breaks for each groups.  
   * @param axis
   */
  List<IAxisBreak> getAllBreaksList(IRSAxis axis);
}
