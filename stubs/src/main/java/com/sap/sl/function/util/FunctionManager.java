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
import java.util.function.Predicate;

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
        return find(functions, f -> f.getName() != null && f.getName().equalsIgnoreCase(name));
    }

    public Function findFunctionByID(FunctionType type) {
        return type == null ? null : find(functions, f -> f.getType() == type);
    }

    public Function findFunctionByGuid(String guid) {
        return find(functions, f -> f.getGuid() != null && f.getGuid().equals(guid));
    }

    public FunctionCategory findFunctionCategoryByName(String name) {
        return find(categories, c -> c.getName() != null && c.getName().equalsIgnoreCase(name));
    }

    public FunctionCategory findFunctionCategoryByID(FunctionCategoryType type) {
        if (type == null) {
            return null;
        }
        FunctionCategory found = find(categories, c -> c.getType() == type);
        if (found == null && type == FunctionCategoryType.ALL) {
            FunctionCategory all = FunctionFactory.eINSTANCE.createFunctionCategory();
            all.setType(FunctionCategoryType.ALL);
            all.setName(FunctionCategoryType.ALL.name());
            all.getFunctions().addAll(functions);
            return all;
        }
        return found;
    }

    public FormulaOperator findOperatorByName(String name) {
        return find(operators, o -> o.getName() != null && o.getName().equals(name));
    }

    public FormulaOperator findOperatorByID(OperatorType type) {
        return type == null ? null : find(operators, o -> o.getType() == type);
    }

    /** The first of the items that matches, or null. */
    private static <T> T find(List<T> items, Predicate<T> matches) {
        for (T item : items) {
            if (matches.test(item)) {
                return item;
            }
        }
        return null;
    }
}
