// Stand-in infrastructure for the semantic layer's EMF models: the base of every plain model
// implementation. Its values live in the dynamic features of its EClass (see SlModel), so EMF's
// containment (eContainer, eAllContents), copy and removal see them.
package com.sap.sl.core.emf.impl;

import com.sap.sl.core.emf.util.PrettyEObjects;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class SlEObject extends DynamicEObjectImpl {

    protected SlEObject(EClass eClass) {
        super(eClass);
    }

    protected Object get(String name) {
        return eGet(feature(name));
    }

    protected void set(String name, Object value) {
        eSet(feature(name), value);
    }

    private EStructuralFeature feature(String name) {
        EStructuralFeature feature = eClass().getEStructuralFeature(name);
        if (feature == null) {
            throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
        }
        return feature;
    }

    @Override
    public String toString() {
        return PrettyEObjects.pretty(this).toString();
    }
}
