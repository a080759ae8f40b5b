// Stand-in for the SDK core's server message: the common type of the requests sent to a server and
// of the responses it gives back. Messages are beans (no-argument constructor, getter/setter pairs)
// so that the marshalers can write them out and read them back.
package com.torvevia.sdk.core.server;

import java.io.Serializable;

public interface IServerMessage extends Serializable {
}
