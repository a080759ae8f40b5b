// Stand-in for the chart (extended block) server's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

public final class ExtendedBlockException extends com.crystaldecisions.thirdparty.org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    public ExtendedBlockException()
    {
    }

    public ExtendedBlockException(String reason)
    {
        super(reason);
    }
}
