package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief This interface defines a <I>ILocalPageSetting</I> 
 *  
 */
public interface ILocalPageSetting extends IPageSetting {
  
  /**
   * @brief Get the report of this page setting
   * 
   */
  public IRSReport getReport();
  
  /**
   * @brief Get the dictionary page setting to which this page setting refers
   * 
   */
  public IDictPageSetting getParent();
  
  /**
   * Links this page setting to the dictionary page setting that getParent returns.
   */
  public void setParent(IDictPageSetting parentDictionary);
}
