// Stand-in for the SDK core's server (bound as IServer under the name of each scheme): init makes
// the server context from the options (each option becomes a context value), takes the connector
// bound under the option "sdk.core.server.connector" (default "InstanceManagement") and opens it
// for the scheme and the session's security session; the answer to the opening is the connector's
// init response. process runs a request through the connector
// (trace requests only go to the log), reads the technical part of the reply (the server's code,
// the server token after the call), hands it on to the registered handlers and puts it on the reply.
package com.torvevia.sdk.core.server.internal;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.model.Destroyable;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.torvevia.sdk.core.server.ITechnicalResponseHandler;
import com.torvevia.sdk.core.server.ITraceRequest;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.sdk.core.server.internal.corba.ServerContext;
import com.torvevia.sdk.core.session.ISession;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultServer implements IServer, Destroyable
{
    private static final long serialVersionUID = 1L;

    private static final ILogger LOGGER = LoggerFactory.getLogger(DefaultServer.class);

    /** Option naming the connector. */
    public static final String CONNECTOR = "sdk.core.server.connector";
    /** Option holding the scheme. */
    public static final String SCHEME = "session.scheme";
    /** Option holding the session. */
    public static final String SESSION = "session";
    /** Connector used when the options name none. */
    public static final String DEFAULT_CONNECTOR = "InstanceManagement";

    private AbstractServerConnector connector;
    private final List<ITechnicalResponseHandler> handlers = new CopyOnWriteArrayList<ITechnicalResponseHandler>();

    public IServerResponse init(Map<String, Object> serverParameters)
    {
        if (connector != null)
        {
            throw new IllegalStateException("server already initialized");
        }
        Object name = serverParameters.get(CONNECTOR);
        String connectorName = name == null ? DEFAULT_CONNECTOR : name.toString();
        IScheme scheme = (IScheme) serverParameters.get(SCHEME);
        if (scheme == null)
        {
            throw new IllegalArgumentException("no scheme in the server options");
        }
        ISession session = (ISession) serverParameters.get(SESSION);
        ServerContext context = new ServerContext(session);
        for (Map.Entry<String, Object> option : serverParameters.entrySet())
        {
            if (option.getValue() != null)
            {
                context.setValue(option.getKey(), option.getValue());
            }
        }
        AbstractServerConnector newConnector = Core.create(AbstractServerConnector.class, Qualifiers.named(connectorName));
        ISecuritySession securitySession = session == null ? null : session.getAdapter(ISecuritySession.class);
        newConnector.init(scheme, securitySession, context);
        connector = newConnector;
        return newConnector.getInitResponse();
    }

    public IServerResponse process(IServerRequest request)
    {
        if (request instanceof ITraceRequest)
        {
            ITraceRequest trace = (ITraceRequest) request;
            if (LOGGER.isEnabled(Level.DEBUG))
            {
                LOGGER.log(Level.DEBUG, "trace " + trace.getName() + ": " + trace.getTraceObject());
            }
            return new BasicServerResponse();
        }
        if (connector == null)
        {
            throw new IllegalStateException("server not initialized");
        }
        IServerResponse response = connector.process(request);
        int code = response instanceof BasicServerResponse ? ((BasicServerResponse) response).getReturnCode() : 0;
        Map<String, Object> values = new HashMap<String, Object>();
        Object token = getServerContext().getValue(AbstractServerConnector.SERVER_TOKEN);
        if (token != null)
        {
            values.put("server.token", token);
        }
        ITechnicalResponse technical = new TechnicalResponse(code, code == 0 ? "OK" : "Error " + code, values);
        if (response instanceof MapServerResponse)
        {
            ((MapServerResponse) response).setTechnicalResponse(technical);
        }
        else if (response instanceof BasicServerResponse)
        {
            ((BasicServerResponse) response).setTechnicalResponse(technical);
        }
        for (ITechnicalResponseHandler handler : handlers)
        {
            handler.handle(technical);
        }
        return response;
    }

    public IServerContext getServerContext()
    {
        return connector == null ? null : connector.getServerContext();
    }

    public void registerTechnicalResponseHandler(ITechnicalResponseHandler handler)
    {
        handlers.add(handler);
    }

    /** Closes the connector; a server destroyed (or never opened) does nothing more. */
    public void destroy()
    {
        AbstractServerConnector closing = connector;
        connector = null;
        if (closing != null)
        {
            closing.destroy();
        }
    }
}
