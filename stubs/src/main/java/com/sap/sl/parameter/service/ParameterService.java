// Stand-in for the semantic layer's parameter service: the parameters still to answer and the
// answers given to them.
package com.sap.sl.parameter.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.workspace.Workspace;

import java.util.List;

public interface ParameterService {

    /** The parameters of the workspace that must be answered before a run. */
    List<Parameter> getNeededParameters(Workspace workspace);

    /** The parameters of the data provider that must be answered before a run. */
    List<Parameter> getNeededParameters(DataProvider dataProvider);

    /** Each answer becomes the answer of its parameter. */
    void provideAnswers(Workspace workspace, List<Answer> answers);

    void provideAnswers(DataProvider dataProvider, List<Answer> answers);
}
