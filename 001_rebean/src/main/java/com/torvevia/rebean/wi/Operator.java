/*
 * Enumerates sixteen comparison and set operators as singleton instances with integer codes 0
 * through 15. value gives the code, fromInt maps a code back to its instance, and toString gives
 * the constant's name as text. readResolve routes deserialization through fromInt, so an operator
 * read back from a stream is the same object as the constant and == comparisons keep working.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class Operator implements Serializable, EnumItem
{
  /**
   * Codes run without gaps from 0 to 15; toString and fromInt both switch on these constants, so a
   * new operator needs a case in each switch.
   */
  public static final int _EQUAL = 0;

  public static final Operator EQUAL = new Operator(_EQUAL);

  public static final int _NOT_EQUAL = 1;

  public static final Operator NOT_EQUAL = new Operator(_NOT_EQUAL);

  public static final int _GREATER = 2;

  public static final Operator GREATER = new Operator(_GREATER);

  public static final int _GREATER_OR_EQUAL = 3;

  public static final Operator GREATER_OR_EQUAL = new Operator(_GREATER_OR_EQUAL);

  public static final int _LESS = 4;

  public static final Operator LESS = new Operator(_LESS);

  public static final int _LESS_OR_EQUAL = 5;

  public static final Operator LESS_OR_EQUAL = new Operator(_LESS_OR_EQUAL);

  public static final int _BETWEEN = 6;

  public static final Operator BETWEEN = new Operator(_BETWEEN);

  public static final int _NOT_BETWEEN = 7;

  public static final Operator NOT_BETWEEN = new Operator(_NOT_BETWEEN);

  public static final int _IN_LIST = 8;

  public static final Operator IN_LIST = new Operator(_IN_LIST);

  public static final int _NOT_IN_LIST = 9;

  public static final Operator NOT_IN_LIST = new Operator(_NOT_IN_LIST);

  public static final int _IS_NULL = 10;

  public static final Operator IS_NULL = new Operator(_IS_NULL);

  public static final int _NOT_IS_NULL = 11;

  public static final Operator NOT_IS_NULL = new Operator(_NOT_IS_NULL);

  public static final int _LIKE = 12;

  public static final Operator LIKE = new Operator(_LIKE);

  public static final int _NOT_LIKE = 13;

  public static final Operator NOT_LIKE = new Operator(_NOT_LIKE);

  public static final int _BOTH = 14;

  public static final Operator BOTH = new Operator(_BOTH);

  public static final int _EXCEPT = 15;

  public static final Operator EXCEPT = new Operator(_EXCEPT);

  /**
   * The enum value
   */
  private final int _value;

  /**
   * Creates a new Operator with the given inValue
   * @param inValue the value of the enum
   */
  private Operator(int inValue)
  {
    // The code is fixed at construction and is the only state, so two Operators are
    // interchangeable exactly when their codes match.
    _value = inValue;
  }

  /**
   * Retrieve the int value of this Operator
   * @return the int value of this Operator
   */
  public int value()
  {
    // The returned code is what fromInt accepts, so fromInt(op.value()) gives back op for each of
    // the sixteen constants.
    return _value;
  }

  /**
   * Retrieve the String representation of this Operator
   * @return the String representation of this Operator
   */
  public String toString()
  {
    // Stays empty only if _value matches no case, and the private constructor is called only with
    // the sixteen codes above.
    String ret = "";

    // Each case sets the name spelled as the constant, for example _GREATER_OR_EQUAL gives
    // "GREATER_OR_EQUAL".
    switch (_value)
    {
      case _EQUAL:
        ret = "EQUAL";
      break;
      case _NOT_EQUAL:
        ret = "NOT_EQUAL";
      break;
      case _GREATER:
        ret = "GREATER";
      break;
      case _GREATER_OR_EQUAL:
        ret = "GREATER_OR_EQUAL";
      break;
      case _LESS:
        ret = "LESS";
      break;
      case _LESS_OR_EQUAL:
        ret = "LESS_OR_EQUAL";
      break;
      case _BETWEEN:
        ret = "BETWEEN";
      break;
      case _NOT_BETWEEN:
        ret = "NOT_BETWEEN";
      break;
      case _IN_LIST:
        ret = "IN_LIST";
      break;
      case _NOT_IN_LIST:
        ret = "NOT_IN_LIST";
      break;
      case _IS_NULL:
        ret = "IS_NULL";
      break;
      case _NOT_IS_NULL:
        ret = "NOT_IS_NULL";
      break;
      case _LIKE:
        ret = "LIKE";
      break;
      case _NOT_LIKE:
        ret = "NOT_LIKE";
      break;
      case _BOTH:
        ret = "BOTH";
      break;
      case _EXCEPT:
        ret = "EXCEPT";
      break;
    }

    return ret;
  }

  /**
   * Java serialization calls this after reading an instance; returning the matching constant
   * discards the freshly read copy, so every EQUAL in memory is the one EQUAL object.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return fromInt(_value);
  }

  /**
   * Retrieve a Operator based on the given int value
   * @param inValue the value that represents the Operator to retrieve
   * @return a Operator
   */
  public static Operator fromInt(int inValue)
  {
    // Left null for any code outside 0 to 15, so callers get null rather than an exception; for
    // example fromInt(12) returns LIKE while fromInt(16) returns null.
    Operator ret = null;

    switch (inValue)
    {
      case _EQUAL:
        ret = Operator.EQUAL;
      break;
      case _NOT_EQUAL:
        ret = Operator.NOT_EQUAL;
      break;
      case _GREATER:
        ret = Operator.GREATER;
      break;
      case _GREATER_OR_EQUAL:
        ret = Operator.GREATER_OR_EQUAL;
      break;
      case _LESS:
        ret = Operator.LESS;
      break;
      case _LESS_OR_EQUAL:
        ret = Operator.LESS_OR_EQUAL;
      break;
      case _BETWEEN:
        ret = Operator.BETWEEN;
      break;
      case _NOT_BETWEEN:
        ret = Operator.NOT_BETWEEN;
      break;
      case _IN_LIST:
        ret = Operator.IN_LIST;
      break;
      case _NOT_IN_LIST:
        ret = Operator.NOT_IN_LIST;
      break;
      case _IS_NULL:
        ret = Operator.IS_NULL;
      break;
      case _NOT_IS_NULL:
        ret = Operator.NOT_IS_NULL;
      break;
      case _LIKE:
        ret = Operator.LIKE;
      break;
      case _NOT_LIKE:
        ret = Operator.NOT_LIKE;
      break;
      case _BOTH:
        ret = Operator.BOTH;
      break;
      case _EXCEPT:
        ret = Operator.EXCEPT;
      break;
    }

    return ret;
  }
}
