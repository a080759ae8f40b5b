// Stand-in for the enterprise framework's OCA service manager type of the same name. Finds the managed services of servers.
package com.crystaldecisions.enterprise.ocaframework;

public interface IServiceMgr
{
    IManagedService getManagedService(String idMode, String serviceName, ServerSpec server, String userURI,
            String logonToken, IManagedService.IHelperFactory helperFactory) throws OCAFrameworkException;
}
