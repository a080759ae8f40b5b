// Stand-in for the semantic layer's factory of parameter answers: an answer names its parameter
// and holds its values, each value a caption field and a key field.
package com.sap.sl.queryexecutionplan.util;

import com.sap.sl.common.Field;
import com.sap.sl.common.util.CommonFactory;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.FlatValue;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.parameter.SkippedAnswer;
import com.sap.sl.parameter.impl.FlatValueImpl;
import com.sap.sl.parameter.impl.MultiValueAnswerImpl;
import com.sap.sl.parameter.impl.SingleValueAnswerImpl;
import com.sap.sl.parameter.impl.SkippedAnswerImpl;

import java.util.Date;

public final class ParameterAnswerFactory {

    private ParameterAnswerFactory() {
    }

    public static FlatValue createFlatValue(Field caption, Field key) {
        FlatValue value = new FlatValueImpl();
        value.setCaptionField(caption);
        value.setKeyField(key);
        return value;
    }

    public static SingleValueAnswer createSingleAnswer(Parameter parameter, Field caption, Field key) {
        SingleValueAnswer answer = new SingleValueAnswerImpl();
        init(answer, parameter);
        answer.setAnswerValue(createFlatValue(caption, key));
        return answer;
    }

    public static SingleValueAnswer createSingleAnswer(Parameter parameter, Date value) {
        return createSingleAnswer(parameter, CommonFactory.createField(value), null);
    }

    public static SingleValueAnswer createSingleAnswer(Parameter parameter, String caption, String key) {
        return createSingleAnswer(parameter, CommonFactory.createField(caption), key == null ? null : CommonFactory.createField(key));
    }

    public static MultiValueAnswer createMultiAnswer(Parameter parameter) {
        MultiValueAnswer answer = new MultiValueAnswerImpl();
        init(answer, parameter);
        return answer;
    }

    public static void addValue(MultiValueAnswer answer, Field caption, Field key) {
        answer.getAnswerValues().add(createFlatValue(caption, key));
    }

    public static void addValue(MultiValueAnswer answer, String caption, String key) {
        addValue(answer, CommonFactory.createField(caption), key == null ? null : CommonFactory.createField(key));
    }

    public static SkippedAnswer createSkippedAnswer(Parameter parameter) {
        SkippedAnswer answer = new SkippedAnswerImpl();
        init(answer, parameter);
        return answer;
    }

    private static void init(Answer answer, Parameter parameter) {
        answer.setParameter(parameter);
        if (parameter != null) {
            answer.setDataType(parameter.getDataType());
        }
    }
}
