package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief Component of rectangle type which contains a full color background
 * 
 * @see IBackground
 * 
 */
public interface IColorBackground extends IBackground, IReportSpecInstanciable {

  /**
   * @brief The color of the background
   */
  public RGBColor getColor();
   
  /**
   * @brief Set the color of the background
   */
  public void setColor(RGBColor color);
}
