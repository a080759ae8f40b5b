// Stand-in for the generic container's plug-in side: a container plug-in (found through
// META-INF/services) makes and frees the work entities of its plug-in type.
package com.torvevia.corba.generic.container.proxy.internal;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;

public interface IWorkEntityContainer
{
    /** The container plug-in type served, e.g. "WebiPlugin". */
    String getPluginType();

    /** Makes the work entity the spec describes. */
    Object createWorkEntity(WorkEntitySpec spec, ISecuritySession securitySession);

    /** Frees a work entity made by this container. */
    void releaseWorkEntity(Object workEntity);
}
