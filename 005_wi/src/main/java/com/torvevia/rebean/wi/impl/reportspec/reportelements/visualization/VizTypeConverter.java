/*
 * Translates values between the report model's chart property types (fonts, colors, gradients,
 * textures, palettes, color zones, markers, number formats, data-series styles) and the
 * visualization library's Visu types, in both directions. Almost every method is an overload named
 * convert, so the compile-time type of the argument picks the direction. The two convert methods
 * that take Object or VisuObject choose an overload at run time. Colors, palettes, zones and
 * markers are converted one element at a time through the same overloads. Gradient orientation and
 * texture type travel as small integer codes, decoded by private lookup tables near the end.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.services.MarkerPaletteServiceImpl;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZone;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZones;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient.GradientOrientation;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ITexture;
import com.torvevia.rebean.wi.model.reportspec.visualization.ITexture.TextureType;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.dataexchange.common.DataType;
import com.torvevia.visualization.fmtlibbridge.BoI18nNumericFormatPattern;
import com.torvevia.visualization.graphic.VisuBitmapMarker;
import com.torvevia.visualization.graphic.VisuBool;
import com.torvevia.visualization.graphic.VisuBorderColorStyle;
import com.torvevia.visualization.graphic.VisuBorderLineWidthStyle;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuColorPalette;
import com.torvevia.visualization.graphic.VisuColorType;
import com.torvevia.visualization.graphic.VisuColorZones;
import com.torvevia.visualization.graphic.VisuDataLabelStyle;
import com.torvevia.visualization.graphic.VisuDouble;
import com.torvevia.visualization.graphic.VisuFont;
import com.torvevia.visualization.graphic.VisuFormat;
import com.torvevia.visualization.graphic.VisuGradient;
import com.torvevia.visualization.graphic.VisuGradientOrientationType;
import com.torvevia.visualization.graphic.VisuInteger;
import com.torvevia.visualization.graphic.VisuLabelAlignmentStyle;
import com.torvevia.visualization.graphic.VisuLabelFontColorStyle;
import com.torvevia.visualization.graphic.VisuLabelLayoutStyle;
import com.torvevia.visualization.graphic.VisuLabelPositionStyle;
import com.torvevia.visualization.graphic.VisuLineStyle;
import com.torvevia.visualization.graphic.VisuLineWidthStyle;
import com.torvevia.visualization.graphic.VisuMarker;
import com.torvevia.visualization.graphic.VisuMarkerPalette;
import com.torvevia.visualization.graphic.VisuMarkerType;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectType;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuStandardMarker;
import com.torvevia.visualization.graphic.VisuString;
import com.torvevia.visualization.graphic.VisuStyleType;
import com.torvevia.visualization.graphic.VisuStyles;
import com.torvevia.visualization.graphic.VisuTexture;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and no state, so calls need no instance and no particular order.
 */
public class VizTypeConverter
{
   /**
    * Package-private and empty, because every member is static.
    */
   VizTypeConverter()
   {

   }

   /**
    * Chooses an overload from the run-time type, so the result may run in either direction:
    * report-model colors, markers and series styles become Visu objects, and Visu colors and other
    * Visu objects become model values. Anything that matches no branch comes back unchanged, and
    * so does null, since instanceof is false for null.
    */
   public static Object convert(Object o)
   {

      // The RGBAColor test comes before the RGBColor test, so a value that passes both goes to the
      // alpha-aware overload.
      if (o instanceof RGBAColor)
      {
         return VizTypeConverter.convert((RGBAColor) o);
      }
      else if (o instanceof RGBColor)
      {
         return VizTypeConverter.convert((RGBColor) o);
      }
      else if (o instanceof IMarker)
      {
         return VizTypeConverter.convert((IMarker) o);
      }
      else if (o instanceof IDataSeriesStyles)
      {
         return VizTypeConverter.convert((IDataSeriesStyles) o);
      }
      else if (o instanceof VisuColor) // TODO case of VisuObjectType class
      {
         return VizTypeConverter.convert((VisuColor) o);
      }
      else
      {
         return o instanceof VisuObject ? VizTypeConverter.convert((VisuObject) o) : o;
      }

   }

