// Stand-in for the processing server's cluster-management CORBA union of the same name, as plain Java: a property value of one of several types.
package com.torvevia.common.CdzClusterMgmt;

public final class PropertyValue implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    /** The discriminator's ordinal. */
    private int _ob_d_;

    /** Which member is set: -1 for the default (no value). */
    private int _ob_i_ = -1;

    /** The value of the member that is set. */
    private Object _ob_v_;

    public PropertyValue()
    {
    }

    public PropertyType discriminator()
    {
        return PropertyType.from_int(_ob_d_);
    }

    /** Sets no value under the given type (e.g. VOID_TYPE). */
    public void __default(PropertyType discriminator)
    {
        set(discriminator, -1, null);
    }

    private void set(PropertyType discriminator, int index, Object value)
    {
        _ob_d_ = discriminator.value();
        _ob_i_ = index;
        _ob_v_ = value;
    }

    private Object get(int index)
    {
        if (_ob_i_ != index)
        {
            throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION("PropertyValue: member " + index + " is not set");
        }
        return _ob_v_;
    }

    public void bVal(boolean value)
    {
        set(PropertyType.BOOL_TYPE, 0, value);
    }

    public boolean bVal()
    {
        return (Boolean) get(0);
    }

    public void iVal(int value)
    {
        set(PropertyType.INT_TYPE, 1, value);
    }

    public int iVal()
    {
        return (Integer) get(1);
    }

    public void lVal(long value)
    {
        set(PropertyType.LONG_TYPE, 2, value);
    }

    public long lVal()
    {
        return (Long) get(2);
    }

    public void sVal(byte[] value)
    {
        set(PropertyType.STRING_TYPE, 3, value);
    }

    public byte[] sVal()
    {
        return (byte[]) get(3);
    }

    public void unusable(char value)
    {
        set(PropertyType.BAG_TYPE, 4, value);
    }

    public char unusable()
    {
        return (Character) get(4);
    }
}
