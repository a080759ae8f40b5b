// Stand-in infrastructure for the semantic layer's EMF models: builds the packages, classes and
// features that SlModel declares, and creates a model object of a class through the plain
// implementation registered for it (the packages' factory, used by EcoreUtil.copy and friends).
package com.sap.sl.core.emf.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public final class SlModelBuilder {

    public static final EDataType ESTRING = EcorePackage.Literals.ESTRING;
    public static final EDataType EINT = EcorePackage.Literals.EINT;
    public static final EDataType EBOOLEAN = EcorePackage.Literals.EBOOLEAN;
    public static final EDataType EDOUBLE = EcorePackage.Literals.EDOUBLE;
    public static final EDataType ELONG = EcorePackage.Literals.ELONG;
    public static final EDataType EJAVA_OBJECT = EcorePackage.Literals.EJAVA_OBJECT;

    private static final Map<EClass, Supplier<? extends EObject>> MAKERS = new HashMap<EClass, Supplier<? extends EObject>>();

    private SlModelBuilder() {
    }

    static EPackage newPackage(String name) {
        EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
        pkg.setName(name.replace('.', '_'));
        pkg.setNsPrefix(name.replace('.', '_'));
        pkg.setNsURI("http://sl/" + name.replace('.', '/'));
        pkg.setEFactoryInstance(new Factory());
        return pkg;
    }

    static EClass newClass(EPackage pkg, Class<?> type, Supplier<? extends EObject> maker) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(type.getSimpleName());
        eClass.setInstanceClass(type);
        eClass.setAbstract(maker == null);
        pkg.getEClassifiers().add(eClass);
        if (maker != null) {
            synchronized (MAKERS) {
                MAKERS.put(eClass, maker);
            }
        }
        return eClass;
    }

    static void attribute(EClass owner, String name, EDataType type, boolean many) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        if (many) {
            attribute.setUpperBound(-1);
            attribute.setUnique(false);
        }
        owner.getEStructuralFeatures().add(attribute);
    }

    static void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(containment);
        reference.setResolveProxies(false);
        if (many) {
            reference.setUpperBound(-1);
        }
        owner.getEStructuralFeatures().add(reference);
    }

    /** A new object of the class, from the implementation registered for it. */
    public static EObject create(EClass eClass) {
        Supplier<? extends EObject> maker;
        synchronized (MAKERS) {
            maker = MAKERS.get(eClass);
        }
        if (maker == null) {
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
        return maker.get();
    }

    /**
     * Unlike EMF's own EFactoryImpl, which for a dynamic class builds a plain DynamicEObjectImpl,
     * this factory returns an object from the implementation registered for the class, so
     * EcoreUtil.copy keeps each object's Java type. It also skips EFactoryImpl's check that the
     * class belongs to this factory's package: any registered class is accepted.
     */
    private static final class Factory extends EFactoryImpl {
        @Override
        public EObject create(EClass eClass) {
            return SlModelBuilder.create(eClass);
        }
    }
}