   /**
    * Reads the color kind and unwraps its content with the matching cast, so the content must
    * really be of the type the kind names. The result may be RGBAColor, IGradient or ITexture,
    * which is why it is declared as Object.
    */
   public static Object convert(VisuColor c)
   {
      VisuColorType ctype = c.getColorType();

      // This mirrors convert(RGBAColor), which turns RGBAColor.TRANSPARENT into a TRANSPARENCY
      // color, so transparency survives a round trip.
      if (ctype == VisuColorType.TRANSPARENCY)
      {
         return RGBAColor.TRANSPARENT;
      }
      else if (ctype == VisuColorType.GRADIENT)
      {
         // Goes through the single-argument gradient overload, which uses the default locale.
         return convert((VisuGradient) c.getColorContent());
      }
      else if (ctype == VisuColorType.RGBA)
      {
         return convert((VisuRGBA) c.getColorContent());
      }
      else if (ctype == VisuColorType.TEXTURE)
      {
         return convert((VisuTexture) c.getColorContent());
      }
      else
      {
         // Any color kind not listed above converts to null.
         return null;
      }

   }

   /**
    * Converts {@link VisuString} value to {@link String}
    */
   public static String convert(VisuString s)
   {
      return s.toString();
   }

   /**
    * Converts {@link String} value to {@link VisuString}
    */
   public static VisuString convert(String s)
   {
      return new VisuString(s);
   }

   /**
    * Converts {@link VisuDouble} value to {@link Double}
    */
   public static Double convert(VisuDouble d)
   {
      return d.doubleValue();
   }

   /**
    * Converts {@link Double} value to {@link VisuDouble}
    */
   public static VisuDouble convert(Double d)
   {
      return new VisuDouble(d);
   }

   /**
    * Converts {@link VisuInteger} value to {@link Integer}
    */

   public static Integer convert(VisuInteger i)
   {
      return i.intValue();
   }

   /**
    * Converts {@link Integer} value to {@link VisuInteger}
    */

   public static VisuInteger convert(Integer i)
   {
      return new VisuInteger(i);
   }

   /**
    * Converts {@link VisuBool} value to {@link Boolean}
    */
   public static Boolean convert(VisuBool b)
   {
      return b.booleanValue();
   }

   /**
    * Converts {@link Boolean} value to {@link VisuBool}
    */
   public static VisuBool convert(Boolean b)
   {
      return VisuBool.valueOf(b);
   }

   /**
    * Converts {@link VisuFont} value to {@link IFont}
    */
   public static IFont convert(VisuFont f)
   {
      // Decodes the Visu style bit mask into four flags. For example, a style of 5 (1 + 4) gives
      // bold and underline, with italic and strikeout off.
      IFont font = new Font();

      // style bits: 1 bold, 2 italic, 4 underline, 8 strikeout
      font.setBold((f.getStyle().intValue() & 1) != 0);
      font.setItalic((f.getStyle().intValue() & 2) != 0);
      font.setStrike((f.getStyle().intValue() & 8) != 0);
      font.setUnderline((f.getStyle().intValue() & 4) != 0);

      VisuRGBA cc = f.getFontColor();
      // Only red, green and blue are copied, because the model font color is an RGBColor.
      font.setColor(new RGBColor(cc.getRed(), cc.getGreen(), cc.getBlue()));
      font.setFace(f.getName().toString());
      font.setSize(f.getHeight().intValue());

      return font;
   }

