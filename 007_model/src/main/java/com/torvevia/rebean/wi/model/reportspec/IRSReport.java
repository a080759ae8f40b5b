/*
 * Declares one report of an IRSReportStructure, numbered by getRID, whose children are page zones
 * placed by PageZoneType. It also carries a page setting, four link colors and an outline flag.
 * Each color has its own PropertyDef key.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.Collection;

public abstract interface IRSReport extends IRSReportElementContainer, IReportSpecInstanciable
{
  public static final PropertyDef PROPERTY_PAGE_SETTING = new PropertyDef("IRSReport/PageSetting", true);
  public static final PropertyDef PROPERTY_LINK_COLOR = new PropertyDef("IRSReport/LinkColor");
  public static final PropertyDef PROPERTY_LINK_ACTIVE_COLOR = new PropertyDef("IRSReport/ActiveColor");
  public static final PropertyDef PROPERTY_LINK_HOVER_COLOR = new PropertyDef("IRSReport/HoverColor");
  public static final PropertyDef PROPERTY_LINK_VISITED_COLOR = new PropertyDef("IRSReport/VisitedColor");

  public abstract IRSReportStructure getParent();

  /**
   * Narrows the container's Collection<? extends IRSReportElement>, so IRSPageZone must itself be
   * an IRSReportElement for this override to compile.
   */
  public abstract Collection<IRSPageZone> getChildren();

  public abstract int getRID();

  public abstract IRSReportElement getReportElementByBID(int bid);

  /**
   * getPageZone, setPageZone and getZoneType map each PageZoneType to a zone and back again;
   * setPageZone takes the zone first, then the type.
   */
  public abstract IRSPageZone getPageZone(PageZoneType zoneType);

  public abstract void setPageZone(IRSPageZone pageZone, PageZoneType zoneType);

  public abstract PageZoneType getZoneType(IRSPageZone pageZone);

  public abstract ILocalPageSetting getPageSetting();

  /**
   * The deprecated setter takes an IPageSetting, while the getter above returns an
   * ILocalPageSetting.
   */
  @Deprecated
  public abstract void setPageSetting(IPageSetting pageSetting);

  public abstract RGBColor getLinkColor();

  public abstract void setLinkColor(RGBColor color);

  public abstract RGBColor getActiveColor();

  public abstract void setActiveColor(RGBColor color);

  public abstract RGBColor getHoverColor();

  public abstract void setHoverColor(RGBColor color);

  public abstract RGBColor getVisitedColor();

  public abstract void setVisitedColor(RGBColor color);

  public abstract void setOutlineVisible(boolean visible);

  public abstract boolean isOutlineVisible();

  public abstract String getInputFormXML();

  public abstract void setInputFormXML(String inputFormXML);
}
