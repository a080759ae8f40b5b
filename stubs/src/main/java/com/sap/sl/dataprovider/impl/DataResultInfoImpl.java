// Stand-in for the semantic layer's data result information of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dataprovider.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dataprovider.DataResultInfo;
import com.sap.sl.dictionary.DictionaryExpression;
import org.eclipse.emf.common.util.EList;

public class DataResultInfoImpl extends SlEObject implements DataResultInfo {

    public DataResultInfoImpl() {
        super(SlModel.DATAPROVIDER_DATA_RESULT_INFO);
    }

    @SuppressWarnings("unchecked")
    public EList<DictionaryExpression> getAlteredHierarchies() {
        return (EList<DictionaryExpression>) get("alteredHierarchies");
    }
}
