package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * @brief This interface give access to font descriptions.
 * 
 */
public interface IFont extends IReportSpecElement, IReportSpecInstanciable, IPropertyBagOwner {

  /**
   * The face is the font name as a String. Each key below pairs with one getter and setter.
   */
  public static final PropertyDef PROPERTY_FACE = new PropertyDef("IFont/Face");

  /**
   * The size is a plain int. This interface does not fix its unit.
   */
  public static final PropertyDef PROPERTY_SIZE = new PropertyDef("IFont/Size");

  /**
   * Italic, bold, strike and underline are independent boolean flags, each with its own key, so
   * any combination can be set.
   */
  public static final PropertyDef PROPERTY_ITALIC = new PropertyDef("IFont/Italic");

  public static final PropertyDef PROPERTY_BOLD = new PropertyDef("IFont/Bold");

  public static final PropertyDef PROPERTY_STRIKE = new PropertyDef("IFont/Strike");

  public static final PropertyDef PROPERTY_UNDERLINE = new PropertyDef("IFont/Underline");

  /**
   * The orientation is a FontOrientation value, not a numeric angle.
   */
  public static final PropertyDef PROPERTY_ORIENTATION = new PropertyDef("IFont/Orientation");

  /**
   * The font color is its own RGBColor, separate from the border and background colors.
   */
  public static final PropertyDef PROPERTY_COLOR = new PropertyDef("IFont/Color");

  /**
   * @brief Get face (name)
   */
  public String getFace();

  /**
   * @brief Set face (name)
   */
  public void setFace(String face);

  /**
   * @brief Get size
   */
  public int getSize();

  /**
   * @brief Set size
   */
  public void setSize(int size);

  /**
   * @brief Tells if a font is italic or not
   */
  public boolean isItalic();

  /**
   * @brief Declare a font to be italic or not
   */
  public void setItalic(boolean italic);

  /**
   * @brief Tells if a font is bold or not
   */
  public boolean isBold();

  /**
   * @brief Declare a font to be bold or not
   */
  public void setBold(boolean bold);

  /**
   * @brief Tells if a font is strike or not
   */
  public boolean isStrike();

  /**
   * @brief Declare a font to be strike or not
   */
  public void setStrike(boolean strike);

  /**
   * @brief Tells if a font is underlined or not
   */
  public boolean isUnderline();

  /**
   * @brief Declare a font to be underlined or not
   */
  public void setUnderline(boolean underline);

  /**
   * @brief Get font orientation
   */
  public FontOrientation getOrientation();

  /**
   * @brief Set font orientation
   */
  public void setOrientation(FontOrientation orientation);

  /**
   * @brief Get the color of the font
   */
  public RGBColor getColor();

  /**
   * @brief Set the color of the font
   */
  public void setColor(RGBColor parColor);
}
