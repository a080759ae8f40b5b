// Stand-in for the SDK core's server connector: one connection to a server through the generic
// container. init builds the work-entity spec and opens its proxy (starting the server instance
// of a work session through the module's executors, whose answer is kept as the init response);
// process runs a request through the request handler bound under the request's class name (the
// common handler, which runs the command bound under that name, when none is bound) and records the
// technical part of the reply (the new server token) in the server context; a refused call whose
// reply names the error (ERRORS/ERROR with PREFIX and CODE) raises ServerException; destroy closes
// the instance and frees the proxy.
package com.torvevia.sdk.core.server.internal.corba;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.corba.generic.container.proxy.IStateContext;
import com.torvevia.corba.generic.container.proxy.IWorkEntityProxy;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;
import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;
import com.torvevia.corba.generic.container.proxy.internal.GenericContainerProxy;
import com.google.inject.Binding;
import com.google.inject.Key;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerRequestHandler;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.ServerException;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.common.CommonRequestHandler;
import com.torvevia.sdk.core.server.common.ByteArray;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.exec.CloseInstanceExecutor;
import com.torvevia.sdk.core.server.common.exec.InitInstanceExecutor;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.torvevia.sdk.core.server.internal.corba.helper.CorbaServerSettings;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class AbstractServerConnector implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Context key of the current server state token. */
    public static final String SERVER_TOKEN = "ITechnicalResponse.server.token";
    /** Context key of the last token whose state the server persisted. */
    public static final String LAST_PERSISTENT_SERVER_TOKEN = "ITechnicalResponse.lastpersistent.server.token";
    /** Context key of the server's key. */
    public static final String SERVER_KEY = "server.key";

    private String name;
    private CorbaServerSettings settings;
    private IScheme scheme;
    private transient ISecuritySession securitySession;
    private IServerContext serverContext;
    private WorkEntitySpec workEntitySpec;
    private transient IWorkEntityProxy workSessionProxy;
    private ServerKey serverKey;
    private transient BasicServerResponse initResponse;

    /** Called once, by the module binding the connector, with its service name and settings. */
    public void configure(String connectorName, CorbaServerSettings moduleSettings)
    {
        this.name = connectorName;
        this.settings = moduleSettings;
    }

    /** The proxy class of the work session, or null for the container's plain proxy. */
    protected abstract Class<?> getWorkSessionProxyType();

    /** The spec of the work entity the connector opens. */
    public abstract WorkEntitySpec createSpec();

    /** The server operations of the given type, or null when the connector gives none. */
    public abstract <T> T getAdapter(Class<T> adapterType);

    public ServerKey init(IScheme aScheme, ISecuritySession aSecuritySession, IServerContext aServerContext)
    {
        this.scheme = aScheme;
        this.securitySession = aSecuritySession;
        this.serverContext = aServerContext;
        if (aServerContext.getValue("state.mode") == null && settings != null && settings.getDefaultStateMode() != null)
        {
            aServerContext.setValue("state.mode", settings.getDefaultStateMode());
        }
        this.workEntitySpec = createSpec();
        this.workSessionProxy = newProxy();
        workSessionProxy.open(workEntitySpec, aSecuritySession);
        this.serverKey = new ServerKey(name);
        if (aServerContext instanceof ServerContext)
        {
            ((ServerContext) aServerContext).setConnector(this);
        }
        aServerContext.setValue(SERVER_KEY, serverKey);
        if (holdsInstance())
        {
            initInstance();
        }
        return serverKey;
    }

    /**
     * A work session opened through a proxy type of the connector's own holds a server instance,
     * started and closed through the module's instance executors; other work entities (user
     * sessions, services) hold none.
     */
    private boolean holdsInstance()
    {
        return workSessionProxy.isSession() && getWorkSessionProxyType() != null && settings != null
                && settings.hasInstanceExecutors();
    }

    private IWorkEntityProxy newProxy()
    {
        Class<?> type = getWorkSessionProxyType();
        try
        {
            return (IWorkEntityProxy) (type == null ? GenericContainerProxy.class : type).getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw (CommunicationException.UnexpectedServerException) ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
    }

    private void initInstance()
    {
        String clientInfo = "<CLIENTINFO TYPE=\"" + escape(settings.getClientType()) + "\" DESCRIPTOR=\""
                + escape(settings.getClientDesc()) + "\"/>";
        ByteArray data = new ByteArray();
        int code = Core.create(InitInstanceExecutor.class, Qualifiers.named(settings.getModuleName()))
                .call(serverContext, data, Converter.encode(clientInfo));
        checkCode(code, data.getValue());
        initResponse = new BasicServerResponse(data.getValue(), code);
        serverContext.setValue("InitInstanceCommand.initinstance.failover.info", clientInfo);
    }

    /** The server instance's answer to its start; null when the connector started none. */
    public BasicServerResponse getInitResponse()
    {
        return initResponse;
    }

    /**
     * Runs the request through the handler bound under its class name (else the common handler).
     * A reply with a non-zero code is refused with ServerException when the reply names the error,
     * else with UnexpectedServerException (code and reply text as parameters); a reply
     * whose TECHNICAL element carries a TOKEN makes it the context's current server token (and the
     * last persistent one unless it starts with "M", the in-memory tokens).
     */
    public IServerResponse process(IServerRequest request)
    {
        Binding<IServerRequestHandler> bound = Core.getInjector().getExistingBinding(
                Key.get(IServerRequestHandler.class, Qualifiers.named(request.getClass().getName())));
        IServerRequestHandler handler = bound != null ? bound.getProvider().get() : new CommonRequestHandler();
        IServerResponse response = handler.handle(serverContext, request);
        if (response instanceof BasicServerResponse)
        {
            BasicServerResponse basic = (BasicServerResponse) response;
            checkCode(basic.getReturnCode(), basic.getData());
            String token = technicalToken(basic.getData());
            if (token != null)
            {
                serverContext.setValue(SERVER_TOKEN, token);
                if (!token.startsWith("M"))
                {
                    serverContext.setValue(LAST_PERSISTENT_SERVER_TOKEN, token);
                }
            }
        }
        return response;
    }

    /** Closes the server instance of a work session and frees the proxy. */
    public void destroy()
    {
        if (workSessionProxy == null)
        {
            return;
        }
        try
        {
            if (holdsInstance())
            {
                Object sessionId = serverContext.getSession() == null ? null : serverContext.getSession().getID();
                ByteArray data = new ByteArray();
                Core.create(CloseInstanceExecutor.class, Qualifiers.named(settings.getModuleName()))
                        .call(serverContext, data, Converter.encode(sessionId == null ? null : sessionId.toString()));
            }
        }
        finally
        {
            workSessionProxy.release();
            workSessionProxy = null;
        }
    }

    private static void checkCode(int code, byte[] reply)
    {
        if (code != 0)
        {
            ServerException refusal = serverError(reply);
            if (refusal != null)
            {
                throw refusal;
            }
            throw (CommunicationException.UnexpectedServerException) ExceptionBuilder.make(
                    CommunicationException.UnexpectedServerException.class, Integer.valueOf(code), Converter.decode(reply));
        }
    }

    /** The first ERROR of the reply's ERRORS element as a ServerException; null when none. */
    static ServerException serverError(byte[] reply)
    {
        if (reply == null || reply.length == 0 || reply[0] != '<')
        {
            return null;
        }
        try
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(new ByteArrayInputStream(reply));
            try
            {
                boolean inErrors = false;
                while (reader.hasNext())
                {
                    if (reader.next() == XMLStreamConstants.START_ELEMENT)
                    {
                        String element = reader.getLocalName();
                        if ("ERRORS".equals(element))
                        {
                            inErrors = true;
                        }
                        else if (inErrors && "ERROR".equals(element))
                        {
                            String prefix = reader.getAttributeValue(null, "PREFIX");
                            String code = reader.getAttributeValue(null, "CODE");
                            if (prefix == null || code == null)
                            {
                                return null;
                            }
                            return new ServerException(prefix, Integer.parseInt(code.trim()), reader.getElementText());
                        }
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (XMLStreamException | NumberFormatException e)
        {
            return null;
        }
        return null;
    }

    /** The TOKEN of the reply's TECHNICAL element, read before its RETURNDATA; null when none. */
    static String technicalToken(byte[] reply)
    {
        if (reply == null || reply.length == 0 || reply[0] != '<')
        {
            return null;
        }
        try
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(new ByteArrayInputStream(reply));
            try
            {
                while (reader.hasNext())
                {
                    if (reader.next() == XMLStreamConstants.START_ELEMENT)
                    {
                        String element = reader.getLocalName();
                        if ("TECHNICAL".equals(element))
                        {
                            return reader.getAttributeValue(null, "TOKEN");
                        }
                        if ("RETURNDATA".equals(element) || "ERRORS".equals(element))
                        {
                            return null;
                        }
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (XMLStreamException e)
        {
            throw (CommunicationException.InvalidServerResponseException) ExceptionBuilder.make(
                    CommunicationException.InvalidServerResponseException.class, e);
        }
        return null;
    }

    private static String escape(String s)
    {
        if (s == null)
        {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Called by the server context after each change of one of its values; nothing here. */
    public void serverContextChanged(String key, Object oldVal, Object newVal)
    {
    }

    /** Puts the state context's current properties into the server key (for recovery). */
    protected void updateServerKey()
    {
        if (serverKey == null)
        {
            return;
        }
        Map<String, Object> state = Collections.emptyMap();
        if (workEntitySpec instanceof WorkSessionSpec)
        {
            IStateContext stateContext = ((WorkSessionSpec) workEntitySpec).getStateContext();
            if (stateContext != null)
            {
                state = stateContext.getProperties();
            }
        }
        serverKey = serverKey.withRecoveryState(state);
        serverContext.setValue(SERVER_KEY, serverKey);
    }

    public String getName()
    {
        return name;
    }

    public IScheme getScheme()
    {
        return scheme;
    }

    public ISecuritySession getSecuritySession()
    {
        return securitySession;
    }

    public IServerContext getServerContext()
    {
        return serverContext;
    }

    public WorkEntitySpec getWorkEntitySpec()
    {
        return workEntitySpec;
    }

    public IWorkEntityProxy getWorkSessionProxy()
    {
        return workSessionProxy;
    }

    public ServerKey getServerKey()
    {
        return serverKey;
    }
}
