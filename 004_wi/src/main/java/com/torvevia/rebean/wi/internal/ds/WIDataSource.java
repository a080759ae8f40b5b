/*
 * Adapts a semantic-layer DataSource to the wrapper API's DataSource interface for one context and
 * document. Identity getters read fields of the wrapped data source's header. getUniverseID
 * prefers the repository CUID when the data source comes from a CMS item. Both getParameters
 * overloads fetch the workspace's parameters, keep the key-date ones and return them as a
 * WIDataSourceParameters wrapper.
 */
package com.torvevia.rebean.wi.internal.ds;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataSourceObjects;
import com.torvevia.rebean.wi.DataSourceParameters;
import com.torvevia.rebean.wi.internal.ParametersHelper;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.datasourceinfo.RepositoryDataSourceInfo;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.repository.item.info.CmsItemInfo;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;

import java.util.List;

/**
 * Wrapped slots in order: context, document instance and the data source, whose header answers the
 * identity getters.
 */
@WrapperOf(
{
    IContext.class,
    IDocumentInstance.class,
    DataSource.class
})
public class WIDataSource extends AbstractContextedObjectWrapper<DataSource, WIDataSource>
        implements com.torvevia.rebean.wi.DataSource
{
    @Override
    public synchronized DataSourceObjects getClasses()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public String getComments()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public String getDomainID()
    {
        // Domain identifier and name come straight from the header, with no fallback.
        return getWrapped().getHeader().getDomainIdentifier();
    }

    @Override
    public String getDomainName()
    {
        return getWrapped().getHeader().getDomainName();
    }

    @Override
    public synchronized DataSourceObjects getHierarchies()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public String getID()
    {
        // The header key is returned as the ID; getUniverseID can return a different value, the
        // CUID or the header identifier.
        return getWrapped().getHeader().getKey();
    }

    @Override
    public String getLongName()
    {
        return getWrapped().getHeader().getLongName();
    }

    @Override
    public int getMaxInListNumber()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public int getMaxRetrievalTime()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public int getMaxRowsRetrieved()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public String getName()
    {
        // Short name from the header; getLongName reads a separate header field.
        return getWrapped().getHeader().getName();
    }

    @Override
    public DataSourceParameters getParameters()
    {
        // The no-argument form passes a null class name to the shared lookup.
        return getInternalParameters(null);
    }

    @Override
    public DataSourceParameters getParameters(String className)
    {
        return getInternalParameters(className);
    }

    // Parameters are read from the workspace service on every call and filtered by
    // ParametersHelper to key-date parameters for className; the result is not cached, so each
    // call reflects the workspace's current parameters.
    private DataSourceParameters getInternalParameters(String className)
    {
        // The contextual service is cast through Object to the workspace service type.
        WorkspaceContextualService service = (WorkspaceContextualService) (Object) Core.getService(
                WorkspaceContextualService.class, getCtx());
        List<Parameter> parameters = service.getParametersList(getWorkSpace());
        List<Parameter> keyDates = ParametersHelper.filterKeyDateParameters(parameters, null, className);
        // The filtered list is wrapped together with the current context and document through
        // Rebean3.getSimpleWrapper.
        return Rebean3.getSimpleWrapper(WIDataSourceParameters.class, getCtx(), getDoc(), keyDates);
    }

    @Override
    public String getUniverseID()
    {
        DataSourceHeader header = getWrapped().getHeader();
        DataSourceInfo dsInfo = header.getDataSourceInfo();
        // Only a repository data source whose resource is a CMS item yields the CUID; any other
        // info or resource type, including a null info, falls through to the header identifier.
        if ((dsInfo instanceof RepositoryDataSourceInfo))
        {
            RepositoryDataSourceInfo rdsInfo = (RepositoryDataSourceInfo) dsInfo;
            if ((rdsInfo.getResourceInfo() instanceof CmsItemInfo))
            {
                CmsItemInfo cms = rdsInfo.getResourceInfo();
                return cms.getCuid();
            }
        }
        // The fallback reads the header again rather than reusing the local header.
        return getWrapped().getHeader().getIdentifier();
    }

    @Override
    public boolean isAdvancedConditionSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isBothOperatorSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isCombinedQuerySupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isConditionObjectValueSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isDuplicateRowSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isExceptOperatorSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isIsNullOperatorSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isMissingRowSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isNotIsNullOperatorSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isRankConditionSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    @Override
    public boolean isViewSQLSupported()
    {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }
}
