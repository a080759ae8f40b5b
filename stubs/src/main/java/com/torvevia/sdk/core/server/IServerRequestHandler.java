// Stand-in for the SDK core's request handler: runs one kind of request (handlers are bound as
// IServerRequestHandler named by the request's class name) in the server context it is sent to.
package com.torvevia.sdk.core.server;

public interface IServerRequestHandler
{
    IServerResponse handle(IServerContext ctx, IServerRequest request);
}
