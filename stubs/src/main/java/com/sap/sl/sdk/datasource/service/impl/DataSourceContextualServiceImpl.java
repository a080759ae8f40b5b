// Stand-in for the semantic layer's data source service. Opening a data source gives a header
// naming it; the data source got from a header holds the objects known for that name (see
// KnownDataSources), else no element.
// Changing the source of a data provider gives it the new header and query; its expressions in
// the workspace's dictionary keep their ids and point at the mapped target objects, those whose
// object has no target are removed.
package com.sap.sl.sdk.datasource.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasource.impl.DataSourceHeaderImpl;
import com.sap.sl.datasource.impl.DataSourceImpl;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.sdk.datasource.service.DataSourceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.Iterator;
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
        KnownDataSources.fill(dataSource);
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
        if (workspace != null && workspace.getDictionary() != null) {
            for (Iterator<DPExpression> it = workspace.getDictionary().getDpExpressions().iterator(); it.hasNext();) {
                DPExpression expression = it.next();
                if (dataProvider.getID().equals(expression.getDataProviderID())) {
                    String targetId = sourceIdsToTargetIds == null ? null : sourceIdsToTargetIds.get(expression.getDataSourceObjectID());
                    if (targetId == null) {
                        it.remove();
                    } else {
                        expression.setDataSourceObjectID(targetId);
                    }
                }
            }
        }
        dataProvider.setPrepared(false);
        dataProvider.setRun(false);
        return true;
    }
}
