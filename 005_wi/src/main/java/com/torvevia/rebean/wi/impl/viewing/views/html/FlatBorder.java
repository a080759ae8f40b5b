package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.sdk.core.contract.Check;

/** Wraps &lt;border /&gt; */
public final class FlatBorder
{
  /**
   * -1 marks an unset width, and null marks an unset color or style. InheritBorder fills only
   * these.
   */
  private int width = -1;
  private String color;
  private BorderSide side = BorderSide.none;
  private String style;

  /**
   * Creates FlatBorder object from ReportOutputXmlReader, assumes reader to be at start element with
   * name="border"
   * 
   * @param reader
   */
  public FlatBorder(ReportOutputXmlReader reader)
  {
    Check.isNotNull(reader, "reader"); //$NON-NLS-1$

    parseXml(reader);
  }

  /**
   * copy constuctor: creates a new FlatBorder from a current border with side overriding current border's side
   * 
   * @param border
   * @param side override border's side
   */
  public FlatBorder(FlatBorder border, BorderSide side)
  {
    if (null == border)
    {
      throw new NullPointerException("border"); //$NON-NLS-1$
    }

    this.width = border.width;
    // Every field except the side is copied. FlatStyle uses this to split an "all" border into
    // four per-side borders.
    this.side = side;
    this.color = border.color;
    this.style = border.style;
  }

  public BorderSide getSide()
  {
    return this.side;
  }

  public int getWidth()
  {
    return this.width;
  }

  public String getColor()
  {
    return this.color;
  }

  public String getStyle()
  {
    return this.style;
  }

  /**
   * Fills only the unset width, color and style from the parent; the side is never inherited.
   */
  public void InheritBorder(FlatBorder parentBorder)
  {
    if (null == parentBorder)
    {
      throw new NullPointerException("parentBorder"); //$NON-NLS-1$
    }

    // inherited properties never override current values
    if ((-1 == this.width) && (-1 != parentBorder.getWidth()))
    {
      this.width = parentBorder.getWidth();
    }

    if (null == this.color && (null != parentBorder.color))
    {
      this.color = parentBorder.color;
    }

    if (null == this.style && (null != parentBorder.style))
    {
      this.style = parentBorder.style;
    }
  }

  /**
   * Gets Border for this object formatted for css, e.g. "border-top-width:4px;border-top-style:solid;border-top-color:#ff0000;".
   * The width part is only written when the border has a width, the color part only when it has a color.
   * 
   * @return inline css string for this border side
   */
  public String getCssBorder()
  {
    // build the css to draw the appropriate border
    StringBuilder inlineStyle = new StringBuilder();

    // example
    // border-top-width:4px;
    if (-1 != this.width)
    {
      inlineStyle.append("border-"); //$NON-NLS-1$
      inlineStyle.append(this.side);
      inlineStyle.append("-width:"); //$NON-NLS-1$

      // a double border is drawn with three times the width
      if ("double".equalsIgnoreCase(this.style))
      {
        inlineStyle.append(this.width * 3);
      }
      else
      {
        inlineStyle.append(this.width);
      }

      inlineStyle.append("px;"); //$NON-NLS-1$
    }

    // The style part is always written. "plain" maps to CSS solid, and any other style value is
    // passed through unchanged.
    inlineStyle.append("border-"); //$NON-NLS-1$
    inlineStyle.append(this.side);

    // example (left)
    // border-left-style:solid;
    if ("plain".equals(this.style)) //$NON-NLS-1$
    {
      inlineStyle.append("-style:solid;"); //$NON-NLS-1$
    }
    else
    {
      inlineStyle.append("-style:"); //$NON-NLS-1$
      inlineStyle.append(this.style);
      inlineStyle.append(';');
    }

    // example (left)
    // border-left-color:#ff0000;
    if (!Strings.isEmpty(this.color))
    {
      inlineStyle.append("border-"); //$NON-NLS-1$
      inlineStyle.append(this.side);
      inlineStyle.append("-color:"); //$NON-NLS-1$
      inlineStyle.append(this.color);
      inlineStyle.append(';');
    }

    return inlineStyle.toString();
  }

  /**
   * Sets the border from the attributes of the current border element.
   * 
   * @param reader
   */
  private void parseXml(ReportOutputXmlReader reader)
  {
    // A missing side keeps none, and an unrecognised non-empty side also becomes none.
    String xmlAttribute = reader.getAttributeValue("side"); //$NON-NLS-1$
    if (!Strings.isEmpty(xmlAttribute))
    {
      if (xmlAttribute.equals("all")) //$NON-NLS-1$
      {
        this.side = BorderSide.all;
      }
      else if (xmlAttribute.equals("top")) //$NON-NLS-1$
      {
        this.side = BorderSide.top;
      }
      else if (xmlAttribute.equals("left")) //$NON-NLS-1$
      {
        this.side = BorderSide.left;
      }
      else if (xmlAttribute.equals("right")) //$NON-NLS-1$
      {
        this.side = BorderSide.right;
      }
      else if (xmlAttribute.equals("bottom")) //$NON-NLS-1$
      {
        this.side = BorderSide.bottom;
      }
      else
      {
        this.side = BorderSide.none;
      }
    }

    xmlAttribute = reader.getAttributeValue("thick"); //$NON-NLS-1$
    if (!Strings.isEmpty(xmlAttribute))
    {
      // A non-numeric thick value makes parseInt throw NumberFormatException.
      this.width = Integer.parseInt(xmlAttribute);
    }

    xmlAttribute = reader.getAttributeValue("rgb"); //$NON-NLS-1$
    if (!Strings.isEmpty(xmlAttribute))
    {
      this.color = xmlAttribute;
    }

    xmlAttribute = reader.getAttributeValue("style"); //$NON-NLS-1$
    if (!Strings.isEmpty(xmlAttribute))
    {
      this.style = xmlAttribute;
    }
  }
}
