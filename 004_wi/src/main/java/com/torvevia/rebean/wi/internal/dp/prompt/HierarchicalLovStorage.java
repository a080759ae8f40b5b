package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.wi.ValueFromLov;

import java.io.Serializable;
import java.util.List;

/**
 * What a hierarchical prompt keeps in the adapter storage: its current values, its input format
 * and the type of its values.
 */
public class HierarchicalLovStorage implements Serializable
{
    private static final long serialVersionUID = 1L;

    private List<ValueFromLov> currentValues;
    private String inputFormat;
    private String type;

    public List<ValueFromLov> getCurrentValues()
    {
        return currentValues;
    }

    public void setCurrentValues(List<ValueFromLov> currentValues)
    {
        this.currentValues = currentValues;
    }

    public String getInputFormat()
    {
        return inputFormat;
    }

    public void setInputFormat(String inputFormat)
    {
        this.inputFormat = inputFormat;
    }

    public String getType()
    {
        return type;
    }
}
