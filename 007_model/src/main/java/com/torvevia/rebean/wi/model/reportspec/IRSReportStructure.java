/*
 * Declares the root of a report specification. It holds a version string, the IRSReport children
 * (each found by RID through getReportByRID) and the four shared dictionaries.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.sdk.core.model.Initializer;

public abstract interface IRSReportStructure extends IDocumentTreeNode, Initializer<IReportSpecInstanciable>
{
  public abstract String getVersion();

  public abstract MovableList<IRSReport> getChildren();

  public abstract IRSReport getReportByRID(int rid);

  public abstract IAlerterDictionary getAlerterDictionary();

  public abstract IStyleDictionary getStyleDictionary();

  public abstract IPageSettingDictionary getPageSettingDictionary();

  public abstract IRSForeignObjectDictionary getForeignObjectDictionary();
}
