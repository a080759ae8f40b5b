// Stand-in for the SDK core's server response: the message a server gives back for a request,
// with the raw data of the reply (for example its XML as UTF-8 bytes) and, once the server framework
// has read it, the reply's technical part.
package com.torvevia.sdk.core.server;

public interface IServerResponse extends IServerMessage {

    /** The raw data of the reply; empty when the reply carries none. */
    byte[] getData();

    /** The technical part of the reply; null for a response that carries none. */
    default ITechnicalResponse getTechnicalResponse() {
        return null;
    }
}
