// Stand-in for the SDK core's instance-start executor: starts the server instance of a work
// session from the client info; the reply goes into data, the server's code is returned.
package com.torvevia.sdk.core.server.common.exec;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.common.ByteArray;

public interface InitInstanceExecutor
{
    int call(IServerContext ctx, ByteArray data, byte[] clientInfo);
}
