// Stand-in for the semantic layer's factory of formula-language functions, categories and operators.
package com.sap.sl.function;

import com.sap.sl.function.impl.FormulaOperatorImpl;
import com.sap.sl.function.impl.FunctionCategoryImpl;
import com.sap.sl.function.impl.FunctionImpl;

public interface FunctionFactory {

    FunctionFactory eINSTANCE = new FunctionFactory() {
        public Function createFunction() {
            return new FunctionImpl();
        }

        public FunctionCategory createFunctionCategory() {
            return new FunctionCategoryImpl();
        }

        public FormulaOperator createFormulaOperator() {
            return new FormulaOperatorImpl();
        }
    };

    Function createFunction();

    FunctionCategory createFunctionCategory();

    FormulaOperator createFormulaOperator();
}
