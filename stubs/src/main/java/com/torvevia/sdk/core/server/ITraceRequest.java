// Stand-in for the SDK core's trace request: a request the server itself does not see; the
// server framework writes its name and trace object to the log (at DEBUG) and answers with an
// empty reply.
package com.torvevia.sdk.core.server;

import java.io.Serializable;

public interface ITraceRequest extends IServerRequest
{
    String getName();

    Serializable getTraceObject();
}
