// Stand-in for the SDK core's message marshaler: writes a whole server message in one schema
// (bound under "<qualified name>/XMLSchema" for XML) and reads it back.
package com.torvevia.sdk.core.server.marshalling;

import com.torvevia.sdk.core.server.IServerMessage;

public interface IServerMessageMarshaler {

    String marshal(IServerMessage message);

    IServerMessage unmarshal(String text);
}
