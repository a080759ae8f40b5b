// Stand-in for the sign-in (CMS) service's signed-in session. Its services are the report engine
// factories, found by class name and loaded reflectively, then asked for an engine on this
// session's security session (no server name: the engines pick their default server).
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.celib.classloader.ClassLoaderHelper;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

import java.util.HashMap;
import java.util.Map;

class EnterpriseSession implements IEnterpriseSession, IEnterpriseSessionSecurity
{
    private static final Map<String, String> FACTORIES = new HashMap<String, String>();
    static
    {
        FACTORIES.put("WebiReportEngine", "com.torvevia.rebean.wi.internal.ReportEngineFactory");
        FACTORIES.put("FullClientReportEngine", "com.torvevia.rebean.fc.internal.ras21.FullClientReportEngineOCCAFactory");
    }

    private final ISecuritySession securitySession;

    EnterpriseSession(ISecuritySession securitySession)
    {
        this.securitySession = securitySession;
    }

    public ISecuritySession getSecuritySession()
    {
        return securitySession;
    }

    public Object getService(String serviceName) throws SDKException
    {
        String factoryClass = FACTORIES.get(serviceName);
        if (factoryClass == null)
        {
            throw new SDKException("Unknown service: " + serviceName);
        }
        IOCCAFactory factory;
        try
        {
            factory = (IOCCAFactory) ClassLoaderHelper.loadClass(factoryClass).getMethod("getFactory").invoke(null);
        }
        catch (Exception e)
        {
            throw new SDKException("Unable to load the factory of service " + serviceName, e);
        }
        return factory.makeOCCA("", securitySession);
    }
}
