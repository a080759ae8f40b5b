/*
 * Declares a style's visual attributes as typed accessors: font, vertical and horizontal text
 * alignment, text wrap, four side borders, and a background with its fill type. Every getter
 * except isSimpleBorder has a matching PropertyDef key.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;

public abstract interface IRSStyleAttributs extends IPropertyBagOwner
{
  public static final PropertyDef PROPERTY_FONT = new PropertyDef("IRSStyleAttributs/Font", true);
  public static final PropertyDef PROPERTY_TEXT_VERTICAL_ALIGNMENT = new PropertyDef("IRSStyleAttributs/TextVerticalAlignment");
  public static final PropertyDef PROPERTY_TEXT_HORIZONTAL_ALIGNMENT = new PropertyDef("IRSStyleAttributs/TextHorizontalAlignment");
  public static final PropertyDef PROPERTY_WRAP_TEXT = new PropertyDef("IRSStyleAttributs/WrapText");
  public static final PropertyDef PROPERTY_TOPBORDER = new PropertyDef("IRSStyleAttributs/TopBorder", true);
  public static final PropertyDef PROPERTY_BOTTOMBORDER = new PropertyDef("IRSStyleAttributs/BottomBorder", true);
  public static final PropertyDef PROPERTY_LEFTBORDER = new PropertyDef("IRSStyleAttributs/LeftBorder", true);
  public static final PropertyDef PROPERTY_RIGHTBORDER = new PropertyDef("IRSStyleAttributs/RightBorder", true);
  public static final PropertyDef PROPERTY_BACKGROUND_FILLTYPE = new PropertyDef("IRSStyleAttributs/BackgroundFillType");
  public static final PropertyDef PROPERTY_BACKGROUND = new PropertyDef("IRSStyleAttributs/Background", true);

  public abstract IFont getFont();

  public abstract void setFont(IFont font);

  public abstract TextVAlign getTextVerticalAlignment();

  public abstract void setTextVerticalAlignment(TextVAlign alignment);

  public abstract TextHAlign getTextHorizontalAlignment();

  public abstract void setTextHorizontalAlignment(TextHAlign alignment);

  /**
   * Unlike the other boolean accessors in these files, the wrap flag uses a get prefix rather than
   * is.
   */
  public abstract boolean getWrapText();

  public abstract void setWrapText(boolean wrapText);

  /**
   * Each side border has its own nested IBorder type, so a top border cannot be passed where a
   * bottom border is expected.
   */
  public abstract IBorder.ITopBorder getTopBorder();

  public abstract void setTopBorder(IBorder.ITopBorder border);

  public abstract IBorder.IBottomBorder getBottomBorder();

  public abstract void setBottomBorder(IBorder.IBottomBorder border);

  public abstract IBorder.ILeftBorder getLeftBorder();

  public abstract void setLeftBorder(IBorder.ILeftBorder border);

  public abstract IBorder.IRightBorder getRightBorder();

  public abstract void setRightBorder(IBorder.IRightBorder border);

  /**
   * isSimpleBorder and setBorder take no side and have no key of their own; setBorder accepts the
   * plain IBorder type rather than a side subtype.
   */
  public abstract boolean isSimpleBorder();

  public abstract void setBorder(IBorder border);

  /**
   * Background and fill type are set separately, each under its own key.
   */
  public abstract IBackground getBackground();

  public abstract void setBackground(IBackground background);

  public abstract FillType getBackgroundFillType();

  public abstract void setBackgroundFillType(FillType fillType);
}
