/*
 * Declares an extension element that holds a string data payload, a list of IFeed entries and an
 * extension server URI; the URI also has a PropertyDef key.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;

import java.util.List;

public abstract interface IRSReportExtension extends IRSXElement, IReportSpecInstanciable
{
  public static final PropertyDef PROPERTY_EXTENSION_SERVER_URI = new PropertyDef("IRSReportExtension/ExtensionServerURI");

  public abstract String getData();

  public abstract void setData(String data);

  public abstract List<IFeed> getFeeds();

  public abstract void setExtensionServerURI(String uri);

  public abstract String getExtensionServerURI();
}
