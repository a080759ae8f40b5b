package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

/**
 * The type and qualification of the result of the functions a simple function formula may call.
 * Aggregates (sum, average, min, max) give a measure of their argument's type (numeric when it is
 * not known), count and percentage a numeric measure, and the name functions (NameOf, ReportName,
 * UserResponse) a string dimension. Other functions are not supported: both give null.
 */
public final class FunctionResultObjectType
{
    private static final FunctionResultObjectType INSTANCE = new FunctionResultObjectType();

    private FunctionResultObjectType()
    {
    }

    public static FunctionResultObjectType getInstance()
    {
        return INSTANCE;
    }

    public boolean isSupported(FunctionType type)
    {
        return getReturnType(type, null) != null;
    }

    /**
     * @param argType the type of the first argument, null when not known
     * @return the type of the result, null for a function not supported
     */
    public DataType getReturnType(FunctionType type, DataType argType)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
            case SUM:
            case AVERAGE:
            case MIN:
            case MAX:
                return (argType == null) ? DataType.NUMERIC : argType;
            case COUNT:
            case PERCENTAGE:
                return DataType.NUMERIC;
            case NAMEOF:
            case REPORTNAME:
            case USERRESPONSE:
                return DataType.STRING;
            default:
                return null;
        }
    }

    /**
     * @param argQualification the qualification of the first argument, null when not known
     * @return the qualification of the result, null for a function not supported
     */
    public ExpressionQualification getQualification(FunctionType type, ExpressionQualification argQualification)
    {
        if (type == null)
        {
            return null;
        }
        switch (type)
        {
            case SUM:
            case AVERAGE:
            case MIN:
            case MAX:
            case COUNT:
            case PERCENTAGE:
                return ExpressionQualification.MEASURE;
            case NAMEOF:
            case REPORTNAME:
            case USERRESPONSE:
                return ExpressionQualification.DIMENSION;
            default:
                return null;
        }
    }
}
