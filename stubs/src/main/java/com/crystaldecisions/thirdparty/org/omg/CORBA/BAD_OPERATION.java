// Stand-in for the ORB's CORBA type of the same name, as plain Java (no ORB in process). Thrown when an object does not support an operation.
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public class BAD_OPERATION extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public BAD_OPERATION()
    {
    }

    public BAD_OPERATION(String reason)
    {
        super(reason);
    }
}
