// Stand-in for the chart server's CORBA helper: narrows an object to ExtendedBlockServer.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

public final class ExtendedBlockServerHelper
{
    private ExtendedBlockServerHelper()
    {
    }

    /** Narrows obj to ExtendedBlockServer; null stays null, an object of another type is refused. */
    public static ExtendedBlockServer narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof ExtendedBlockServer)
        {
            return (ExtendedBlockServer) obj;
        }
        throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION("not an ExtendedBlockServer: " + obj.getClass().getName());
    }
}
