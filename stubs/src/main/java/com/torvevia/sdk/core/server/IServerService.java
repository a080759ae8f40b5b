// Stand-in for the SDK core's server service: makes the server of a context (scheme, session and
// deployment type taken from the context's shared values), finds it again by its key (remaking
// it for the key's connector when it is no longer known), and destroys it.
package com.torvevia.sdk.core.server;

import com.google.inject.ImplementedBy;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.internal.ServerService;

import java.util.Map;

@ImplementedBy(ServerService.class)
public interface IServerService
{
    /**
     * A new server, opened with the options (the connector defaults to "InstanceManagement"); each
     * handler is then told the server's answer to the opening.
     */
    IServer createServer(IContext context, Map<String, Object> serverOptions, InitHandler[] initHandlers);

    IServer retrieveServer(IContext context, ServerKey serverKey);

    void destroyServer(IContext context, ServerKey serverKey);

    /** Told the server's answer to its opening (null when it gave none). */
    interface InitHandler
    {
        void initDone(IServerResponse initResponse);
    }
}
