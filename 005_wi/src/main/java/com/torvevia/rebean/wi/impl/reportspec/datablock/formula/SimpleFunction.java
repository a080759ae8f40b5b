/*
 * Bundles one function call with the data type and expression qualification of its result. All
 * three are held in final fields, set once by the constructor and read back through plain getters.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.ExpressionQualification;

/**
 * A formula made of one function call, with the type and qualification of its result.
 */
public final class SimpleFunction
{
    private final FunctionCall functionCall;

    private final DataType type;

    private final ExpressionQualification qualification;

    /**
     * Stores each argument as given, with no null check.
     */
    public SimpleFunction(FunctionCall functionCall, DataType type, ExpressionQualification qualification)
    {
        this.functionCall = functionCall;
        this.type = type;
        this.qualification = qualification;
    }

    public FunctionCall getFunctionCall()
    {
        return functionCall;
    }

    public DataType getType()
    {
        return type;
    }

    public ExpressionQualification getQualification()
    {
        return qualification;
    }
}
