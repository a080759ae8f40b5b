// Stand-in for the generic container's plain proxy: used for work entities whose connector names
// no proxy type of its own.
package com.torvevia.corba.generic.container.proxy.internal;

public class GenericContainerProxy extends AbstractGenericContainerProxy
{
    public GenericContainerProxy()
    {
    }
}
