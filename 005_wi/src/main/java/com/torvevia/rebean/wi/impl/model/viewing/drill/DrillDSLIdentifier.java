package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.sap.sl.datasource.DataType;

/**
 * A data source object met while drilling: its identifier and its data type.
 */
public class DrillDSLIdentifier
{
    private final String id;

    private final DataType dataType;

    public DrillDSLIdentifier(String id, DataType dataType)
    {
        this.id = id;
        this.dataType = dataType;
    }

    public String getId()
    {
        return this.id;
    }

    public DataType getDataType()
    {
        return this.dataType;
    }
}
