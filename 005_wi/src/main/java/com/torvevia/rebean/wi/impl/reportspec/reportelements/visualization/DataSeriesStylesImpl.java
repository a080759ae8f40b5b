/*
 * Exposes data-series display settings (label visibility, position, alignment, layout and font
 * color, line width and style, border color and width) as typed getters and setters over one
 * VisuStyles store keyed by VisuStyleType. Each setter replaces the entry for its key with a newly
 * built style object. Each getter looks that entry up, casts it to the expected style class and
 * unwraps it. When nothing is stored, numeric getters return -1, color getters return null and
 * flag getters return false. The label font color entry also carries the same-as-data-point flag
 * in its alpha channel.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.visualization.graphic.VisuBorderColorStyle;
import com.torvevia.visualization.graphic.VisuBorderLineWidthStyle;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuDataLabelStyle;
import com.torvevia.visualization.graphic.VisuLabelAlignmentStyle;
import com.torvevia.visualization.graphic.VisuLabelFontColorStyle;
import com.torvevia.visualization.graphic.VisuLabelLayoutStyle;
import com.torvevia.visualization.graphic.VisuLabelPositionStyle;
import com.torvevia.visualization.graphic.VisuLineStyle;
import com.torvevia.visualization.graphic.VisuLineWidthStyle;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuStyleType;
import com.torvevia.visualization.graphic.VisuStyles;

public class DataSeriesStylesImpl implements IDataSeriesStyles
{
   private VisuStyles _visuStyles;

   public DataSeriesStylesImpl() 
   {
      _visuStyles = new VisuStyles();
   }

   /**
    * Wraps an existing style set without copying it, so setters write into the caller's VisuStyles
    * and getters see styles already present there.
    */
   public DataSeriesStylesImpl(VisuStyles visuStyles) 
   {
      _visuStyles = visuStyles;
   }

   protected VisuStyles getVisuStyles()
   {
      return _visuStyles;
   }
   
   public boolean isShowDataLabel()
   {
      VisuDataLabelStyle dataLabelStyle = (VisuDataLabelStyle)_visuStyles.findVisuStyle(VisuStyleType.DATALABEL);

      // A missing DATALABEL entry counts as hidden, so this is false until setShowDataLabel(true)
      // runs or the wrapped styles already hold such an entry.
      return dataLabelStyle != null && dataLabelStyle.showDataLabel();
   }

   public void setShowDataLabel(boolean showDataLabel)
   {
      _visuStyles.setVisuStyle(VisuStyleType.DATALABEL, new VisuDataLabelStyle(showDataLabel));
   }

   public int getLabelDataPosition()
   {
      VisuLabelPositionStyle dataLabelPosition = (VisuLabelPositionStyle)_visuStyles.findVisuStyle(VisuStyleType.LABEL_POSITION);

      if (dataLabelPosition != null)
         return dataLabelPosition.getLabelPosition();

      // -1 means no position has been stored; the alignment, layout, line width, line style and
      // border width getters use the same sentinel.
      return -1;
   }

   public void setLabelDataPosition(int labelDataPosition)
   {

      // Replaces any earlier position entry rather than merging with it; the value is passed on
      // without range checks.
      _visuStyles.setVisuStyle(VisuStyleType.LABEL_POSITION, new VisuLabelPositionStyle(labelDataPosition));
   }

   public void setLabelDataAlignment(int labelDataAlignment)
   {
      _visuStyles.setVisuStyle(VisuStyleType.LABEL_ALIGNMENT, new VisuLabelAlignmentStyle(labelDataAlignment));
   }

   public int getLabelDataAlignment()
   {
      VisuLabelAlignmentStyle dataLabelAlignment = (VisuLabelAlignmentStyle)_visuStyles.findVisuStyle(VisuStyleType.LABEL_ALIGNMENT);

      if (dataLabelAlignment != null)
         return dataLabelAlignment.getAlignment();

      return -1;
   }

   public void setLabelDataLayout(int labelDataLayout)
   {
      _visuStyles.setVisuStyle(VisuStyleType.LABEL_LAYOUT, new VisuLabelLayoutStyle(labelDataLayout));
   }

   public int getLabelDataLayout()
   {
      VisuLabelLayoutStyle dataLabelLayout = (VisuLabelLayoutStyle)_visuStyles.findVisuStyle(VisuStyleType.LABEL_LAYOUT);

      if (dataLabelLayout != null)
         return dataLabelLayout.getLabelLayout();
      
      return -1;
   }
 
   public void setLineWidth(int width)
   {
      _visuStyles.setVisuStyle(VisuStyleType.LINE_WIDTH, new VisuLineWidthStyle(width));
   }
   
   public int getLineWidth()
   {
      VisuLineWidthStyle lineWidth = (VisuLineWidthStyle)_visuStyles.findVisuStyle(VisuStyleType.LINE_WIDTH);

      if (lineWidth != null)
         return lineWidth.getWidth();
      
      return -1;
   }

   public void setLineStyle(int style)
   {
      _visuStyles.setVisuStyle(VisuStyleType.LINE_STYLE, new VisuLineStyle(style));
   }

   public int getLineStyle()
   {
      VisuLineStyle lineStyle = (VisuLineStyle)_visuStyles.findVisuStyle(VisuStyleType.LINE_STYLE);

      if (lineStyle != null)
         return lineStyle.getLineStyle();
      
      return -1;
   }
 
   public void setBorderColor(String color)
   {
      _visuStyles.setVisuStyle(VisuStyleType.BORDER_COLOR, new VisuBorderColorStyle(color));
   }
   
   public String getBorderColor()
   {
      VisuBorderColorStyle color = (VisuBorderColorStyle)_visuStyles.findVisuStyle(VisuStyleType.BORDER_COLOR);
      if (color != null)
         return color.getStyle();
      
      return null;
   }
   
   public void setBorderLineWidth(int width)
   {
      _visuStyles.setVisuStyle(VisuStyleType.BORDER_LINE_WIDTH, new VisuBorderLineWidthStyle(width));
   }
   
   public int getBorderLineWidth()
   {
      VisuBorderLineWidthStyle lineWidth = (VisuBorderLineWidthStyle)_visuStyles.findVisuStyle(VisuStyleType.BORDER_LINE_WIDTH);

      if (lineWidth != null)
         return lineWidth.getWidth();
      
      return -1;
   }
   
   /**
    * Encodes sameAsDataPoint in the alpha channel: the parsed color keeps its red, green and blue,
    * but alpha becomes 254 when the flag is true and 255 otherwise, so a red with the flag set is
    * stored as red with alpha 254.
    */
   public void setLabelDataColor(String color, boolean sameAsDataPoint)
   {
      VisuColor visuColor = new VisuColor(color);

      // The cast assumes the parsed color content is RGBA; whatever alpha the caller supplied is
      // dropped in favour of the flag value.
      VisuRGBA rgba = (VisuRGBA) visuColor.getColorContent();

      RGBAColor rgbColor = new RGBAColor(rgba.getRed(), rgba.getGreen(), rgba.getBlue(), (sameAsDataPoint) ? 254 : 255);

      // Converted back to a VisuColor so the style can hold its XML form, which is the string
      // getLabelDataColor later returns.
      VisuColor fontColor = VizTypeConverter.convert(rgbColor);
      
      _visuStyles.setVisuStyle(VisuStyleType.LABEL_FONT_COLOR, new VisuLabelFontColorStyle(fontColor.getXmlValue()));
   }
   
   public String getLabelDataColor()
   {
      VisuLabelFontColorStyle color = (VisuLabelFontColorStyle)_visuStyles.findVisuStyle(VisuStyleType.LABEL_FONT_COLOR);
      
      if (color != null)
         return color.getStyle();
      
      return null;
   }

   /**
    * Returns true if the  labelDataColorSameAsDataPoint style is turn on
    */
   public boolean isLabelDataColorSameAsDataPoint()
   {
      VisuLabelFontColorStyle color = (VisuLabelFontColorStyle)_visuStyles.findVisuStyle(VisuStyleType.LABEL_FONT_COLOR);
      
      if (color != null)
      {
         // Reparses the stored XML color string to read its alpha back; the flag is reported only
         // when that parsed alpha equals exactly 1.
         VisuColor visuColor = new VisuColor(color.getStyle());
         VisuRGBA  rgba      = (VisuRGBA) visuColor.getColorContent();

         return (rgba.getAlpha() == 1);
      }

      return false;
   }
}
