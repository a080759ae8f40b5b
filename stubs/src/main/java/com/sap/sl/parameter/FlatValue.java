// Stand-in for the semantic layer's flat value of an answer: a caption and a key.
package com.sap.sl.parameter;

public interface FlatValue extends AnswerValue {
}
