/*
 * Holds foreign objects, listed as a collection or fetched one at a time by their int ID.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collection;

public abstract interface IRSForeignObjectDictionary extends IReportSpecElement, IExportable
{
  public abstract Collection<IRSForeignObject> getForeignObjects();

  public abstract IRSForeignObject getForeignObjectByID(int id);
}
