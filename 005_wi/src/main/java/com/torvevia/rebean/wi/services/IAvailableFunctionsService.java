package com.torvevia.rebean.wi.services;

import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.Collection;

/**
 * Function/Operator/FunctionCategory service allows managing functions / operators / function categories available for an ROM. <br>
 * 
 * Examples : <br>
 * Getting available operators <br>
 * 
 * <pre>
 * IAvailableFunctionsService availableFunctionsService = (IAvailableFunctionsService) iRomContext.getService(IAvailableFunctionsService);
 * &lt;p&gt;
 * Collection&lt;FormulaOperator&gt; operators = availableFunctionsService.getAllOperators(iRomContext);
 * </pre>
 * 
 */
public interface IAvailableFunctionsService extends IRebeanService {

    /**
     * Retrieves the function categories in the ROM
     * 
     * @param context the ROM context
     * 
     * @return A Collection<FunctionCategory> containing the function categories available in the ROM
     */
    Collection<FunctionCategory> getAllFunctionCategories(IContext context);

    /**
     * Retrieves the functions types in the ROM
     * 
     * @param context the ROM context
     * 
     * @return A Collection<Function> containing the function types available in the ROM
     */
    Collection<Function> getAllFunctions(IContext context);

    /**
     * Retrieves the operators in the ROM
     * 
     * @param context the ROM context
     * 
     * @return A Collection<FormulaOperator> containing the operators available in the ROM
     */
    Collection<FormulaOperator> getAllOperators(IContext context);

    /**
     * Find the function corresponding to the function name
     * 
     * @param context the ROM context
     * @param name the name of the function type
     * 
     * @return a Function with the requested name or null
     */
    Function findFunctionByName(IContext context, String name);

    /**
     * Find the corresponding function in the ROM
     * 
     * @param context the ROM context
     * @param type the function type to find
     * 
     * @return a Function corresponding to the FunctionType in the ROM or null
     */
    Function findFunctionByType(IContext context, FunctionType type);

    /**
     * Find function in the ROM from functionGuid
     * 
     * @param context context
     * @param functionGuid functionGuid of function to find
     * 
     * @return a Function corresponding to the functionGuid in the ROM or null
     */
    Function findFunctionByGuid(IContext context, String functionGuid);

    /**
     * Find the operator corresponding to the operator name
     * 
     * @param context Context
     * @param symbol symbol of Operator to find
     * 
     * @return the FormulaOperator corresponding to the requested name or null
     */
    FormulaOperator findOperatorByName(IContext context, String symbol);

    /**
     * Find Operator according to a OperatorType
     * 
     * @param context Context
     * @param operatorType Operator type
     * 
     * @return the FormulaOperator corresponding to the OperatorType or null
     */
    FormulaOperator findOperatorByType(IContext context, OperatorType operatorType);

    /**
     * Find the Function category corresponding to the category name
     * 
     * @param context Context
     * @param categoryName the name of the functionCategory
     * 
     * @return the FunctionCategory corresponding to the name or null
     */
    FunctionCategory findFunctionCategoryByName(IContext context, String categoryName);

    /**
     * Find the Function category corresponding to the function category type
     * 
     * @param context Context
     * @param categoryType the type of the functionCategory
     * 
     * @return the FunctionCategory corresponding to the type or null
     */
    FunctionCategory findFunctionCategoryByType(IContext context, FunctionCategoryType categoryType);

}
