// Stand-in for the semantic layer's query specification serializer: writes the query object tree
// as XML, one element per object (named by its class), its set values as attributes, list values
// and contained objects as child elements.
package com.sap.sl.queryspec.serialization;

import com.sap.sl.queryspec.QuerySpec;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class QuerySpecSerializer {

    private QuerySpecSerializer() {
    }

    public static String toXML(QuerySpec querySpec) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        write(sb, querySpec);
        return sb.toString();
    }

    private static void write(StringBuilder sb, EObject object) {
        String tag = object.eClass().getName();
        sb.append('<').append(tag);
        for (EAttribute a : object.eClass().getEAllAttributes()) {
            if (!a.isMany() && object.eIsSet(a)) {
                sb.append(' ').append(a.getName()).append("=\"").append(escape(String.valueOf(object.eGet(a)))).append('"');
            }
        }
        StringBuilder children = new StringBuilder();
        for (EStructuralFeature f : object.eClass().getEAllStructuralFeatures()) {
            if (!object.eIsSet(f)) {
                continue;
            }
            if (f instanceof EAttribute && f.isMany()) {
                for (Object v : (List<?>) object.eGet(f)) {
                    children.append('<').append(f.getName()).append('>').append(escape(String.valueOf(v)))
                            .append("</").append(f.getName()).append('>');
                }
            } else if (f instanceof EReference && ((EReference) f).isContainment()) {
                Object v = object.eGet(f);
                if (v instanceof List) {
                    for (Object item : (List<?>) v) {
                        write(children, (EObject) item);
                    }
                } else {
                    write(children, (EObject) v);
                }
            }
        }
        if (children.length() == 0) {
            sb.append("/>");
        } else {
            sb.append('>').append(children).append("</").append(tag).append('>');
        }
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
