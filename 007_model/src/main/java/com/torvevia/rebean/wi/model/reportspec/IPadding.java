package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface give access to the information defining the padding of the cells of the table of the report.<BR>
 * 
 */
public interface IPadding extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * Each side has its own key and int accessor pair, so the sides change independently.
   */
  public static final PropertyDef PROPERTY_TOP_PADDING = new PropertyDef("IPadding/TopPadding");

  public static final PropertyDef PROPERTY_BOTTOM_PADDING = new PropertyDef("IPadding/BottomPadding");

  /**
   * The keys are listed top, bottom, right, left. Match on the key, not on its position.
   */
  public static final PropertyDef PROPERTY_RIGHT_PADDING = new PropertyDef("IPadding/RightPadding");

  public static final PropertyDef PROPERTY_LEFT_PADDING = new PropertyDef("IPadding/LeftPadding");

  /**
   * @brief Get the top padding
   */
  public int getTopPadding();

  /**
   * @brief Set the top padding
   */
  public void setTopPadding(int padding);

  /**
   * @brief Get the bottom padding
   */
  public int getBottomPadding();

  /**
   * @brief Set the bottom padding
   */
  public void setBottomPadding(int padding);

  /**
   * @brief Get the right padding
   */
  public int getRightPadding();

  /**
   * @brief Set the right padding
   */
  public void setRightPadding(int padding);

  /**
   * @brief Get the left padding
   */
  public int getLeftPadding();

  /**
   * @brief Set the left padding
   */
  public void setLeftPadding(int padding);
}
