// Stand-in for the SDK core's map response: the reply of a user-session call, the returned struct
// flattened into path/value pairs. The root is named by the struct's simple class name (for an
// array, by its element class: "Item[0]..."), fields follow with ".name", array elements with
// "[i]" plus a "[].length" entry, map entries with ".key". Every field is read, private ones too
// (CORBA enums give "status.value_", unions "value._ob_d_"/"value._ob_v_"); strings that travel as
// UTF-8 byte arrays are decoded. A BeanSkipper may take a sub-object instead of flattening it.
package com.torvevia.sdk.core.server.internal;

import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.torvevia.sdk.core.server.common.Converter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapServerResponse implements IServerResponse {

    private static final long serialVersionUID = 1L;

    /** Decides, during flattening, whether an object is kept aside instead of being flattened. */
    public interface BeanSkipper {

        /** True when the object found at the path is taken by the skipper and not flattened. */
        boolean skip(String path, Object objectToMap);
    }

    private Map<String, String> attributes = new LinkedHashMap<String, String>();
    private ITechnicalResponse technicalResponse;

    public MapServerResponse() {
    }

    public MapServerResponse(Object objectToMap) {
        this(objectToMap, null);
    }

    public MapServerResponse(Object objectToMap, BeanSkipper beanSkipper) {
        if (objectToMap != null) {
            new Flattener(beanSkipper).flatten(rootName(objectToMap.getClass()), objectToMap);
        }
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public ITechnicalResponse getTechnicalResponse() {
        return technicalResponse;
    }

    /** Set by the server framework once the reply is read. */
    public void setTechnicalResponse(ITechnicalResponse technicalResponse) {
        this.technicalResponse = technicalResponse;
    }

    /** A map response carries its content in the attributes only: no raw data. */
    @Override
    public byte[] getData() {
        return new byte[0];
    }

    /**
     * The entries found under the path as a map: either "path.key" entries, or an array of
     * key/value (or name/value) structs at "path[i]". Null when there is none.
     */
    public Map<String, String> extractMap(String path) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        String dotted = path + ".";
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            if (e.getKey().startsWith(dotted)) {
                map.put(e.getKey().substring(dotted.length()), e.getValue());
            }
        }
        String length = attributes.get(path + "[].length");
        if (length != null) {
            int n = Integer.parseInt(length);
            for (int i = 0; i < n; i++) {
                String element = path + "[" + i + "].";
                String key = attributes.get(element + "key");
                if (key == null) {
                    key = attributes.get(element + "name");
                }
                if (key != null) {
                    map.put(key, attributes.get(element + "value"));
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + attributes;
    }

    private static String rootName(Class<?> type) {
        while (type.isArray()) {
            type = type.getComponentType();
        }
        return type.getSimpleName();
    }

    private final class Flattener {

        private final BeanSkipper skipper;
        private final Map<Object, Boolean> visiting = new IdentityHashMap<Object, Boolean>();

        Flattener(BeanSkipper skipper) {
            this.skipper = skipper;
        }

        void flatten(String path, Object value) {
            if (value == null) {
                return;
            }
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof Character) {
                attributes.put(path, String.valueOf(value));
                return;
            }
            if (value instanceof byte[]) {
                attributes.put(path, Converter.decode((byte[]) value));
                return;
            }
            if (value instanceof Enum) {
                attributes.put(path, ((Enum<?>) value).name());
                return;
            }
            if (skipper != null && skipper.skip(path, value)) {
                return;
            }
            if (visiting.put(value, Boolean.TRUE) != null) {
                throw new IllegalArgumentException("MapServerResponse: cycle at " + path);
            }
            try {
                if (value.getClass().isArray() || value instanceof Collection) {
                    List<Object> elements = elements(value);
                    attributes.put(path + "[].length", String.valueOf(elements.size()));
                    for (int i = 0; i < elements.size(); i++) {
                        flatten(path + "[" + i + "]", elements.get(i));
                    }
                } else if (value instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                        flatten(path + "." + e.getKey(), e.getValue());
                    }
                } else {
                    flattenFields(path, value);
                }
            } finally {
                visiting.remove(value);
            }
        }

        private List<Object> elements(Object value) {
            if (value instanceof Collection) {
                return new ArrayList<Object>((Collection<?>) value);
            }
            int n = Array.getLength(value);
            List<Object> list = new ArrayList<Object>(n);
            for (int i = 0; i < n; i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }

        private void flattenFields(String path, Object value) {
            List<Class<?>> hierarchy = new ArrayList<Class<?>>();
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    Object fieldValue;
                    try {
                        field.setAccessible(true);
                        fieldValue = field.get(value);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        throw new IllegalArgumentException("MapServerResponse: cannot read " + path + "." + field.getName(), e);
                    }
                    flatten(path + "." + field.getName(), fieldValue);
                }
            }
        }
    }
}
