// Stand-in for the enterprise framework's OCA service manager type of the same name. The manager it gives offers the
// extended block servant of the in-process custom element server (see CustomElementHost) and refuses every other service.
package com.crystaldecisions.enterprise.ocaframework;

public final class ServiceMgrFactory
{
    private static final IServiceMgr INSTANCE = new IServiceMgr() {
        public IManagedService getManagedService(String idMode, String serviceName, ServerSpec server,
                String userURI, String logonToken, IManagedService.IHelperFactory helperFactory)
                throws OCAFrameworkException
        {
            if ("ExtendedBlockServerServant".equals(serviceName))
            {
                return com.torvevia.webi.customelement.CustomElementHost.get();
            }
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
