// Stand-in for the processing server's CORBA interface of the same name, as a plain Java interface. Service operations that need no document.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

public interface WICDZServiceOperations
{
    int getServerConfigurationEx(byte[] platform, ConfigParameter[] parameters, UTF8StringHolder result);

    int getObjectFormat(byte[] userLocale, byte[] inputLocale, byte[] country, byte[] language,
            UTF8StringHolder result);

    /** The functions and operators of the formula language, described in the locale. */
    int getAvailableFunctions(byte[] uiLocale, UTF8StringHolder result);

    int preloadCache(byte[] userInfo, byte[] docSpec, byte[] outputs, boolean asynchronous, UTF8StringHolder result);
}
