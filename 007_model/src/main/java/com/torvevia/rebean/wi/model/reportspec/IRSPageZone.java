/*
 * Declares a page zone owned by an IRSReport; its input-form XML pair is deprecated here, while
 * IRSReport's pair is not.
 */
package com.torvevia.rebean.wi.model.reportspec;

public abstract interface IRSPageZone extends IRSAbstractBag, IReportSpecInstanciable
{
  public abstract IRSReport getParent();

  @Deprecated
  public abstract String getInputFormXML();

  @Deprecated
  public abstract void setInputFormXML(String inputFormXML);
}
