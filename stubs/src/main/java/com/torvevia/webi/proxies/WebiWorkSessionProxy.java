// Stand-in for the Webi container proxies' work-session proxy: the client side of a processing
// server work session, giving its document operations and, when the session has them, its IE and
// CT plug-in sessions.
package com.torvevia.webi.proxies;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;
import com.torvevia.corba.generic.container.CTPlugin.CTSessionOperations;
import com.torvevia.corba.generic.container.IEPlugin.IESessionOperations;
import com.torvevia.corba.generic.container.proxy.internal.AbstractGenericContainerProxy;

public class WebiWorkSessionProxy extends AbstractGenericContainerProxy
{
    public WebiWorkSessionProxy()
    {
    }

    /** The session's document operations, null before open. */
    public WICDZOperations getWebiSession()
    {
        return (WICDZOperations) getWorkEntityObject();
    }

    /** The session's IE plug-in session, or null when it has none. */
    public IESessionOperations getIESession()
    {
        Object o = getWorkEntityObject();
        return o instanceof IESessionOperations ? (IESessionOperations) o : null;
    }

    /** The session's CT plug-in session, or null when it has none. */
    public CTSessionOperations getCTSession()
    {
        Object o = getWorkEntityObject();
        return o instanceof CTSessionOperations ? (CTSessionOperations) o : null;
    }
}
