// Stand-in for the SDK core's instance-close executor: closes the server instance of a work
// session; the reply goes into data, the server's code is returned.
package com.torvevia.sdk.core.server.common.exec;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.common.ByteArray;

public interface CloseInstanceExecutor
{
    int call(IServerContext ctx, ByteArray data, byte[] sessionBytes);
}
