// Stand-in for the semantic layer's sub-query of a condition: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.BOSubQuery;

public class BOSubQueryImpl extends BOQueryImpl implements BOSubQuery {

    public BOSubQueryImpl() {
        super(SlModel.QUERYSPEC_B_O_SUB_QUERY);
    }
}
