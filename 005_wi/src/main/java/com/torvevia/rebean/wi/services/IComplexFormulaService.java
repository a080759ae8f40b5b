package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;
import com.sap.sl.parameter.Parameter;

/**
 * This IComplexFormulaService is used to service advanced ComplexFormulas that can be used in cells level, it is complementary to the IFormulaService. The
 * methods parameter may vary for each simple function call, so each formula has it's own create method. <br> The FunctionType specifies which simple function
 * call will be performed. <br> Simple functions can be called on RS/RE(ROM elements), or on document elements. The last ones throw a
 * EvalContextConnectionFailedException except in the createFunctionCallFormula case. <br>
 * 
 */
public interface IComplexFormulaService extends IRebeanService {

    /**
     * Use this to know if the simple function call is available given the repository version.
     * 
     * @param functionType type of the function to be called.
     * @return true if the feature is supported by the repository , else false.
     */
    boolean isSimpleFunctionSupported(FunctionType functionType);

    /**
     * Create a FunctionCall simple formula - could be called in a document context.
     * 
     * @param context context
     * @param instance document
     * @param formulaExpression formula we want to call the function on.
     * @param functionType type of the function to be called.
     * @param operatorTypes operators to be put if the given funtion accepts so.
     * @return IFormulaExpression <br>
     * @throws EvalContextConnectionFailedException in case of passing in parameters the a non tree valid formulaExpression. (example: a non parsable foundation
     *             function as : RANK("REV")
     */
    IFormulaExpression createFunctionCallFormula(IContext context, IDocumentInstance instance, IFormulaExpression formulaExpression, FunctionType functionType,
                                                 OperatorType... operatorTypes);

    /**
     * Create a FunctionCall simple formula - shouldn't called in a document context, because all their parameters must be given as IFormulaExpression having a
     * reportScope
     * 
     * @param reportStructure
     * @param formulaExpression formula we want to call the function on. Its reportScope must to match the reportStructure provided
     * @param functionType type of the function to be called.
     * @param operatorTypes operators to be put if the given function accepts so.
     * @return IFormulaExpression <br>
     */
    IFormulaExpression createSimpleFunctionCallFormula(IRSReportStructure reportStructure, IFormulaExpression formulaExpression, FunctionType functionType,
                                                       OperatorType... operatorTypes);

    /**
     * Create a UserResponse formula expression - shouldn't called in a document context, because the given parameter must have a reportScope matching the
     * reportStructure given in parameter. No safe check is done apart from a precondition, for performance reason.
     * 
     * @param reportStructure
     * @param parameter parameter of the document
     * @return IFormulaExpression <br>
     */
    IFormulaExpression createUserResponseFormula(IRSReportStructure reportStructure, Parameter parameter);

    /**
     * Create a NameOF formula expression. Can be used in a document context. NameOf get the name (alias) of the given object.
     * 
     * @param formulaExpression a simple formula expression
     * @return IFormulaExpression <br>
     */
    IFormulaExpression createNameOfFormula(IFormulaExpression formulaExpression);

    /**
     * Retrieve the related SL DictionaryExpression from a basic IFormulaExpression. That is to say the formulaExpression must contains only a DictionaryExpression.
     * 
     * @param context Context
     * @param formulaExpression The simple formula expression
     * @return the related dictionaryExpression or null if none.
     * @deprecated use {@link #getRelatedDictionaryExpression(IFormulaExpression)}
     */
    @Deprecated
    DictionaryExpression getRelatedDictionaryExpression(IContext context, IFormulaExpression formulaExpression);

    /**
     * Retrieve the related SL DictionaryExpression from a basic IFormulaExpression. That is to say the formulaExpression must contains only a DictionaryExpression.
     * 
     * @param formulaExpression The simple formula expression
     * @return the related dictionaryExpression or null if none.
     */
    DictionaryExpression getRelatedDictionaryExpression(IFormulaExpression formulaExpression);

    /**
     * Retrieve the related SL DictionaryExpression from an IFormulaExpression (having only one level of nesting having an associated DictionaryExpression).
     * 
     * @param formulaExpression
     * @return the related dictionaryExpression.
     */
    DictionaryExpression getNestedDictionaryExpression(IFormulaExpression formulaExpression);

    /**
     * Retrieve the related SL DictionaryExpression from an IFormulaExpression, at any nested level.
     * 
     * Unlike getRelatedDictionaryExpression, this method returns the dictionary expression even if it doesn't completely represent the IFormulaExpression. For
     * example, in the case of a dictionary expression with parameter "A * 2", it does not represent "A * constant", but it will be returned by this method.
     * 
     * @param formulaExpression
     * @return the related dictionaryExpression.
     */
    DictionaryExpression getDeepNestedDictionaryExpression(IFormulaExpression formulaExpression);

}
