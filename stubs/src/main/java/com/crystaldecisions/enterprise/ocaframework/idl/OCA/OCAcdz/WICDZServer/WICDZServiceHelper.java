// Stand-in for the processing server's CORBA helper of WICDZService: narrows an object to it.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class WICDZServiceHelper
{
    private WICDZServiceHelper()
    {
    }

    /** Narrows obj to WICDZService; null stays null, an object of another type is refused. */
    public static WICDZService narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof WICDZService)
        {
            return (WICDZService) obj;
        }
        throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION("not a WICDZService: " + obj.getClass().getName());
    }
}
