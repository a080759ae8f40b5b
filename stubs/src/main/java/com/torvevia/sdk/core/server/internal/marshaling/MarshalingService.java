// Stand-in for the SDK core's marshaling service. A bean's properties are its public getX/isX
// methods that have a matching public setX. Transport values are null, String, Boolean, Character,
// numbers, List and Map<String, Object>. A value whose class has a data marshaler bound (under its
// @Qualified name, its class name or its simple class name) goes through that marshaler; a map so
// produced carries the marshaler's name under "qname", so that it can be read back whatever type
// the receiving property declares. Other beans become maps of their properties with their
// qualified (or class) name under "qname"; enums travel by name, dates as {qname=date, value=ms},
// byte arrays as Base64 text, locales as language tags.
package com.torvevia.sdk.core.server.internal.marshaling;

import com.google.inject.Binding;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

@Singleton
public class MarshalingService implements IMarshalingService {

    private static final String DATE = "date";

    private final Injector injector;

    @Inject
    public MarshalingService(Injector injector) {
        this.injector = injector;
    }

    @Override
    public IDataMarshaler findDataMarshaler(String name) {
        if (name == null) {
            return null;
        }
        Binding<IDataMarshaler> binding = injector.getExistingBinding(Key.get(IDataMarshaler.class, Names.named(name)));
        return binding == null ? null : binding.getProvider().get();
    }

    /** The name of the data marshaler bound for the class, or null. */
    private String marshalerName(Class<?> type) {
        Qualified qualified = type.getAnnotation(Qualified.class);
        if (qualified != null && findDataMarshaler(qualified.value()) != null) {
            return qualified.value();
        }
        if (findDataMarshaler(type.getName()) != null) {
            return type.getName();
        }
        if (findDataMarshaler(type.getSimpleName()) != null) {
            return type.getSimpleName();
        }
        return null;
    }

    private static String qualifiedName(Class<?> type) {
        Qualified qualified = type.getAnnotation(Qualified.class);
        return qualified != null ? qualified.value() : type.getName();
    }

    @Override
    public Map<String, Object> getAttributes(Object bean, boolean withQName) {
        if (bean == null) {
            throw new IllegalArgumentException("bean must not be null");
        }
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        for (Property property : properties(bean.getClass()).values()) {
            attributes.put(property.name, marshal(property.get(bean)));
        }
        if (withQName) {
            attributes.put(QNAME, qualifiedName(bean.getClass()));
        }
        return attributes;
    }

    @Override
    public void setAttributes(Object bean, Map<String, Object> attributes) {
        if (bean == null || attributes == null) {
            throw new IllegalArgumentException("bean and attributes must not be null");
        }
        for (Property property : properties(bean.getClass()).values()) {
            if (attributes.containsKey(property.name)) {
                Object value = unmarshal(attributes.get(property.name), property.setter.getGenericParameterTypes()[0]);
                if (value != null || !property.setter.getParameterTypes()[0].isPrimitive()) {
                    property.set(bean, value);
                }
            }
        }
    }