   /**
    * Converts {@link IFont} value to {@link VisuFont}
    */
   public static VisuFont convert(IFont font)
   {
      // style bits: 1 bold, 2 italic, 4 underline, 8 strikeout
      int style = 0;
      // Builds the mask that the reverse overload decodes. For example, bold with strikeout gives
      // 1 | 8 = 9.
      if (font.isBold()) style |= 1;
      if (font.isItalic()) style |= 2;
      if (font.isStrike()) style |= 8;
      if (font.isUnderline()) style |= 4;

      RGBColor sdkvalue = font.getColor();
      // The three-argument VisuRGBA constructor is used, so the Visu font color gets that
      // constructor's own alpha.
      VisuRGBA cc = new VisuRGBA(sdkvalue.getRed(), sdkvalue.getGreen(), sdkvalue.getBlue());

      return new VisuFont(font.getFace(), font.getSize(), style, cc);

   }

   /**
    * Converts {@link VisuGradient} value to {@link IGradient}
    */
   public static IGradient convert(VisuGradient g, Locale loc)
   {

      // Each end color goes through its matching convert overload, chosen by the compile-time type
      // of the getter's result.
      IGradient gradient = Core.create(IGradient.class);
      gradient.setStartingColor(VizTypeConverter.convert(g.getStartColor()));
      gradient.setEndingColor(VizTypeConverter.convert(g.getEndColor()));

      // The Visu orientation is reduced to its integer value and decoded by
      // getGradientOrientationFromInt. For example, a value of 5 gives DIAGONAL_UP_INVERSE.
      GradientOrientation go = VizTypeConverter.getGradientOrientationFromInt(g.getOrientation().value());
      gradient.setOrientation(go);

      return gradient;

   }

   /**
    * Shorthand that supplies Locale.getDefault(), which is also what convert(VisuObject) passes
    * for GRADIENT objects.
    */
   public static IGradient convert(VisuGradient g)
   {

      return convert(g, Locale.getDefault());
   }

   /**
    * Converts {@link IGradient} value to {@link VisuGradient}
    */
   public static VisuColor convert(IGradient g)

   {

      // Each model color is first turned into a VisuColor, and its content is checked to be a
      // VisuRGBA, because VisuGradient is built from two VisuRGBA ends.
      VisuRGBA start = Check.isInstanceOf(convert(g.getStartingColor()).getColorContent(), VisuRGBA.class, "g");

      VisuRGBA end = Check.isInstanceOf(convert(g.getEndingColor()).getColorContent(), VisuRGBA.class, "g");

      // The model orientation ID is decoded with the 0–7 table in
      // getVisuGradientOrientationFromInt. That table lists orientations in the same order as the
      // reverse table, so one code means the same direction both ways.
      VisuGradient vg = new VisuGradient(start, end, getVisuGradientOrientationFromInt(g.getOrientation().getID()));

      return new VisuColor(vg);

   }

   /**
    * Converts {@link VisuTexture} value to {@link ITexture}
    */
   public static ITexture convert(VisuTexture t)
   {

      ITexture texture = Core.create(ITexture.class);
      VisuRGBA cc = t.getBgColor();
      RGBAColor bgc = new RGBAColor(cc.getRed(), cc.getGreen(), cc.getBlue(), cc.getAlpha());
      // Only the texture type is set on the result, decoded from its integer code. For example, a
      // code of 1 gives TILE.
      texture.setTextureType(VizTypeConverter.getTextureTypeFromInt(t.getTextureType().value()));
      
      return texture;
   }

   /**
    * Converts { @link ITexture} value to {@link VisuTexture}
    */
   public static VisuColor convert(ITexture t)
   {
      VisuTexture tex=new VisuTexture("");
      return new VisuColor(tex);
   }

   /**
    * Converts { @link VisuRGBA} value to {@link RGBAColor}
    */
   public static RGBAColor convert(VisuRGBA rgba)
   {
      // Alpha is flipped between the two representations. A VisuRGBA alpha of 0 becomes an
      // RGBAColor alpha of 255, and the reverse overload applies the same 255 - a, so a round trip
      // restores the value.
      return new RGBAColor(rgba.getRed(), rgba.getGreen(), rgba.getBlue(), 255 - rgba.getAlpha());
   }

