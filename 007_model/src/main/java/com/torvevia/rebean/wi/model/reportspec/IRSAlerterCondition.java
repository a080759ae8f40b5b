package com.torvevia.rebean.wi.model.reportspec;

/**
 * The base of simple and complex conditions. Each condition belongs to one item.
 */
public interface IRSAlerterCondition extends IReportSpecElement, IExportable,
    com.torvevia.rebean.common.model.Cloneable {

  /**
   * Get the parent item
   * 
   * @return IRSAlerterItem object
   */
  public IRSAlerterItem getItem();
}
