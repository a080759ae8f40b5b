package com.torvevia.rebean.wi.app.changesource.dsomapping;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceException;
import com.torvevia.rebean.wi.app.changesource.ChangeSourceMode;
import com.torvevia.rebean.wi.app.changesource.helper.Mapping;
import com.torvevia.rebean.wi.app.changesource.queryspec.QuerySpecHelper;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.datasource.BusinessSetAlias;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.Filter;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.QueryspecPackage;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A suggested mapping between the List of source DataSource objects and the 
 * target objects.
 */
public final class DSOMapping extends Mapping.Abstract<SourceProxy, DataSourceElement> {
	private final SourceRegister register;

    private DSOMapping(SourceRegister register) {
		this.register = register;
	}

	static DSOMapping make(SourceRegister register) {
		return new DSOMapping(register);
	}

	public static DSOMapping suggestedDSOMapping(
			ChangeSourceMode mode, DataSource sourceDSOrNull,
			Iterable<QuerySpec> sourceQSs, Dictionary dictionary,
			Function<DPExpression, String> dpExprDSOIdPatcher,
			DataSource targetDS, MappingStrategy suggestion) {
			
		// A TreeSet keeps the traced data provider ids sorted and drops repeated ids.
		Set<String> sourceDPIds = new TreeSet<String>();
		for (QuerySpec sourceQS : sourceQSs) {
			sourceDPIds.add(sourceQS.getDataProviderId());
		}
		Scope.Scoper scope = TraceLog.M.arg("SourceDPIds",sourceDPIds).scope(
				"ChangeSourceEngine.suggestedDSOMapping");
		try {
			DSOMapping suggestedDSOMapping = SourceRegister.suggestedDSOMapping(
					mode, sourceDSOrNull, sourceQSs, dictionary, dpExprDSOIdPatcher,
					targetDS, suggestion);
			
			TraceLog.XS("ChangeSourceEngine.suggestedDSOMapping:%n%s",
					suggestedDSOMapping);
			return suggestedDSOMapping;

		} finally {
			// The trace scope is closed even when building the suggestion throws.
			scope.close();
		}
	}

	/**
	 * Returns the identifier associated with the given {@code source}
	 */
	@Override
	protected final String getSourceId(SourceProxy source) {
		return source.getId();
	}

	/**
	 * Returns the identifier associated with the given {@code target}
	 */
	@Override
	protected final String getTargetId(DataSourceElement target) {
		return target.getIdentifier();
	}

	/**
	 * Returns {@code sourceId} as fixed by the register.
	 */
	@Override
	protected final String fixedSourceId(String sourceId) {
		return register.fixedSourceId(sourceId);
	}
	
	/**
	 * Looks up a target for {@code sourceProxy} with {@code strategy}. If one
	 * is found, the source is replaced by the target element (or removed when
	 * the update has no element) and the update is stored on the source.
	 * @return the found target update, {@code null} if none.
	 */
	final SourceProxy.TargetUpdate findAndUpdateTarget(SourceProxy sourceProxy,
			MappingStrategy strategy) {
		SourceProxy.TargetUpdate targetUpdateOrNull = strategy.findTarget(sourceProxy);
		// When the strategy finds nothing, the mapping and the source are left untouched.
		if (targetUpdateOrNull != null) {
			DataSourceElement targetElementOrNull = targetUpdateOrNull.getElementOrNull();
			if (targetElementOrNull != null) {
				replaceSourceByTarget(sourceProxy, targetElementOrNull);
			} else {
				removeSource(sourceProxy);
			}
			// The update is stored on the source even when it has no element. This keeps the
			// removal reason available to validation and printing.
			sourceProxy.setTarget(targetUpdateOrNull);
		}
		return targetUpdateOrNull;
	}
	
