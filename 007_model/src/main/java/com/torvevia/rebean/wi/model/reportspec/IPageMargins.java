package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface give access to the information describing a page margins.
 * 
 */
public interface IPageMargins extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * Margins are in pixels, the same unit as the page format width and height. On a 1000 pixel wide
   * page, left 50 and right 50 leave 900 pixels between them.
   */
  public static final PropertyDef PROPERTY_PAGE_LEFT_MARGIN = new PropertyDef("IPageMargins/LeftMargin");

  public static final PropertyDef PROPERTY_PAGE_RIGHT_MARGIN = new PropertyDef("IPageMargins/RightMargin");

  /**
   * The top and bottom margins take their share from the page format height in the same way.
   */
  public static final PropertyDef PROPERTY_PAGE_TOP_MARGIN = new PropertyDef("IPageMargins/TopMargin");

  public static final PropertyDef PROPERTY_PAGE_BOTTOM_MARGIN = new PropertyDef("IPageMargins/BottomMargin");

  /**
   * @brief Set the left margin in pixels
   */
  public void setLeftMargin(int pixels);

  /**
   * @brief Set the right margin in pixels
   */
  public void setRightMargin(int pixels);

  /**
   * @brief Set the top margin in pixels
   */
  public void setTopMargin(int pixels);

  /**
   * @brief Set the bottom margin in pixels
   */
  public void setBottomMargin(int pixels);

  /**
   * @brief Get the left margin in pixels
   */
  public int getLeftMargin();

  /**
   * @brief Get the right margin in pixels
   */
  public int getRightMargin();

  /**
   * @brief Get the top margin in pixels
   */
  public int getTopMargin();

  /**
   * @brief Get the bottom margin in pixels
   */
  public int getBottomMargin();

}