    @Override
    public Object marshal(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Character
                || value instanceof Number) {
            return value;
        }
        String name = marshalerName(value.getClass());
        if (name != null) {
            Object data = findDataMarshaler(name).marshal(value);
            if (data instanceof Map && !((Map<?, ?>) data).containsKey(QNAME)) {
                Map<String, Object> typed = new LinkedHashMap<String, Object>(asMap(data));
                typed.put(QNAME, name);
                return typed;
            }
            return data;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof byte[]) {
            return Converter.encodeBase64((byte[]) value);
        }
        if (value instanceof Locale) {
            return ((Locale) value).toLanguageTag();
        }
        if (value instanceof Date) {
            Map<String, Object> date = new LinkedHashMap<String, Object>();
            date.put(QNAME, DATE);
            date.put("value", ((Date) value).getTime());
            return date;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<Object>();
            if (value instanceof Collection) {
                for (Object element : (Collection<?>) value) {
                    list.add(marshal(element));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(marshal(Array.get(value, i)));
                }
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), marshal(e.getValue()));
            }
            return map;
        }
        return getAttributes(value, true);
    }

    @Override
    public Object unmarshal(Object data, Type type) {
        Class<?> raw = rawClass(type);
        if (data == null) {
            return null;
        }
        if (data instanceof Map) {
            Map<String, Object> map = asMap(data);
            Object qname = map.get(QNAME);
            IDataMarshaler named = qname instanceof String ? findDataMarshaler((String) qname) : null;
            if (named != null) {
                Map<String, Object> plain = new LinkedHashMap<String, Object>(map);
                plain.remove(QNAME);
                return named.unmarshal(plain);
            }
            if (DATE.equals(qname) && map.get("value") instanceof Number
                    && (raw == Object.class || Date.class.isAssignableFrom(raw))) {
                return new Date(((Number) map.get("value")).longValue());
            }
            String name = marshalerName(raw);
            if (name != null) {
                return findDataMarshaler(name).unmarshal(map);
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<Object, Object> result = SortedMap.class.isAssignableFrom(raw)
                        ? new TreeMap<Object, Object>() : new LinkedHashMap<Object, Object>();
                Type valueType = typeArgument(type, 1);
                for (Map.Entry<String, Object> e : map.entrySet()) {
                    result.put(e.getKey(), unmarshal(e.getValue(), valueType));
                }
                return result;
            }
            Class<?> target = raw;
            if (qname instanceof String) {
                Class<?> named2 = loadClass((String) qname);
                if (named2 != null && raw.isAssignableFrom(named2)) {
                    target = named2;
                }
            }
            if (target == Object.class) {
                return map;
            }
            Object bean = newInstance(target);
            setAttributes(bean, map);
            return bean;
        }
        if (data instanceof List) {
            List<?> list = (List<?>) data;
            if (raw.isArray()) {
                Object array = Array.newInstance(raw.getComponentType(), list.size());
                Type componentType = type instanceof GenericArrayType
                        ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
                for (int i = 0; i < list.size(); i++) {
                    Array.set(array, i, unmarshal(list.get(i), componentType));
                }
                return array;
            }
            Collection<Object> result = SortedSet.class.isAssignableFrom(raw) ? new TreeSet<Object>()
                    : java.util.Set.class.isAssignableFrom(raw) ? new LinkedHashSet<Object>() : new ArrayList<Object>();
            Type elementType = typeArgument(type, 0);
            for (Object element : list) {
                result.add(unmarshal(element, elementType));
            }
            return result;
        }
        String name = marshalerName(raw);
        if (name != null) {
            return findDataMarshaler(name).unmarshal(data);
        }
        if (raw.isEnum() && data instanceof String) {
            return enumValue(raw, (String) data);
        }
        if (raw == byte[].class && data instanceof String) {
            return Converter.decodeBase64((String) data);
        }
        return leaf(data, raw);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Object leaf(Object data, Class<?> type) {
        if (type.isInstance(data) || type == Object.class) {
            return data;
        }
        String text = String.valueOf(data);
        if (type == String.class) {
            return text;
        }
        if (type == Integer.class || type == int.class) {
            return data instanceof Number ? ((Number) data).intValue() : Integer.valueOf(text);
        }
        if (type == Long.class || type == long.class) {
            return data instanceof Number ? ((Number) data).longValue() : Long.valueOf(text);
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Double.class || type == double.class) {
            return data instanceof Number ? ((Number) data).doubleValue() : Double.valueOf(text);
        }
        if (type == Float.class || type == float.class) {
            return data instanceof Number ? ((Number) data).floatValue() : Float.valueOf(text);
        }
        if (type == Short.class || type == short.class) {
            return data instanceof Number ? ((Number) data).shortValue() : Short.valueOf(text);
        }
        if (type == Byte.class || type == byte.class) {
            return data instanceof Number ? ((Number) data).byteValue() : Byte.valueOf(text);
        }
        if (type == Character.class || type == char.class) {
            return text.charAt(0);
        }
        if (type == Locale.class) {
            return Locale.forLanguageTag(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (type == BigInteger.class) {
            return new BigInteger(text);
        }
        if (type == Date.class && data instanceof Number) {
            return new Date(((Number) data).longValue());
        }
        throw new IllegalArgumentException("cannot read " + data.getClass().getName() + " as " + type.getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object data) {
        return (Map<String, Object>) data;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, Thread.currentThread().getContextClassLoader() != null
                    ? Thread.currentThread().getContextClassLoader() : MarshalingService.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            throw new IllegalArgumentException("cannot create an instance of " + type.getName());
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create an instance of " + type.getName(), e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length == 0 ? Object.class : rawClass(bounds[0]);
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length == 0 ? Object.class : rawClass(bounds[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    /** The read-write properties of the class, by name, in name order. */
    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> properties = new TreeMap<String, Property>();
        for (Method getter : type.getMethods()) {
            if (Modifier.isStatic(getter.getModifiers()) || getter.getParameterCount() != 0
                    || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            String suffix;
            if (getter.getName().startsWith("get") && getter.getName().length() > 3) {
                suffix = getter.getName().substring(3);
            } else if (getter.getName().startsWith("is") && getter.getName().length() > 2
                    && (getter.getReturnType() == boolean.class || getter.getReturnType() == Boolean.class)) {
                suffix = getter.getName().substring(2);
            } else {
                continue;
            }
            Method setter = findSetter(type, "set" + suffix, getter.getReturnType());
            if (setter != null) {
                String name = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
                properties.put(name, new Property(name, getter, setter));
            }
        }
        return properties;
    }

    private static Method findSetter(Class<?> type, String name, Class<?> valueType) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes()[0].isAssignableFrom(valueType)) {
                return method;
            }
        }
        return null;
    }

    private static final class Property {

        final String name;
        final Method getter;
        final Method setter;

        Property(String name, Method getter, Method setter) {
            this.name = name;
            this.getter = getter;
            this.setter = setter;
            getter.setAccessible(true);
            setter.setAccessible(true);
        }

        Object get(Object bean) {
            try {
                return getter.invoke(bean);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot read property " + name + " of " + bean.getClass().getName(), e);
            }
        }

        void set(Object bean, Object value) {
            try {
                setter.invoke(bean, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot set property " + name + " of " + bean.getClass().getName(), e);
            }
        }
    }
}
