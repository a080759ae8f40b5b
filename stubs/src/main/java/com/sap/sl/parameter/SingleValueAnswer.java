// Stand-in for the semantic layer's single-value answer.
package com.sap.sl.parameter;

public interface SingleValueAnswer extends Answer {
    AnswerValue getAnswerValue();
    void setAnswerValue(AnswerValue value);
}
