// Stand-in for the semantic layer's function service, one per context: the formula-language
// function categories.
package com.sap.sl.sdk.function.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.sdk.function.service.impl.FunctionContextualServiceImpl;

@ImplementedBy(FunctionContextualServiceImpl.class)
public interface FunctionContextualService {

    FunctionCategory findFunctionCategoryByType(FunctionCategoryType type);
}
