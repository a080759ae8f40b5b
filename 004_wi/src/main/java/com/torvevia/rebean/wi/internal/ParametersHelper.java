package com.torvevia.rebean.wi.internal;

import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SapBwVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks parameters of a workspace by kind.
 */
public final class ParametersHelper
{
    private ParametersHelper()
    {
    }

    /**
     * @return the parameters that are instances of the class, in their order
     */
    public static List<Parameter> filterParameters(List<Parameter> parameters, Class<? extends Parameter> parameterClass)
    {
        List<Parameter> result = new ArrayList<Parameter>();
        for (Parameter parameter : parameters)
        {
            if (parameterClass.isInstance(parameter))
                result.add(parameter);
        }
        return result;
    }

    /**
     * @param dpID the data provider the key dates belong to, null for any
     * @param className the name of the key dates, null for any
     * @return the key-date parameters
     */
    public static List<Parameter> filterKeyDateParameters(List<Parameter> parameters, String dpID, String className)
    {
        List<Parameter> result = new ArrayList<Parameter>();
        for (Parameter parameter : filterParameters(parameters, SapBwVariable.class))
        {
            if (dpID != null && !dpID.equals(parameter.getDataProviderID()))
                continue;
            if (className != null && !className.equals(parameter.getName()))
                continue;
            result.add(parameter);
        }
        return result;
    }
}
