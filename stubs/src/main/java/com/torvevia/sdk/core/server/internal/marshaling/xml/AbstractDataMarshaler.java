// Stand-in for the SDK core's default data marshaler: a bean travels as the map of its read-write
// properties (through the marshaling service) and is read back into the instance that the subclass
// creates.
package com.torvevia.sdk.core.server.internal.marshaling.xml;

import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;

import java.util.Map;

public abstract class AbstractDataMarshaler implements IDataMarshaler {

    /** A new, empty instance of the bean this marshaler reads back. */
    protected abstract Object createInstance();

    @Override
    public Object marshal(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("value must not be null");
        }
        return Core.getService(IMarshalingService.class).getAttributes(value, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object unmarshal(Object value) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("value must be a Map: " + value);
        }
        Object instance = createInstance();
        Core.getService(IMarshalingService.class).setAttributes(instance, (Map<String, Object>) value);
        return instance;
    }
}
