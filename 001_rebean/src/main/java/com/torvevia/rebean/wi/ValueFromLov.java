package com.torvevia.rebean.wi;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * <code>ValueFromLov</code> is a couple containing the index of a row unique identifier of the state object and the displayed value for this row in the interface.
 */
public final class ValueFromLov implements Serializable {

  /**
   * Constructs an instance of the <code>ValueFromLov</code> class.
   * @param index unique identifier for the row of the lov
   * @param value displayed value for this row in the interface
   */
  public ValueFromLov (String index, String value){
    this.index = index;
    this.val = value;
  }

  /**
   * Constructs an instance of the <code>ValueFromLov</code> class for a value that was not picked
   * from a row of a list of values, so it has no row index.
   * @param dataProvider the data provider the value is given for; only the value is kept
   * @param value displayed value
   */
  public ValueFromLov (DataProvider dataProvider, String value) {
    this((String) null, value);
  }

  /**
   * Constructs an instance of the <code>ValueFromLov</code> class.
   * @param idref the idref of the list value
   */
  public ValueFromLov (String idref) {
    // Parses "index_value", splitting at the first '_' and URL-decoding each part as UTF-8. For
    // example, "12_Paris" gives index "12" and value "Paris". A null idref leaves both fields
    // null.
    if (idref != null) {
      int iLen = idref.length();
      int i = idref.indexOf(sep);
      try {
        String s = null;
        // i > 0 is required, so with no '_' or a leading '_' the index stays null.
        if(i > 0) {
          s = idref.substring(0, i);
        }

        if(s != null && s.length() > 0) {
          s = URLDecoder.decode(s, ENCODE_FORMAT);
        } else {
          s = null;
        }
        index = s;

        s = null;
        // When there is no '_', i is -1 and the whole idref becomes the value. For example,
        // "Paris" gives a null index. A trailing '_' leaves the value null.
        if (i < iLen) {
          s = idref.substring(i + 1, iLen);
        }

        if(s != null && s.length() > 0) {
          s = URLDecoder.decode(s, ENCODE_FORMAT);
        } else {
          s = null;
        }
        val = s;
      } catch(UnsupportedEncodingException e) {
        index = null;
        val = null;
      }
    } else {
      index = null;
      val = null;
    }
  }

  /**
   * Gets the unique identifier for the row.
   * @return the unique identifier for the row.
   */
  public String getRowIndex ()
  {
    return index;
  }

  /**
   * Gets the displayed value for this row.
   * @return the displayed value for this row.
   */
  public String getValue ()
  {
    return val;
  }

  /**
   * Gets the presentation of this ValueFromLov as a idref.
   * @return the String representation of this ValueFromLov.
   */
  public String getIDRef() {
    // Builds the form the idref constructor parses. For example, index "12" and value "Paris" give
    // "12_Paris".
    StringBuffer result;

    try {
      result = new StringBuffer(index == null ? "" : URLEncoder.encode(index, ENCODE_FORMAT).replace("_", "%5F"));
      result.append(sep);
      result.append(val == null ? "" : URLEncoder.encode(val, ENCODE_FORMAT));
    } catch(UnsupportedEncodingException e) {
      return null;
    }

    return result.toString();
  }

  /**
   * Tells if this ValueFromLov is equal with the entity provided in parameter.
   * @param o
   * @return true if this ValueFromLov is equal to <i>o</i>, otherwise false.
   */
  public boolean equals(Object o) {
    if(!(o instanceof ValueFromLov)) {
      return false;
    }

    ValueFromLov ref = (ValueFromLov)o;

    // index and value may be null when built from an incomplete idref
    return (ref.getRowIndex() == null ? getRowIndex() == null : ref.getRowIndex().equals(getRowIndex())) &&
           (ref.getValue() == null ? getValue() == null : ref.getValue().equals(getValue()));
  }

  /**
   * Gets a hash code consistent with equals.
   * @return the hash code of this ValueFromLov.
   */
  public int hashCode() {
    return (index == null ? 0 : index.hashCode()) * 31 + (val == null ? 0 : val.hashCode());
  }

 private String index;
 private String val;

 /**
  * The same separator is used for splitting in the constructor and for joining in getIDRef.
  */
 private final static char sep = '_';
 private final static String ENCODE_FORMAT = "UTF-8";
}
