// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. Raised by a user-session operation the server refuses or cannot do.
package com.torvevia.common.CdzClusterMgmt;

public final class ClusterFacadeException extends com.crystaldecisions.thirdparty.org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    public ClusterFacadeException()
    {
    }

    public ClusterFacadeException(String reason)
    {
        super(reason);
    }
}
