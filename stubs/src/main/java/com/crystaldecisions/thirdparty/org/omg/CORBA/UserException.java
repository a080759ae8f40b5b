// Stand-in for the ORB's CORBA type of the same name, as plain Java (no ORB in process). Base of the checked exceptions an operation declares.
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public abstract class UserException extends Exception
{
    private static final long serialVersionUID = 1L;

    protected UserException()
    {
    }

    protected UserException(String reason)
    {
        super(reason);
    }
}
