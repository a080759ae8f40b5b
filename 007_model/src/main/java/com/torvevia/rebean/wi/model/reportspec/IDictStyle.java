package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief This interface defines a <I>IDictStyle</I>
 *  
 */
public interface IDictStyle extends IRSStyle, IExportable, IReportSpecInstanciable {

  /**
   * @brief Get the style dictionary if any
   * 
   */
  public IStyleDictionary getDictionary();
  
  /**
   * Numeric identifier of this dictionary style, returned as a primitive int.
   */
  public int getSID();
}
