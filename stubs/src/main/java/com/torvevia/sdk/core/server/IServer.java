// Stand-in for the SDK core's server: one connection to a server (a document's work session, the
// user session, the service), made for a scheme (bound as IServer named by the scheme's name),
// set up by init from the server options, then sent requests by process.
package com.torvevia.sdk.core.server;

import java.io.Serializable;
import java.util.Map;

public interface IServer extends Serializable
{
    /**
     * Opens the connection. The options name the connector ("sdk.core.server.connector"), the
     * scheme ("session.scheme") and the session ("session"); every option also becomes a value of
     * the server context. Gives the server's answer to the opening, or null when it gave none.
     */
    IServerResponse init(Map<String, Object> serverParameters);

    /** Sends the request and gives the server's reply. */
    IServerResponse process(IServerRequest request);

    IServerContext getServerContext();

    /** The handler is told the technical part of every reply from now on. */
    void registerTechnicalResponseHandler(ITechnicalResponseHandler handler);
}
