// Stand-in for the semantic layer's workspace service: works on the workspace model in memory.
// A new data provider gets the first free id "DP<n>", a query on its data source and a header
// naming the data source. A data provider removed takes its parameters and its dictionary
// expressions with it. Prepare and run go through the data provider service.
package com.sap.sl.sdk.workspace.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.impl.DataProviderImpl;
import com.sap.sl.dataprovider.service.CancelMode;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.impl.DataSourceHeaderImpl;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.impl.BOQueryImpl;
import com.sap.sl.queryspec.impl.QuerySpecImpl;
import com.sap.sl.sdk.dataprovider.service.impl.DataProviderContextualServiceImpl;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class WorkspaceContextualServiceImpl implements WorkspaceContextualService {

    private final DataProviderContextualServiceImpl dataProviders = new DataProviderContextualServiceImpl();

    public List<DataProvider> getDataProviders(Workspace workspace) {
        return workspace.getDataProviders();
    }

    public DataProvider addDataProvider(Workspace workspace, DataSourceInfo dataSourceInfo) {
        int n = 1;
        while (findById(workspace, "DP" + n) != null) {
            n++;
        }
        DataProvider dp = new DataProviderImpl();
        dp.setID("DP" + n);
        String caption = dataSourceInfo != null ? dataSourceInfo.getCaption() : null;
        dp.setName("Query " + n + (caption != null ? " with " + caption : ""));
        DataSourceHeader header = new DataSourceHeaderImpl();
        header.setName(caption);
        header.setIdentifier(caption);
        header.setKey(caption);
        header.setDataSourceInfo(dataSourceInfo == null ? null : EcoreUtil.copy(dataSourceInfo));
        dp.setDataSourceHeader(header);
        QuerySpec querySpec = new QuerySpecImpl();
        querySpec.setDataProviderId(dp.getID());
        querySpec.setName(dp.getName());
        querySpec.getQueries().add(new BOQueryImpl());
        dp.setQuerySpec(querySpec);
        workspace.getDataProviders().add(dp);
        return dp;
    }

    private static DataProvider findById(Workspace workspace, String id) {
        for (DataProvider dp : workspace.getDataProviders()) {
            if (id.equals(dp.getID())) {
                return dp;
            }
        }
        return null;
    }

    public void moveDataProvider(Workspace workspace, int fromPosition, int toPosition) {
        workspace.getDataProviders().move(toPosition, fromPosition);
    }

    public void removeDataProvider(Workspace workspace, DataProvider dataProvider) {
        workspace.getDataProviders().remove(dataProvider);
        for (Parameter p : new java.util.ArrayList<Parameter>(workspace.getParameters())) {
            if (dataProvider.getID() != null && dataProvider.getID().equals(p.getDataProviderID())) {
                workspace.getParameters().remove(p);
            }
        }
        if (workspace.getDictionary() != null) {
            workspace.getDictionary().getDpExpressions().removeIf(e -> dataProvider.getID().equals(e.getDataProviderID()));
        }
    }

    public void renameDataProvider(Workspace workspace, DataProvider dataProvider, String name) {
        dataProvider.setName(name);
        if (dataProvider.getQuerySpec() != null) {
            dataProvider.getQuerySpec().setName(name);
        }
    }

    public List<Parameter> getParametersList(Workspace workspace) {
        return workspace.getParameters();
    }

    public void prepare(Workspace workspace) {
        for (DataProvider dp : workspace.getDataProviders()) {
            dataProviders.prepare(dp);
        }
    }

    public void run(Workspace workspace) {
        for (DataProvider dp : workspace.getDataProviders()) {
            dataProviders.run(dp);
        }
        // The answers given are used up by the run; they stay as the previous answers.
        for (Parameter p : workspace.getParameters()) {
            p.setAnswer(null);
        }
    }

    public void cancel(Workspace workspace, CancelMode mode) {
        // Runs complete before run() returns, so there is never a running query to cancel.
    }
}
