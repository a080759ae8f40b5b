// Stand-in for the semantic layer's EMF object helpers: containment walks and copies.
package com.sap.sl.core.emf.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class EObjects {

    private EObjects() {
    }

    /** The nearest container of the object (the object excluded) that is of the type, or null. */
    public static <T> T findParent(Class<T> type, EObject object) {
        if (object == null) {
            return null;
        }
        for (EObject o = object.eContainer(); o != null; o = o.eContainer()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    /** The object and everything it contains, in tree order, that is of the type. */
    public static <T> List<T> descendants(Class<T> type, EObject root) {
        List<T> result = new ArrayList<T>();
        if (root == null) {
            return result;
        }
        if (type.isInstance(root)) {
            result.add(type.cast(root));
        }
        for (TreeIterator<EObject> it = root.eAllContents(); it.hasNext();) {
            EObject o = it.next();
            if (type.isInstance(o)) {
                result.add(type.cast(o));
            }
        }
        return result;
    }

    /** The object and its containers, innermost first. */
    public static List<EObject> ancestors(EObject object) {
        List<EObject> result = new ArrayList<EObject>();
        for (EObject o = object; o != null; o = o.eContainer()) {
            result.add(o);
        }
        return result;
    }

    /** A deep copy of the object and what it contains. */
    public static EObject copy(EObject object) {
        return object == null ? null : EcoreUtil.copy(object);
    }

    /** The Java type of the class's instances. */
    public static Class<?> getInstanceClass(EClass eClass) {
        return eClass.getInstanceClass();
    }
}
