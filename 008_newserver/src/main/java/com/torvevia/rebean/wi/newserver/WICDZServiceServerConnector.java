package com.torvevia.rebean.wi.newserver;

import com.torvevia.corba.generic.container.proxy.IWorkEntityProxy;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;
import com.torvevia.corba.generic.container.proxy.WorkServiceSpec;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceHelper;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer._WICDZServiceProxy;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

/**
 * Extends the AbstractServerConnector class to provide the
 * Webi Communication interface that is used to interact with Webi Enterprise.
 * 
 * This class represents a single connection to the Webi CORBA server.
 */
public class WICDZServiceServerConnector extends AbstractServerConnector 
{
    
    private static final long serialVersionUID = 1L;
    private String serverName = null;

    /**
     * Obtains the Webi Service server name from ServerContext.
     */
    @Override
    public ServerKey init(IScheme scheme, ISecuritySession securitySession, IServerContext serverContext) 
    {
        // Read before delegating to super.init so createSpec can use it. If the key is absent,
        // serverName stays null and the spec carries no server name.
        serverName = (String) serverContext.getValue("server.name");
        return super.init(scheme, securitySession, serverContext);
    }
    
    protected Class<?> getWorkSessionProxyType() 
    {
        return null;
    }

    @Override
    public WorkEntitySpec createSpec()
    {
        WorkServiceSpec webiSessSpec = new WorkServiceSpec();
        webiSessSpec.setContainerPluginType("WebiPlugin");
        webiSessSpec.setWorkEntityType("WebiService");
        webiSessSpec.setNarrowerClass(WICDZServiceHelper.class);
        
        // Only schemes ending in ".occa" get a proxy class. Any other scheme still gets a spec
        // without one, and no exception is thrown here.
        if (getScheme().getName().endsWith(".occa"))
        {
            // CORBA
            webiSessSpec.setProxyClass(_WICDZServiceProxy.class);
        }
        
        // The spec's server name is set only when the context supplied one. Otherwise the spec's
        // own default is kept.
        if (serverName != null)
        {
            webiSessSpec.setServerName(serverName);
        }
        
        return webiSessSpec;
    }
    
    /**
     * Returns the Webi server adapter (Webi Service) or null for this 
     * Webi Communication interface.
     * 
     * @param adapterType The class of the requested server adapter.
     * null may be passed in, in which case null is returned.
     * 
     * @return The adapter instance or null if the Communication interface does
     * not provide access to the requested server adapter.
     */
    public <T> T getAdapter(Class<T> adapterType)
    {
        T adapter = null;
        if (adapterType != null)
        {
            try
            {
                // The proxy is fetched before the type check, so a failure here is thrown even for
                // adapter types this connector does not serve.
                IWorkEntityProxy proxy = getWorkSessionProxy();
                if (WICDZServiceOperations.class.isAssignableFrom(adapterType) )
                {
                    // This is an unchecked generic cast. Any type not assignable to
                    // WICDZServiceOperations falls through and returns null.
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
}
