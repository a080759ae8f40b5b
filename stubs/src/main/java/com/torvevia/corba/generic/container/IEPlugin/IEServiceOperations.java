// Stand-in for the container's IE plug-in service interface, as a plain Java interface.
package com.torvevia.corba.generic.container.IEPlugin;

import com.torvevia.common.CdzClusterMgmt.utf8stringHolder;

public interface IEServiceOperations
{
    int getServerConfigurationEx(byte[] platform, ConfigParameter[] parameters, utf8stringHolder result);
}
