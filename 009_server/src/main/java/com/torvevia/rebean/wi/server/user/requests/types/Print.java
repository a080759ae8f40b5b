/*
 * Static helpers that append to a StringBuilder and return it, so calls chain: indentation, plain
 * and formatted printing, line ends, comma-separated lists and a short hex dump. The overloads
 * taking an indent pad the builder first, then delegate to the plain form.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.Formatter;

public final class Print
{
  private Print()
  {
  }

  /**
   * Falls back to \r\n when the property is unset.
   */
  private static final String lineSeparator = System.getProperty("line.separator", "\r\n");

  /**
   * Appends four spaces per level; a level of zero or below appends nothing.
   */
  public static StringBuilder indent(StringBuilder b, int indent)
  {
    for (int i = 0; i < indent; ++i) {
      b.append("    ");
    }
    return b;
  }

  public static StringBuilder printf(StringBuilder b, String format, Object... args)
  {
    // The Formatter writes straight into b, so the formatted text follows whatever b already
    // holds.
    new Formatter(b).format(format, args);
    return b;
  }

  public static StringBuilder print(StringBuilder b, Object... args)
  {
    for (Object o : args) b.append(o);
    return b;
  }

  public static StringBuilder println(StringBuilder b, Object... args)
  {
    print(b, args);
    return eol(b);
  }

  public static StringBuilder printf(int indent, StringBuilder b, String format, Object... args)
  {
    return printf(indent(b, indent), format, args);
  }

  public static StringBuilder print(int indent, StringBuilder b, Object... args)
  {
    return print(indent(b, indent), args);
  }

  public static StringBuilder println(int indent, StringBuilder b, Object... args)
  {
    return println(indent(b, indent), args);
  }

  public static StringBuilder eol(StringBuilder b)
  {
    return b.append(lineSeparator);
  }

  /**
   * The separator goes only between elements, so an empty iterable appends nothing and a single
   * element appends no comma.
   */
  public static <T> StringBuilder csv(StringBuilder b, Iterable<T> it)
  {
    boolean first = true;
    for (Object o : it)
    {
      if (!first) b.append(", ");
      b.append(o);
      first = false;
    }

    return b;
  }

  // Hex dump of at most maxSize bytes, grouped by four.
  public static StringBuilder printBytes(StringBuilder b, byte[] data, int maxSize)
  {
    int i = 0;
    for (byte bite : data)
    {
      // Example with maxSize 2 and the bytes 0a ff 00: two bytes print, then "..." stands for the
      // rest, giving 0aff...
      if (i >= maxSize) {
        b.append("...");
        break;
      }

      // A space goes before bytes 4, 8 and so on, so five bytes print as 0aff0001 02.
      if ((i != 0) && (i % 4 == 0)) b.append(' ');

      // Masking with 0xFF maps negative bytes to 0 to 255, so -1 prints as ff. Values below 0x10
      // get a leading 0, keeping two digits per byte.
      char h = (char)(bite & 0xFF);
      if (h < '\020') b.append('0');
      b.append(Integer.toHexString(h));

      ++i;
    }
    return b;
  }
}
