package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief <BR>This <I>IBorder</I> component give access to the information defining how to display border in cell of the table of the report.<BR>
 * 
 * @see IBottomBorder 
 * @see ILeftBorder 
 * @see IRightBorder 
 * @see ITopBorder 
 * 
 */
public interface IBorder
    extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * @brief Border
   */
  public static interface ITopBorder extends IBorder {
    /**
     * Keys for the top edge. Each side declares its own PROPERTY_COLOR, PROPERTY_SIZE and
     * PROPERTY_BORDER_TYPE, so a class implementing two sides must qualify these names or the
     * reference is ambiguous.
     */
    public static final PropertyDef PROPERTY_COLOR = new PropertyDef("IBorder/TopBorderColor");
    public static final PropertyDef PROPERTY_SIZE = new PropertyDef("IBorder/TopBorderSize");
    /**
     * The key text says Style while the accessors say BorderType. Both use the 'border style'
     * wording of getBorderType.
     */
    public static final PropertyDef PROPERTY_BORDER_TYPE = new PropertyDef("IBorder/TopBorderStyle");
  }
  
  /**
   * @brief Border
   */
  public static interface IBottomBorder extends IBorder {
    /**
     * These are the bottom edge keys. They use the same member names as the other sides but
     * distinct key strings.
     */
    public static final PropertyDef PROPERTY_COLOR = new PropertyDef("IBorder/BottomBorderColor");
    public static final PropertyDef PROPERTY_SIZE = new PropertyDef("IBorder/BottomBorderSize");
    public static final PropertyDef PROPERTY_BORDER_TYPE = new PropertyDef("IBorder/BottomBorderStyle");
  }
  
  /**
   * @brief Border
   */
  public static interface ILeftBorder extends IBorder {
    /**
     * These are the left edge keys. Keep the IBorder prefix and the side name in step with the
     * accessors.
     */
    public static final PropertyDef PROPERTY_COLOR = new PropertyDef("IBorder/LeftBorderColor");
    public static final PropertyDef PROPERTY_SIZE = new PropertyDef("IBorder/LeftBorderSize");
    public static final PropertyDef PROPERTY_BORDER_TYPE = new PropertyDef("IBorder/LeftBorderStyle");
  }
  
  /**
   * @brief Border
   */
  public static interface IRightBorder extends IBorder {
    /**
     * These are the right edge keys, the last of four parallel sets.
     */
    public static final PropertyDef PROPERTY_COLOR = new PropertyDef("IBorder/RightBorderColor");
    public static final PropertyDef PROPERTY_SIZE = new PropertyDef("IBorder/RightBorderSize");
    public static final PropertyDef PROPERTY_BORDER_TYPE = new PropertyDef("IBorder/RightBorderStyle");
  }
  
  /**
   * @brief Get border color description
   */
  public RGBColor getColor();

  /**
   * @brief Set border color description
   */
  public void setColor(RGBColor color);

  /**
   * @brief Get border size
   */
  public BorderSize getSize();

  /**
   * @brief Set border size
   */
  public void setSize(BorderSize size);

  /**
   * @brief Gets border style
   */
  public BorderType getBorderType();

  /**
   * @brief Set border style
   */
  public void setBordertype(BorderType type);
}
