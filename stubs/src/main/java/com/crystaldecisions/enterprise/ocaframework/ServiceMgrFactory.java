// Stand-in for the enterprise framework's OCA service manager type of the same name. No OCA server runs in process: the manager it gives refuses every service.
package com.crystaldecisions.enterprise.ocaframework;

public final class ServiceMgrFactory
{
    private static final IServiceMgr INSTANCE = new IServiceMgr() {
        public IManagedService getManagedService(String idMode, String serviceName, ServerSpec server,
                String userURI, String logonToken, IManagedService.IHelperFactory helperFactory)
                throws OCAFrameworkException
        {
            throw new OCAFrameworkException("No server offers " + serviceName + " (" + server + ") in process");
        }
    };

    private ServiceMgrFactory()
    {
    }

    public static IServiceMgr getServiceMgr()
    {
        return INSTANCE;
    }
}
