/*
 * Reads and writes the font attributes of a style as named properties of one wrapped IProperties
 * element. Every getter and setter goes through getROMValue or setROMValue with a fixed property
 * name, and the @ROMPropertyName tags tie each getter to that same name. Missing boolean values
 * read as false and a missing size reads as 0. setFont copies a whole font by calling each setter
 * with the matching getter of the source.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.model.props.OverrideType;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.model.props.SDKCrossROMPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.FontOrientation;
import com.torvevia.rebean.wi.model.reportspec.FontUnit;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;

import java.io.Serializable;

/**
 * IFont interface implementation class.
 */
@PropertyScanner(SDKCrossROMPropertyScanner.class)
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class StyleFont extends AbstractROMPropertiesWrapper<IProperties, StyleFont> implements IFont, Serializable

{
   private static final long serialVersionUID = 1;
   
   void setFont(IFont font)
   {
      // A null font leaves the properties untouched. Values are copied through the source's
      // getters, so unset booleans arrive as an explicit false and an unset size as a FontUnit of
      // 0.
      if (font != null)
      {
         setBold(font.isBold());
         setColor(font.getColor());
         setFace(font.getFace());
         setItalic(font.isItalic());
         setOrientation(font.getOrientation());
         setSize(font.getSize());
         setStrike(font.isStrike());
         setUnderline(font.isUnderline());
      }
   }

   @ROMPropertyName("font-family")
   public String getFace()
   {
      return (String)getROMValue("font-family");
   }

   /**
    * The stored value is a FontUnit, while the property is exposed as a plain int.
    */
   @OverrideType(int.class)
   @ROMPropertyName("font-size")
   public int getSize()
   {
      FontUnit size = (FontUnit)getROMValue("font-size");
      // For example, a stored FontUnit built from 12 reads as 12, and no value reads as 0, the
      // same as a size of 0.
      return size == null ? 0 : size.getValue();
   }

   @ROMPropertyName("font-weight-bold")
   public boolean isBold()
   {
      Boolean bold = (Boolean)getROMValue("font-weight-bold");
      // An absent value reads as false, so unset and explicitly false cannot be told apart here.
      return bold == null ? false : bold.booleanValue();
   }

   @ROMPropertyName("font-style-italic")
   public boolean isItalic()
   {
      Boolean italic = (Boolean)getROMValue("font-style-italic");
      return italic == null ? false : italic.booleanValue();
   }

   @ROMPropertyName("text-decoration-underline")
   public boolean isUnderline()
   {
      Boolean underline = (Boolean)getROMValue("text-decoration-underline");
      return underline == null ? false : underline.booleanValue();
   }

   @ROMPropertyName("text-decoration-line-through")
   public boolean isStrike()
   {
      Boolean strike = (Boolean)getROMValue("text-decoration-line-through");
      return strike == null ? false : strike.booleanValue();
   }

   @ROMPropertyName("color")
   public RGBColor getColor()
   {
      return (RGBColor)getROMValue("color");
   }

   @ROMPropertyName("font-orientation")
   public FontOrientation getOrientation()
   {
      return (FontOrientation)getROMValue("font-orientation");
   }

   public void setBold(boolean bold)
   {
      // The boolean is autoboxed to a Boolean, which the is-getters cast back.
      setROMValue("font-weight-bold", bold);
   }

   public void setColor(RGBColor color)
   {
      setROMValue("color", color);
   }

   public void setFace(String face)
   {
      setROMValue("font-family", face);
   }

   public void setItalic(boolean italic)
   {
      setROMValue("font-style-italic", italic);
   }

   public void setOrientation(FontOrientation orientation)
   {
      setROMValue("font-orientation", orientation);
   }

   public void setSize(int size)
   {
      // The int is wrapped in a new FontUnit, the type that getSize casts to when reading it back.
      setROMValue("font-size", new FontUnit(size));
   }

   public void setStrike(boolean strike)
   {
      setROMValue("text-decoration-line-through", strike);
   }

   public void setUnderline(boolean underline)
   {
      setROMValue("text-decoration-underline", underline);
   }
   
   private Object getROMValue(String tagName)
   {
      return getWrapped().getPropertyByName(tagName).getValue();
   }
   
   private void setROMValue(String tagName, Object value)
   {
      getWrapped().setPropertyByName(tagName, value);
   }
   
   public StyleFont clone()
   {
      // The copy is a separate element, so the returned font changes independently of this one.
      IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
      return RSManager.getSimpleWrapper(StyleFont.class, copy);
   }
}
