package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface give access to the information describing a page format.
 * 
 */
public interface IPageFormat extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * Holds the name only, for example A4. The size lives in the width and height keys.
   */
  public static final PropertyDef PROPERTY_PAGE_FORMAT_NAME = new PropertyDef("IPageFormat/Name");

  /**
   * The height and width are ints in pixels, per the getter docs.
   */
  public static final PropertyDef PROPERTY_PAGE_FORMAT_HEIGHT = new PropertyDef("IPageFormat/Height");

  public static final PropertyDef PROPERTY_PAGE_FORMAT_WIDTH = new PropertyDef("IPageFormat/Width");

  /**
   * @brief Get page format name.<BR>
   * A page format is defined by name and size.<BR>
   * When a format is documented like this :<BR>
   * <I>A4 210 x 297mm</I>.<BR>
   * The name is <I>A4</I> the size is <I>210 x 297mm</I><BR>
   */
  public String getName();

  /**
   * @brief Get the page format width in pixels
   */
  public int getWidth();

  /**
   * @brief Get the page format height in pixels
   */
  public int getHeight();

  /**
   * @brief Set the page format name
   * 
   * @see getName
   */
  public void setName(String name);

  /**
   * @brief Set the page format width
   */
  public void setWidth(int width);

  /**
   * @brief Set the page format height
   */
  public void setHeight(int height);

}
