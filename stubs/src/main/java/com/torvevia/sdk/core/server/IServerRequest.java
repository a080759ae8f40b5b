// Stand-in for the SDK core's server request: a message sent to a server, handled there by the
// command bound under the request's name.
package com.torvevia.sdk.core.server;

public interface IServerRequest extends IServerMessage {
}
