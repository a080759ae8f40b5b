// Stand-in for the processing server's cluster-management CORBA union of the same name, as plain Java: a property value of one of several types.
package com.torvevia.common.CdzClusterMgmt;

public final class PropertyValue extends Union
{
    private static final long serialVersionUID = 1L;

    public PropertyValue()
    {
    }

    public PropertyType discriminator()
    {
        return PropertyType.from_int(discriminatorValue());
    }

    /** Sets no value under the given type (e.g. VOID_TYPE). */
    public void __default(PropertyType discriminator)
    {
        set(discriminator.value(), -1, null);
    }

    public void bVal(boolean value)
    {
        set(PropertyType.BOOL_TYPE.value(), 0, value);
    }

    public boolean bVal()
    {
        return (Boolean) get(0);
    }

    public void iVal(int value)
    {
        set(PropertyType.INT_TYPE.value(), 1, value);
    }

    public int iVal()
    {
        return (Integer) get(1);
    }

    public void lVal(long value)
    {
        set(PropertyType.LONG_TYPE.value(), 2, value);
    }

    public long lVal()
    {
        return (Long) get(2);
    }

    public void sVal(byte[] value)
    {
        set(PropertyType.STRING_TYPE.value(), 3, value);
    }

    public byte[] sVal()
    {
        return (byte[]) get(3);
    }

    public void unusable(char value)
    {
        set(PropertyType.BAG_TYPE.value(), 4, value);
    }

    public char unusable()
    {
        return (Character) get(4);
    }
}
