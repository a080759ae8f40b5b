// Stand-in for the semantic layer's query specification package: the EClasses of the query
// objects, for callers that index query objects by class.
package com.sap.sl.queryspec;

import com.sap.sl.core.emf.impl.SlModel;

import org.eclipse.emf.ecore.EClass;

public interface QueryspecPackage {

    interface Literals {
        EClass RESULT_OBJECT = SlModel.QUERYSPEC_RESULT_OBJECT;
        EClass SORT_OBJECT = SlModel.QUERYSPEC_SORT_OBJECT;
        EClass COMPARISON_CONDITION = SlModel.QUERYSPEC_COMPARISON_CONDITION;
        EClass PREDEFINED_CONDITION = SlModel.QUERYSPEC_PREDEFINED_CONDITION;
    }
}
