// Stand-in for the semantic layer's multi-value answer.
package com.sap.sl.parameter;

import org.eclipse.emf.common.util.EList;

public interface MultiValueAnswer extends Answer {
    EList<AnswerValue> getAnswerValues();
}
