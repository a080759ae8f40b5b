package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface give access to the information describing the way to scale a report for example when printing it or exporting it.
 * 
 */
public interface IPageScaling extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * The factor is a percentage. For example, 100 keeps the size and 50 halves it.
   */
  public static final PropertyDef PROPERTY_PAGE_SCALING_FACTOR = new PropertyDef("IPageScaling/ScalingFactor");

  /**
   * Tall scales in terms of height and wide in terms of width. Both are ints, separate from the
   * percentage factor.
   */
  public static final PropertyDef PROPERTY_PAGE_SCALING_TALL = new PropertyDef("IPageScaling/ScalingTall");

  public static final PropertyDef PROPERTY_PAGE_SCALING_WIDE = new PropertyDef("IPageScaling/ScalingWide");

  /**
   * @brief Get the way this option will scale the page content during printing (in percentage).
   */
  public int getScalingFactor();

  /**
   * @brief Set the way this option will scale the page content during printing (in percentage).
   */
  public void setScalingFactor(int scalingFactor);

  /**
   * @brief Get the way this option will scale the page content during printing in terms of width
   */
  public int getScalingWide();

  /**
   * @brief Set the way this option will scale the page content during printing in terms of width
   */
  public void setScalingWide(int scalingWide);

  /**
   * @brief Get the way this option will scale the page content during printing in terms of height
   */
  public int getScalingTall();

  /**
   * @brief Set the way this option will scale the page content during printing in terms of height
   */
  public void setScalingTall(int scalingTall);
}
