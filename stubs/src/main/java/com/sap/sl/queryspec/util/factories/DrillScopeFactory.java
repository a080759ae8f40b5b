// Stand-in for the semantic layer's factory of query drill scope objects.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.DrillScopeObject;
import com.sap.sl.queryspec.impl.DrillScopeObjectImpl;

public final class DrillScopeFactory {

    private DrillScopeFactory() {
    }

    public static DrillScopeObject createDrillScopeObject(String identifier) {
        DrillScopeObject object = new DrillScopeObjectImpl();
        object.setIdentifier(identifier);
        return object;
    }
}