	/**
	 * Modifies the target mapped to {@code sourceId} in this mapping by the
	 * one found by the given {@code strategy}, if any.
	 * @param sourceId
	 * @param strategy
	 * @return the found target update, {@code null} if {@code strategy}
	 * found none.
	 */
	public final SourceProxy.TargetUpdate modifySourceIdWithStrategy(String sourceId,
			MappingStrategy strategy) {
		SourceProxy sourceProxy = getModifiedSourceBySourceId(sourceId);
		return findAndUpdateTarget(sourceProxy, strategy);
	}

	/**
	 * Applies {@code strategy} to every modified source id of this mapping.
	 * @param strategy
	 * @see #modifySourceIdWithStrategy(String, MappingStrategy)
	 */
	public final void modifySourceIdWithStrategy(MappingStrategy strategy) {
		for (String sourceId: getModifiedSourceIds()) {
			modifySourceIdWithStrategy(sourceId, strategy);
		}
	}
	

	/**
	 * Checks for this DSOMapping errors and returns a ChangeSourceError if any
	 * error occurs.
	 * Errors checked are:
	 * <ul>
	 *  <li>Mapping has no result objects left</li>
	 *  <li>A source has an invalid target</li>
	 *  <li>2 or more result or drill scope sources are mapped to one target element</li>
	 *  <li>Result or drill scope sources are mapped to filters or sets</li>
	 * </ul>
	 * 
	 * @return null if no error exists.
	 */
	public final ChangeSourceException validationFailure(List<QuerySpec> querySpecs) {

		ChangeSourceException exc = globalMappingValidationFailure();
		if (exc != null)
			return exc;

		// Check that a target does not appear more than once for result
		// objects and that result objects are not mapped to filters or sets.
		List<DataSourceElement> usedDataSourceElements = new ArrayList<DataSourceElement>();
		Set<String> resultObjectsAndDrillScopeObjects = null;
		// if no querySpecs -> don't check mapping vs querySpecs
		if (querySpecs!=null)
			resultObjectsAndDrillScopeObjects = QuerySpecHelper.getResultObjectsAndDrillScopeObjectsIds(querySpecs);

		for (Map.Entry<SourceProxy, DataSourceElement> entry:getSourcesAndTargets().entrySet()) {

			SourceProxy sourceProxy = entry.getKey();
			SourceProxy.TargetUpdate targetUpdate = sourceProxy.getTargetUpdate();

			// An invalid target fails the whole mapping before any query spec check, and this
			// applies to every source, not just result objects.
			if (!targetUpdate.isValid()) {
				return ChangeSourceException.failure(
						"Invalid Target for source DataSource Object%nsource: %s%ntarget: %s",
						sourceProxy,
						targetUpdate);
			}
			// if no querySpecs -> don't check mapping vs querySpecs
			// else, for result and drill scope objects:
			//  - distinct sources cannot be mapped to a same DSO element
			//  - they cannot be mapped onto a filter or a set
			if (querySpecs!=null) {
				DataSourceElement targetDataSourceElement = entry.getValue();
				
				// Only sources whose id appears among the result or drill scope objects of the
				// given query specs are checked for duplicates, filters and sets.
				if (resultObjectsAndDrillScopeObjects != null
						&& resultObjectsAndDrillScopeObjects.contains(sourceProxy
								.getId())) {
					if (usedDataSourceElements
							.contains(targetDataSourceElement)) {
						return ChangeSourceException
								.failure(
										"Invalid mapping : 2 or more source elements are mapped to one target element",
										sourceProxy, targetUpdate);
					} else if ((targetDataSourceElement instanceof Filter)
							|| (targetDataSourceElement instanceof BusinessSetAlias)) {
						return ChangeSourceException
								.failure(
										"Invalid mapping : result objects cannot contain filters or sets",
										sourceProxy, targetUpdate);
					}
				}				
				
				// The element is recorded only after the duplicate check, so an entry never
				// collides with itself. Null targets are not recorded, so removed sources never
				// cause a duplicate failure.
				if (targetDataSourceElement != null) 
					usedDataSourceElements.add(targetDataSourceElement);
				
			}			
		}

		return null;
	}
			

