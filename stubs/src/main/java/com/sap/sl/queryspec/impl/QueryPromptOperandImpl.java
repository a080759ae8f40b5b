// Stand-in for the semantic layer's operand of a condition that is a prompt of the query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.QueryPromptOperand;

public class QueryPromptOperandImpl extends SlEObject implements QueryPromptOperand {

    public QueryPromptOperandImpl() {
        super(SlModel.QUERYSPEC_QUERY_PROMPT_OPERAND);
    }
}
