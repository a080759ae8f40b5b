// Stand-in for the in-process container's extension access: the factory of the extensions it offers.
package com.torvevia.cdz_ext.server;

public interface ContainerExtension
{
    ExtensionFactory getExtensionFactory();
}
