package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief This interface defines a <I>ILocalStyle</I> 
 *  
 */
public interface ILocalStyle extends IRSStyle {
  
  /**
   * @brief Get the single element, using this style, if any
   * 
   */
  public IRSReportElement getElement();
}
