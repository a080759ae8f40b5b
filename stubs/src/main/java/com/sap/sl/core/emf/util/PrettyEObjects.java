// Stand-in for the semantic layer's printer of EMF objects for traces: the class name and the
// set features, contained objects nested.
package com.sap.sl.core.emf.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class PrettyEObjects {

    private PrettyEObjects() {
    }

    /** A printable form of the object, built when it is printed. */
    public static Object pretty(final Object object) {
        return new Object() {
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                append(sb, object);
                return sb.toString();
            }
        };
    }

    private static void append(StringBuilder sb, Object object) {
        if (!(object instanceof EObject)) {
            sb.append(object);
            return;
        }
        EObject e = (EObject) object;
        sb.append(e.eClass().getName()).append('{');
        boolean first = true;
        for (EStructuralFeature f : e.eClass().getEAllStructuralFeatures()) {
            if (!e.eIsSet(f) || (f instanceof EReference && !((EReference) f).isContainment())) {
                continue;
            }
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(f.getName()).append('=');
            Object v = e.eGet(f);
            if (v instanceof List) {
                sb.append('[');
                boolean firstItem = true;
                for (Object item : (List<?>) v) {
                    if (!firstItem) {
                        sb.append(", ");
                    }
                    firstItem = false;
                    append(sb, item);
                }
                sb.append(']');
            } else {
                append(sb, v);
            }
        }
        sb.append('}');
    }
}
