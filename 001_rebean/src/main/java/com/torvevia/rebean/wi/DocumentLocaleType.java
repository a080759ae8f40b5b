package com.torvevia.rebean.wi;

public class DocumentLocaleType implements EnumItem
{

    /**
     * Must be declared before LOCALE and BASELOCALE. Static fields initialize in source order and
     * the constructor writes into this array, so it has to exist first. Its length must exceed the
     * largest code, 1.
     */
    private static DocumentLocaleType[] values_ = new DocumentLocaleType[2];

    private int value_;

    /**
     * Specifies that document is formatted with the regional settings corresponding to
     * UserInfo Locale
     */
    public static final int _LOCALE = 0;
    /**
     * The <code>LOCALE</code> constant
     */
    public static final DocumentLocaleType LOCALE = new DocumentLocaleType(_LOCALE);
    /**
     * Specifies that document is formatted with organization's regional settings
     */
    public static final int _BASELOCALE = 1;
    /**
     * The <code>BASELOCALE</code> constant
     */
    public static final DocumentLocaleType BASELOCALE = new DocumentLocaleType(_BASELOCALE);

    protected DocumentLocaleType(int _value)
    {
        value_ = _value;
        // Registers the instance under its code for from_int. A subclass reusing a code replaces
        // the earlier entry, and a code outside 0..1 throws here.
        values_[value_] = this;
    }

    /**
     * Returns the value of the enumeration.
     * 
     * @return  the value of the enumeration
     */
    public int value()
    {
        return value_;
    }

    /**
     * the value of the enumeration
     * 
     * @param i - the value as an integer
     * @return - the enumeration
     */
    public static DocumentLocaleType from_int(int i)
    {
        // No range check: a value other than 0 or 1 throws ArrayIndexOutOfBoundsException instead
        // of returning null.
        return values_[i];
    }

    /**
     * Returns the name of the enumeration.
     * 
     * @return the name of the enumeration.
     */
    public String toString()
    {
        switch (value_)
        {
            case _LOCALE:
                return "LOCALE";
            case _BASELOCALE:
                return "BASELOCALE";
        }
        return null;
    }
}
