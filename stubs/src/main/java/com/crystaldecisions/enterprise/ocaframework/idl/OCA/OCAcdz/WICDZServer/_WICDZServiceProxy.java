// Stand-in for the processing server's client proxy of the service object: forwards each operation to the service it wraps.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

public class _WICDZServiceProxy implements WICDZServiceOperations
{
    private final WICDZServiceOperations target;

    public _WICDZServiceProxy(WICDZServiceOperations target)
    {
        this.target = target;
    }

    public int getServerConfigurationEx(byte[] platform, ConfigParameter[] parameters, UTF8StringHolder result)
    {
        return target.getServerConfigurationEx(platform, parameters, result);
    }

    public int getObjectFormat(byte[] userLocale, byte[] inputLocale, byte[] country, byte[] language,
            UTF8StringHolder result)
    {
        return target.getObjectFormat(userLocale, inputLocale, country, language, result);
    }

    public int getAvailableFunctions(byte[] uiLocale, UTF8StringHolder result)
    {
        return target.getAvailableFunctions(uiLocale, result);
    }

    public int preloadCache(byte[] userInfo, byte[] docSpec, byte[] outputs, boolean asynchronous, UTF8StringHolder result)
    {
        return target.preloadCache(userInfo, docSpec, outputs, asynchronous, result);
    }
}
