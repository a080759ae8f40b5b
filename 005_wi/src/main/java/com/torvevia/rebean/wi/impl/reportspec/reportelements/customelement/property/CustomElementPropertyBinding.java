/*
 * Maps one custom element property onto the string values its area stores, so editors can read and
 * write it as a typed value. Reads take the area's stored string for the property ID and convert
 * it with CustomElementTypeConverter, or fall back to a default taken from the definition, a built
 * font or a palette. Fonts are split into six sub-properties named by suffixing the ID; in the
 * area whose ID is "root" they live in the custom element's style font bag instead. Writes store a
 * value only when it differs from the default and clear it otherwise, so the area keeps only
 * overrides.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.internal.model.props.AbstractPropertyBinding;
import com.torvevia.rebean.internal.model.props.parameter.ColorParameterImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementAreaImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.Font;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.List;

public class CustomElementPropertyBinding extends AbstractPropertyBinding
{

   /**
    * Suffixes appended to a font property's ID to form its sub-property IDs; for example an ID
    * "title" gives "title/size" and "title/color".
    */
   public static final String COLOR = "/color";

   public static final String UNDERLINE = "/underline";

   public static final String ITALIC = "/italic";

   public static final String BOLD = "/bold";

   public static final String SIZE = "/size";

   public static final String NAME = "/name";

   /**
    * Cached definition; stays null until getPropertyDef first runs.
    */
   private CustomElementPropertyDef property = null;

   public CustomElementPropertyBinding(IProperty property)
   {
      super(property);
   }

   CustomElementPropertyDef getPropertyDef()
   {
      // Resolved once from the target's area by this binding's ID and then reused. The target must
      // be a CustomElementPropertyContainer or the cast throws.
      if (property == null)
      {
         property = ((CustomElementPropertyContainer) getTarget()).getArea() //
            .getProperty(getID());
      }

      return property;
   }

   public Class<?> getType()
   {
      return getPropertyDef().getType();
   }

   public Object getDefaultValue()
   {
      return getDefaultValue(getPropertyDef());
   }

   /**
    * A definition's default string wins and is converted to the property's type. Without one,
    * fonts are built from their sub-property defaults and palettes come from the corporate palette
    * or, when that is null, the palette service's default. Any other type with no default string
    * yields null.
    */
   private Object getDefaultValue(CustomElementPropertyDef propertyDef)
   {
      String defaultValue = propertyDef.getDefaultValue();
      if (defaultValue != null)
      {
         return CustomElementTypeConverter.convert(propertyDef, defaultValue);
      }

      if (propertyDef.getType().equals(IFont.class))
         return getFontValue(true);

      if (propertyDef.getType().equals(IColorPalette.class))
      {
         IVisualizationConfigurationService vizConfigService = //
         Core .getService(IVisualizationConfigurationService.class);
         IColorPalette palette = vizConfigService.getCorporatePalette(null, null);
         if (palette == null)
         {
            PaletteServiceImpl paletteService = //
               Core.getService(PaletteServiceImpl.class);
            palette = paletteService.getDefaultPalette();
         }

         return palette;
      }

      return null;
   }

   /**
    * For fonts, this method returns the value of a sub property instead of the
    * actual property
    * 
    * @param defaultValue true to build the font from the default values
    * @return value of the property
    */
   private IFont getFontValue(boolean defaultValue)
   {
      // Starts from Arial, size 8 and a new RGBColor, so a sub-property missing from the
      // definition keeps that value. Default mode, or any area other than "root", reads
      // sub-properties from the definition tree; the root area outside default mode reads the
      // style font bag.
      List<CustomElementPropertyDef> properties = getPropertyDef().getProperties();
      IFont font = new Font();
      font.setFace("Arial");
      font.setSize(8);
      font.setColor(new RGBColor());
      CustomElementAreaImpl area = getArea();
      if (!area.getID().equals("root") || defaultValue)
      {
         // In default mode the definition's default string is used, otherwise the stored string or
         // its default. Sizes go through Integer.parseInt, so a null or non-numeric string throws;
         // Boolean.parseBoolean gives false for anything but "true" in any case.
         CustomElementPropertyDef pDef = getProperty(getID() + NAME, properties);
         if (pDef != null)
            font.setFace(defaultValue ? pDef.getDefaultValue() : getPropertyValueAsString(pDef));

         pDef = getProperty(getID() + SIZE, properties);
         if (pDef != null)
            font.setSize(Integer.parseInt(defaultValue ? pDef.getDefaultValue()
               : getPropertyValueAsString(pDef)));

         pDef = getProperty(getID() + BOLD, properties);
         if (pDef != null)
            font.setBold(Boolean.parseBoolean(defaultValue ? pDef.getDefaultValue()
               : getPropertyValueAsString(pDef)));

         pDef = getProperty(getID() + ITALIC, properties);
         if (pDef != null)
            font.setItalic(Boolean.parseBoolean(defaultValue ? pDef.getDefaultValue()
               : getPropertyValueAsString(pDef)));

         pDef = getProperty(getID() + UNDERLINE, properties);
         if (pDef != null)
            font.setUnderline(Boolean.parseBoolean(defaultValue ? pDef.getDefaultValue()
               : getPropertyValueAsString(pDef)));

         pDef = getProperty(getID() + COLOR, properties);
         if (pDef != null)
            font.setColor(new RGBColor(defaultValue ? pDef.getDefaultValue() : getPropertyValueAsString(pDef)));
      }
      else
      {
         // The root area's font is the custom element's style font, read through its property bag
         // rather than from area strings.
         IRSCustomElement customElement = area.getCustomElement();
         IPropertyService propertyService = Core
            .getService(IPropertyService.class);
         IPropertyBag fontBag = propertyService
            .getPropertyBag(customElement.getStyle().getFont());
         font.setFace(getFontValue(fontBag, IFont.PROPERTY_FACE, getID() + NAME).toString());
         font.setSize((Integer) getFontValue(fontBag, IFont.PROPERTY_SIZE, getID() + SIZE));
         font.setBold((Boolean) getFontValue(fontBag, IFont.PROPERTY_BOLD, getID() + BOLD));
         font
            .setItalic((Boolean) getFontValue(fontBag, IFont.PROPERTY_ITALIC, getID() + ITALIC));
         font.setUnderline((Boolean) getFontValue(fontBag, IFont.PROPERTY_UNDERLINE, getID()
            + UNDERLINE));
         font.setColor((RGBColor) getFontValue(fontBag, IFont.PROPERTY_COLOR, getID() + COLOR));

      }

      return font;
   }

   private String getPropertyValueAsString(CustomElementPropertyDef propertyDef)
   {
      // The stored string for this definition's ID, or the definition's default string when
      // nothing is stored.
      String sValue = getArea().getPropertyValue(propertyDef.getId());
      if (sValue == null)
         sValue = propertyDef.getDefaultValue();

      return sValue;
   }

   private CustomElementPropertyDef getProperty(String propId,
      List<CustomElementPropertyDef> properties)
   {
      // Depth-first: an entry at this level is checked before its children, and an entry's
      // children are searched before its later siblings. Returns null when no ID matches.
      for (CustomElementPropertyDef customElementPropertyDef : properties)
      {
         if (customElementPropertyDef.getId().equals(propId))
            return customElementPropertyDef;

         if (customElementPropertyDef.getProperties().size() > 0)
         {
            CustomElementPropertyDef pdef = getProperty(propId, customElementPropertyDef//
               .getProperties());
            if (pdef != null)
               return pdef;
         }
      }

      return null;
   }

   public Object getValue()
   {
      // if there is a value in the area xml, use it instead of the default
      String sValue = getArea().getPropertyValue(getID());
      // A stored string always overrides the type-specific paths below.
      if (sValue != null)
         return CustomElementTypeConverter.convert(getPropertyDef(), sValue);

      // color palette and fonts exception
      Class<?> type = getType();
      if (type.equals(IFont.class))
         return getFontValue(false);

      if (type.equals(IColorPalette.class))
      {
         IColorPaletteService paletteService = Core
            .getService(IColorPaletteService.class);
         // Palettes are read from the color palette service for this area's custom element, not
         // from area strings.
         return paletteService.getPalette(null, getArea().getCustomElement());
      }

      // Other types with nothing stored report their default.
      return getDefaultValue();
   }

   private CustomElementAreaImpl getArea()
   {
      // The bound property must be a CustomElementPropertyImpl, which finds its area through its
      // owner chain.
      return ((CustomElementPropertyImpl) getProperty()).getArea();
   }

   public void setValue(Object value)
   {
      Class<?> type = getType();
      if (type.equals(IFont.class))
         setFontValue((IFont) value);

      else if (type.equals(IColorPalette.class))
      {
         IColorPaletteService paletteService = Core
            .getService(IColorPaletteService.class);
         paletteService.setPalette(null, getArea().getCustomElement(), (IColorPalette) value);

      }

      // Property choices, given either as a choice ID or as a choice
      else if (type.equals(IPropertyChoice.class))
      {
         // A string is matched against the choice IDs; an ID that matches no choice leaves the
         // value unchanged.
         if (value instanceof String)
         {
            List<Object> choices = getPropertyDef().getChoices();
            IPropertyChoice propChoice = null;
            for (Object choice : choices)
            {
               if (((String) ((IPropertyChoice) choice).getID()).equals(value))
               {
                  propChoice = (IPropertyChoice) choice;
                  break;
               }
            }

            if (propChoice != null)
               setPropertyChoiceValue(propChoice);
         }
         else
            setPropertyChoiceValue((IPropertyChoice) value);
      }
      else
      {
         // Every type other than font, palette and choice is written as a plain string through
         // setPropertyValue.
         setPropertyValue(getID(), value);
      }
   }

   private void setPropertyValue(String propertyId, Object value)
   {
      CustomElementPropertyDef pDef = getPropertyDef();
      // Accepts this binding's own ID or a nested sub-property ID; an ID found nowhere in the tree
      // writes nothing.
      if (!pDef.getId().equals(propertyId))
         pDef = getProperty(propertyId, pDef.getProperties());

      if (pDef == null)
         return;

      Object defaultValue = getDefaultValue(pDef);
      // A value equal to the converted default clears the stored string. For example, with default
      // "8" the default converts to Integer 8, so setting size 8 stores null while 10 stores "10".
      if ((defaultValue == null && value != null) || (defaultValue != null && !defaultValue.equals(value)))
         getArea().setPropertyValue(propertyId,
            CustomElementTypeConverter.toString(pDef, value));

      else
         getArea().setPropertyValue(propertyId, null);
   }

   private void setFontValue(IFont value)
   {
      CustomElementAreaImpl area = getArea();
      // Outside the root area each sub-property is stored as its own area string, so each one is
      // compared with its own default.
      if (!area.getID().equals("root"))
      {
         setPropertyValue(getID() + NAME, value.getFace());
         setPropertyValue(getID() + SIZE, value.getSize());
         setPropertyValue(getID() + BOLD, value.isBold());
         setPropertyValue(getID() + ITALIC, value.isItalic());
         setPropertyValue(getID() + UNDERLINE, value.isUnderline());
         setPropertyValue(getID() + COLOR, value.getColor());
      }
      else
      {
         IRSCustomElement customElement = area.getCustomElement();
         IPropertyService propertyService = Core
            .getService(IPropertyService.class);
         IPropertyBag fontBag = propertyService
            .getPropertyBag(customElement.getStyle().getFont());

         setFontValue(fontBag, IFont.PROPERTY_FACE, getID() + NAME, value.getFace());
         setFontValue(fontBag, IFont.PROPERTY_SIZE, getID() + SIZE, value.getSize());
         setFontValue(fontBag, IFont.PROPERTY_BOLD, getID() + BOLD, value.isBold());
         setFontValue(fontBag, IFont.PROPERTY_ITALIC, getID() + ITALIC, value.isItalic());
         setFontValue(fontBag, IFont.PROPERTY_UNDERLINE, getID() + UNDERLINE, value.isUnderline());
         setFontValue(fontBag, IFont.PROPERTY_COLOR, getID() + COLOR, value.getColor());
      }
   }

   /**
    * Same override rule as setPropertyValue, applied to the font bag: a differing value is set
    * locally and a default one is reset. If no definition matches, the default is null, so any
    * non-null value is set.
    */
   private void setFontValue(IPropertyBag fontBag, PropertyDef propertyDef, String propertyId,
      Object value)
   {
      CustomElementPropertyDef pDef = getPropertyDef();
      if (!pDef.getId().equals(propertyId))
         pDef = getProperty(propertyId, pDef.getProperties());

      // If the value is the same as the default, then don't set the property
      // value
      Object defaultValue = pDef != null ? getDefaultValue(pDef) : null;
      if ((defaultValue == null && value != null) || (defaultValue != null && !defaultValue.equals(value)))
         fontBag.getPropertyByDef(propertyDef).setValue(value);

      else
         fontBag.getPropertyByDef(propertyDef).resetLocalValue();

   }

   private Object getFontValue(IPropertyBag fontBag, PropertyDef propertyDef, String propertyId)
   {
      CustomElementPropertyDef pDef = getPropertyDef();
      if (!pDef.getId().equals(propertyId))
         pDef = getProperty(propertyId, pDef.getProperties());

      // The value comes straight from the bag's property for the given PropertyDef.
      return fontBag.getPropertyByDef(propertyDef).getValue();
   }

   private void setPropertyChoiceValue(IPropertyChoice value)
   {
      // Choices are stored by their ID string, which convert later maps back to the choice object.
      setPropertyValue(getID(), value.getID());
   }

   private void setPropertyChoiceValue(String propertyChoiceId)
   {
      setPropertyValue(getID(), propertyChoiceId);
   }

   public boolean isReadOnly()
   {
      return false;
   }

   public boolean isLocal()
   {
      return true;
   }

   public void resetLocalValue()
   {
      // Writes the default through setValue; for plain types this stores null, because the value
      // equals the default.
      setValue(getDefaultValue());
   }

   public List<?> getChoices()
   {
      return getPropertyDef().getChoices();
   }

   public IParameter getParameters()
   {
      // RGBA color properties get a color parameter limited to RGBAColor; every other type uses
      // the definition's own parameter.
      if (getType().equals(RGBAColor.class))
      {
         List<Class<?>> arr = new ArrayList<Class<?>>();
         arr.add(RGBAColor.class);
         return new ColorParameterImpl(arr);
      }

      return getPropertyDef().getParameter();
   }

   public boolean isDefault()
   {
      // For a property with sub-properties, the result is true unless some sub-property has a
      // stored string whose converted value differs from its own default. A sub-property with
      // nothing stored counts as default.
      if (getProperty().hasProperties())
      {
         List<CustomElementPropertyDef> propertyDefs = getPropertyDef().getProperties();
         for (CustomElementPropertyDef propertyDef : propertyDefs)
         {
            Object currentValue = null;
            String sValue = getArea().getPropertyValue(propertyDef.getId());
            if (sValue != null)
               currentValue = CustomElementTypeConverter.convert(propertyDef, sValue);

            if (currentValue != null)
            {
               Object defaultValue = getDefaultValue(propertyDef);
               if (!currentValue.equals(defaultValue))
                  return false;
            }
         }

         return true;
      }

      Object value = getValue();
      // Otherwise the current value is compared with the default, and null matches only null.
      return value == null ? getDefaultValue() == null : value.equals(getDefaultValue());
   }
}
