/*
 * Builds immutable per-source mapping configurations. Each builder call copies the
 * source-id-to-strategy map into a new TreeMap, changes the copy and wraps it read-only in a new
 * instance, so the receiver is never changed. Keys are stored through UNVDSOId.normalizedDSOId,
 * and findTarget normalizes the proxy id the same way before it looks up the entry, falling back
 * to the default strategy when there is none. findAllWith, removeAll and ignoreAll replace the
 * default and drop every per-source entry, so they must come before select, findWith, remove or
 * ignore. The MappingStrategy modifiers (orElse, validationPolicy and the two proximity
 * thresholds) are applied to every entry and to the default.
 */
package com.torvevia.rebean.wi.app.changesource;

import static com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy.Make.selectionOrRemoval;
import static com.sap.sl.core.emf.util.Objects.nonNullOrDefault;
import static com.sap.sl.core.emf.util.Objects.nonNullOrThrow;

import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy.SourceTargetProximity;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy.TargetUpdate;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy.TargetValidationPolicy;
import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers.UNVDSOId;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * <p>This {@link MappingStrategy strategy} allow to describe:
 * <ul><li><b><u>customized</u></b> / <b><u>immutable</u></b> mapping relations entirely based on existing target DSOs
 * (@see {@link CustomizationStrategy#select(String, String) select(String sourceDataSourceId, String targetDataSourceId)}
 * and {@link #select(Map) select(Map (String, String) sourceToTargetDsoId)})</li>
 * <li>or/<u>and</b> alternate <b><u>strategies</u></b> the find at least one new/alternate target DSO 
 * for a given <tt>sourceDataSourceId</tt>
 * (@see {@link CustomizationStrategy#findWith(String, MappingStrategy) find strategies})</li></ul>
 *</p><p>
 * <u>The typical call sequence</u> is:</p>
 * <ul><li>{@link #Empty
 *  CustomizationStrategy.Empty.findAllWith(mappingStrategy)}
 * or {@link CustomizationStrategy#Default} (which also defaults to {@link CustomizationStrategy#findAllWith(MappingStrategy) findAllWith(MappingStrategy.Default)})<br>Results in all DSOs
 * being aligned with the given <tt>ds.strategy</tt></li>
 * <li>followed by any number of {@link           #select(Map) select(Map (String, String) sourceToTargetDsoIds)}
 * and/or       {@link                                     #select(String, String)             select(String sourceDataSourceId, String targetDataSourceId)},
 * {@link      #findWith(Map) findWith(Map(String, MappingStrategy) alternativesStrategyOverrides} and/or
 *              {@link #findWith(String, MappingStrategy) findWith(String sourceDataSourceId, MappingStrategy alternativeStrategyOverride)},
 *              {@link       #remove(String) remove(String sourceDataSourceId)},
 *              {@link   #removeAll() removeAll()},
 *              {@link       #ignore(String) ignore(String sourceDataSourceId)} and/or
 *              {@link  #ignoreAll() ignoreAll()}}
 * <li>and finishing with {@link #orElse(MappingStrategy) orElse (MappingStrategy preferredStrategy)}
 * which applies <tt>.orElse(preferredStrategy)</tt> to every given DSO source strategy and to the default strategy.</li></ul>
 *<p>
 * See {@link MappingStrategy#orElse(MappingStrategy) MappingStrategy.orElse(MappingStrategy preferredStrategy)}
 * for further information on behavior.</p>
 *<p>
 * <b><u>Finally</u></b> each special cases listed below override default settings
 * in order.</p>
 * <ul><li><b><u>Going back to unspecified mappings</b> is done through 
 * {@link #findAllWith(MappingStrategy) findAllWith(MappingStrategy.Default)}</u></li>
 * <li>Set <tt>sourceToTargetDsoId</tt> to <tt>null</tt> to remove the references of a given <tt>sourceDataSourceId</tt>
 * (same as {@link #remove(String) remove(String sourceDataSourceId)})</li>
 * <li>Describe <b><u>alternate strategies as exceptions to the default behavior</b> as documented in {@link CustomizationStrategy}</u></li>
 * <li>Use {@link #ignoreAll() ignoreAll()} to get back to @no@ reference updates;</li>
 * <li>Use {@link #removeAll() removeAll()} to get back to reference removals</li></ul>
 */
public final class CustomizationStrategy extends MappingStrategy.Abstract {  
	//-----------------------------------------------------------------------
	private static final Map <String, MappingStrategy>
		emptyMap = Collections.emptyMap();

	/**
	 * Empty must be declared after emptyMap: static fields initialize in text order and its
	 * constructor passes emptyMap on, so an unset map would reach the null check. Default is built
	 * from Empty and so must follow it; it holds MappingStrategy.Default as its default and has no
	 * per-source entries.
	 */
	public static final 
		CustomizationStrategy Empty = new CustomizationStrategy (),
		Default = Empty.findAllWith (MappingStrategy.Default)
	;
	/**
	 * Maps normalized source ids to strategies; it is either the shared emptyMap or a read-only
	 * TreeMap copy, so it never changes after construction and iterates in key order.
	 */
	private final Map <String, MappingStrategy> 
		strategyMap;
	/**
	 * Used by findTarget for any source without an entry; Null here together with an empty map is
	 * what isEmpty and toString treat as Empty.
	 */
	private final MappingStrategy 
		defaultStrategy;
	//-----------------------------------------------------------------------
	private CustomizationStrategy (
			Map <String, MappingStrategy> strategyMap, MappingStrategy defaultStrategy
		) {
		// Both arguments are checked here, so every instance has a map and a default; having no
		// strategy is expressed by the Null strategy, not by a Java null.
		this.strategyMap = nonNullOrThrow (strategyMap, "CustomizationStrategy with null strategyMap"	);
		this.defaultStrategy = nonNullOrThrow (defaultStrategy, "CustomizationStrategy with null defaultStrategy"	);
	}
	private CustomizationStrategy ( MappingStrategy defaultStrategy ) {
		this (emptyMap, defaultStrategy);
	}
	private CustomizationStrategy ( ) {
		this (Null);
	}
	//-----------------------------------------------------------------------
	public final boolean isEmpty() {
		// An ignore(id) entry makes the map non-empty, so that instance is not empty even though
		// its only entry is Null.
		return getDefaultStrategy() == Null && getStrategyMap().isEmpty();
	}
	public final Map <String, MappingStrategy> getStrategyMap() {
		return strategyMap;
	}
	public final MappingStrategy getDefaultStrategy() {
		return defaultStrategy;
	}
	@Override	public final String toString() {
		// With entries present, prints one line per entry in key order, separated by the platform
		// line separator, then the default unless it is Null; e.g. entries a->S1 and b->S2 with
		// default D give three lines: 'a' -> S1, 'b' -> S2, default -> D.
		if (strategyMap.isEmpty()) {
			 if (getDefaultStrategy() == Null)
			      return "CustomizationStrategy.Empty";
			 else return getDefaultStrategy().toString();
		} else {
			StringBuilder sb = new StringBuilder ();
			    boolean passedFirst = false;
			    for (Entry <String, MappingStrategy> entry : strategyMap.entrySet()) {
			        String			sourceId = entry.getKey();
			        MappingStrategy strategy = entry.getValue();
			        if (! passedFirst) {
			        		   passedFirst = true;
			        } else sb.append (String.format ("%n"));
			        	   sb.append (String.format ("'%s' -> %s", sourceId, strategy));
			    }
			if (defaultStrategy != Null)
				sb.append (String.format ("%ndefault -> %s", defaultStrategy));
			return sb.toString ();
	}	}
	//-----------------------------------------------------------------------
	private static CustomizationStrategy customizationStrategy (
			Map <String, MappingStrategy> strategyMap, MappingStrategy defaultStrategy
		) {
		// Every caller passes a map that was just copied and changed, so after wrapping no
		// writable reference to it remains.
		return new CustomizationStrategy (Collections.unmodifiableMap (strategyMap), defaultStrategy);
	}
	private static CustomizationStrategy resetDefaultStrategy (MappingStrategy newDefaultStrategy) {
		// The result has no per-source entries at all; a Null default returns the shared Empty
		// instance rather than a new one.
		if (newDefaultStrategy == Null)
		     return Empty;
		else return new CustomizationStrategy (newDefaultStrategy);
	}
	private CustomizationStrategy setStrategyMap (Map <String, MappingStrategy> strategyMap) {
		return customizationStrategy (strategyMap, getDefaultStrategy ());
	}
	private Map <String, MappingStrategy> strategyMapCopy () {
		// The helpers below change this copy; the field itself is read-only, so put or
		// entry.setValue on it would throw.
		return new TreeMap <> (strategyMap);
	}
	private CustomizationStrategy addStrategy (String sourceId, MappingStrategy strategy) {
		return setStrategyMap (addStrategy (strategyMapCopy (), sourceId, strategy));
	}
	private CustomizationStrategy addSelection (
			String sourceId, String targetIdOrNull
		) {
		return setStrategyMap (addSelection (strategyMapCopy (), sourceId, targetIdOrNull));
	}
	private CustomizationStrategy addStrategy (Map <String, MappingStrategy> addStrategyMap) {
		// An empty input returns the receiver itself and skips the copy; the map form of select
		// does the same.
		if (addStrategyMap.isEmpty ())
			return this;
		else return setStrategyMap (addStrategy (strategyMapCopy (), addStrategyMap));
	}
	private CustomizationStrategy addSelection (
			Map <String, String> targetIdsMap
		) {
		if (targetIdsMap.isEmpty ())
			return this;
		else return setStrategyMap (addSelection (strategyMapCopy (), targetIdsMap));
	}
	private CustomizationStrategy foreachOrElse (MappingStrategy that) {
		// Unlike the other modifiers, orElse with Null returns the receiver unchanged; otherwise
		// every entry and the default get .orElse(that).
		if (that == Null) return this;
		return customizationStrategy (orElse (strategyMapCopy (), that), getDefaultStrategy ().orElse (that));
	}
	/**
	 * Unlike orElse, there is no shortcut here: a new instance is built for every call.
	 */
	private CustomizationStrategy foreachValidationPolicy (TargetValidationPolicy validationPolicy) {
		return customizationStrategy (foreachValidationPolicy     (strategyMapCopy (), validationPolicy    ),
									  getDefaultStrategy ().validationPolicy     (               validationPolicy));
	}
	private CustomizationStrategy foreachObjectTypeProximityThreshold (SourceTargetProximity objectTypeProximityThreshold) {
		return customizationStrategy (foreachObjectTypeProximityThreshold (strategyMapCopy (), objectTypeProximityThreshold    ),
									  getDefaultStrategy ().objectTypeProximityThreshold (               objectTypeProximityThreshold));
	}
	private CustomizationStrategy foreachDataTypeProximityThreshold         (SourceTargetProximity         dataTypeProximityThreshold) {
		return customizationStrategy (foreachDataTypeProximityThreshold     (strategyMapCopy (), dataTypeProximityThreshold    ),
									  getDefaultStrategy ().dataTypeProximityThreshold     (               dataTypeProximityThreshold));
	}
	//-----------------------------------------------------------------------
	public final CustomizationStrategy select (String sourceId, String targetIdOrNull) {
		// Stores whatever selectionOrRemoval makes from the target id; a null target gives the
		// removal case that remove relies on.
		return addSelection (sourceId, targetIdOrNull);
	}
	public final CustomizationStrategy select (Map<String, String> targetIdsMap) {
		return addSelection (targetIdsMap);
	}
	public final CustomizationStrategy findWith (String sourceId, MappingStrategy strategy) {
		return addStrategy (sourceId, strategy);
	}
	public final CustomizationStrategy findWith (Iterable<String> sourceIds, MappingStrategy strategy) {
		// Chains single findWith calls, so each id costs one map copy. An empty iterable returns
		// the receiver, and a later id that normalizes to the same key as an earlier one wins.
		CustomizationStrategy result = this;
		for (String sourceId: sourceIds) {
			 result = result.findWith (sourceId, strategy);
		}
		return result;
	}
	public final CustomizationStrategy findWith (Map<String, MappingStrategy> addStrategyMap) {
		return addStrategy (addStrategyMap);
	}
	public final CustomizationStrategy remove    (String sourceId) {
		// Removal is stored as an entry rather than by deleting the key, so it overrides the
		// default for this source.
		return select (sourceId, null);
	}
	public final CustomizationStrategy remove    (Iterable<String> sourceIds) {
		CustomizationStrategy result = this;
		for (String sourceId: sourceIds) {
			 result = result.remove (sourceId);
		}
		return result;
	}
	public final CustomizationStrategy remove    (String... sourceIds) {
		return remove (Arrays.asList (sourceIds));
	}	
	public final CustomizationStrategy ignore    (String sourceId) {
		// Stores the Null strategy as this source's entry; because an entry is present, findTarget
		// uses it instead of the default.
		return findWith (sourceId, Null);
	}
	public final CustomizationStrategy ignore    (Iterable<String> sourceIds) {
		CustomizationStrategy result = this;
		for (String sourceId: sourceIds) {
			 result = result.ignore (sourceId);
		}
		return result;
	}
	public final CustomizationStrategy ignore    (String... sourceIds) {
		return ignore (Arrays.asList (sourceIds));
	}
	public final CustomizationStrategy findAllWith (MappingStrategy strategy) {
		// Ignores the receiver: the result has only the given default, so any earlier select,
		// findWith, remove or ignore is lost.
		return resetDefaultStrategy (strategy);
	}
	public final CustomizationStrategy removeAll ()     {
		return findAllWith (Removal);
	}
	public final CustomizationStrategy ignoreAll ()     {
		// Goes through resetDefaultStrategy with Null, so it returns the Empty instance.
		return findAllWith (Null);
	}
	//-----------------------------------------------------------------------
	@Override	public final TargetUpdate findTarget (SourceProxy sourceProxy) {
		String					 sourceId = UNVDSOId.normalizedDSOId (sourceProxy.getId ());
		// The lookup is by normalized id, so a proxy matches an entry stored under any raw id that
		// normalizes to the same key; an absent key falls back to the default.
		MappingStrategy strategy = nonNullOrDefault (getStrategyMap ().get (sourceId), getDefaultStrategy ());
		return strategy.findTarget (sourceProxy);
	}
	//-----------------------------------------------------------------------
	@Override
	public CustomizationStrategy orElse (MappingStrategy that) {
		return foreachOrElse (that);
	}
	@Override	public final CustomizationStrategy validationPolicy (TargetValidationPolicy validationPolicy) {
		return foreachValidationPolicy (validationPolicy);
	}
	@Override	public final CustomizationStrategy objectTypeProximityThreshold (SourceTargetProximity objectTypeProximity) {
		return foreachObjectTypeProximityThreshold (objectTypeProximity);
	}
	@Override	public final CustomizationStrategy dataTypeProximityThreshold   (SourceTargetProximity dataTypeProximity)   {
		return foreachDataTypeProximityThreshold (dataTypeProximity);
	}
	//-----------------------------------------------------------------------
	private static Map <String, MappingStrategy> addStrategy (
			Map <String, MappingStrategy> strategyMapOut, String sourceId, MappingStrategy strategy
		) {
		String normalizedSourceId = UNVDSOId.normalizedDSOId (sourceId);
		// put replaces any earlier entry for the same normalized key, so the last call for a
		// source wins.
		strategyMapOut.put (normalizedSourceId, strategy);
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> addSelection (
			Map <String, MappingStrategy> strategyMapOut, String sourceId, String targetIdOrNull
		) {
		return addStrategy (strategyMapOut, sourceId, selectionOrRemoval (targetIdOrNull));
	}
	private static Map <String, MappingStrategy> addStrategy (
			Map <String, MappingStrategy> strategyMapOut, Map <String, MappingStrategy> strategyMap
		) {
		// Entries are applied in the input map's iteration order; when two raw keys normalize to
		// the same id, the later one in that order is kept.
		for (Entry <String, MappingStrategy> entry : strategyMap.entrySet ()) {
			 String				sourceId = entry.getKey  ();
			 MappingStrategy strategy = entry.getValue ();
			 addStrategy (strategyMapOut, sourceId, strategy);
		}
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> addSelection (
			Map <String, MappingStrategy> strategyMapOut, Map <String, String> targetIdsMap
		) {
		for (Entry <String, String> entry : targetIdsMap.entrySet ()) {
			 String	sourceId       = entry.getKey (),
				targetIdOrNull = entry.getValue ();
			 addSelection (strategyMapOut, sourceId, targetIdOrNull);
		}
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> orElse (Map <String, MappingStrategy> strategyMapOut, MappingStrategy that) {
		// Replaces values in place through the entry view of the TreeMap copy; keys and their
		// order stay unchanged.
		for (Entry <String, MappingStrategy> entry: strategyMapOut.entrySet ()) {
			 MappingStrategy strategy = entry.getValue ();
			 entry.setValue (strategy.orElse (that));
		}
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> foreachValidationPolicy (
			Map <String, MappingStrategy> strategyMapOut, TargetValidationPolicy validationPolicy
		) {
		// Each entry gets the same policy; the caller updates the default separately.
		for (Entry <String, MappingStrategy> entry: strategyMapOut.entrySet ()) {
			 MappingStrategy strategy = entry.getValue ();
			 entry.setValue (strategy.validationPolicy (validationPolicy));
		}
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> foreachObjectTypeProximityThreshold (
			Map <String, MappingStrategy> strategyMapOut, SourceTargetProximity objectTypeProximityThreshold
		) {
		for (Entry <String, MappingStrategy> entry: strategyMapOut.entrySet ()) {
			 MappingStrategy strategy = entry.getValue ();
			 entry.setValue (strategy.objectTypeProximityThreshold (objectTypeProximityThreshold));
		}
		return strategyMapOut;
	}
	private static Map <String, MappingStrategy> foreachDataTypeProximityThreshold (
			Map <String, MappingStrategy> strategyMapOut, SourceTargetProximity dataTypeProximityThreshold 
		) {
		for (Entry <String, MappingStrategy> entry: strategyMapOut.entrySet ()) {
			 MappingStrategy strategy = entry.getValue ();
			 entry.setValue (strategy.dataTypeProximityThreshold (dataTypeProximityThreshold));
		}
		return strategyMapOut;
	}
}
