package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;

/**
 * <P>
 * This interface is for cells contained in the table of the report.
 * </P>
 * 
 */
public interface IRSCell extends IRSReportElement, IReportSpecInstanciable {

  /**
   * This key is read-only and there is no setter. Edit the returned ICellContent in place instead
   * of replacing it.
   */
  @ReadOnly
  public static final PropertyDef PROPERTY_CELL_CONTENT = new PropertyDef("IRSCell/CellContent", true);
  
  /**
   * @brief Get the cell content 
   */
  public ICellContent getCellContent();
}
