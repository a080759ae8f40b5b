// Stand-in for the SDK core's technical response: the technical part of a server's reply (when it
// came, its status, and named values such as the server token "server.token" or the list of minor
// server messages "SERVER_MESSAGE_LIST").
package com.torvevia.sdk.core.server;

import java.io.Serializable;

public interface ITechnicalResponse extends Serializable
{
    /** When the reply came; a later reply has a greater timestamp. */
    long getTimestamp();

    Status getStatus();

    /** The named value, or null. */
    Object getValue(String name);

    /** The outcome of the call: the server's message. */
    interface Status extends Serializable
    {
        String getMessage();
    }
}
