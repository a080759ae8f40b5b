/*
 * Declares the common base of reports and report elements: a named tree node with a property bag.
 * It is exportable and cloneable, and it reaches its enclosing IRSReport through getReport.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.Collection;

public abstract interface IRSReportElementContainer extends IPropertyBagOwner, IDocumentTreeNode, IExportable, com.torvevia.rebean.common.model.Cloneable
{
  public static final PropertyDef PROPERTY_NAME = new PropertyDef("IRSReportElementContainer/Name");

  public abstract Collection<? extends IRSReportElement> getChildren();

  public abstract String getName();

  public abstract void setName(String name);

  public abstract IRSReport getReport();
}
