/*
 * Reads one style element of the report output into font, border, background and alignment
 * settings, and lets a style take missing values from a parent style. The constructor walks the
 * reader forward from the style start element to its end tag and hands border and background
 * elements to FlatBorder and FlatBackground. Each font attribute is either set, explicitly off, or
 * marked undefined, and InheritStyle uses the undefined marks to choose which bits come from the
 * parent.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

public final class FlatStyle
{
  // font flags
  public static final int STYLE_NONE = 0;
  /**
   * Flags 1 to 16 combine as font attributes; the undefined flags from 128 up record that an
   * attribute was absent, so an absent value differs from an explicit false, which sets neither
   * bit.
   */
  public static final int STYLE_NORMAL = 1;
  public static final int STYLE_ITALIC = 2;
  public static final int STYLE_BOLD = 4;
  public static final int STYLE_STRIKE = 8;
  public static final int STYLE_UNDERLINE = 16;
  public static final int STYLE_ITALIC_UNDEFINED = 128;
  public static final int STYLE_BOLD_UNDEFINED = 256;
  public static final int STYLE_STRIKE_UNDEFINED = 512;
  public static final int STYLE_UNDERLINE_UNDEFINED = 1024;

  private boolean hasFont = false;
  private String face;
  private int size = -1;
  private String color;
  private int fontStyle = STYLE_NONE;

  private String textAlign;
  private String verticalAlign;

  private boolean hasBorder = false;
  /**
   * Slots are 0 top, 1 left, 2 right, 3 bottom, as parseXml fills them; null means no border for
   * that side.
   */
  private FlatBorder[] borders = new FlatBorder[4];

  private boolean hasBackground = false;
  private FlatBackground background = null;

  /**
   * Creates FlatStyle object from ReportOutputXmlReader, assumes reader to be at start element with name="style"
   * 
   * @param reader
   */
  public FlatStyle(ReportOutputXmlReader reader)
  {
    Check.isNotNull(reader, "reader"); //$NON-NLS-1$

    parseXml(reader);
  }

  public boolean getHasFont()
  {
    return this.hasFont;
  }

  public boolean getHasBorder()
  {
    return this.hasBorder;
  }

  public boolean getHasBackground()
  {
    return this.hasBackground;
  }

  public String getFontName()
  {
    return this.face;
  }

  public int getFontStyle()
  {
    return this.fontStyle;
  }

  public int getFontSize()
  {
    return this.size;
  }

  public String getFontColor()
  {
    return this.color;
  }

  public String getTextAlign()
  {
    return this.textAlign;
  }

  public String getVerticalAlign()
  {
    return this.verticalAlign;
  }

  public FlatBackground getBackground()
  {
    return this.background;
  }

  public FlatBorder[] getBorders()
  {
    return this.borders;
  }

  public void InheritStyle(FlatStyle parentStyle)
  {
    if (null == parentStyle)
    {
      throw new NullPointerException("parentStyle"); //$NON-NLS-1$
    }

    // do font
    if (parentStyle.getHasFont())
    {
      // A child with no font element takes the parent's bits wholesale, undefined marks included;
      // otherwise only the undefined attributes are filled from the parent.
      final int parentFontStyle = parentStyle.getFontStyle();

      // inherit font properties
      if (STYLE_NONE == this.fontStyle && !this.hasFont)
      {
        // just copy style from parent
        this.fontStyle = parentFontStyle;
      }
      else
      {
        // Example: a child font with bold="true" and the rest absent holds 4+128+512+1024 = 1668;
        // a parent with italic (2) raises it to 1670, while the parent's bold is ignored because
        // the child's bold is defined.
        if (STYLE_ITALIC_UNDEFINED == (this.fontStyle & STYLE_ITALIC_UNDEFINED))
        {
          // inherit style from parent
          this.fontStyle |= parentFontStyle & STYLE_ITALIC;
        }
        if (STYLE_BOLD_UNDEFINED == (this.fontStyle & STYLE_BOLD_UNDEFINED))
        {
          this.fontStyle |= parentFontStyle & STYLE_BOLD;
        }
        if (STYLE_STRIKE_UNDEFINED == (this.fontStyle & STYLE_STRIKE_UNDEFINED))
        {
          this.fontStyle |= parentFontStyle & STYLE_STRIKE;
        }
        if (STYLE_UNDERLINE_UNDEFINED == (this.fontStyle & STYLE_UNDERLINE_UNDEFINED))
        {
          this.fontStyle |= parentFontStyle & STYLE_UNDERLINE;
        }
      }

      // do font properties
      if (-1 == this.size)
      {
        // Size -1 and a null face or color mean the child's font element did not give them.
        this.size = parentStyle.getFontSize();
      }

      if (null == this.face)
      {
        this.face = parentStyle.getFontName();
      }

      if (null == this.color)
      {
        this.color = parentStyle.getFontColor();
      }

      this.hasFont = true;
    }

    // do border
    if ((parentStyle.getHasBorder()))
    {
      this.hasBorder = true;

      // inherit per side
      for (int i = 0; i < borders.length; i++)
      {
        // When both styles have a border on a side, the child's border takes the width, color and
        // style it lacks from the parent's.
        if (null != this.borders[i] && (null != parentStyle.borders[i]))
        {
          // complete from parent
          this.borders[i].InheritBorder(parentStyle.borders[i]);
        }
        else if (null != parentStyle.borders[i])
        {
          // The parent's FlatBorder instance itself is stored, so both styles refer to the same
          // object for this side.
          this.borders[i] = parentStyle.borders[i];
        }
      }
    }

    // do background
    if (parentStyle.getHasBackground())
    {
      // we have a background
      this.hasBackground = true;

      // we may inherit parent background settings
      if (null != this.background && null != parentStyle.background)
      {
        // Follows the border rule: merge into the child's own background, or else share the
        // parent's instance.
        this.background.InheritBackground(parentStyle.background);
      }
      else if (null != parentStyle.background)
      {
        // we inherit the background entirely
        this.background = parentStyle.background;
      }
    }

    // Empty counts as unset, and parseXml stores empty for an alignment element without a value,
    // so such an element still inherits.
    if (Strings.isEmpty(getTextAlign()) && !Strings.isEmpty(parentStyle.getTextAlign()))
    {
      this.textAlign = parentStyle.getTextAlign();
    }

    if (Strings.isEmpty(getVerticalAlign()) && !Strings.isEmpty(parentStyle.getVerticalAlign()))
    {
      this.verticalAlign = parentStyle.getVerticalAlign();
    }
  }

  /**
   * Sets FlatStyle from ReportOutputXmlReader object. Reads until the end of the style element.
   * 
   * @param reader reader positioned on the style element
   */
  private void parseXml(ReportOutputXmlReader reader)
  {
    // until end of FlatStyle
    try
    {
      // Starts on the current event, the style start element, and advances until the style end
      // tag; inner elements match by name at any depth.
      while (true)
      {
        // check state
        if (XmlEventType.START_ELEMENT == reader.getEventType())
        {
          // Names are compared with ==, so a match needs the very String instance that the view
          // holds.
          if (reader.getView().getFont() == reader.getName())
          {
            // there is a font
            this.hasFont = true;

            // set from XML
            String xmlAttribute = reader.getAttributeValue("face"); //$NON-NLS-1$
            if (!Strings.isEmpty(xmlAttribute))
            {
              this.face = xmlAttribute;
            }

            xmlAttribute = reader.getAttributeValue("italic"); //$NON-NLS-1$
            // An absent attribute marks the flag undefined; any value other than "true" leaves
            // both bits clear.
            if (Strings.isEmpty(xmlAttribute))
            {
              this.fontStyle |= STYLE_ITALIC_UNDEFINED;
            }
            else if (xmlAttribute.equals("true")) //$NON-NLS-1$
            {
              this.fontStyle |= STYLE_ITALIC;
            }

            xmlAttribute = reader.getAttributeValue("bold"); //$NON-NLS-1$
            if (Strings.isEmpty(xmlAttribute))
            {
              this.fontStyle |= STYLE_BOLD_UNDEFINED;
            }
            else if (xmlAttribute.equals("true")) //$NON-NLS-1$
            {
              this.fontStyle |= STYLE_BOLD;
            }

            xmlAttribute = reader.getAttributeValue("underline"); //$NON-NLS-1$
            if (Strings.isEmpty(xmlAttribute))
            {
              this.fontStyle |= STYLE_UNDERLINE_UNDEFINED;
            }
            else if (xmlAttribute.equals("true")) //$NON-NLS-1$
            {
              this.fontStyle |= STYLE_UNDERLINE;
            }

            xmlAttribute = reader.getAttributeValue("strike"); //$NON-NLS-1$
            if (Strings.isEmpty(xmlAttribute))
            {
              this.fontStyle |= STYLE_STRIKE_UNDEFINED;
            }
            else if (xmlAttribute.equals("true")) //$NON-NLS-1$
            {
              this.fontStyle |= STYLE_STRIKE;
            }

            xmlAttribute = reader.getAttributeValue("size"); //$NON-NLS-1$
            if (!Strings.isEmpty(xmlAttribute))
            {
              // A non-numeric size throws NumberFormatException, which the XmlException catch
              // below does not wrap.
              this.size = Integer.parseInt(xmlAttribute);
            }

            xmlAttribute = reader.getAttributeValue("rgb"); //$NON-NLS-1$
            if (!Strings.isEmpty(xmlAttribute))
            {
              this.color = xmlAttribute;
            }
          }
          else if (reader.getView().getBorder() == reader.getName())
          {
            // there is a border
            this.hasBorder = true;

            // An unknown or missing side leaves the border at none, which matches no branch below,
            // so the border is not stored.
            FlatBorder border = new FlatBorder(reader);

            // store the border at the slot of its side
            if (BorderSide.all == border.getSide())
            {
              // need a new border for each position
              this.borders[0] = new FlatBorder(border, BorderSide.top);
              // Each copy carries its own side, which getCssBorder writes into the property names.
              this.borders[1] = new FlatBorder(border, BorderSide.left);
              this.borders[2] = new FlatBorder(border, BorderSide.right);
              this.borders[3] = new FlatBorder(border, BorderSide.bottom);
            }
            else if (BorderSide.top == border.getSide())
            {
              this.borders[0] = border;
            }
            else if (BorderSide.left == border.getSide())
            {
              this.borders[1] = border;
            }
            else if (BorderSide.right == border.getSide())
            {
              this.borders[2] = border;
            }
            else if (BorderSide.bottom == border.getSide())
            {
              this.borders[3] = border;
            }
          }
          else if (reader.getView().getBackground() == reader.getName())
          {
            // there is a background
            this.hasBackground = true;
            this.background = new FlatBackground(reader);
          }
          else if (reader.getView().getHalign() == reader.getName())
          {
            this.textAlign = Strings.emptyForNull(reader.getAttributeValue("value")); //$NON-NLS-1$
          }
          else if (reader.getView().getValign() == reader.getName())
          {
            this.verticalAlign = Strings.emptyForNull(reader.getAttributeValue("value")); //$NON-NLS-1$
          }
        }
        else if (XmlEventType.END_ELEMENT == reader.getEventType())
        {
          // check for end of FlatStyle
          if (reader.getView().getStyle() == reader.getName())
          {
            // Only the style end tag stops the loop, and the reader is left on it.
            break;
          }
        }

        // move reader to next item
        reader.next();
      }

    }
    catch (XmlException e)
    {
      throw ExceptionBuilder.make(InvalidROException.class, e);
    }

  }
}
