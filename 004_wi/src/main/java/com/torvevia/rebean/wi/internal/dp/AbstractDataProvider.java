/*
 * Wraps a semantic-layer DataProvider so that it can serve as the rebean DataProvider interface.
 * Simple properties are read directly from the wrapped object. Query running, data source lookup,
 * query execution plans and results go through contextual services, which Core.getService finds
 * using the wrapper's context. Results come back as pooled wrapper objects (record set, CSV view,
 * XML view), each built from the context, the document and either a result node or the wrapped
 * provider with a flow index.
 */
package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.CSVView;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.DPExpression;
import com.torvevia.rebean.wi.DataProviderFeature;
import com.torvevia.rebean.wi.DataSource;
import com.torvevia.rebean.wi.DataSourceParameterValues;
import com.torvevia.rebean.wi.Feature;
import com.torvevia.rebean.wi.PromptOrder;
import com.torvevia.rebean.wi.Query;
import com.torvevia.rebean.wi.QueryContainer;
import com.torvevia.rebean.wi.QueryNode;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.internal.ParametersHelper;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.ds.WIDataSource;
import com.torvevia.rebean.wi.internal.ds.WIDataSourceParametersValues;
import com.torvevia.rebean.wi.internal.viewing.views.WICsvView;
import com.torvevia.rebean.wi.internal.viewing.views.WIDPXmlView;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.CancelMode;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.queryexecutionplan.NativeQueryNode;
import com.sap.sl.queryexecutionplan.QueryExecutionPlan;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.SamplingMode;
import com.sap.sl.resultset.ResultNode;
import com.sap.sl.resultset.service.ResultSetService;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.resultset.service.ResultSetContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.service.WorkspaceService;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * The annotation lists context, document instance and DataProvider, the same order in which
 * WIDataProviders passes context, document and provider when it asks DataProviderWrapperHandler
 * for a wrapper.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, DataProvider.class })
