// Stand-in for the generic container's work-entity proxy: the client side of a work session or
// work service a container hosts.
package com.torvevia.corba.generic.container.proxy;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

public interface IWorkEntityProxy
{
    /** Asks the container for the work entity the spec describes. */
    void open(WorkEntitySpec spec, ISecuritySession securitySession);

    /** The work entity (the server object whose operations are called), null before open. */
    Object getWorkEntityObject();

    /** True for a work session (state kept between calls), false for a work service. */
    boolean isSession();

    /** Lets the container free the work entity. */
    void release();
}
