// Stand-in for the SDK core's server context: the values a server keeps between calls (such as
// "state.mode", "ITechnicalResponse.server.token", "session.token.value"), the session the calls
// run for, and the adapters (server operations) the connector gives.
package com.torvevia.sdk.core.server;

import com.torvevia.sdk.core.context.ContextParam;
import com.torvevia.sdk.core.session.ISession;

public interface IServerContext
{
    /** The context parameter holding the deployment type; its name is also the server option's key. */
    ContextParam DEPLOYMENT_TYPE = new ContextParam(IServerContext.class, "deployment.type", String.class);

    Object getValue(String key);

    /** Stores the value (null removes it) and tells the connector of the change. */
    void setValue(String key, Object value);

    /** The server operations of the given type, or null when the connector gives none. */
    <T> T getAdapter(Class<T> adapterType);

    ISession getSession();

    /** The listener is told of every later change of a value. */
    void addServerListener(IServerListener listener);
}
