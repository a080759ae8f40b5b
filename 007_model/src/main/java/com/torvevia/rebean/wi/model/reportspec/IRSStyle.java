/*
 * A style's attributes plus a settable IDictStyle parent.
 */
package com.torvevia.rebean.wi.model.reportspec;

public abstract interface IRSStyle extends IReportSpecElement, IRSStyleAttributs
{
  public abstract IDictStyle getParent();

  public abstract void setParent(IDictStyle parent);
}
