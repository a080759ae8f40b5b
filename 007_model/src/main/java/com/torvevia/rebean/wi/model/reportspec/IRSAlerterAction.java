package com.torvevia.rebean.wi.model.reportspec;

/**
 * The base of cell and style actions. Each action belongs to one item.
 */
public interface IRSAlerterAction extends IReportSpecElement, IExportable,
    com.torvevia.rebean.common.model.Cloneable {

  /**
   * Get the parent item
   * 
   * @return IRSAlerterItem object
   */
  public IRSAlerterItem getItem();
}
