// Stand-in for the semantic layer's visitor of query specifications: visitDescendants walks an
// object and everything it contains, in tree order, handing each to the visitor's inner switch.
// A case giving STOP() leaves the object's contents unvisited; CONTINUE() (null) lets the switch
// try the super type cases and the walk go on below the object.
package com.sap.sl.queryspec.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class QuerySpecVisitor<T> {

    private static final Object STOP_MARK = new Object();

    protected abstract class AbstractInnerSwitch extends QueryspecSwitch<T> {
    }

    /** The switch each visited object is handed to. */
    protected abstract AbstractInnerSwitch innerSwitch();

    protected final T CONTINUE() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected final T STOP() {
        return (T) STOP_MARK;
    }

    /** Visits the object, then, unless its case stopped, what it contains. */
    public void visitDescendants(EObject object) {
        if (object == null) {
            return;
        }
        T result = visit(object);
        if (result == STOP_MARK) {
            return;
        }
        // A copy of the contents, so a case may change the tree under the object.
        List<EObject> contents = new ArrayList<EObject>(object.eContents());
        for (EObject child : contents) {
            visitDescendants(child);
        }
    }

    protected T visit(EObject object) {
        return innerSwitch().doSwitch(object);
    }
}
