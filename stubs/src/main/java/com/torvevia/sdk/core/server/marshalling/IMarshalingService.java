// Stand-in for the SDK core's marshaling service: reads a bean's properties into a map of transport
// values and sets them back, using the bound data marshalers for the values that have one.
package com.torvevia.sdk.core.server.marshalling;

import com.google.inject.ImplementedBy;
import com.torvevia.sdk.core.server.internal.marshaling.MarshalingService;

import java.lang.reflect.Type;
import java.util.Map;

@ImplementedBy(MarshalingService.class)
public interface IMarshalingService {

    /** Key under which a map carries the qualified name of the value it stands for. */
    String QNAME = "qname";

    /**
     * The bean's read-write properties, by name, each in transport form. With withQName the map
     * also holds the bean's qualified name under {@link #QNAME}.
     */
    Map<String, Object> getAttributes(Object bean, boolean withQName);

    /** Sets on the bean each property found in the map, read back from its transport form. */
    void setAttributes(Object bean, Map<String, Object> attributes);

    /** The transport form of one value. */
    Object marshal(Object value);

    /** The value of the given type read back from its transport form. */
    Object unmarshal(Object data, Type type);

    /** The data marshaler bound under the name, or null. */
    IDataMarshaler findDataMarshaler(String name);
}
