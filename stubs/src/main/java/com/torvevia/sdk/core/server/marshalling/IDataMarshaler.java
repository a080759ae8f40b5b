// Stand-in for the SDK core's data marshaler: turns one value into its transport form (a String,
// a number, a boolean, a List or a Map<String, Object> of such) and back. Data marshalers are bound
// by name (the value's qualified name or class name) and looked up by the marshaling service.
package com.torvevia.sdk.core.server.marshalling;

public interface IDataMarshaler {

    Object marshal(Object value);

    Object unmarshal(Object value);
}
