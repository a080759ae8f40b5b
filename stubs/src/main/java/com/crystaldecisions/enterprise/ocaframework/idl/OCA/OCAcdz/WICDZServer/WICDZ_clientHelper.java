// Stand-in for the processing server's CORBA helper of WICDZ_client: narrows an object to it.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class WICDZ_clientHelper
{
    private WICDZ_clientHelper()
    {
    }

    /** Narrows obj to WICDZ_client; null stays null, an object of another type is refused. */
    public static WICDZ_client narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof WICDZ_client)
        {
            return (WICDZ_client) obj;
        }
        throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION("not a WICDZ_client: " + obj.getClass().getName());
    }
}