   /**
    * Converts { @link RGBAColor} value to {@link VisuRGBA}
    */
   public static VisuColor convert(RGBAColor rgba)
   {
      // The TRANSPARENT constant becomes a TRANSPARENCY color rather than an RGBA color, so
      // convert(VisuColor) can map it back to the same constant.
      if (RGBAColor.TRANSPARENT.equals(rgba))
      {
         return new VisuColor(VisuColorType.TRANSPARENCY);
      }
      // Same flip as the reverse overload. For example, an RGBAColor with alpha 255 becomes a
      // VisuRGBA with alpha 0.
      return new VisuColor(new VisuRGBA(rgba.getRed(), rgba.getGreen(), rgba.getBlue(), 255 - rgba.getAlpha()));
   }

   /**
    * Converts { @link RGBColor} value to {@link VisuRGBA}
    */
   public static VisuColor convert(RGBColor rgb)
   {
      // The three-argument VisuRGBA constructor is used, so alpha is left to that constructor.
      return new VisuColor(new VisuRGBA(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
   }

   /**
    * Converts {@link VisuColorPalette} value to {@link IColorPalette}
    */
   public static IColorPalette convert(VisuColorPalette colorPalette)
   {

      // The list is sized up front because the entry count is known.
      ColorPaletteImpl p = Core.create(ColorPaletteImpl.class);
      int size = colorPalette.size();
      List<RGBAColor> colors = new ArrayList<RGBAColor>(size);

      for (int i = 0; i < size; i++)
      {
         // Each entry goes through convert(VisuColor), which returns Object. The cast expects
         // every entry to convert to an RGBAColor, as RGBA-kind entries do.
         colors.add((RGBAColor) VizTypeConverter.convert(colorPalette.getColor(i)));
      }
      p.setColors(colors);
      return p;

   }

   /**
    * Converts { IColorPalette} value to {@link VisuColorPalette}
    */

   public static VisuColorPalette convert(IColorPalette palette)
   {
      // Each model color goes through convert(RGBAColor), so a TRANSPARENT entry becomes a
      // TRANSPARENCY color in the palette.
      List<VisuColor> colors = new ArrayList<VisuColor>(palette.getSize());
      List<RGBAColor> rgbacolors = palette.getColors();
      for (RGBAColor rgba : rgbacolors)
      {
         colors.add(VizTypeConverter.convert(rgba));
      }

      return new VisuColorPalette(colors);

   }

   /**
    * Converts { VisuColorZones} value to {@link IColorZones}
    */

   public static IColorZones convert(VisuColorZones zones)
   {

      // The percentage flag is copied as is, so zone bounds stay in whichever unit the source
      // uses.
      IColorZones cz = Core.create(IColorZones.class);
      cz.usePercentage(zones.isPercentage());
      double[] ticks = zones.getTicks();

      List<IColorZone> colors = new ArrayList<IColorZone>();

      // The ticks are zone boundaries, so n ticks make n - 1 zones. For example, ticks {0, 50,
      // 100} give the zones [0, 50] and [50, 100]. With zero or one tick the loop does not run,
      // and the list stays empty.
      for (int i = 0; i < ticks.length - 1; i++)
      {

         IColorZone z = Core.create(IColorZone.class);
         z.setMinimum(ticks[i]);
         z.setMaximum(ticks[i + 1]);
         // The color for range i must hold VisuRGBA content, because of the cast.
         z.setColor(VizTypeConverter.convert((VisuRGBA) zones.getColorForRange(i).getColorContent()));

         colors.add(z);
      }
      cz.setColorZones(colors);

      return cz;

   }

   /**
    * Converts { IColorZones} value to {@link VisuColorZones}
    */

   public static VisuColorZones convert(IColorZones zones)
   {

      // This rebuilds the boundary array used by convert(VisuColorZones): each zone adds its
      // minimum, and the last zone adds its maximum.
      List<IColorZone> colorzones = zones.getColorZones();
      int size = colorzones.size();

      VisuColor[] colors = new VisuColor[size];
      // The array has one slot more than there are zones, for the closing maximum. For example,
      // zones [0, 50] and [50, 100] give ticks {0, 50, 100}.
      double[] ticks = new double[size + 1];
      for (int i = 0; i < size; i++)
      {
         IColorZone cz = colorzones.get(i);
         colors[i] = VizTypeConverter.convert(cz.getColor());
         // Maximums of all zones but the last are not read, so each inner boundary comes from the
         // following zone's minimum.
         ticks[i] = cz.getMinimum();
      }

      // An empty list gives a single tick and no zones.
      if (size > 0)
      {
         // The last zone's maximum closes the final range.
         ticks[size] = colorzones.get(size - 1).getMaximum();
      }

      return new VisuColorZones(zones.isPercentage(), ticks, colors);

   }

   /**
    * Converts { VisuMarkerPalette} value to {@link IMarkerPalette}
    */
   public static IMarkerPalette convert(VisuMarkerPalette palette)
   {

      MarkerPaletteImpl p = Core.create(MarkerPaletteImpl.class);
      int nbMarkers = palette.size();
      List<IMarker> markers = new ArrayList<IMarker>(nbMarkers);
      for (int i = 0; i < nbMarkers; i++)
      {
         // Each marker goes through convert(VisuMarker), so bitmap markers arrive here as
         // standard-marker IDs and coordinates.
         IMarker marker = VizTypeConverter.convert(palette.get(i));
         markers.add(marker);
      }
      p.setMarkers(markers);
      return p;

   }

   /**
    * Converts { IMarkerPalette} value to {@link VisuMarkerPalette}
    */
   public static VisuMarkerPalette convert(IMarkerPalette palette)
   {

      int nbMarkers = palette.getSize();
      List<VisuMarker> visuMarkers = new ArrayList<VisuMarker>(nbMarkers);
      for (int i = 0; i < nbMarkers; i++)
      {
         visuMarkers.add(convert(palette.getMarker(i)));
      }

      return new VisuMarkerPalette(visuMarkers);

   }

   /**
    * Converts { VisuMarker} value to {@link IMarker}
    */
   public static IMarker convert(VisuMarker marker)
   {

      MarkerImpl m = Core.create(MarkerImpl.class);
      VisuStandardMarker stdm = null;
      // A bitmap marker is replaced by its similar standard marker, so the model always holds a
      // standard shape.
      if (marker.getMarkerType() == VisuMarkerType.BITMAP)
      {
         stdm = ((VisuBitmapMarker) marker.getMarkerContent()).getSimilarStandardMarker();
      }
      else
      {
         stdm = (VisuStandardMarker) marker.getMarkerContent();
      }
      // The model ID is looked up from the standard marker, and its coordinates are copied beside
      // it.
      m.setID(MarkerPaletteServiceImpl.getID(stdm));
      m.setCoordinates(stdm.getCoordinates());

      return m;

   }

   /**
    * Converts { IMarker} value to {@link VisuMarker}
    */
   public static VisuMarker convert(IMarker marker)
   {

      // The boxed coordinates are unboxed one by one into an int array. A null element would throw
      // NullPointerException on unboxing.
      List<Integer> coordinates = marker.getCoordinates();
      int[] coords = new int[coordinates.size()];
      for (int i = 0; i < coordinates.size(); i++)
      {
         coords[i] = coordinates.get(i);
      }

      // The result is always a standard marker built from the coordinates alone, and the marker ID
      // is not passed on.
      return new VisuMarker(new VisuStandardMarker(coords));

   }

   /**
    * Converts { IFormatNumber} value to {@link VisuFormat}
    */
   public static VisuFormat convert(IFormatNumber format)
   {
      // Model format types fall into three Visu categories: numeric, date, or undefined.
      VisuFormat.Type vtype = VisuFormat.Type.UNDEFINED;

      // NUMBER, BOOLEAN, CURRENCY and PERCENT count as numeric, and DATE, DATE_TIME and TIME count
      // as date.
      switch (format.getType())
      {
         case NUMBER:
         case BOOLEAN:
         case CURRENCY:
         case PERCENT:
            vtype = VisuFormat.Type.NUMERIC;
            break;
         case DATE:
         case DATE_TIME:
         case TIME:
            vtype = VisuFormat.Type.DATE;
            break;
         case CUSTOM:
            // need to check if it is a Numeric Pattern or a date time based on
            // the formatToken
            if (FormatLibHelper.getInstance().isNumberPattern(format.getToken()))
            {
               // Any custom token that the helper does not accept as a number pattern is treated
               // as a date format.
               vtype = VisuFormat.Type.NUMERIC;
            }
            else
               vtype = VisuFormat.Type.DATE;
            break;
         default:
            vtype = VisuFormat.Type.UNDEFINED;
            break;
      }

      // The pattern is always built from the format token, whatever category was chosen. Only the
      // type tag differs between categories.
      VisuFormat vf = new VisuFormat(BoI18nNumericFormatPattern.createSerialInstance(format.getToken()),
            "BoI18nFormatFactory", vtype);

      return vf;
   }

   /**
    * Converts Visu value to the given type
    * 
    */
   public static Object convert(VisuObject o)
   {

      // Run-time dispatch on the Visu object's declared kind. Each case casts to the class that
      // kind names, then calls the matching typed overload.
      VisuObjectType vizType = o.getObjectType();

      switch (vizType)
      {
         case BOOL:
            return convert((VisuBool) o);
         case COLOR:
            return convert((VisuColor) o);
         case COLORPALETTE:
            return convert((VisuColorPalette) o);
         case COLORZONES:
            return convert((VisuColorZones) o);
         case DOUBLE:
            return convert((VisuDouble) o);
         case FONT:
            return convert((VisuFont) o);
         case GRADIENT:
            return convert((VisuGradient) o, Locale.getDefault());
         case INT:
            return convert((VisuInteger) o);
         case MARKER:
            return convert((VisuMarker) o);
         case MARKERPALETTE:
            return convert((VisuMarkerPalette) o);
         case RGBA:
            return convert((VisuRGBA) o);
         case STRING:
            return convert((VisuString) o);
         case TEXTURE:
            return convert((VisuTexture) o);
         default:
            // Kinds without a case fall back to the object's string form.
            return o.toString();
      }

   }
   
   /**
    * Copies the nine supported style kinds from the Visu styles into a fresh VisuStyles, then
    * wraps it in DataSeriesStylesImpl.
    */
   public static IDataSeriesStyles convert(VisuStyles vstyle)
   {
      // Each lookup result is cast to the class of its style type. A null result, which the checks
      // below handle, means that kind is absent.
      VisuDataLabelStyle dataLabelStyle = (VisuDataLabelStyle) vstyle.findVisuStyle(VisuStyleType.DATALABEL);
      VisuLabelPositionStyle dataLabelPosition = (VisuLabelPositionStyle) vstyle.findVisuStyle(VisuStyleType.LABEL_POSITION);
      VisuLabelAlignmentStyle dataLabelAlignment = (VisuLabelAlignmentStyle) vstyle.findVisuStyle(VisuStyleType.LABEL_ALIGNMENT);
      VisuLabelLayoutStyle dataLabelLayout = (VisuLabelLayoutStyle) vstyle.findVisuStyle(VisuStyleType.LABEL_LAYOUT);
      VisuLineWidthStyle lineWidth = (VisuLineWidthStyle) vstyle.findVisuStyle(VisuStyleType.LINE_WIDTH);
      VisuLineStyle lineStyle = (VisuLineStyle) vstyle.findVisuStyle(VisuStyleType.LINE_STYLE);
      VisuBorderLineWidthStyle borderLineWidth = (VisuBorderLineWidthStyle) vstyle.findVisuStyle(VisuStyleType.BORDER_LINE_WIDTH);
      VisuBorderColorStyle borderColor = (VisuBorderColorStyle) vstyle.findVisuStyle(VisuStyleType.BORDER_COLOR);
      VisuLabelFontColorStyle dataLabelFontColor = (VisuLabelFontColorStyle) vstyle.findVisuStyle(VisuStyleType.LABEL_FONT_COLOR);

      // Only kinds present in the source are set, so the wrapped styles record exactly which kinds
      // the series defines.
      VisuStyles prop = new VisuStyles();

      if (dataLabelStyle != null)
      {
         prop.setVisuStyle(VisuStyleType.DATALABEL, dataLabelStyle);
      }            
      if (dataLabelPosition != null)
      {
         prop.setVisuStyle(VisuStyleType.LABEL_POSITION, dataLabelPosition);
      }            
      if (dataLabelAlignment != null)
      {
         prop.setVisuStyle(VisuStyleType.LABEL_ALIGNMENT, dataLabelAlignment);
      }            
      if (dataLabelLayout != null)
      {
         prop.setVisuStyle(VisuStyleType.LABEL_LAYOUT, dataLabelLayout);
      }            
      if (lineWidth != null)
      {
         prop.setVisuStyle(VisuStyleType.LINE_WIDTH, lineWidth);
      }
      if (lineStyle != null)
      {
         prop.setVisuStyle(VisuStyleType.LINE_STYLE, lineStyle);
      }            
      if (borderLineWidth != null)
      {
         prop.setVisuStyle(VisuStyleType.BORDER_LINE_WIDTH, borderLineWidth);
      }            
      if (borderColor != null)
      {
         prop.setVisuStyle(VisuStyleType.BORDER_COLOR, borderColor);
      }            
      if (dataLabelFontColor != null)
      {
         prop.setVisuStyle(VisuStyleType.LABEL_FONT_COLOR, dataLabelFontColor);
      }                     
      
      return new DataSeriesStylesImpl(prop);
   }
   
   /**
    * The argument must be a DataSeriesStylesImpl, because of the cast below; any other
    * implementation raises ClassCastException.
    */
   public static VisuStyles convert(IDataSeriesStyles dsStyles)
   {    
      VisuStyles vstyle = ((DataSeriesStylesImpl) dsStyles).getVisuStyles();
      // The wrapped styles only decide which kinds to emit. Each emitted value is read back
      // through the dsStyles getters rather than taken from the wrapped style objects.
      List<VisuStyleType> vstyleType = vstyle.getVisuStyleTypeList();
      
      VisuStyles prop = new VisuStyles();

      // Each kind follows the same pattern: if the original styles had it, a new Visu style object
      // is built from the matching getter's value.
      if (vstyleType.contains(VisuStyleType.DATALABEL))
      {
         prop.setVisuStyle(VisuStyleType.DATALABEL, new VisuDataLabelStyle(dsStyles.isShowDataLabel()));
      }
      if (vstyleType.contains(VisuStyleType.LABEL_POSITION))
      {
         prop.setVisuStyle(VisuStyleType.LABEL_POSITION, new VisuLabelPositionStyle(dsStyles.getLabelDataPosition()));
      }
      if (vstyleType.contains(VisuStyleType.LABEL_ALIGNMENT))
      {
         prop.setVisuStyle(VisuStyleType.LABEL_ALIGNMENT, new VisuLabelAlignmentStyle(dsStyles.getLabelDataAlignment()));
      }
      if (vstyleType.contains(VisuStyleType.LABEL_LAYOUT))
      {
         prop.setVisuStyle(VisuStyleType.LABEL_LAYOUT, new VisuLabelLayoutStyle(dsStyles.getLabelDataLayout()));
      }
      if (vstyleType.contains(VisuStyleType.LINE_WIDTH))
      {
         prop.setVisuStyle(VisuStyleType.LINE_WIDTH, new VisuLineWidthStyle(dsStyles.getLineWidth()));
      }
      if (vstyleType.contains(VisuStyleType.LINE_STYLE))
      {
         prop.setVisuStyle(VisuStyleType.LINE_STYLE, new VisuLineStyle(dsStyles.getLineStyle()));
      }
      if (vstyleType.contains(VisuStyleType.BORDER_LINE_WIDTH))
      {
         prop.setVisuStyle(VisuStyleType.BORDER_LINE_WIDTH, new VisuBorderLineWidthStyle(dsStyles.getBorderLineWidth()));
      }
      if (vstyleType.contains(VisuStyleType.BORDER_COLOR))
      {
         prop.setVisuStyle(VisuStyleType.BORDER_COLOR, new VisuBorderColorStyle(dsStyles.getBorderColor()));
      }
      if (vstyleType.contains(VisuStyleType.LABEL_FONT_COLOR))
      {
         prop.setVisuStyle(VisuStyleType.LABEL_FONT_COLOR, new VisuLabelFontColorStyle(dsStyles.getLabelDataColor()));
      }
      
      // The result holds at most the nine kinds handled here, and only those the wrapped styles
      // list.
      return prop;
   }
   

   /**
    * Decodes a Visu gradient orientation code. Codes 0–7 go in pairs, each plain direction
    * followed by its inverse. For example, 2 gives VERTICAL and 3 gives VERTICAL_INVERSE.
    */
   private static GradientOrientation getGradientOrientationFromInt(int value)
   {

      switch (value)
      {
         case 0:
            return GradientOrientation.HORIZONTAL;
         case 1:
            return GradientOrientation.HORIZONTAL_INVERSE;
         case 2:
            return GradientOrientation.VERTICAL;
         case 3:
            return GradientOrientation.VERTICAL_INVERSE;
         case 4:
            return GradientOrientation.DIAGONAL_UP;
         case 5:
            return GradientOrientation.DIAGONAL_UP_INVERSE;
         case 6:
            return GradientOrientation.DIAGONAL_DOWN;
         case 7:
            return GradientOrientation.DIAGONAL_DOWN_INVERSE;
         // Out-of-range codes fall back to HORIZONTAL instead of failing.
         default:
            return GradientOrientation.HORIZONTAL;
      }

   }

   /**
    * The same 0–7 table as getGradientOrientationFromInt, but it yields Visu orientation types
    * from model orientation IDs. Unknown codes also give HORIZONTAL.
    */
   private static VisuGradientOrientationType getVisuGradientOrientationFromInt(int value)
   {

      switch (value)
      {
         case 0:
            return VisuGradientOrientationType.HORIZONTAL;
         case 1:
            return VisuGradientOrientationType.HORIZONTAL_INV;
         case 2:
            return VisuGradientOrientationType.VERTICAL;
         case 3:
            return VisuGradientOrientationType.VERTICAL_INV;
         case 4:
            return VisuGradientOrientationType.DIAGONAL_UP;
         case 5:
            return VisuGradientOrientationType.DIAGONAL_UP_INV;
         case 6:
            return VisuGradientOrientationType.DIAGONAL_DOWN;
         case 7:
            return VisuGradientOrientationType.DIAGONAL_DOWN_INV;
         default:
            return VisuGradientOrientationType.HORIZONTAL;
      }

   }

   /**
    * Decodes a Visu texture type code: 0 is FIT, 1 is TILE and 2 is CENTER. For example, a code of
    * 2 gives CENTER, and any other code also gives FIT.
    */
   private static TextureType getTextureTypeFromInt(int value)
   {

      switch (value)
      {
         case 0:
            return TextureType.FIT;
         case 1:
            return TextureType.TILE;
         case 2:
            return TextureType.CENTER;
         default:
            return TextureType.FIT;
      }

   }
   
   /**
    * Maps a data-source column type to the visualization data type, with numeric columns becoming
    * DOUBLE.
    */
   public static DataType convertToDataType(com.sap.sl.datasource.DataType slType)
   {
      // Because this switches on an enum, a null argument throws NullPointerException.
      switch (slType)
      {
         case DATE:     return DataType.DATE;
         case NUMERIC:   return DataType.DOUBLE;
         case STRING:   return DataType.STRING;
         // Any type other than DATE, NUMERIC or STRING becomes UNKNOWN.
         default:       return DataType.UNKNOWN;
      }
   }
   
}
