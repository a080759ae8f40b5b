/*
 * Declares the state gathered by an export pass. It has a done flag, the same four dictionaries
 * IRSReportStructure exposes, the exported object keys, and the exported elements indexed by
 * string key and paired with an Integer report number.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.util.Map;
import java.util.Set;

public abstract interface IRSExportContainer
{
  public abstract boolean isExportDone();

  public abstract IStyleDictionary getStyleDictionary();

  public abstract IPageSettingDictionary getPageSettingDictionary();

  public abstract IAlerterDictionary getAlerterDictionary();

  public abstract IRSForeignObjectDictionary getForeignObjectDictionary();

  public abstract Set<String> getExportedObjectKeys();

  public abstract Map<String, IExportable> getExportedElementsMap();

  public abstract Map<IExportable, Integer> getExportedElementsWithReportId();
}