	/**
	 * Checks for global mapping errors. A non injective mapping is only
	 * logged as a warning.
	 * 
	 * @return the failure found, {@code null} if none.
	 */
	private ChangeSourceException globalMappingValidationFailure() {
		if (!hasResultObjectsLeft()) {
			TraceLog.Warning("ChangeSourceEngine: DSOMapping has no Result Objects left:%n%s",this);
			return ChangeSourceException.failure("Invalid DSOMapping has no Result Objects left");
		}
		// A shared target is only traced here. validationFailure rejects it only when result or
		// drill scope sources are involved.
		if (!isInjective()) {
			TraceLog.Warning("ChangeSourceEngine: DSOMapping is not injective:%n%s",this);
		}
		
		return null;
	}

	private boolean hasResultObjectsLeft() {
		for (QuerySpec sourceQS: register.getSourceQuerySpecs()) {
			// Every source query spec must keep at least one result object. If the register has no
			// query specs, this returns true.
			if (!hasResultObjectsLeft(sourceQS)) return false;
		}
		return true;
	} 
	
	private boolean hasResultObjectsLeft(QuerySpec sourceQS) {
		// Only replaced sources are scanned, so a result object whose source was removed does not
		// count as left.
		for (SourceProxy source: getReplacedSources()) {
			if (source.isUsedBySourceQueryIn(sourceQS,QueryspecPackage.Literals.RESULT_OBJECT)) return true;
		}
		return false;
	}

	// For a function $f: A \rightarrow B$ to be injective, 
	// $f(x)=f(y)\,$ must imply $x=y\,$).
	private static <V> boolean isInjectiveMap(Map<?, V> map) {
		// Duplicate targets collapse in the value set, so the sizes differ only when two keys
		// share a target under equals/hashCode. For example, {a→X, b→X, c→Y} gives 3 keys but 2
		// distinct values, so it is not injective.
		return map.size() == new HashSet<V>(map.values()).size();
	}

	private static<K,V> Map<K, V> replacedMap(Map<K, V> fullMap) {
		Map<K, V> map = new HashMap<K,V>();
		for (Map.Entry<K, V> entry : fullMap.entrySet()) {
			V value = entry.getValue();
			if (value!=null) {
				K key = entry.getKey();
				map.put(key, value);
			}
		}
		return map;
	}

	private boolean isInjective() {
		Map<SourceProxy, DataSourceElement> fullMap = getSourcesAndTargets();
		// Sources with a null target are removed sources and are dropped first, so several removed
		// sources never count as sharing a target.
		Map<SourceProxy, DataSourceElement> replacedMap = replacedMap(fullMap);
		return isInjectiveMap(replacedMap);
	}




	///////////////// PRINTING /////////////////


	/**
	 * @return a comparator handling source ids the same way as the register's
	 *         comparator
	 */
	@Override
	protected final Comparator<? super SourceProxy> getSourceComparator() {
		// Printing orders sources the same way the register does, so traced output follows the
		// register's ordering.
		return register.getComparator();
	}

	// prints

	private static final String lineSeparator = System.getProperty(
			"line.separator", "\r\n");
	private static final String indent = "   ";

	private final void print(StringBuilder sb, SourceProxy sourceProxy) {
		sb.append("Source:").append(lineSeparator).append(indent).append(
				sourceProxy).append(lineSeparator).append(
				sourceProxy.getTargetUpdate()).append(lineSeparator).append(
				lineSeparator);
	}

	@Override
	protected final void printRemoved(StringBuilder sb, SourceProxy sourceProxy) {
		// Removed and replaced sources print the same way. The target update shown by print
		// already includes the target or the removal.
		print(sb, sourceProxy);
	}

	@Override
	protected final void printReplaced(StringBuilder sb,
			SourceProxy sourceProxy, DataSourceElement targetElement) {
		print(sb, sourceProxy);
	}

}
