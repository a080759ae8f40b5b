/*
 * Enumerates twenty-five paper sizes as singleton instances with integer codes 0 to 24. value
 * exposes the code, fromInt maps a code back to its constant, toString returns the constant name
 * as text, and readResolve makes deserialization return the existing constant. The codes follow
 * declaration order rather than any size or series order, so A5 is 8 while A4 is 1 and A3 is 2.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class PaperSize implements Serializable, EnumItem
{
  /**
   * Codes are contiguous from 0; each one must also appear in the switches of toString and
   * fromInt, or those methods fall back to an empty string and null.
   */
  public static final int _CUSTOM = 0;

  public static final PaperSize CUSTOM = new PaperSize(_CUSTOM);

  public static final int _A4 = 1;

  public static final PaperSize A4 = new PaperSize(_A4);

  public static final int _A3 = 2;

  public static final PaperSize A3 = new PaperSize(_A3);

  public static final int _A2 = 3;

  public static final PaperSize A2 = new PaperSize(_A2);

  public static final int _A1 = 4;

  public static final PaperSize A1 = new PaperSize(_A1);

  public static final int _A0 = 5;

  public static final PaperSize A0 = new PaperSize(_A0);

  public static final int _LETTER = 6;

  public static final PaperSize LETTER = new PaperSize(_LETTER);

  /**
   * This entry sits between LETTER and A5 in the numbering, so the A series is split: A0 to A4 use
   * codes 1 to 5, while A5 and A6 use 8 and 9.
   */
  public static final int _SIX_3_4_ENVELOPE = 7;

  public static final PaperSize SIX_3_4_ENVELOPE = new PaperSize(_SIX_3_4_ENVELOPE);

  public static final int _A5 = 8;

  public static final PaperSize A5 = new PaperSize(_A5);

  public static final int _A6 = 9;

  public static final PaperSize A6 = new PaperSize(_A6);

  /**
   * The B sizes alternate plain and JIS variants, taking codes 10 to 13.
   */
  public static final int _B4 = 10;

  public static final PaperSize B4 = new PaperSize(_B4);

  public static final int _B4_JIS = 11;

  public static final PaperSize B4_JIS = new PaperSize(_B4_JIS);

  public static final int _B5 = 12;

  public static final PaperSize B5 = new PaperSize(_B5);

  public static final int _B5_JIS = 13;

  public static final PaperSize B5_JIS = new PaperSize(_B5_JIS);

  public static final int _ENVELOPE_9 = 14;

  public static final PaperSize ENVELOPE_9 = new PaperSize(_ENVELOPE_9);

  public static final int _ENVELOPE_C5 = 15;

  public static final PaperSize ENVELOPE_C5 = new PaperSize(_ENVELOPE_C5);

  public static final int _ENVELOPE_C6 = 16;

  public static final PaperSize ENVELOPE_C6 = new PaperSize(_ENVELOPE_C6);

  public static final int _ENVELOPE_DL = 17;

  public static final PaperSize ENVELOPE_DL = new PaperSize(_ENVELOPE_DL);

  public static final int _EXECUTIVE = 18;

  public static final PaperSize EXECUTIVE = new PaperSize(_EXECUTIVE);

  public static final int _GERMAN_LEGAL_FANFOLD = 19;

  public static final PaperSize GERMAN_LEGAL_FANFOLD = new PaperSize(_GERMAN_LEGAL_FANFOLD);

  public static final int _GERMAN_STD_FANFOLD = 20;

  public static final PaperSize GERMAN_STD_FANFOLD = new PaperSize(_GERMAN_STD_FANFOLD);

  public static final int _JAPANESE_ENVELOPE_CHOU_3 = 21;

  public static final PaperSize JAPANESE_ENVELOPE_CHOU_3 = new PaperSize(_JAPANESE_ENVELOPE_CHOU_3);

  public static final int _JAPANESE_ENVELOPE_CHOU_4 = 22;

  public static final PaperSize JAPANESE_ENVELOPE_CHOU_4 = new PaperSize(_JAPANESE_ENVELOPE_CHOU_4);

  public static final int _LEDGER_TABLOID = 23;

  public static final PaperSize LEDGER_TABLOID = new PaperSize(_LEDGER_TABLOID);

  public static final int _LEGAL = 24;

  public static final PaperSize LEGAL = new PaperSize(_LEGAL);

  /**
   * The enum value
   */
  private final int _value;

  /**
   * Creates a new PaperSize with the given inValue
   * @param inValue the value of the enum
   */
  private PaperSize(int inValue)
  {
    // The code is the only state and never changes after construction, so once instances pass
    // through readResolve, equal codes mean the same constant.
    _value = inValue;
  }

  /**
   * Retrieve the int value of this PaperSize
   * @return the int value of this PaperSize
   */
  public int value()
  {
    // This is the number fromInt accepts; for example LEGAL.value() is 24 and fromInt(24) returns
    // LEGAL.
    return _value;
  }

  /**
   * Retrieve the String representation of this PaperSize
   * @return the String representation of this PaperSize
   */
  public String toString()
  {
    // Remains empty only if _value matches none of the twenty-five cases.
    String ret = "";

    // Each case yields the constant's own name, so B4_JIS prints as "B4_JIS" and not as a
    // formatted size label.
    switch (_value)
    {
      case _CUSTOM:
        ret = "CUSTOM";
      break;
      case _A4:
        ret = "A4";
      break;
      case _A3:
        ret = "A3";
      break;
      case _A2:
        ret = "A2";
      break;
      case _A1:
        ret = "A1";
      break;
      case _A0:
        ret = "A0";
      break;
      case _LETTER:
        ret = "LETTER";
      break;
      case _SIX_3_4_ENVELOPE:
        ret = "SIX_3_4_ENVELOPE";
      break;
      case _A5:
        ret = "A5";
      break;
      case _A6:
        ret = "A6";
      break;
      case _B4:
        ret = "B4";
      break;
      case _B4_JIS:
        ret = "B4_JIS";
      break;
      case _B5:
        ret = "B5";
      break;
      case _B5_JIS:
        ret = "B5_JIS";
      break;
      case _ENVELOPE_9:
        ret = "ENVELOPE_9";
      break;
      case _ENVELOPE_C5:
        ret = "ENVELOPE_C5";
      break;
      case _ENVELOPE_C6:
        ret = "ENVELOPE_C6";
      break;
      case _ENVELOPE_DL:
        ret = "ENVELOPE_DL";
      break;
      case _EXECUTIVE:
        ret = "EXECUTIVE";
      break;
      case _GERMAN_LEGAL_FANFOLD:
        ret = "GERMAN_LEGAL_FANFOLD";
      break;
      case _GERMAN_STD_FANFOLD:
        ret = "GERMAN_STD_FANFOLD";
      break;
      case _JAPANESE_ENVELOPE_CHOU_3:
        ret = "JAPANESE_ENVELOPE_CHOU_3";
      break;
      case _JAPANESE_ENVELOPE_CHOU_4:
        ret = "JAPANESE_ENVELOPE_CHOU_4";
      break;
      case _LEDGER_TABLOID:
        ret = "LEDGER_TABLOID";
      break;
      case _LEGAL:
        ret = "LEGAL";
      break;
    }

    return ret;
  }

  /**
   * Java serialization calls this after reading an instance; handing back the constant for the
   * stored code means a deserialized A4 is the same object as PaperSize.A4, so == comparisons keep
   * working.
   */
  private Object readResolve() throws ObjectStreamException
  {
    // The result of fromInt is passed on directly, so a stored code outside 0 to 24 would
    // deserialize as null.
    return fromInt(_value);
  }

  /**
   * Retrieve a PaperSize based on the given int value
   * @param inValue the value that represents the PaperSize to retrieve
   * @return a PaperSize
   */
  public static PaperSize fromInt(int inValue)
  {
    // Starts as null and stays null for any code outside 0 to 24, so fromInt(25) or fromInt(-1)
    // returns null instead of throwing.
    PaperSize ret = null;

    // The case set must match the one in toString exactly; a code present in one switch and
    // missing from the other would give a name with no lookup, or a lookup with no name.
    switch (inValue)
    {
      case _CUSTOM:
        ret = PaperSize.CUSTOM;
      break;
      case _A4:
        ret = PaperSize.A4;
      break;
      case _A3:
        ret = PaperSize.A3;
      break;
      case _A2:
        ret = PaperSize.A2;
      break;
      case _A1:
        ret = PaperSize.A1;
      break;
      case _A0:
        ret = PaperSize.A0;
      break;
      case _LETTER:
        ret = PaperSize.LETTER;
      break;
      case _SIX_3_4_ENVELOPE:
        ret = PaperSize.SIX_3_4_ENVELOPE;
      break;
      case _A5:
        ret = PaperSize.A5;
      break;
      case _A6:
        ret = PaperSize.A6;
      break;
      case _B4:
        ret = PaperSize.B4;
      break;
      case _B4_JIS:
        ret = PaperSize.B4_JIS;
      break;
      case _B5:
        ret = PaperSize.B5;
      break;
      case _B5_JIS:
        ret = PaperSize.B5_JIS;
      break;
      case _ENVELOPE_9:
        ret = PaperSize.ENVELOPE_9;
      break;
      case _ENVELOPE_C5:
        ret = PaperSize.ENVELOPE_C5;
      break;
      case _ENVELOPE_C6:
        ret = PaperSize.ENVELOPE_C6;
      break;
      case _ENVELOPE_DL:
        ret = PaperSize.ENVELOPE_DL;
      break;
      case _EXECUTIVE:
        ret = PaperSize.EXECUTIVE;
      break;
      case _GERMAN_LEGAL_FANFOLD:
        ret = PaperSize.GERMAN_LEGAL_FANFOLD;
      break;
      case _GERMAN_STD_FANFOLD:
        ret = PaperSize.GERMAN_STD_FANFOLD;
      break;
      case _JAPANESE_ENVELOPE_CHOU_3:
        ret = PaperSize.JAPANESE_ENVELOPE_CHOU_3;
      break;
      case _JAPANESE_ENVELOPE_CHOU_4:
        ret = PaperSize.JAPANESE_ENVELOPE_CHOU_4;
      break;
      case _LEDGER_TABLOID:
        ret = PaperSize.LEDGER_TABLOID;
      break;
      case _LEGAL:
        ret = PaperSize.LEGAL;
      break;
    }

    return ret;
  }
}
