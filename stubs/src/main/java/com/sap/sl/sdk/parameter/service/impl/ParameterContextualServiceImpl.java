// Stand-in for the semantic layer's parameter service. A parameter is needed while it holds no
// answer; an answer given becomes the parameter's answer and its previous answer (kept for the
// next prompt), until a run uses the answers up.
package com.sap.sl.sdk.parameter.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.parameter.AnswerInformation;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.impl.AnswerInformationImpl;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ParameterContextualServiceImpl implements ParameterContextualService {

    public List<Parameter> getNeededParameters(Workspace workspace) {
        List<Parameter> needed = new ArrayList<Parameter>();
        for (Parameter p : workspace.getParameters()) {
            if (p.getAnswer() == null) {
                needed.add(p);
            }
        }
        return needed;
    }

    public List<Parameter> getNeededParameters(DataProvider dataProvider) {
        List<Parameter> needed = new ArrayList<Parameter>();
        Workspace workspace = workspaceOf(dataProvider);
        if (workspace != null) {
            for (Parameter p : getNeededParameters(workspace)) {
                if (p.getDataProviderID() == null || p.getDataProviderID().equals(dataProvider.getID())) {
                    needed.add(p);
                }
            }
        }
        return needed;
    }

    private static Workspace workspaceOf(DataProvider dataProvider) {
        for (EObject o = dataProvider; o != null; o = o.eContainer()) {
            if (o instanceof Workspace) {
                return (Workspace) o;
            }
        }
        return null;
    }

    public void provideAnswers(Workspace workspace, List<Answer> answers) {
        for (Answer answer : answers) {
            Parameter parameter = answer.getParameter();
            if (parameter == null) {
                continue;
            }
            AnswerInformation info = parameter.getAnswerInformation();
            if (info == null) {
                info = new AnswerInformationImpl();
                parameter.setAnswerInformation(info);
            }
            info.setPreviousAnswer(answer);
            parameter.setAnswer(answer);
        }
    }

    public void provideAnswers(DataProvider dataProvider, List<Answer> answers) {
        Workspace workspace = workspaceOf(dataProvider);
        if (workspace != null) {
            provideAnswers(workspace, answers);
        }
    }
}
