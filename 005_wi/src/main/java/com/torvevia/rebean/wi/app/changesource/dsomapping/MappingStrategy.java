/*
 * Maps a source proxy to a TargetUpdate through strategies that can be chained. Each predefined
 * suggestion strategy pairs an enum id with a Computation. Make.suggestionStrategy wraps that pair
 * in a register that builds, up front, one strategy instance for every (object type threshold,
 * data type threshold) pair, so changing a threshold returns an existing instance instead of a new
 * one. A registered suggestion's findTarget passes itself, as the validation policy, to its
 * Computation, which checks candidates against the proxy. orElse folds strategies into left-nested
 * OrElseStrategy nodes, skipping the Null strategy and identical operands; each node falls back to
 * its right side when the left result is missing or weak.
 */
package com.torvevia.rebean.wi.app.changesource.dsomapping;

import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.DataSourceElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Determines how source references of {@link SourceProxy} are replaced.
 * <p>
 * Strategies can be chained with {@link MappingStrategy#orElse(MappingStrategy)} and
 * {@link MappingStrategy#orElse(Iterable)}: the first strategy finding a target wins.
 */
public interface MappingStrategy {

    // Predefined suggestion strategies, using the default proximity thresholds
    SuggestionStrategy Null = L10nIds.Null.getSuggestion();
    SuggestionStrategy SameId = L10nIds.SameId.getSuggestion();
    SuggestionStrategy SameTechnicalName = L10nIds.SameTechnicalName.getSuggestion();
    SuggestionStrategy SamePath = L10nIds.SamePath.getSuggestion();
    SuggestionStrategy SameName = L10nIds.SameName.getSuggestion();
    SuggestionStrategy CloseName = L10nIds.CloseName.getSuggestion();
    SuggestionStrategy Removal = L10nIds.Removal.getSuggestion();
    /**
     * FavoriteSuggestions holds all six favorite strategies in enum declaration order, with
     * Removal last. DefaultSuggestions is the subset SameId, SameTechnicalName, SamePath and
     * CloseName, which leaves out SameName and Removal.
     */
    Iterable<? extends SuggestionStrategy> FavoriteSuggestions = Make.FavoriteSuggestionL10n.FavoriteSuggestions;
    Iterable<? extends SuggestionStrategy> DefaultSuggestions = Make.FavoriteSuggestionL10n.DefaultSuggestions;
    /**
     * Built from DefaultSuggestions by Make.orElse, giving ((SameId orElse SameTechnicalName)
     * orElse SamePath) orElse CloseName, so earlier strategies are asked first.
     */
    MappingStrategy Default = Make.FavoriteSuggestionL10n.Default;

    /** Finds a target element used to substitute the source of the given source proxy. */
    SourceProxy.TargetUpdate findTarget(SourceProxy srcProxy);

    /**
     * In Abstract, returns the other strategy when either side is the Null strategy and returns
     * this when both are the same instance. Otherwise it wraps both in a fallback node.
     */
    MappingStrategy orElse(MappingStrategy that);

    /**
     * Folds left to right, so a.orElse([b, c]) behaves as a.orElse(b).orElse(c); an empty iterable
     * returns this unchanged.
     */
    MappingStrategy orElse(Iterable<? extends MappingStrategy> strategies);

    MappingStrategy orElse(MappingStrategy... strategies);

    /**
     * Abstract applies objectTypeProximityThreshold and then dataTypeProximityThreshold, taking
     * both values from the given policy. Registered suggestions instead look up the pair in one
     * step.
     */
    MappingStrategy validationPolicy(SourceProxy.TargetValidationPolicy validationPolicy);

    MappingStrategy objectTypeProximityThreshold(SourceProxy.SourceTargetProximity objectTypeProximityThreshold);

    MappingStrategy dataTypeProximityThreshold(SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

    /**
     * Returns this for SuggestionStrategy.Abstract and null for other MappingStrategy.Abstract
     * subclasses, such as orElse chains. Make.isNullStrategy relies on that null to treat
     * composites as never being the Null strategy.
     */
    SuggestionStrategy asSuggestionStrategy();

    /**
     * Represents a mapping strategy that computes possible {@link SourceProxy.TargetReplacement target replacements}.
     */
    interface SuggestionStrategy extends MappingStrategy, SourceProxy.TargetValidationPolicy {
        /** Returns the unique identifier of this strategy used to provide localized messages. */
        L10nId getL10nId();
        /**
         * Narrowed return types keep the result typed as a SuggestionStrategy, so its L10nId and
         * thresholds stay reachable after a threshold change.
         */
        SuggestionStrategy validationPolicy(SourceProxy.TargetValidationPolicy validationPolicy);
        SuggestionStrategy objectTypeProximityThreshold(SourceProxy.SourceTargetProximity objectTypeProximityThreshold);
        SuggestionStrategy dataTypeProximityThreshold(SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

        /**
         * Holds the search logic shared by every threshold variant of one suggestion. The mapping
         * argument is the calling strategy instance, whose thresholds act as the validation
         * policy.
         */
        interface Computation {
            SourceProxy.TargetUpdate findTarget(SuggestionStrategy mapping, SourceProxy sourceProxy);
            /**
             * Receives the strategy's default string and may decorate it; the anonymous registered
             * suggestion routes its toString through this.
             */
            String pretty(String prettySuggestionStrategy);

            /**
             * Walks the candidate elements in order and returns the first one the proxy accepts as
             * a valid replacement under the mapping's policy.
             */
            abstract class AbstractManyTargetsFinder implements Computation {
                protected abstract Iterable<? extends DataSourceElement> findTargetElements(SourceProxy sourceProxy);

                @Override
                public String pretty(String prettySuggestionStrategy) {
                    return prettySuggestionStrategy;
                }

                /**
                 * Hook that skips a candidate before validation; the default keeps every
                 * candidate.
                 */
                protected boolean filterTarget(SourceProxy sourceProxy, DataSourceElement targetElement) {
                    return true;
                }

                /**
                 * Hook that decides the outcome when no candidate passes. true yields the proxy's
                 * validTargetRemoval result; the default false yields null, so an enclosing orElse
                 * chain moves on.
                 */
                protected boolean removeIfNotFound(SourceProxy sourceProxy) {
                    return false;
                }

                /**
                 * Final, so subclasses only supply candidates and hooks. Example: with candidates
                 * [a, b], where a fails filterTarget and b is rejected by
                 * validTargetReplacementOrNull, the result is null, or the removal when the hook
                 * asks for it. If b were accepted, its replacement would be returned and any later
                 * candidates would not be examined.
                 */
                @Override
                public final SourceProxy.TargetUpdate findTarget(SuggestionStrategy mapping, SourceProxy sourceProxy) {
                    for (DataSourceElement target : this.findTargetElements(sourceProxy)) {
                        if (this.filterTarget(sourceProxy, target)) {
                            SourceProxy.TargetReplacement targetReplacementOrNull = sourceProxy.validTargetReplacementOrNull(mapping, target);
                            if (targetReplacementOrNull != null) {
                                return targetReplacementOrNull;
                            }
                        }
                    }
                    return this.removeIfNotFound(sourceProxy) ? sourceProxy.validTargetRemoval(mapping) : null;
                }
            }

            /**
             * Adapts a search for a single candidate to the loop over many candidates.
             */
            abstract class AbstractOneTargetFinder extends AbstractManyTargetsFinder {
                protected abstract DataSourceElement findTargetElement(SourceProxy sourceProxy);

                @Override protected final Iterable<? extends DataSourceElement> findTargetElements(SourceProxy sourceProxy) {
                    DataSourceElement targetElementOrNull = this.findTargetElement(sourceProxy);
                    // A null element becomes an empty list, so the loop finds nothing and the
                    // removal hook alone decides the result.
                    return targetElementOrNull != null ? Collections.singletonList(targetElementOrNull) : Collections.<DataSourceElement>emptyList();
                }
            }
        }

        /**
         * Holds the two proximity thresholds that make up this strategy's validation policy. Both
         * are final, so a different threshold pair means a different instance.
         */
        abstract class Abstract extends MappingStrategy.Abstract implements SuggestionStrategy {
            private final SourceProxy.SourceTargetProximity objectTypeProximityThreshold;
            private final SourceProxy.SourceTargetProximity dataTypeProximityThreshold;

            public Abstract(SourceProxy.SourceTargetProximity objectTypeProximityThreshold, SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                this.objectTypeProximityThreshold = Objects.nonNullOrThrow(objectTypeProximityThreshold);
                this.dataTypeProximityThreshold = Objects.nonNullOrThrow(dataTypeProximityThreshold);
            }
            /**
             * Uses the policy's default thresholds, the same pair the register's no-argument
             * getSuggestion picks.
             */
            public Abstract() {
                this(SourceProxy.TargetValidationPolicy.DefaultObjectTypeProximityThreshold, SourceProxy.TargetValidationPolicy.DefaultDataTypeProximityThreshold);
            }

            @Override public abstract MappingStrategy.SuggestionStrategy validationPolicy(SourceProxy.TargetValidationPolicy validationPolicy);
            @Override public abstract MappingStrategy.SuggestionStrategy objectTypeProximityThreshold(SourceProxy.SourceTargetProximity objectTypeProximityThreshold);
            @Override public abstract MappingStrategy.SuggestionStrategy dataTypeProximityThreshold(SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

            @Override public final SourceProxy.SourceTargetProximity getObjectTypeProximityThreshold() {
                return this.objectTypeProximityThreshold;
            }

            @Override public final SourceProxy.SourceTargetProximity getDataTypeProximityThreshold() {
                return this.dataTypeProximityThreshold;
            }

            @Override public SuggestionStrategy asSuggestionStrategy() {
                return this;
            }

            /**
             * Registered suggestions override this to add non-default thresholds.
             */
            @Override public String toString() {
                return this.getL10nId().toString();
            }
        }
    }

    /**
     * Base for strategies that are not suggestions, including OrElseStrategy. It supplies the
     * orElse wiring and derives validationPolicy from the two threshold setters.
     */
    abstract class Abstract implements MappingStrategy {
        /**
         * Not final, unlike the other two overloads, which both reach this method once per
         * element.
         */
        @Override public MappingStrategy orElse(MappingStrategy that) {
            return Make.orElseMethod(this, that);
        }

        @Override public final MappingStrategy orElse(Iterable<? extends MappingStrategy> strategies) {
            return Make.orElseMethod(this, strategies);
        }

        @Override public final MappingStrategy orElse(MappingStrategy... strategies) {
            return Make.orElseMethod(this, strategies);
        }

        /**
         * Each setter returns another strategy, so the second setter is applied to the result of
         * the first, not to this.
         */
        @Override public MappingStrategy validationPolicy(SourceProxy.TargetValidationPolicy validationPolicy) {
            return this
                        .objectTypeProximityThreshold(validationPolicy.getObjectTypeProximityThreshold())
                        .dataTypeProximityThreshold(validationPolicy.getDataTypeProximityThreshold());
        }

        @Override public abstract MappingStrategy objectTypeProximityThreshold(SourceProxy.SourceTargetProximity objectTypeProximityThreshold);
        @Override public abstract MappingStrategy dataTypeProximityThreshold(SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

        @Override public SuggestionStrategy asSuggestionStrategy() {
            return null;
        }
    }

    /**
     * Identifies a strategy by its name; equality is based on {@link #getId()}.
     */
    interface L10nId {
        /**
         * Equality rests on this value; the enum-backed implementations here return the constant
         * itself.
         */
        Enum<?> getId();
        String getName();

        abstract class Abstract implements L10nId {
            @Override public String toString() {
                return this.getName();
            }

            @Override public int hashCode() {
                return Abstract.hashCode(this);
            }

            /**
             * Resolves to the private Object overload below, which checks the type and then calls
             * the L10nId overload.
             */
            @Override public boolean equals(Object rhs) {
                return Abstract.equals(this, rhs);
            }

            public static int hashCode(L10nId lhs) {
                return lhs.getId().hashCode();
            }

            /**
             * Compares ids by reference, which matches the enum constants used as ids. hashCode
             * agrees because both use only getId().
             */
            public static boolean equals(L10nId lhs, L10nId rhs) {
                return lhs.getId() == rhs.getId();
            }

            private static boolean equals(L10nId lhs, Object rhs) {
                return (rhs instanceof L10nId) && Abstract.equals(lhs, (L10nId)rhs);
            }
        }
    }

    /**
     * Common interface for all {@link L10nId} with a predefined {@link SuggestionStrategy}.
     */
    interface SuggestionL10nId extends L10nId {
        SuggestionStrategy getSuggestion();
    }

    /**
     * Common interface for selection {@link L10nId}.
     */
    interface SelectionL10nId extends L10nId {
        /**
         * selection requires a target id; selectionOrRemoval maps a null id to the Removal
         * strategy instead.
         */
        SuggestionStrategy selection(String targetId);
        SuggestionStrategy selectionOrRemoval(String targetIdOrNull);
    }

    /**
     * Public names for the predefined ids, each backed by an enum constant in Make.
     */
    interface L10nIds {
        //
        //
        // NULL
        //
        //
        SuggestionL10nId Null = Make.NullL10nIdImpl.Null;

        //
        //
        // Favorite SuggestionStrategy
        //
        //
        SuggestionL10nId SameId = Make.FavoriteSuggestionL10n.SameId;
        SuggestionL10nId SameTechnicalName = Make.FavoriteSuggestionL10n.SameTechnicalName;
        SuggestionL10nId SamePath = Make.FavoriteSuggestionL10n.SamePath;
        SuggestionL10nId SameName = Make.FavoriteSuggestionL10n.SameName;
        SuggestionL10nId CloseName = Make.FavoriteSuggestionL10n.CloseName;
        SuggestionL10nId Removal = Make.FavoriteSuggestionL10n.Removal;

        //
        //
        // Selection SuggestionStrategy
        //
        //
        SelectionL10nId Selection = Make.SelectionL10nIdImpl.Selection;

        //
        //
        // Favorite SuggestionStrategy(s)
        //
        //
        Iterable<? extends SuggestionL10nId> FavoriteSuggestionL10nIds = Make.FavoriteSuggestionL10n.FavoriteSuggestionL10nIds;
    }

    /**
     * Holder that cannot be instantiated, with the enum ids, the register machinery and the orElse
     * combinators.
     */
    class Make {
        private Make() {}

        //
        //
        // NULL
        //
        //

        private enum NullL10nIdImpl implements SuggestionL10nId {
            /**
             * The neutral strategy: orElse treats it as an absent operand, and Make.orElse starts
             * its fold from it.
             */
            Null("NULL",
                SourceRegister.Computation.Null);

            private final String name;
            private final SuggestionStrategy suggestionStrategy;

            private NullL10nIdImpl(String name, SuggestionStrategy.Computation computation) {
                this.name = name;
                // Built in the enum constructor, so every threshold variant of the Null strategy
                // exists once the enum is initialized.
                this.suggestionStrategy = Make.suggestionStrategy(this, computation);
            }

            @Override public final Enum<?> getId() { return this; }
            @Override public final String getName() { return this.name; }
            @Override public final String toString() { return this.getName(); }

            @Override public final SuggestionStrategy getSuggestion() { return this.suggestionStrategy; }
        }

        //
        //
        // SELECTION
        //
        //
        private enum SelectionL10nIdImpl implements SelectionL10nId {
            Selection("SELECTION");

            private final String name;

            private SelectionL10nIdImpl(String name) {
                this.name = name;
            }

            @Override public Enum<?> getId() { return this; }
            @Override public String getName() { return this.name; }
            @Override public String toString() { return this.getName(); }

            /**
             * Delegates to the static factories below, so the result does not depend on this
             * constant.
             */
            @Override public SuggestionStrategy selection(String targetId) { return Make.selection(targetId); }
            @Override public SuggestionStrategy selectionOrRemoval(String targetIdOrNull) { return Make.selectionOrRemoval(targetIdOrNull); }
        }

        /**
         * Same as selectionOrRemoval, except that a null id is refused before it gets there.
         */
        public static SuggestionStrategy selection(String targetId) {
            return Make.selectionOrRemoval(Objects.nonNullOrThrow(targetId));
        }

        public static MappingStrategy.SuggestionStrategy selectionOrRemoval(String targetIdOrNull) {
            // Each non-null call builds a new register with its own threshold grid. Two selections
            // of the same id are therefore distinct instances that orElse will not merge, although
            // all of them share the Selection id.
            return (targetIdOrNull != null) ? Make.suggestionStrategy(L10nIds.Selection, SourceRegister.Computation.selection(targetIdOrNull)) : MappingStrategy.Removal;
        }

        //
        //
        // Favorite
        //
        //

        public static SuggestionStrategy suggestionStrategy(final L10nId l10nId, final SuggestionStrategy.Computation computation) {
            // The anonymous register joins the id and the computation. The superclass field
            // initializer builds the whole threshold grid through makeRegisteredSuggestion, and
            // getSuggestion then returns the entry for the default thresholds.
            return new SuggestionsRegister.Abstract() {
                // Assigned only after the superclass has built the grid. The suggestions read it
                // lazily in getSuggestionsRegister, so it is set by the time any of them is used.
                private final SuggestionsRegister suggestionsRegister = this;

                @Override
                public final AbstractRegisteredSuggestion makeRegisteredSuggestion(
                            SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                            SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                    return new AbstractRegisteredSuggestion(objectTypeProximityThreshold, dataTypeProximityThreshold) {
                        @Override protected final SuggestionsRegister getSuggestionsRegister() { return suggestionsRegister; }
                        @Override public final SuggestionStrategy.L10nId getL10nId() { return l10nId; }
                        // Lets the computation decorate the threshold-aware name produced by
                        // AbstractRegisteredSuggestion.
                        @Override public final String toString() { return computation.pretty(super.toString()); }
                    };
                }

                // The mapping passed here is the registered suggestion itself, so the computation
                // validates with that instance's thresholds.
                @Override public final SourceProxy.TargetUpdate findTarget(final SuggestionStrategy mapping, final SourceProxy sourceProxy) {
                    return computation.findTarget(mapping, sourceProxy);
                }
            }.getSuggestion();
        }

        /**
         * If a strategy is {@link L10nId} based, {@link Null} strategy will be considered as a 'null' element
         * when on the lhs/rhs side of the alternative.
         *
         * @return true if this strategy is a 'null' alternative, false otherwise.
         */
        private static boolean isNullStrategy(MappingStrategy strategy) {
            // Composites return null from asSuggestionStrategy and count as non-null. Any
            // threshold variant of Null counts as null because only the id is compared.
            SuggestionStrategy suggestionStrategyOrNull = strategy.asSuggestionStrategy();
            return (suggestionStrategyOrNull != null) ? (suggestionStrategyOrNull.getL10nId().getId() == L10nIds.Null.getId()) : false;
        }

        /**
         * @return a strategy that uses <var>left</var> strategy first, and if not successful
         *         uses <var>right</var> strategy.
         */
        private static MappingStrategy orElseMethod(final MappingStrategy left, final MappingStrategy right) {
            // Example: Null.orElse(SameId) returns SameId, and SameId.orElse(Null) returns SameId.
            // SameId.orElse(SameId) also returns SameId, because threshold variants are shared
            // instances. SameId.orElse(SamePath) builds an OrElseStrategy.
            if (Make.isNullStrategy(left)) {
                return right;
            } else if (Make.isNullStrategy(right)) {
                return left;
            } else if (left == right) {
                return left;
            } else {
                return new OrElseStrategy(left, right);
            }
        }

        /**
         * @return a strategy that uses alternatives in order.
         */
        private static MappingStrategy orElseMethod(MappingStrategy left, final Iterable<? extends MappingStrategy> rights) {
            // result.orElse dispatches on the current result, so once it is an OrElseStrategy each
            // further element wraps it as the new left side.
            MappingStrategy result = left;
            for (MappingStrategy key : rights) {
                result = result.orElse(key);
            }
            return result;
        }

        private static MappingStrategy orElseMethod(MappingStrategy left, final MappingStrategy ... rights) {
            return Make.orElseMethod(left, Arrays.asList(rights));
        }

        /**
         * @return a strategy composed of several alternatives.
         */
        public static MappingStrategy orElse(final Iterable<? extends MappingStrategy> strategies) {
            // Starting from Null means the first non-null element becomes the head without an
            // extra wrapper; an empty input yields the Null suggestion itself.
            return L10nIds.Null.getSuggestion().orElse(strategies);
        }

        public static MappingStrategy orElse(final MappingStrategy ... strategies) {
            return Make.orElse(Arrays.asList(strategies));
        }

        /**
         * Fallback node with two sides. The folds nest it left-deep, so a chain tries its
         * strategies in the order they were added.
         */
        private static final class OrElseStrategy extends MappingStrategy.Abstract {
            private final MappingStrategy left;
            private final MappingStrategy right;

            public OrElseStrategy(final MappingStrategy left, final MappingStrategy right) {
                this.left = left;
                this.right = right;
            }

            @Override public final SourceProxy.TargetUpdate findTarget(final SourceProxy sourceProxy) {
                // 1) Take the left proposal if it has a target element that is visible or well matched.
                SourceProxy.TargetUpdate result = this.left.findTarget(sourceProxy);
                // The left result wins when it names an element that is not a business layer item,
                // a visible business layer item, or a hidden item whose result is valid and either
                // unambiguous or an equal id match. Anything else, including a left update without
                // an element, gives way to the right result, which is returned unchecked even when
                // null.
                if (result != null) {
                    DataSourceElement targetElementOrNull = result.getElementOrNull();
                    if (targetElementOrNull != null) {
                        if (!(targetElementOrNull instanceof BusinessLayerItem)) {
                            return result;
                        }
                        BusinessLayerItem businessLayerItem = (BusinessLayerItem) targetElementOrNull;
                        // Example: a hidden item with a valid but ambiguous result whose id match
                        // is not equal fails both tests and falls through to the right strategy.
                        if (!businessLayerItem.isHidden()
                            || (result.isValid()
                                && (!result.isAmbiguous() || result.asReplacement().getIdMatch().isEqual()))) {
                            return result;
                        }
                    }
                }
                // 2) The result is null, has no target element, or is a hidden element with a weak, ambiguous match
                return this.right.findTarget(sourceProxy);
            }

            /**
             * A left-deep chain of a, b and c prints as a.orElse(b).orElse(c), with each operand
             * using its own toString.
             */
            @Override public final String toString() {
                return String.format("%s.orElse(%s)", this.left, this.right);
            }

            /**
             * Pushes the threshold into both sides and rejoins them with orElse, so the result is
             * a new chain and this node stays unchanged.
             */
            @Override public MappingStrategy objectTypeProximityThreshold(
                        SourceProxy.SourceTargetProximity objectTypeProximityThreshold) {
                return this
                        .left.objectTypeProximityThreshold(objectTypeProximityThreshold)
                        .orElse(this.right.objectTypeProximityThreshold(objectTypeProximityThreshold));
            }

            @Override public MappingStrategy dataTypeProximityThreshold(
                        SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                return this
                        .left.dataTypeProximityThreshold(dataTypeProximityThreshold)
                        .orElse(this.right.dataTypeProximityThreshold(dataTypeProximityThreshold));
            }
        }

        /**
         * Registry for one suggestion, holding one strategy instance per threshold pair plus the
         * search that all of them share.
         */
        private interface SuggestionsRegister {
            AbstractRegisteredSuggestion makeRegisteredSuggestion(
                    SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                    SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

            SuggestionStrategy getSuggestion(
                    SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                    SourceProxy.SourceTargetProximity dataTypeProximityThreshold);

            SuggestionStrategy getSuggestion();

            SourceProxy.SourceTargetProximity getDefaultObjectTypeProximityThreshold();
            SourceProxy.SourceTargetProximity getDefaultDataTypeProximityThreshold();

            SourceProxy.TargetUpdate findTarget(MappingStrategy.SuggestionStrategy mapping, SourceProxy srcProxy);

            abstract class Abstract implements SuggestionsRegister {
                /**
                 * Built in a field initializer, which calls makeRegisteredSuggestion on the
                 * subclass before that subclass's own fields are assigned.
                 */
                private final Map<SourceProxy.SourceTargetProximity, Map<SourceProxy.SourceTargetProximity, AbstractRegisteredSuggestion>> registeredSuggestions = Abstract.makeRegisteredSuggestions(this);

                /**
                 * The entry for the default thresholds; Make.suggestionStrategy returns this one.
                 */
                @Override public final SuggestionStrategy getSuggestion() { return this.getSuggestion(this.getDefaultObjectTypeProximityThreshold(), this.getDefaultDataTypeProximityThreshold()); }
                @Override public SuggestionStrategy getSuggestion(
                        SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                        SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                    return Abstract.getSuggestion(this.registeredSuggestions, objectTypeProximityThreshold, dataTypeProximityThreshold);
                }
                @Override public SourceProxy.SourceTargetProximity getDefaultObjectTypeProximityThreshold() { return SourceProxy.TargetValidationPolicy.DefaultObjectTypeProximityThreshold; }
                @Override public SourceProxy.SourceTargetProximity getDefaultDataTypeProximityThreshold() { return SourceProxy.TargetValidationPolicy.DefaultDataTypeProximityThreshold; }

                public static SuggestionStrategy getSuggestion(Map<SourceProxy.SourceTargetProximity, Map<SourceProxy.SourceTargetProximity, AbstractRegisteredSuggestion>> registredSuggestions,
                        SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                        SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                    // Two-level lookup, object type threshold first and then data type threshold;
                    // every enum value has an entry at both levels because the grid is complete.
                    return registredSuggestions.get(Objects.nonNullOrThrow(objectTypeProximityThreshold)).get(Objects.nonNullOrThrow(dataTypeProximityThreshold));
                }

                public static Map<SourceProxy.SourceTargetProximity, Map<SourceProxy.SourceTargetProximity, AbstractRegisteredSuggestion>> makeRegisteredSuggestions(SuggestionsRegister suggestionsRegister) {
                    // TreeMap keys are proximity enum values, ordered by their declaration order.
                    Map<SourceProxy.SourceTargetProximity, Map<SourceProxy.SourceTargetProximity, AbstractRegisteredSuggestion>> registeredSuggestions = new TreeMap<>();

                    // Every pair of values gets an entry, so a proximity enum with n constants
                    // yields n times n strategy instances per register.
                    for (SourceProxy.SourceTargetProximity objectTypeProximityThreshold : SourceProxy.SourceTargetProximity.values()) {
                        Map<SourceProxy.SourceTargetProximity, AbstractRegisteredSuggestion> suggestions = new TreeMap<>();
                        registeredSuggestions.put(objectTypeProximityThreshold, suggestions);

                        for (SourceProxy.SourceTargetProximity dataTypeProximityThreshold : SourceProxy.SourceTargetProximity.values()) {
                            suggestions.put(
                                    dataTypeProximityThreshold,
                                    suggestionsRegister.makeRegisteredSuggestion(objectTypeProximityThreshold, dataTypeProximityThreshold));
                        }
                    }
                    return registeredSuggestions;
                }
            }
        }

        /**
         * Strategy instance for one threshold pair. Its setters fetch the sibling for the
         * requested pair from the owning register rather than constructing one, so equal settings
         * within a register give the same instance.
         */
        private static abstract class AbstractRegisteredSuggestion extends MappingStrategy.SuggestionStrategy.Abstract {
            public AbstractRegisteredSuggestion(SourceProxy.SourceTargetProximity objectTypeProximityThreshold,
                        SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                super(objectTypeProximityThreshold, dataTypeProximityThreshold);
            }

            protected abstract SuggestionsRegister getSuggestionsRegister();

            /**
             * Looks up both thresholds at once, instead of the two-step default in
             * MappingStrategy.Abstract.
             */
            @Override public final MappingStrategy.SuggestionStrategy validationPolicy(SourceProxy.TargetValidationPolicy validationPolicy) {
                return this.getSuggestionsRegister().getSuggestion(validationPolicy.getObjectTypeProximityThreshold(), validationPolicy.getDataTypeProximityThreshold());
            }

            /**
             * Keeps the current data type threshold and swaps only the object type one; the method
             * below does the reverse.
             */
            @Override public final MappingStrategy.SuggestionStrategy objectTypeProximityThreshold(SourceProxy.SourceTargetProximity objectTypeProximityThreshold) {
                return this.getSuggestionsRegister().getSuggestion(Objects.nonNullOrThrow(objectTypeProximityThreshold), this.getDataTypeProximityThreshold());
            }

            @Override
            public final MappingStrategy.SuggestionStrategy dataTypeProximityThreshold(SourceProxy.SourceTargetProximity dataTypeProximityThreshold) {
                return this.getSuggestionsRegister().getSuggestion(this.getObjectTypeProximityThreshold(), Objects.nonNullOrThrow(dataTypeProximityThreshold));
            }

            /**
             * Passes itself, so the register's computation sees this instance's thresholds.
             */
            @Override public final SourceProxy.TargetUpdate findTarget(SourceProxy sourceProxy) {
                return this.getSuggestionsRegister().findTarget(this, sourceProxy);
            }

            /**
             * Example: SameId at the default thresholds prints its bare name; with any other pair
             * it prints the name followed by [object/data], using the thresholds' own strings.
             * Comparing with == works because the thresholds are enum constants.
             */
            @Override public String toString() {
                return ((this.getObjectTypeProximityThreshold() == SourceProxy.TargetValidationPolicy.DefaultObjectTypeProximityThreshold)
                        && (this.getDataTypeProximityThreshold() == SourceProxy.TargetValidationPolicy.DefaultDataTypeProximityThreshold))
                            ? this.getL10nId().getName()
                            : String.format("%s[%s/%s]", this.getL10nId().getName(), this.getObjectTypeProximityThreshold(), this.getDataTypeProximityThreshold());
            }
        }

        /**
         * Enum constants are constructed before the static block runs, so every favorite strategy
         * already exists when the lists below are filled.
         */
        private enum FavoriteSuggestionL10n implements SuggestionL10nId {
            SameId(
                "SAME_ID",
                SourceRegister.Computation.SameId),
            SameTechnicalName(
                "SAME_TECHNICAL_NAME",
                SourceRegister.Computation.SameTechnicalName),
            SamePath(
                "SAME_PATH",
                SourceRegister.Computation.SamePath),
            SameName(
                "SAME_NAME",
                SourceRegister.Computation.SameName),
            CloseName(
                "CLOSE_NAME",
                SourceRegister.Computation.CloseName),
            Removal(
                "REMOVAL",
                SourceRegister.Computation.Removal);

            private final String name;
            private final SuggestionStrategy suggestionStrategy;
            public static final Iterable<? extends SuggestionL10nId> FavoriteSuggestionL10nIds;
            public static final Iterable<? extends SuggestionStrategy> FavoriteSuggestions;
            public static final Iterable<? extends SuggestionL10nId> DefaultSuggestionL10nIds;
            public static final Iterable<? extends SuggestionStrategy> DefaultSuggestions;
            public static final MappingStrategy Default;

            static {
                // The declaration order of the constants fixes the order of the favorites.
                FavoriteSuggestionL10nIds = Collections.unmodifiableList(Arrays.asList(FavoriteSuggestionL10n.values()));

                List<SuggestionStrategy> suggestions = new ArrayList<>();
                for (SuggestionL10nId l10nId : FavoriteSuggestionL10n.values()) {
                    suggestions.add(l10nId.getSuggestion());
                }
                FavoriteSuggestions = Collections.unmodifiableList(suggestions);

                // Listed explicitly, so reordering the enum does not change Default or
                // DefaultSuggestions.
                DefaultSuggestionL10nIds = Collections.unmodifiableList(Arrays.asList(SameId, SameTechnicalName, SamePath, CloseName));
                suggestions = new ArrayList<>();
                for (SuggestionL10nId l10nId : DefaultSuggestionL10nIds) {
                    suggestions.add(l10nId.getSuggestion());
                }
                DefaultSuggestions = Collections.unmodifiableList(suggestions);
                // Built last, after DefaultSuggestions is complete.
                Default = Make.orElse(DefaultSuggestions);
            }

            FavoriteSuggestionL10n(String name, SuggestionStrategy.Computation computation) {
                this.name = name;
                // Passing this ties each strategy's L10nId to its constant; the register and its
                // full threshold grid are built here.
                this.suggestionStrategy = Make.suggestionStrategy(this, computation);
            }

            @Override public final Enum<?> getId() { return this; }
            @Override public final String getName() { return this.name; }
            @Override public final String toString() { return this.getName(); }

            @Override public final SuggestionStrategy getSuggestion() { return this.suggestionStrategy; }
        }
    }
}
