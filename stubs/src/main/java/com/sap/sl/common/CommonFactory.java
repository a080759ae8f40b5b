// Stand-in for the semantic layer's factory of common model objects.
package com.sap.sl.common;

import com.sap.sl.common.impl.FieldImpl;

public interface CommonFactory {

    CommonFactory eINSTANCE = new CommonFactory() {
        public Field createField() {
            return new FieldImpl();
        }
    };

    Field createField();
}
