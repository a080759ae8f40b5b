package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collection;

/**
 * A shared page setting referenced by IDictPageSetting instances. getPageSettings returns those
 * that refer to it.
 */
public interface IPageSettingDictionary extends IReportSpecElement, IExportable {

  /**
   * @brief Get reference report structure from this dictionary page setting
   */
  public IRSReportStructure getReportStructure();
  
  /**
   * @brief Get all page setting which references this class
   * 
   * @return list of page settings
   */
  public Collection<IDictPageSetting> getPageSettings();
}
