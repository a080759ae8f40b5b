/*
 * String-identified IReportMapNode that also exposes an int getRID value.
 */
package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.model.Identifiable;

public abstract interface IReportNode extends IReportMapNode, Identifiable<String>
{
  public abstract int getRID();
}
