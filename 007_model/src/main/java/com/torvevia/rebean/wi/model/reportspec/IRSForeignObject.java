/*
 * Describes one foreign object kept in an IRSForeignObjectDictionary, with a string type and
 * string name-value properties.
 */
package com.torvevia.rebean.wi.model.reportspec;

public abstract interface IRSForeignObject extends IReportSpecElement, IExportable, IReportSpecInstanciable
{
  public abstract IRSForeignObjectDictionary getDictionary();

  /**
   * The key that IRSForeignObjectDictionary.getForeignObjectByID takes.
   */
  public abstract int getID();

  public abstract String getType();

  public abstract void setType(String type);

  public abstract boolean isUsed();

  public abstract String getProperty(String name);

  public abstract void setProperty(String name, String value);

  public abstract IRSForeignObject clone();
}