public class AbstractDataProvider extends
		AbstractContextedObjectWrapper<DataProvider, AbstractDataProvider> implements
		com.torvevia.rebean.wi.DataProvider {
	protected AbstractDataProvider() {
		super();
	}

	// Subclasses bind K to a concrete DataProvider subtype, so getWrapped returns that subtype
	// without casts at each call site; the unchecked cast means a mismatched wrapped object only
	// fails where the K-typed result is used.
	public static abstract class T<K extends DataProvider> extends
			AbstractDataProvider {
		@SuppressWarnings("unchecked")
		public K getWrapped() {
			return (K) super.getWrapped();
		}

		protected T() {
			super();
		}
	}

	public String getID() {
		return getWrapped().getID();
	}

	public String getName() {
		return getWrapped().getName();
	}

	public void setName(String name) {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public Date getDate() {
		return getWrapped().getRefreshDate();
	}

	public int getDuration() {
		return getWrapped().getDuration();
	}

	public int getRowCount() {
		return getWrapped().getRowCount();
	}

	// The cancel is issued on the whole workspace rather than on this provider, with the
	// RESTORE_RESULT cancel mode.
	public void cancelQuery() {
		WorkspaceService workspaceService = (WorkspaceService) Core
				.getService(WorkspaceContextualService.class, getCtx());
		workspaceService.cancel(getWorkSpace(), CancelMode.RESTORE_RESULT);
	}

	// Each call looks up the service and requests a fresh simple WIDataSource wrapper around the
	// provider's semantic-layer data source.
	public DataSource getDataSource() {
		DataProviderService dpService = (DataProviderService) Core
				.getService(DataProviderContextualService.class, getCtx());
		return Rebean3
				.getSimpleWrapper(WIDataSource.class, getCtx(), getDoc(),
						dpService.getDataSource(getWrapped()));
	}

	public void runQuery() {
		DataProviderService dpcService = (DataProviderService) Core
				.getService(DataProviderContextualService.class, getCtx());
		dpcService.run(getWrapped());
	}

	public void executeQuery() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public void generateQuery() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	// eAllContents visits every descendant of the plan at any depth, not only its direct children,
	// so nested native nodes are counted too; for example, a plan holding one union node with two
	// NativeQueryNode children gives 2, and a plan with none gives 0. The false argument is passed
	// unchanged to getQueryExecutionPlan.
	public int getFlowCount() {
		DataProviderService dpService = (DataProviderService) Core
				.getService(DataProviderContextualService.class, getCtx());
		QueryExecutionPlan qep=dpService.getQueryExecutionPlan(getWrapped(), false);
		TreeIterator<EObject> it=qep.eAllContents();
		// Each native query node in the execution plan is one flow
		int count=0;
		while (it.hasNext())
		{
			EObject o=it.next();
			if (o instanceof NativeQueryNode)
				count++;
		}
		return count;
	}

	public boolean isPartialResult() {
		return getWrapped().isPartialResult();
	}

	// Any sampling mode other than NONE counts as sampled: a null mode also returns true, because
	// NONE.equals(null) is false.
	public boolean isSampledData() {
		DataProviderService dpService = (DataProviderService) Core
				.getService(DataProviderContextualService.class, getCtx());
		QuerySpec qSpec = dpService.getQuerySpec(getWrapped());
		if (SamplingMode.NONE.equals(qSpec.getQueryParameters()
				.getSamplingMode())) {
			return false;
		} else {
			return true;
		}
	}

	public PromptOrder getPromptOrder(boolean removeDuplicateQuestions) {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public Query getQuery() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public QueryContainer getCombinedQueries() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public QueryContainer copyCombinedQueries(QueryContainer qc) {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public void removeCombinedQueries() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public boolean hasCombinedQueries() {
		return false;
	}

	public QueryNode getQueryNode(String ID) {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	// Only DataProviderFeature.REFRESH is reported as supported; every other feature, and null
	// (which fails instanceof), gives false.
	public boolean isSupported(Feature feature) {
		if (feature instanceof DataProviderFeature) {
			if (feature.equals(DataProviderFeature.REFRESH)) {
				return true;
			}
		}
		return false;
	}

	public void purge() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public void clearContexts() {
	}

	// All workspace parameters are fetched, then narrowed by ParametersHelper to the key-date
	// parameters for this provider's ID (the third filter argument is null), and the resulting
	// list is wrapped as WIDataSourceParametersValues.
	public DataSourceParameterValues getDataSourceParameterValues() {
		List<Parameter> parameters = Core.getService(
			 WorkspaceContextualService.class, getCtx()).getParametersList(getWorkSpace());
		List<Parameter> keyDates = ParametersHelper.filterKeyDateParameters(
			 parameters, getWrapped().getID(), null);
		return (DataSourceParameterValues) Rebean3.getSimpleWrapper(WIDataSourceParametersValues.class,
			 getCtx(), getDoc(), keyDates);
	}

	// Goes through getDataSource, so each call repeats the service lookup and the wrapper request
	// just to read the name.
	public String getSource() {
		return getDataSource().getName();
	}

	// The result node for the requested flow is fetched with a null third argument and wrapped
	// from the pool; initLoad runs on the record set before it is returned, so callers get it
	// already loaded.
	public Recordset getResult(int flowIndex) {
		ResultSetService resultSetService = (ResultSetService) Core.getService(
				ResultSetContextualService.class, getCtx());
		ResultNode resultNode = resultSetService.getResults(getWrapped(),
				flowIndex, null);
		WIRecordSet rs = Rebean3.getPoolManager()
				.getSimpleWrapper(
						WIRecordSet.class,
						new Object[] { getCtx(), getDoc(), resultNode });
		rs.initLoad();
		return rs;
	}

	// Unlike getResult, the CSV view is given the wrapped provider and the flow index instead of a
	// result node.
	public CSVView getResultAsCSV(int flowIndex) {
		WICsvView csvview = Rebean3.getPoolManager()
				.getSimpleWrapper(
						WICsvView.class,
						new Object[] { getCtx(), getDoc(), flowIndex,
								getWrapped() });
		return csvview;
	}

	// The XML view is built like the CSV view: context, document, flow index and wrapped provider.
	public CharacterView getResultAsXML(int flowIndex) {
		WIDPXmlView dpxmlview = Rebean3.getPoolManager()
				.getSimpleWrapper(
						WIDPXmlView.class,
						new Object[] { getCtx(), getDoc(), flowIndex,
								getWrapped() });
		return dpxmlview;
	}

	// Passes -1 as the flow index, the same value WIDataProviders uses for its workspace-wide
	// views.
	public CharacterView getResultAsXML() {
		WIDPXmlView dpxmlview = Rebean3.getPoolManager()
				.getSimpleWrapper(
						WIDPXmlView.class,
						new Object[] { getCtx(), getDoc(), -1, getWrapped() });
		return dpxmlview;
	}

	public void purge(boolean purgePromptValues) {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public Set getDependents() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public DPExpression[] getResultExpressions() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public String getSourceName() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public Set getSources() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public boolean isIgnoredForRefresh() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public boolean isQuerySubmitted() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

}
