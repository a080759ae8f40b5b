package com.torvevia.rebean.wi.impl.engine.settings;

import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Font mapping name mapping implementation
 */
public class FontMappingImpl implements IFontMapping {
  /** constant for no quote. */
  private static final int NO_QUOTE = 0;

  /** constant for single quote. */
  private static final int SINGLE_QUOTE = 1;

  /** constant for double quote. */
  private static final int DOUBLE_QUOTE = 2;

  /** Server font name. */
  private String           serverName;

  /** Platform font names, in platform syntax. */
  private String           platformName;

  /** Cached array created on the first getPlatformNames call. */
  private String[]         platformNames;

  /**
   * @return returns the serverName
   */
  public String getServerName() {
    return this.serverName;
  }

  /**
   * @return returns the platformName
   */
  public String getPlatformName() {
    return this.platformName;
  }

  /**
   * @param serverName serverName to set
   */
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  /**
   * @param platformName platformName to set
   */
  public void setPlatformName(String platformName) {
    this.platformName = platformName;
  }

  /**
   * @return platformNames
   */
  public String[] getPlatformNames() {
    // Parsed once and cached. A later setPlatformName does not clear the cache, so the array keeps
    // showing the name that was set before the first call.
    if (this.platformNames == null) {
      this.platformNames = parseFontNames(this.platformName);
    }

    return this.platformNames;
  }

  /**
   * Parse font names separated with commas. Single or double quotes group
   * text (commas inside quotes are kept), and unquoted whitespace runs are
   * collapsed to a single character.
   * @param list the names in platform syntax
   * @return fontNames
   */
  private static String[] parseFontNames(String list) {

    List<String> fonts = new ArrayList<String>();
    // A null list throws NullPointerException here, so platformName must be set before
    // getPlatformNames or toString is called.
    int length = list.length();
    // An unclosed quote runs to the end of the string, so no later comma splits names.
    int inQuote = NO_QUOTE;
    StringBuffer sb = new StringBuffer();
    boolean previousWasWhitespace = false;
    char ch;

    // Example: Arial,  'MS  Gothic' , Sans   Serif gives Arial, MS  Gothic and Sans Serif. Spaces
    // inside quotes are kept as they are, and unquoted runs shrink to one. Empty input gives one
    // empty name, and a trailing comma adds an empty last name.
    for (int pos = 0; pos < length; ++pos) {
      ch = list.charAt(pos);

      switch (ch) {
      case '\'':
        if (inQuote == SINGLE_QUOTE) {
          inQuote = NO_QUOTE;
        }
        else if (inQuote == NO_QUOTE) {
          inQuote = SINGLE_QUOTE;
        }
        else {
          // A quote of the other kind inside a quoted run is kept as a literal character.
          sb.append(ch);
        }

        if (previousWasWhitespace) {
          previousWasWhitespace = false;
        }

        break;

      case '"':
        if (inQuote == DOUBLE_QUOTE) {
          inQuote = NO_QUOTE;
        }
        else if (inQuote == NO_QUOTE) {
          inQuote = DOUBLE_QUOTE;
        }
        else {
          sb.append(ch);
        }

        if (previousWasWhitespace) {
          previousWasWhitespace = false;
        }

        break;

      case ',':
        if (inQuote == NO_QUOTE) {
          // Each name is trimmed, which drops the single separator kept just before the comma.
          fonts.add(sb.toString().trim());
          sb = new StringBuffer();
        }

        if (previousWasWhitespace) {
          previousWasWhitespace = false;
        }

        break;

      default:
        if ((inQuote == NO_QUOTE) && Character.isWhitespace(ch)) {
          // we put one space exactly to separate the words
          if (sb.length() > 0) { // but don't put it at the beginning
            if (!previousWasWhitespace) {
              // The first whitespace character of a run is the one kept, so a tab stays a tab.
              sb.append(ch);
              previousWasWhitespace = true;
            }
          }
        }
        else {
          sb.append(ch);

          if (previousWasWhitespace) {
            previousWasWhitespace = false;
          }
        }

        break;
      }
    }

    // final family to add
    fonts.add(sb.toString().trim());

    return fonts.toArray(new String[fonts.size()]);
  }

  /** @see java.lang.Object#toString() */
  @Override
  public String toString() {
    final String COMMA = ", ";
    StringBuilder res = new StringBuilder();
    res.append("{FontMappingImpl, ").append("serverName: ").append(getServerName())
      .append(COMMA).append("platformName: ").append(getPlatformName())
      .append(COMMA).append("platformNames: ").append(java.util.Arrays.toString(getPlatformNames()))
      .append(COMMA).append("}");
    return res.toString();
  }
}
