package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceException;
import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.serialization.QuerySpecSerializer;
import com.sap.sl.queryspec.util.QuerySpecVisitor;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Query spec handling helper class.
 */
public final class QuerySpecHelper
{
	/**
	 * Retrieves the query spec of a data provider from the data provider service.
	 */
	public static QuerySpec getQuerySpec(DataProviderService dataProviderService, DataProvider dp)
	{
		// The scope is opened before the try so the finally block always has a scope to close,
		// whichever way the method exits.
		Scope.Scoper scope = TraceLog.M.arg("DpId", dp.getID()).arg("DpName", dp.getName()).scope("ChangeSourceEngine.QueryHelper.getQuerySpec");
		
		try
		{
			QuerySpec querySpec = dataProviderService.getQuerySpec(dp);

			// A query spec with no data provider id is stamped with the provider's id. One that
			// carries a different non-null id is rejected with a NullPointerException rather than
			// overwritten.
			String newDpId = dp.getID();
			String oldDpId = querySpec.getDataProviderId();
			if (oldDpId == null)
				querySpec.setDataProviderId(newDpId);
			else if (!oldDpId.equals(newDpId))			
				throw new NullPointerException(String.format("ChangeSourceEngine.QueryHelper.getQuerySpec found wrong non-null dpId in QuerySpec:%n'%s' instead of '%s'", oldDpId, newDpId));
			
			// The XML is built only if the trace actually formats its argument.
			TraceLog.XS("ChangeSourceEngine.QueryHelper.getQuerySpec querySpec=%s", lazyPrint(querySpec));
			return querySpec;
		}
		finally
		{
			scope.close();
		}
	}
	
	/**
	 * Replaces a data provider query spec in the data provider service.
	 */
	public static void setQuerySpec(DataProviderService dataProviderService, DataProvider dp, QuerySpec querySpec)
	{
		// Same scope pattern as getQuerySpec: the scope is closed even if the service call throws.
		Scope.Scoper scope = TraceLog.M.arg("DpId", dp.getID()).arg("DpName", dp.getName()).scope("ChangeSourceEngine.QueryHelper.setQuerySpec");
		
		try
		{
			TraceLog.XS("ChangeSourceEngine.QueryHelper.setQuerySpec querySpec=%s", lazyPrint(querySpec));
			dataProviderService.setQuerySpec(dp, querySpec);
		}
		finally
		{
			scope.close();
		}
	}
	
	/**
	 * Builds the query spec of a data provider after a change to its data source has been applied, using the provided data source mapping.
	 * The returned query spec is an adjusted copy of the sourceQS parameter; as such, it is detached from any document.
	 */
	public static QuerySpec buildTargetQuerySpec(DSOMapping dsoMapping, QuerySpec sourceQS, String targetDPId, DataSource targetDS)
	{
		// The work is done on a copy, so sourceQS and the document it belongs to are never
		// modified.
		QuerySpec targetQS = (QuerySpec) EObjects.copy(sourceQS);
		targetQS.setDataProviderId(targetDPId);

		// Removals are only collected during the visit and applied afterwards, so the tree is not
		// changed while it is being walked.
		List<RemovalCommand<?>> removals = new ArrayList<RemovalCommand<?>>(); 
				
		QuerySpecVisitor<?> replaceIdVisitor = new ReplaceIdVisitor(dsoMapping, removals);
		replaceIdVisitor.visitDescendants(targetQS);
		
		for (RemovalCommand<?> command: removals)
		{
			try
			{
				command.remove(targetQS);
			}
			catch (Exception exc)
			{
				// Each failed removal is reported together with the object that could not be
				// removed.
				ChangeSourceException.failwith(exc, "Remove object from query failed%n%s", command.getTarget());
			}
		}
		
		// Result objects are merged and member selections updated only after all removals, so they
		// see the final tree.
		ResultObjectsMerger.update(targetQS);
		MemberSelectionUpdater.update(targetDS, targetQS);
		
		return targetQS;
	}
	
	/**
	 * Unlike the other overload, this one leaves the data provider id of the copy as it is and
	 * does not merge result objects.
	 */
	public static QuerySpec buildTargetQuerySpec(DSOMapping dsoMapping, QuerySpec sourceQS, DataSource targetDS, boolean needToRemoveCombinedQuery)
	{
		QuerySpec targetQS = (QuerySpec) EObjects.copy(sourceQS);
		
		// Keep only the first query of a combined query.
		if (needToRemoveCombinedQuery)
			com.sap.sl.queryspec.util.QuerySpecHelper.keepOneQueryFromCombinedQueriesQuerySpec(targetQS, 0);
		
		List<RemovalCommand<?>> removals = new ArrayList<RemovalCommand<?>>(); 
				
		QuerySpecVisitor<?> replaceIdVisitor = new ReplaceIdVisitor(dsoMapping, removals);
		replaceIdVisitor.visitDescendants(targetQS);
		
		for (RemovalCommand<?> command: removals)
		{
			try
			{
				command.remove(targetQS);
			}
			catch (Exception exc)
			{
				ChangeSourceException.failwith(exc, "Remove object from query failed%n%s", command.getTarget());
			}
		}
		
		MemberSelectionUpdater.update(targetDS, targetQS);
		
		return targetQS;
	}
	
	/**
	 * Gets the ids of the result objects of all queries of the given query specs.
	 * <p>
	 * The returned set consists of unique ids.
	 * </p>
	 */
	public static Set<String> getResultObjectsAndDrillScopeObjectsIds(List<QuerySpec> querySpecs)
	{
		// A set removes duplicate ids across all query specs. Only result object identifiers are
		// collected, and an empty list gives an empty set.
		Set<String> dataSourceElements = new HashSet<String>();
		
		// Browse all query specs one by one to extract the usage id.
		for (QuerySpec querySpec : querySpecs)
		{

			// Browse each BO query.
			for (BOQuery boQuery : querySpec.getQueries())
			{
				// For each result object extracts id.
				for (ResultObject resultObject : boQuery.getResultObjects())
					dataSourceElements.add(resultObject.getIdentifier());
			}
		}
		
		return dataSourceElements;
	}
	
	/**
	 * The returned object serializes the query spec on each toString call. It therefore shows the
	 * state at print time, not at call time.
	 */
	public static Object lazyPrint(final QuerySpec querySpec)
	{
		return new Object()
		{
			public String toString()
			{
				return QuerySpecSerializer.toXML(querySpec);
			}
		};
	}
	
	/**
	 * BOQueries are collected during the visit and updated only after it ends, so updateBOQuery
	 * may change the tree without disturbing the walk.
	 */
	abstract static class AbstractBOQueriesUpdater extends QuerySpecVisitor<Object>
	{
		public final void updateBOQueries(QuerySpec querySpec)
		{
			visitDescendants(querySpec);
			
			for (BOQuery boQuery: boQueries)
				updateBOQuery(boQuery);
			
			// The list is cleared so the same updater can be run on another query spec.
			boQueries.clear();
		}

		protected abstract void updateBOQuery(BOQuery boQuery);
		
		protected final InnerSwitch innerSwitch()
		{
			return innerSwitch;
		}
		
		private final class InnerSwitch extends AbstractInnerSwitch
		{
			public Object caseBOQuery(BOQuery boQuery)
			{
				boQueries.add(boQuery);
				// CONTINUE lets the visit go on below this query, so nested queries are collected
				// as well.
				return CONTINUE();
			}
		}
		
		private final InnerSwitch innerSwitch = new InnerSwitch();
		private final List<BOQuery> boQueries = new ArrayList<BOQuery>();
	}

}
