// Stand-in for the semantic layer's function service: one category per category type, named by
// the type; functions join a category through their primary category.
package com.sap.sl.sdk.function.service.impl;

import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionFactory;
import com.sap.sl.sdk.function.service.FunctionContextualService;

import java.util.EnumMap;
import java.util.Map;

public class FunctionContextualServiceImpl implements FunctionContextualService {

    private final Map<FunctionCategoryType, FunctionCategory> categories =
            new EnumMap<FunctionCategoryType, FunctionCategory>(FunctionCategoryType.class);

    public synchronized FunctionCategory findFunctionCategoryByType(FunctionCategoryType type) {
        if (type == null) {
            return null;
        }
        FunctionCategory category = categories.get(type);
        if (category == null) {
            category = FunctionFactory.eINSTANCE.createFunctionCategory();
            category.setType(type);
            category.setName(type.name());
            categories.put(type, category);
        }
        return category;
    }
}
