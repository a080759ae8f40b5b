// Stand-in for the semantic layer's factory of query condition operands.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.ConstantOperand;
import com.sap.sl.queryspec.impl.ConstantOperandImpl;

public final class OperandFactory {

    private OperandFactory() {
    }

    public static ConstantOperand createConstantOperand() {
        return new ConstantOperandImpl();
    }
}
