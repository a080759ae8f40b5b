package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;

/**
 * Represents a custom report extension, ie. a block of data which is managed by the client in the widget model
 * and will be sent "back" as-is to the client during XSL generation, so it can be used to process some
 * client-specific stuff without any server smartness (typically because creating a report element, or extending a report
 * element, is currently impossible at the XML4R level).
 * 
 */
public interface IReportExtension extends IRSXElement, IReportSpecInstanciable
{
  /**
   * Returns the data of this extension.
   * 
   * @return the data
   */
  String getData();

  /**
   * Sets the data of this extension.
   * 
   * @param data the data
   */
  void setData(String data);
}
