/*
 * Presents the document workspace's data providers as the rebean DataProviders collection. Every
 * count and lookup asks the workspace service for the current provider list, with no caching, so
 * indexes reflect the workspace at the time of the call. Single providers are wrapped through
 * DataProviderWrapperHandler with the context and the document. Running queries and building the
 * CSV and XML views act on the whole workspace rather than on a single provider.
 */
package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.ChangeDataSourceMapping;
import com.torvevia.rebean.wi.ChangeUniverseMapping;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.DataProviders;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.Query;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.viewing.views.WICsvView;
import com.torvevia.rebean.wi.internal.viewing.views.WIDPXmlView;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.service.WorkspaceService;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapped object is the document instance; the workspace itself comes from getWorkSpace of the
 * base wrapper.
 */
@WrapperOf( { IContext.class, IDocumentInstance.class })
public class WIDataProviders extends AbstractContextedObjectWrapper<IDocumentInstance,WIDataProviders> implements
        DataProviders {
	
	// The service is looked up and the list fetched anew on each call, so getCount and getItem may
	// see different lists if the workspace changes between calls.
	private List<DataProvider> getInternalDPList(){
		WorkspaceService workspaceService = (WorkspaceService) Core
	    .getService(WorkspaceContextualService.class, getCtx());
		return workspaceService.getDataProviders(getWorkSpace());
	}
	
    public int getCount() {
        return getInternalDPList().size();
    }
    
    // The index goes straight to List.get, so an index outside 0 to getCount()-1 throws
    // IndexOutOfBoundsException; a wrapper is requested on every call.
    public AbstractDataProvider getItem(int index) {
        DataProvider dp= getInternalDPList().get(index);
        return Rebean3.getWrapper(DataProviderWrapperHandler.class, getCtx(), getDoc(), dp);
    }
    
    // A null name returns null right away. Otherwise the search is linear and case-sensitive, and
    // the first provider with an equal name wins, so later duplicates are never reached. A
    // provider whose name is null never matches, because name.equals(null) is false, and no match
    // returns null.
    public AbstractDataProvider getItem(String name) {
    	if (name==null) return null;
        List<DataProvider> list=getInternalDPList();
        for (DataProvider dp:list)
        {
        	if (name.equals(dp.getName()))
        	    return Rebean3.getWrapper(DataProviderWrapperHandler.class, getCtx(), getDoc(), dp);
        }
        return null;
    }
    
    public com.torvevia.rebean.wi.DataProvider createDP(String dataSourceID, int index) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public com.torvevia.rebean.wi.DataProvider duplicate(int index) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void move(int from, int to) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void deleteDP(int index) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void deleteDP(String name) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    
    // Runs every query in the workspace through a single service call rather than running each
    // wrapped provider one by one.
    public void runQueries() {
        WorkspaceService workspaceService = (WorkspaceService) Core
        .getService(WorkspaceContextualService.class, getCtx());
        workspaceService.run(getWorkSpace());
    }
    
    public void generateQueries() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public Query findQueryFromConditionID(String conditionID) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public boolean getCanChangeDataSource() {
    	return false;
    }

    
    public void changeDataSource(String oldDataSourceID, String newDataSourceID, boolean applyMapping) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public boolean mustFillChangeDataSourceMapping() {
    	return false;
    }

    
    public ChangeDataSourceMapping getChangeDataSourceMapping() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void setChangeDataSourceMapping() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    @Override
    public void purgeAll() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void clearContexts() {
    }

    
    // A null format throws IllegalArgumentException. CSV yields a CSV view, and every other format
    // falls through to the XML view; both are built with flow index -1 and the workspace instead
    // of a single provider.
    public CharacterView getView(OutputFormatType outputFormat) {
        if(outputFormat == null) {
            throw ExceptionBuilder.make(IllegalArgumentException.class,
                    (Serializable)outputFormat);
        }
        if (outputFormat==OutputFormatType.CSV)
        {
            return (CharacterView) Rebean3.getPoolManager()
            .getSimpleWrapper(WICsvView.class,
                    new Object[] {getCtx(), getDoc(), -1, getWorkSpace()});            
        }
        else {
            return (CharacterView) Rebean3.getPoolManager()
            .getSimpleWrapper(WIDPXmlView.class,
                    new Object[] {getCtx(), getDoc(), -1, getWorkSpace()});
        }
    }
    
    // Builds the same XML view that getView returns for any non-CSV format.
    public CharacterView getResultAsXML() {
            return (CharacterView) Rebean3.getPoolManager()
            .getSimpleWrapper(WIDPXmlView.class,
                    new Object[] {getCtx(), getDoc(), -1, getWorkSpace()});
    }

    
    public void changeUniverse(String olduniverseid, String newuniverseid, boolean applyMapping) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public boolean getCanChangeUniverse() {
    	return false;
    }

    
    public ChangeUniverseMapping getChangeUniverseMapping() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public boolean mustFillChangeUniverseMapping() {
    	return false;
    }

    
    public void setChangeUniverseMapping() {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }
    
    public void purgeAll(boolean purgePromptValues) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    
    public void runQueries(boolean refreshAllDPWithRights) {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }


}
