// Stand-in for the ORB's CORBA type of the same name, as plain Java (no ORB in process).
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public final class BooleanHolder
{
    public boolean value;

    public BooleanHolder()
    {
    }

    public BooleanHolder(boolean value)
    {
        this.value = value;
    }
}
