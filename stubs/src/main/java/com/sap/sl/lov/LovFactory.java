// Stand-in for the semantic layer's list-of-values factory.
package com.sap.sl.lov;

import com.sap.sl.lov.impl.LovInfoImpl;

public interface LovFactory {

    LovFactory eINSTANCE = new LovFactory() {
        public LovInfo createLovInfo() {
            return new LovInfoImpl();
        }
    };

    LovInfo createLovInfo();
}
