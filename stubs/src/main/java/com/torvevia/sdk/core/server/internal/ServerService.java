// Stand-in for the SDK core's server service. A server is made for the scheme the context shares
// (bound as IServer named by the scheme's name), opened with the caller's options plus the
// context's scheme, session and deployment type, and kept under its key ("server.key" of its server
// context) until destroyed. A key no longer known (for example one read back from storage after
// its server was destroyed) is served by a new server of the key's connector, kept under that key
// from then on.
package com.torvevia.sdk.core.server.internal;

import com.google.inject.Singleton;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.model.Destroyable;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.IServerService;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.util.HashMap;
import java.util.Map;

@Singleton
public class ServerService implements IServerService
{
    private final Map<ServerKey, IServer> servers = new HashMap<ServerKey, IServer>();

    public IServer createServer(IContext context, Map<String, Object> serverOptions, InitHandler[] initHandlers)
    {
        Map<String, Object> options = new HashMap<String, Object>(serverOptions);
        IScheme scheme = (IScheme) CoreContext.getSharedData(context, IScheme.KEY);
        if (scheme == null)
        {
            throw new IllegalArgumentException("the context shares no scheme");
        }
        options.put(DefaultServer.SCHEME, scheme);
        putIfAbsent(options, DefaultServer.SESSION, CoreContext.getSharedData(context, IScheme.SESSION));
        putIfAbsent(options, IServerContext.DEPLOYMENT_TYPE.getName(), CoreContext.getSharedData(context, IServerContext.DEPLOYMENT_TYPE));
        putIfAbsent(options, DefaultServer.CONNECTOR, DefaultServer.DEFAULT_CONNECTOR);
        IServer server = Core.create(IServer.class, Qualifiers.named(scheme.getName()));
        IServerResponse initResponse = server.init(options);
        ServerKey key = (ServerKey) server.getServerContext().getValue("server.key");
        synchronized (servers)
        {
            servers.put(key, server);
        }
        if (initHandlers != null)
        {
            for (InitHandler handler : initHandlers)
            {
                handler.initDone(initResponse);
            }
        }
        return server;
    }

    public IServer retrieveServer(IContext context, ServerKey serverKey)
    {
        if (serverKey == null)
        {
            throw new IllegalArgumentException("serverKey must not be null");
        }
        synchronized (servers)
        {
            IServer server = servers.get(serverKey);
            if (server != null)
            {
                return server;
            }
        }
        Map<String, Object> options = new HashMap<String, Object>(serverKey.getRecoveryState());
        options.put(DefaultServer.CONNECTOR, serverKey.getConnectorName());
        IServer server = createServer(context, options, null);
        synchronized (servers)
        {
            servers.put(serverKey, server);
        }
        return server;
    }

    /** Destroys the server of the key (every key it is kept under is forgotten); unknown keys do nothing. */
    public void destroyServer(IContext context, ServerKey serverKey)
    {
        IServer server;
        synchronized (servers)
        {
            server = servers.remove(serverKey);
            if (server != null)
            {
                servers.values().removeIf(s -> s == server);
            }
        }
        if (server instanceof Destroyable)
        {
            ((Destroyable) server).destroy();
        }
    }

    private static void putIfAbsent(Map<String, Object> options, String key, Object value)
    {
        if (value != null && !options.containsKey(key))
        {
            options.put(key, value);
        }
    }
}
