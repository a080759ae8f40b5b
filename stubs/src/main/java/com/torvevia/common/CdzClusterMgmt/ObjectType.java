// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. The repository tables an item call looks in.
package com.torvevia.common.CdzClusterMgmt;

public final class ObjectType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean systemObjects;
    public boolean appObjects;
    public boolean infoObjects;

    public ObjectType()
    {
    }

    public ObjectType(boolean systemObjects, boolean appObjects, boolean infoObjects)
    {
        this.systemObjects = systemObjects;
        this.appObjects = appObjects;
        this.infoObjects = infoObjects;
    }
}
