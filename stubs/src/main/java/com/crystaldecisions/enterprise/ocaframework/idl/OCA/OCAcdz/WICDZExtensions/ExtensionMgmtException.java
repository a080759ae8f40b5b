// Stand-in for the server extension framework's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions;

public final class ExtensionMgmtException extends com.crystaldecisions.thirdparty.org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    public ExtensionMgmtException()
    {
    }

    public ExtensionMgmtException(String reason)
    {
        super(reason);
    }
}
