package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.sdk.core.server.common.Converter;

import java.util.Collection;

/**
 * Static conversions between Java values and their CORBA encodings. A null input becomes an empty
 * value, never null.
 */
public final class BasicAdapter  {
  private BasicAdapter() {}

  /** CORBA type for an empty String (a non null CORBA byte[] with length zero). */
  public static final byte[] CorbaEmptyString = new byte[] {};

  /** Java type for an empty String (a String with length zero). */
  public static final String JavaEmptyString = "";

  /** 
   * Convert the Java string to a CORBA string. 
   *
   * @param java -- the input java string 
   *
   * @return CORBA representation of the String instance 
   */
  public static byte[] string(final String java)  {
    // Every null input returns the same shared zero-length array.
    if (null==java) { return CorbaEmptyString; }
    final byte[] corba = Converter.encode(java);
    return corba;
  }

  /** 
   * Convert the CORBA string to a Java string. 
   *
   * @param corba -- the CORBA string
   *
   * @return Java representation of the CORBA string
   */
  public static String string(final byte[] corba) {
    // A null CORBA string decodes to an empty Java string, not null.
    if (null==corba) { return JavaEmptyString; }
    final String java = Converter.decode(corba);
    return java;
  }

  // Collection mappings **************************************************************************

  public static final byte[] CorbaEmptyByteArray = new byte[] {};

  /** 
   * Convert the Java byte[] to a CORBA byte[].
   * 
   * @param java -- the Java byte[]
   * 
   * @return CORBA representation of the byte[] instance
   */
  public static byte[] bytes(final byte[] java) {
    // A non-null array is returned itself, not copied, so the caller and the CORBA struct share
    // it.
    if (null==java) { return CorbaEmptyByteArray; }
    return java;
  }

  /** 
   * Convert the Java List of strings to an array of CORBA strings. 
   * 
   * @param strings -- the collection of Java string
   * 
   * @return CORBA String[] representation of the String instance
   */
  public static byte[][] strings(final Collection<String> strings) {
    // A null collection throws NullPointerException. Null elements become zero-length arrays, and
    // element order is kept.
    final byte[][] array = new byte[strings.size()][];
    int i = 0;
    for (final String s : strings) { array[i++] = string(s); }
    return array;
  }

  /** 
   * Convert the Java List of integers to an array of int's. 
   *
   * @param integers -- the collection of Java integers
   * 
   * @return Java array of int's
   */
  public static int[] ints(final Collection<Integer> integers) {
    final int[] array = new int[integers.size()]; 
    int i = 0; 
    // Unboxing a null element throws NullPointerException.
    for (final int x : integers) { array[i++] = x; }
    return array;
  }  
}
