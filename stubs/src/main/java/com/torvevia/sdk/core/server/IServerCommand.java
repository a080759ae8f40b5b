// Stand-in for the SDK core's server command: serves one kind of request (commands are bound as
// IServerCommand named by the request's class name) by calling the server's operations through the
// adapters of the server context.
package com.torvevia.sdk.core.server;

public interface IServerCommand
{
    IServerResponse execute(IServerContext ctx, IServerRequest request);
}
