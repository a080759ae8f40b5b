// Stand-in for the SDK core's common request handler: runs a request through the command bound for
// it (IServerCommand named by the request's class name) in the server context it is sent to.
package com.torvevia.sdk.core.server.common;

import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerRequestHandler;
import com.torvevia.sdk.core.server.IServerResponse;

public class CommonRequestHandler implements IServerRequestHandler
{
    public IServerResponse handle(IServerContext ctx, IServerRequest request)
    {
        IServerCommand command = Core.create(IServerCommand.class, Qualifiers.named(request.getClass().getName()));
        return command.execute(ctx, request);
    }
}
