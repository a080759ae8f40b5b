// Stand-in for the semantic layer's data source service. Opening a data source gives a header
// naming it; with no repository behind it, the data source got from a header holds no element.
// Changing the source of a data provider gives it the new header and query.
package com.sap.sl.sdk.datasource.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasource.impl.DataSourceHeaderImpl;
import com.sap.sl.datasource.impl.DataSourceImpl;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.sdk.datasource.service.DataSourceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class DataSourceContextualServiceImpl implements DataSourceContextualService {

    public DataSourceHeader openDataSource(Workspace workspace, DataSourceInfo dataSourceInfo) {
        DataSourceHeader header = new DataSourceHeaderImpl();
        if (dataSourceInfo != null) {
            header.setName(dataSourceInfo.getCaption());
            header.setIdentifier(dataSourceInfo.getCaption());
            header.setKey(dataSourceInfo.getCaption());
            header.setDataSourceInfo(EcoreUtil.copy(dataSourceInfo));
        }
        return header;
    }

    public DataSource getDataSource(Workspace workspace, DataSourceHeader header, List<Answer> answers) {
        DataSource dataSource = new DataSourceImpl();
        dataSource.setHeader(header == null ? null : EcoreUtil.copy(header));
        return dataSource;
    }

    public boolean changeSource(Workspace workspace, DataProvider dataProvider, DataSourceIdentifier target,
            Map<String, String> sourceIdsToTargetIds, QuerySpec querySpec, boolean migrateCustomSQL) {
        if (dataProvider == null || target == null) {
            return false;
        }
        DataSourceHeader header = openDataSource(workspace, target.getDataSourceInfo());
        dataProvider.setDataSourceHeader(header);
        dataProvider.setDataSource(getDataSource(workspace, header, target.getAnswers()));
        if (querySpec != null) {
            QuerySpec copy = EcoreUtil.copy(querySpec);
            copy.setDataProviderId(dataProvider.getID());
            dataProvider.setQuerySpec(copy);
        }
        dataProvider.setPrepared(false);
        dataProvider.setRun(false);
        return true;
    }
}
