// Stand-in for the processing server's container plug-in ("WebiPlugin"), in process: makes the
// work entities the proxies ask for (a document work session, the user session, the service
// object) on the one in-process processing server.
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;
import com.torvevia.corba.generic.container.proxy.internal.IWorkEntityContainer;

import java.nio.charset.StandardCharsets;

public final class InprocWebiContainer implements IWorkEntityContainer
{
    public String getPluginType()
    {
        return "WebiPlugin";
    }

    public Object createWorkEntity(WorkEntitySpec spec, ISecuritySession securitySession)
    {
        ProcessingServer server = ProcessingServer.getInstance();
        String type = spec.getWorkEntityType();
        if ("WebiSession".equals(type))
        {
            return new WebiSession(server);
        }
        if ("WebiUserSession".equals(type))
        {
            return new UserSession(server, securitySession);
        }
        if ("WebiService".equals(type))
        {
            return new WebiService(server);
        }
        throw new IllegalArgumentException("WebiPlugin has no work entity type " + type);
    }

    /** A document work session drops the memory states it made; the others hold nothing to free. */
    public void releaseWorkEntity(Object workEntity)
    {
        if (workEntity instanceof WebiSession)
        {
            ((WebiSession) workEntity).closeInstanceEx(new byte[0], "release".getBytes(StandardCharsets.UTF_8), new UTF8StringHolder());
        }
        if (workEntity instanceof InprocCorbaObject)
        {
            ((InprocCorbaObject) workEntity)._release();
        }
    }
}
