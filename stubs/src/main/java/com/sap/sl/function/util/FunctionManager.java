// Stand-in for the semantic layer's function manager: holds the functions, function categories
// and operators of the formula language, in the order they were added, and finds them by name,
// type or GUID. The ALL category, when not added, is the category of every function.
package com.sap.sl.function.util;

import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionFactory;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.ArrayList;
import java.util.List;

public class FunctionManager {

    private final List<FunctionCategory> categories = new ArrayList<FunctionCategory>();
    private final List<Function> functions = new ArrayList<Function>();
    private final List<FormulaOperator> operators = new ArrayList<FormulaOperator>();

    public void addCategory(FunctionCategory category) {
        categories.add(category);
    }

    public void addFunction(Function function) {
        functions.add(function);
    }

    public void addOperator(FormulaOperator operator) {
        operators.add(operator);
    }

    public List<FunctionCategory> getFunctionCategories() {
        return categories;
    }

    public List<Function> getFunctions() {
        return functions;
    }

    public List<FormulaOperator> getOperators() {
        return operators;
    }

    public Function findFunctionByName(String name) {
        for (Function f : functions) {
            if (f.getName() != null && f.getName().equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    public Function findFunctionByID(FunctionType type) {
        if (type == null) {
            return null;
        }
        for (Function f : functions) {
            if (f.getType() == type) {
                return f;
            }
        }
        return null;
    }

    public Function findFunctionByGuid(String guid) {
        for (Function f : functions) {
            if (f.getGuid() != null && f.getGuid().equals(guid)) {
                return f;
            }
        }
        return null;
    }

    public FunctionCategory findFunctionCategoryByName(String name) {
        for (FunctionCategory c : categories) {
            if (c.getName() != null && c.getName().equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    public FunctionCategory findFunctionCategoryByID(FunctionCategoryType type) {
        if (type == null) {
            return null;
        }
        for (FunctionCategory c : categories) {
            if (c.getType() == type) {
                return c;
            }
        }
        if (type == FunctionCategoryType.ALL) {
            FunctionCategory all = FunctionFactory.eINSTANCE.createFunctionCategory();
            all.setType(FunctionCategoryType.ALL);
            all.setName(FunctionCategoryType.ALL.name());
            all.getFunctions().addAll(functions);
            return all;
        }
        return null;
    }

    public FormulaOperator findOperatorByName(String name) {
        for (FormulaOperator o : operators) {
            if (o.getName() != null && o.getName().equals(name)) {
                return o;
            }
        }
        return null;
    }

    public FormulaOperator findOperatorByID(OperatorType type) {
        if (type == null) {
            return null;
        }
        for (FormulaOperator o : operators) {
            if (o.getType() == type) {
                return o;
            }
        }
        return null;
    }
}
