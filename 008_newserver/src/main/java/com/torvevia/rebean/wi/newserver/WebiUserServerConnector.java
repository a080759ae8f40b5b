package com.torvevia.rebean.wi.newserver;

import com.torvevia.corba.generic.container.proxy.IStateContext;
import com.torvevia.corba.generic.container.proxy.IWorkEntityProxy;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;
import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.webi.proxies.WebiInprocUserSessionSpec;
import com.torvevia.webi.proxies.WebiUserSessionSpec;
import com.torvevia.webi.proxies.WebiUserSessionStateContext;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Extends the AbstractServerConnector class to provide the
 * Webi Communication interface that is used to interact with Webi Enterprise.
 * 
 * This class represents a single connection to the Webi CORBA server.
 *
 */
public class WebiUserServerConnector extends AbstractServerConnector 
{
    private static final long serialVersionUID = 1L;

    protected Class<?> getWorkSessionProxyType() 
    {
        return null;
    }

    @Override
    public WorkEntitySpec createSpec()
    {   
        // Only ".occa" schemes get a state context. Without one, serverContextChanged stores
        // nothing.
        if (getScheme().getName().endsWith(".occa"))
        {
            // CORBA
            WorkSessionSpec webiSessSpec = new WebiUserSessionSpec();
            webiSessSpec.setStateContext(new WebiUserSessionStateContext());
            return webiSessSpec;
        }
        else if (getScheme().getName().endsWith(".inproc"))
        {
            // In-process
            return new WebiInprocUserSessionSpec();
        }
        else
        {
            // Any scheme suffix other than ".occa" or ".inproc" is rejected.
            throw ExceptionBuilder.make(AssertException.class);
        }
    }

    public <T> T getAdapter(Class<T> adapterType)
    {
        T adapter = null;
        if (adapterType != null)
        {
            try
            {
                // The proxy is fetched before the type check, so a lookup failure is thrown even
                // for unsupported adapter types.
                IWorkEntityProxy proxy = getWorkSessionProxy();
                if (WICDZUserSessionOperations.class.isAssignableFrom(adapterType) )
                {
                    // This is an unchecked generic cast. Any other requested type returns null.
                    adapter = (T)proxy.getWorkEntityObject();
                }
            }
            catch (Exception e)
            {
                // Every exception from the proxy lookup reaches the caller as
                // UnexpectedServerException.
                throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
            }
        }
        return adapter;
    }

    /**
     * Overrides the AbstractServerConnector serverContextChanged method and uses this method
     * to store the connectsession failover info in the state context, as needed
     * for context recovery.
     * This is required to recover the user session back on the server.
     */
    @Override
    public void serverContextChanged(String key, Object oldVal, Object newVal) 
    {
        super.serverContextChanged(key, oldVal, newVal);
        
        // Changes arriving before a session proxy exists are not written to the state context.
        if (getWorkSessionProxy() != null && getWorkSessionProxy().isSession())
        {
            IStateContext stateContext = ((WorkSessionSpec)getWorkEntitySpec()).getStateContext(); 
            if (stateContext != null)
            {
                // Every other key is ignored here once the base class has seen it.
                if ("ConnectSessionCommand.opensession.failover.info".equals(key))
                {
                    stateContext.setProperty("SERIALIZED_SESSION_SPEC", newVal);
                    // The server key is refreshed only after the serialized session spec is
                    // stored.
                    updateServerKey();
                }
            }
        }
    }

}
