// Stand-in for the semantic layer's prompt of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataType;
import com.sap.sl.datasource.Prompt;

public class PromptImpl extends DataSourceElementImpl implements Prompt {

    public PromptImpl() {
        super(SlModel.DATASOURCE_PROMPT);
    }

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }
}
