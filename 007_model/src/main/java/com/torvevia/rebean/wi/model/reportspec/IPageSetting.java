/*
 * Describes a report page setting and exposes each attribute both through typed getters and
 * setters and through a PropertyDef key in its property bag. Margins, page format and scaling are
 * held as separate child objects. Orientation, data iteration target mode and the horizontal and
 * vertical iteration counts are plain values.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface defines a <I>IPageSetting</I> 
 *  
 */
public interface IPageSetting extends IReportSpecElement, IPropertyBagOwner {

  public static final PropertyDef PROPERTY_PAGE_ORIENTATION = new PropertyDef("IPageSetting/Orientation");

  public static final PropertyDef PROPERTY_PAGE_DATA_ITERATION_TARGET_MODE = new PropertyDef("IPageSetting/DataIterationTargetMode");

  public static final PropertyDef PROPERTY_PAGE_HORIZONTAL_DATA_ITERATION = new PropertyDef("IPageSetting/HorizontalDataIteration");

  public static final PropertyDef PROPERTY_PAGE_VERTICAL_DATA_ITERATION = new PropertyDef("IPageSetting/VerticalDataIteration");

  /**
   * These three keys pass true as a second constructor argument, unlike the plain-value keys
   * above. They match the three attributes held as child objects: margins, page format and
   * scaling.
   */
  public static final PropertyDef PROPERTY_PAGE_MARGINS = new PropertyDef("IPageSetting/Margins", true);

  public static final PropertyDef PROPERTY_PAGE_FORMAT = new PropertyDef("IPageSetting/PageFormat", true);

  public static final PropertyDef PROPERTY_PAGE_SCALING = new PropertyDef("IPageSetting/PageScaling", true);

  /**
   * @brief Get the page setting dictionary if any
   * 
   */
  @Deprecated
  public IPageSettingDictionary getDictionary();

  public IPageMargins getMargins();

  public void setMargins(IPageMargins pageMargins);

  public Orientation getOrientation();

  public void setOrientation(Orientation orientation);

  public IPageFormat getPageFormat();

  public void setPageFormat(IPageFormat pageFormat);

  public PageTargetMode getDataIterationTargetMode();

  public void setDataIterationTargetMode(PageTargetMode pageTargetMode);

  public int getHorizontalDataIteration();

  public int getVerticalDataIteration();

  public void setHorizontalDataIteration(int dataIteration);

  public void setVerticalDataIteration(int dataIteration);

  public IPageScaling getPageScaling();

  public void setPageScaling(IPageScaling pageScaling);
}
