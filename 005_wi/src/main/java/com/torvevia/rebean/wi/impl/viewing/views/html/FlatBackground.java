package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.sdk.core.contract.Check;

/** Wraps &lt;background /&gt; */
public final class FlatBackground
{
  // background type
  public static final int REPEAT_NONE = 0;
  public static final int REPEAT_X = 1;
  public static final int REPEAT_Y = 2;
  public static final int REPEAT = 4;
  public static final int STRETCH = 8;
  /**
   * Private sentinel for "no type attribute recognised". It lets InheritBackground tell an unset
   * type from an explicit REPEAT_NONE, and getType reports it as REPEAT_NONE.
   */
  private static final int REPEAT_UNDEFINED = 16;

  // vertical alignment
  public static final int VALIGN_NONE = 0;
  public static final int VALIGN_TOP = 1;
  public static final int VALIGN_CENTER = 2;
  public static final int VALIGN_BOTTOM = 4;

  // horizontal alignment
  public static final int HALIGN_NONE = 8;
  public static final int HALIGN_LEFT = 16;
  public static final int HALIGN_CENTER = 32;
  public static final int HALIGN_RIGHT = 64;

  // alignment mask
  private static final int VALIGN = 0x000F;
  private static final int HALIGN = 0x00F0;

  private String color = "";
  private String imgURL = "";
  private int repeatType = REPEAT_UNDEFINED;
  private int alignment = VALIGN_NONE;

  /**
   * Creates FlatBackground object from ReportOutputXmlReader, assumes reader to be at start element with
   * name="background"
   * 
   * @param reader
   */
  public FlatBackground(ReportOutputXmlReader reader)
  {
    Check.isNotNull(reader, "reader"); //$NON-NLS-1$

    parseXml(reader);
  }

  /**
   * inherit Background from parent
   * 
   * @param parentBackground
   */
  public void InheritBackground(FlatBackground parentBackground)
  {
    if (null == parentBackground)
    {
      throw new NullPointerException("parentBorder"); //$NON-NLS-1$
    }

    // Only empty values are taken from the parent; values set on this background are kept.
    if (Strings.isEmpty(this.color))
    {
      this.color = parentBackground.getColor();
    }

    if (Strings.isEmpty(this.imgURL))
    {
      this.imgURL = parentBackground.getURL();
    }

    // Vertical bits come from the parent only when none are set here.
    if (VALIGN_NONE == (this.alignment & VALIGN))
    {
      this.alignment |= parentBackground.getVerticalAlignment();
    }

    if (0 == (this.alignment & HALIGN))
    {
      this.alignment |= parentBackground.getHorizontalAlignment();
    }

    if (REPEAT_UNDEFINED == this.repeatType)
    {
      this.repeatType = parentBackground.getType();
    }
  }

  public String getColor()
  {
    return this.color;
  }

  /**
   * Gets URL of the background image.
   */
  public String getURL()
  {
    return this.imgURL;
  }

  /**
   * Gets Vertical Alignment of the background image. Uses bit-flags VALIGN_TOP,VALIGN_CENTER,VALIGN_BOTTOM
   */
  public int getVerticalAlignment()
  {
    return (VALIGN & this.alignment);
  }

  public String getCssVerticalAlignment()
  {
    final int valign = VALIGN & this.alignment;
    // Flags are tested in the order top, center, bottom, and the first set one wins. For example,
    // valign 6 (center|bottom) gives "center". No flag gives "top".
    if (VALIGN_TOP == (valign & VALIGN_TOP))
    {
      return "top";
    }
    if (VALIGN_CENTER == (valign & VALIGN_CENTER))
    {
      return "center";
    }
    if (VALIGN_BOTTOM == (valign & VALIGN_BOTTOM))
    {
      return "bottom";
    }
    return "top";
  }
  
  public String getCssHorizontalAlignment()
  {
    final int halign = HALIGN & this.alignment;
    // Same order rule for left, center, right; no flag gives "left".
    if(HALIGN_LEFT == (halign & HALIGN_LEFT))
    {
      return "left";
    }
    if(HALIGN_CENTER == (halign & HALIGN_CENTER))
    {
      return "center";
    }
    if(HALIGN_RIGHT == (halign & HALIGN_RIGHT))
    {
      return "right";
    }
    
    return "left";
  }

  /**
   * Gets Horizonal Alignment of the background image. Uses bit-flags HALIGN_LEFT,HALIGN_CENTER,HALIGN_RIGHT.
   */
  public int getHorizontalAlignment()
  {
    return (HALIGN & this.alignment);
  }

  /**
   * Gets type of the background image. Uses REPEAT_NONE,REPEAT_X,REPEAT_Y,REPEAT,STRETCH
   */
  public int getType()
  {
    return (REPEAT_UNDEFINED == repeatType) ? REPEAT_NONE : repeatType;
  }

  /**
   * Sets the background from the attributes of the current background element.
   * 
   * @param reader
   */
  private void parseXml(XmlReader reader)
  {
    // set from XML
    color = Strings.emptyForNull(reader.getAttributeValue("rgb")); //$NON-NLS-1$
    // A missing url becomes "" and is sanitized before it is stored.
    imgURL = URLSanitizer.sanitize(Strings.emptyForNull(reader.getAttributeValue("url"))); //$NON-NLS-1$

    String xmlAttribute = Strings.emptyForNull(reader.getAttributeValue("type")); //$NON-NLS-1$
    // An empty or unrecognised type leaves repeatType at REPEAT_UNDEFINED, so it can still be
    // inherited.
    if (xmlAttribute.equals("default") || xmlAttribute.equals("box")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      repeatType = REPEAT_NONE;
    }
    else if (xmlAttribute.equals("tile")) //$NON-NLS-1$
    {
      repeatType = REPEAT;
    }
    else if (xmlAttribute.equals("htile")) //$NON-NLS-1$
    {
      repeatType = REPEAT_X;
    }
    else if (xmlAttribute.equals("vtile")) //$NON-NLS-1$
    {
      repeatType = REPEAT_Y;
    }
    else if (xmlAttribute.equals("stretch")) //$NON-NLS-1$
    {
      repeatType = STRETCH;
    }

    String halign = reader.getAttributeValue("halign"); //$NON-NLS-1$
    String valign = reader.getAttributeValue("valign"); //$NON-NLS-1$
    // Alignment changes only when at least one attribute is present. The other axis then falls
    // back to left or top, so it is no longer inherited.
    if (!Strings.isEmpty(halign) || !Strings.isEmpty(valign))
    {
      // horizontal alignment
      if (true == "right".equals(halign)) //$NON-NLS-1$
      {
        alignment |= HALIGN_RIGHT;
      }
      else if (true == "center".equals(halign)) //$NON-NLS-1$
      {
        alignment |= HALIGN_CENTER;
      }
      else
      { // anything else is left
        alignment |= HALIGN_LEFT;
      }

      // vertical alignment
      if (true == "middle".equals(valign)) //$NON-NLS-1$
      {
        alignment |= VALIGN_CENTER;
      }
      else if (true == "bottom".equals(valign)) //$NON-NLS-1$
      {
        alignment |= VALIGN_BOTTOM;
      }
      else
      {
        // anything else is top
        alignment |= VALIGN_TOP;
      }
    }
  }
}
