// Stand-in for the semantic layer's workspace service: the data providers and parameters of a
// document's workspace, and the running of its queries.
package com.sap.sl.workspace.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.CancelMode;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.workspace.Workspace;

import java.util.List;

public interface WorkspaceService {

    List<DataProvider> getDataProviders(Workspace workspace);

    /** A new data provider on the data source, added last. */
    DataProvider addDataProvider(Workspace workspace, DataSourceInfo dataSourceInfo);

    /** Moves the data provider at the first position to the second one. */
    void moveDataProvider(Workspace workspace, int fromPosition, int toPosition);

    void removeDataProvider(Workspace workspace, DataProvider dataProvider);

    void renameDataProvider(Workspace workspace, DataProvider dataProvider, String name);

    /** The parameters (prompts, contexts) of the workspace. */
    List<Parameter> getParametersList(Workspace workspace);

    /** Prepares the queries of the workspace for a run (their parameters become known). */
    void prepare(Workspace workspace);

    /** Runs the queries of the workspace. */
    void run(Workspace workspace);

    /** Cancels the running queries of the workspace. */
    void cancel(Workspace workspace, CancelMode mode);
}
