// Part of the stand-in for the SDK core's XML marshaling: writes one transport value (null, a
// string, a boxed primitive, a List or a Map<String, Object>) as an XML element and reads it back,
// keeping each primitive's type: <null/>, <string>, <int>, <long>, <boolean>, <double>, <float>,
// <short>, <byte>, <char>, <decimal>, <list>...</list>, <map><entry key="k">...</entry></map>.
package com.torvevia.sdk.core.server.internal.marshaling.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class XmlValues {

    private XmlValues() {
    }

    static void write(XMLStreamWriter out, Object value) throws XMLStreamException {
        if (value == null) {
            out.writeEmptyElement("null");
        } else if (value instanceof List) {
            out.writeStartElement("list");
            for (Object element : (List<?>) value) {
                write(out, element);
            }
            out.writeEndElement();
        } else if (value instanceof Map) {
            out.writeStartElement("map");
            writeEntries(out, (Map<?, ?>) value);
            out.writeEndElement();
        } else {
            out.writeStartElement(leafName(value));
            out.writeCharacters(String.valueOf(value));
            out.writeEndElement();
        }
    }

    static void writeEntries(XMLStreamWriter out, Map<?, ?> map) throws XMLStreamException {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.writeStartElement("entry");
            out.writeAttribute("key", String.valueOf(e.getKey()));
            write(out, e.getValue());
            out.writeEndElement();
        }
    }

    private static String leafName(Object value) {
        if (value instanceof String) return "string";
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        if (value instanceof Short) return "short";
        if (value instanceof Byte) return "byte";
        if (value instanceof Character) return "char";
        if (value instanceof Number) return "decimal";
        throw new IllegalArgumentException("not a transport value: " + value.getClass().getName());
    }

    static Object read(Element element) {
        String name = element.getTagName();
        String text = element.getTextContent();
        switch (name) {
        case "null": return null;
        case "list": {
            List<Object> list = new ArrayList<Object>();
            for (Element child : children(element)) {
                list.add(read(child));
            }
            return list;
        }
        case "map": return readEntries(element);
        case "string": return text;
        case "int": return Integer.valueOf(text);
        case "long": return Long.valueOf(text);
        case "boolean": return Boolean.valueOf(text);
        case "double": return Double.valueOf(text);
        case "float": return Float.valueOf(text);
        case "short": return Short.valueOf(text);
        case "byte": return Byte.valueOf(text);
        case "char": return text.charAt(0);
        case "decimal": return new BigDecimal(text);
        default: throw new IllegalArgumentException("unknown value element <" + name + ">");
        }
    }

    static Map<String, Object> readEntries(Element element) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Element entry : children(element)) {
            if (!"entry".equals(entry.getTagName()) || !entry.hasAttribute("key")) {
                throw new IllegalArgumentException("expected <entry key=...>, found <" + entry.getTagName() + ">");
            }
            List<Element> value = children(entry);
            if (value.size() != 1) {
                throw new IllegalArgumentException("entry " + entry.getAttribute("key") + " must hold one value");
            }
            map.put(entry.getAttribute("key"), read(value.get(0)));
        }
        return map;
    }

    static List<Element> children(Element element) {
        List<Element> children = new ArrayList<Element>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) n);
            }
        }
        return children;
    }
}
