package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief This interface defines a <I>IDictPageSetting</I> 
 *  
 */
public interface IDictPageSetting extends IPageSetting, IExportable, IReportSpecInstanciable {

  /**
   * @brief Get the page setting dictionary if any
   * 
   */
  @Override
  public IPageSettingDictionary getDictionary();
}
