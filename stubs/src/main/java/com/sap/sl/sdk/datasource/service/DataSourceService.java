// Stand-in for the semantic layer's data source service: opens data sources and moves a data
// provider onto another one.
package com.sap.sl.sdk.datasource.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;

public interface DataSourceService {

    DataSourceHeader openDataSource(Workspace workspace, DataSourceInfo dataSourceInfo);

    DataSource getDataSource(Workspace workspace, DataSourceHeader header, List<Answer> answers);

    /**
     * Moves the data provider onto the data source: its query becomes the given one, its source
     * the identified data source. True when done.
     */
    boolean changeSource(Workspace workspace, DataProvider dataProvider, DataSourceIdentifier target,
            Map<String, String> sourceIdsToTargetIds, QuerySpec querySpec, boolean migrateCustomSQL);
}
