package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public interface ItemPredicate extends ItemPred {
    /**
     * For internal use; prints this predicate without enclosing parentheses.
     *
     * @param sb a string builder to which to append
     */
    void print(StringBuilder sb);

    /**
     * ItemPredicate {@link Relation}.
     */
    Relation relation();

    Logical asLogical(); // {AND|OR (or null)} cast

    Comparison<?> asComparison(); // {comparison (or null)} cast
    Relational asRelational(); // {relational (or null)} cast
    Permission asPermission(); // {IS_ALLOWED() (or null)} cast

    /**
     * Abstract {@link ItemPredicate}.
     */
    abstract class Abstract extends Relation.Abstract implements ItemPredicate {
        Abstract() {
        }

        // Overridden toString.
        public final String toString() {
            // Prints without enclosing parentheses, so the toString of a Logical shows only the
            // parentheses needed inside it.
            StringBuilder sb = new StringBuilder();
            print(sb);
            return sb.toString();
        }

        /**
         * Implementations must not wrap themselves in parentheses; an enclosing Logical adds them
         * when precedence requires.
         */
        public abstract void print(StringBuilder sb);

        // Overridden Relation method.
        public final ItemPredicate predicate() {
            return this;
        }

        // Overridden Relation method.
        public final Relation relation() {
            return this;
        }

        /**
         * Default casts return null. Each Impl overrides only its own, so callers test for null
         * instead of using instanceof.
         */
        public Logical asLogical() {
            return null;
        }
        public Comparison<?> asComparison() {
            return null;
        }
        public Relational asRelational() {
            return null;
        }
        public Permission asPermission() {
            return null;
        }

        // Overridden ItemPred methods.
        public final Logical and(ItemPred right) {
            return Make.and(this, right);
        }
        public final Logical or(ItemPred right) {
            return Make.or(this, right);
        }
    }

    /**
     * Factory for {@link ItemPredicate} objects.
     */
    final class Make {
        private Make() {
        }

        /**
         * Returns an AND predicate.
         */
        public static Logical and(ItemPred left, ItemPred right) {
            return Logical.Operator.AND.of(left, right);
        }

        /**
         * Returns a conjunction predicate.
         *
         * @param itemPreds predicates to conjoin, empty for true
         * @return {@code #0 AND #1...}, with TRUE ({@code SI_ID != -1}) for empty
         */
        public static ItemPredicate and(ItemPred... itemPreds) {
            return Logical.Operator.AND.of(itemPreds);
        }

        /**
         * Returns a conjunction predicate.
         *
         * @param itemPreds predicates to conjoin, empty for true
         * @return {@code #0 AND #1...}, with TRUE ({@code SI_ID != -1}) for empty
         */
        public static ItemPredicate and(Iterable<? extends ItemPred> itemPreds) {
            return Logical.Operator.AND.of(itemPreds);
        }

        /**
         * Returns an OR predicate.
         */
        public static Logical or(ItemPred left, ItemPred right) {
            return Logical.Operator.OR.of(left, right);
        }

        /**
         * Returns a disjunction predicate.
         *
         * @param itemPreds predicates to disjoin, empty for false
         * @return {@code #0 OR #1...}, with FALSE ({@code SI_ID = -1}) for empty
         */
        public static ItemPredicate or(ItemPred... itemPreds) {
            return Logical.Operator.OR.of(itemPreds);
        }

        /**
         * Returns a disjunction predicate.
         *
         * @param itemPreds predicates to disjoin, empty for false
         * @return {@code #0 OR #1...}, with FALSE ({@code SI_ID = -1}) for empty
         */
        public static ItemPredicate or(Iterable<? extends ItemPred> itemPreds) {
            return Logical.Operator.OR.of(itemPreds);
        }

        /**
         * Returns a PARENTS() predicate.
         */
        private static Relational parents(ItemPred left, ItemPred right) {
            return Relational.Operator.PARENTS.of(left, right);
        }

        /**
         * Returns a CHILDREN() predicate.
         */
        private static Relational children(ItemPred left, ItemPred right) {
            return Relational.Operator.CHILDREN.of(left, right);
        }

        /**
         * Returns a MEMBERS() predicate.
         */
        private static Relational members(ItemPred left, ItemPred right) {
            return Relational.Operator.MEMBERS.of(left, right);
        }

        /**
         * Returns a GROUPS() predicate.
         */
        private static Relational groups(ItemPred left, ItemPred right) {
            return Relational.Operator.GROUPS.of(left, right);
        }

        /**
         * Returns an ANCESTORS() predicate.
         */
        private static Relational ancestors(ItemPred left, ItemPred right) {
            return Relational.Operator.ANCESTORS.of(left, right);
        }

        /**
         * Returns a DESCENDANTS() predicate.
         */
        private static Relational descendants(ItemPred left, ItemPred right) {
            return Relational.Operator.DESCENDANTS.of(left, right);
        }


        /**
         * For internal use; returns an '{@code SI = arg}' predicate.
         */
        static <T extends Comparable<? super T>> Comparison1<T> eq(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.EQ.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI != arg}' predicate.
         */
        static <T extends Comparable<? super T>> Comparison1<T> ne(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.NE.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI < arg}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison1<T> lt(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.LT.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI <= arg}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison1<T> le(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.LE.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI > arg}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison1<T> gt(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.GT.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI >= arg}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison1<T> ge(ItemPropMap.SiScalar<T> si, T arg) {
            return Comparison1.Operator.GE.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI IS NULL}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison0<T> isNull(ItemPropMap.SiScalar<T> si) {
            return Comparison0.Operator.IS_NULL.of(si);
        }

        /**
         * For internal use; returns an '{@code SI IS NOT NULL}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison0<T> isNotNull(ItemPropMap.SiScalar<T> si) {
            return Comparison0.Operator.IS_NOT_NULL.of(si);
        }

        /**
         * For internal use; returns an '{@code SI LIKE arg}' predicate.
         */
        static Comparison1<String> like(ItemPropMap.SiScalar<String> si, String arg) {
            return Comparison1.Operator.LIKE.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI NOT LIKE arg}' predicate.
         */
        static Comparison1<String> notLike(ItemPropMap.SiScalar<String> si, String arg) {
            return Comparison1.Operator.NOT_LIKE.of(si, arg);
        }

        /**
         * For internal use; returns an '{@code SI BETWEEN (arg1 AND arg2)}' predicate.
         */
        static  <T extends Comparable<? super T>> Comparison2<T> between(ItemPropMap.SiScalar<T> si, T arg1, T arg2) {
            return Comparison2.Operator.BETWEEN.of(si, arg1, arg2);
        }

        /**
         * For internal use; returns an '{@code SI IN (arg...)}' predicate.
         */
        static  <T extends Comparable<? super T>> ComparisonN<T> in(ItemPropMap.SiScalar<T> si, Iterable<T> args) {
            return ComparisonN.Operator.IN.of(si, args);
        }

        /**
         * For internal use; returns an '{@code SI IN (arg...)}' predicate.
         */
        static  <T extends Comparable<? super T>> ComparisonN<T> in(ItemPropMap.SiScalar<T> si, T... args) {
            return ComparisonN.Operator.IN.of(si, args);
        }

        /**
         * For internal use; returns an '{@code SI NOT IN (arg...)}' predicate.
         */
        static  <T extends Comparable<? super T>> ComparisonN<T> notIn(ItemPropMap.SiScalar<T> si, Iterable<T> args) {
            return ComparisonN.Operator.NOT_IN.of(si, args);
        }

        /**
         * For internal use; returns an '{@code SI NOT IN (arg...)}' predicate.
         */
        static  <T extends Comparable<? super T>> ComparisonN<T> notIn(ItemPropMap.SiScalar<T> si, T... args) {
            return ComparisonN.Operator.NOT_IN.of(si, args);
        }

        /**
         * Returns an IS_ALLOWED(userId, rightId, plugin) predicate.
         *
         * @param userId id of the user enquiring
         * @param rightId the operation id
         * @param plugin the plugin requiring the permission, non-null
         */
        static Permission isAllowed(ItemRightMap.UserId userId, ItemRightMap.RightId rightId, Plugin plugin) {
            return Permission.Operator.IS_ALLOWED.of(userId, rightId, plugin);
        }

        /**
         * Returns an IS_ALLOWED(userId, rightId) predicate.
         *
         * @param userId id of the user enquiring
         * @param rightId the operation id
         */
        static Permission isAllowed(ItemRightMap.UserId userId, ItemRightMap.RightId rightId) {
            return Permission.Operator.IS_ALLOWED.of(userId, rightId);
        }

        /**
         * For internal use; returns an independent binding predicate.
         *
         * @param si SI for binding
         * @param value value for binding
         * @return new binding predicate independent from all other binding predicates
         */
        static <T extends Comparable<? super T>> SiBinding<T> binding(ItemPropMap.SiScalar<T> si, T value) {
            return SiBinding.of(si, value);
        }
    }

    /**
     * Any object that can be represented by a relation in a {@link Relational} predicate.
     */
    interface Relation {
        ItemPredicate predicate();

        ItemPred parents(ItemPred right);
        ItemPred children(ItemPred right);
        ItemPred members(ItemPred right);
        ItemPred groups(ItemPred right);
        ItemPred ancestors(ItemPred right);
        ItemPred descendants(ItemPred right);

        Relation and(Relation right);
        Relation or(Relation right);

        abstract class Abstract implements Relation {
            Abstract() {
            }

            public abstract ItemPredicate predicate();

            // Overridden Relation methods.
            public final ItemPred parents(ItemPred right) {
                return Make.parents(predicate(), right);
            }
            public final ItemPred children(ItemPred right) {
                return Make.children(predicate(), right);
            }
            public final ItemPred members(ItemPred right) {
                return Make.members(predicate(), right);
            }
            public final ItemPred groups(ItemPred right) {
                return Make.groups(predicate(), right);
            }
            public final ItemPred ancestors(ItemPred right) {
                return Make.ancestors(predicate(), right);
            }
            public final ItemPred descendants(ItemPred right) {
                return Make.descendants(predicate(), right);
            }

            public final Relation and(Relation right) {
                // predicate().and(...) returns a Logical whose predicate() and relation() are
                // itself. The resulting Relation is that Logical node, so the relation side of a
                // Relational may be a compound predicate.
                return predicate().and(right.predicate()).predicate().relation();
            }
            public final Relation or(Relation right) {
                return predicate().or(right.predicate()).predicate().relation();
            }
        }

        /**
         * Named relation, identified by a name binding, with optional SIs for its parents and children.
         */
        final class NamedRelation extends Abstract implements Comparable<NamedRelation> {
            // Identification via SI name binding.
            private final SiBinding<String> siBinding;

            // Direct parents SI, or null if no property key was given.
            private final ItemPropMap.SiORel parentsSiOrNull;

            // Direct children SI, or null if no property key was given.
            private final ItemPropMap.SiORel childrenSiOrNull;

            private NamedRelation(String name, String parentsPropKeyOrNull, String childrenPropKeyOrNull) {
                this.siBinding = Bip.Props.SI_NAME.binding(name);
                // Both keys are optional. getParentsSi and getChildrenSi throw when the matching
                // key was null.
                this.parentsSiOrNull = parentsPropKeyOrNull != null ? ItemPropMap.SiORel.of(parentsPropKeyOrNull) : null;
                this.childrenSiOrNull = childrenPropKeyOrNull != null ? ItemPropMap.SiORel.of(childrenPropKeyOrNull) : null;
            }

            public static NamedRelation of(String name, String parentsPropKeyOrNull, String childrenPropKeyOrNull) {
                return new NamedRelation(name, parentsPropKeyOrNull, childrenPropKeyOrNull);
            }

            public static NamedRelation of(String name) {
                return of(name, null, null);
            }

            // Overridden Comparable method.
            public final int compareTo(NamedRelation that) {
                // Orders by name only; the parents and children SIs take no part.
                return siBinding.compareTo(that.siBinding);
            }

            // Overridden Relation method.
            public ItemPredicate predicate() {
                return siBinding.predicate();
            }

            public final String getName() {
                return siBinding.getValue();
            }

            public final ItemPropMap.SiORel getParentsSiOrNull() {
                return this.parentsSiOrNull;
            }
            public final ItemPropMap.SiORel getParentsSi() {
                return Check.nonNullOrThrow(getParentsSiOrNull(), "NamedRelation(%s).siParents", getName());
            }

            public final ItemPropMap.SiORel getChildrenSiOrNull() {
                return this.childrenSiOrNull;
            }
            public final ItemPropMap.SiORel getChildrenSi() {
                return Check.nonNullOrThrow(getChildrenSiOrNull(), "NamedRelation(%s).siChildren", getName());
            }
        }
    }

    /**
     * AND, OR predicate.
     */
    interface Logical extends ItemPredicate {
        ItemPredicate getLeft();
        Operator getOperator();
        ItemPredicate getRight();

        // Operator.
        enum Operator {
            AND("and", 1) {
                protected ItemPredicate unit() {
                    return TRUE;
                }
            },
            OR("or", 2) {
                protected ItemPredicate unit() {
                    return FALSE;
                }
            };

            /**
             * These are the units returned for an empty AND (TRUE) or OR (FALSE). Enum constants
             * are initialized before these static fields, so unit() may only be called after class
             * initialization, never from the Operator constructor.
             */
            private static ItemPredicate FALSE = Bip.Props.SI_ID.eq(-1);
            private static ItemPredicate TRUE = Bip.Props.SI_ID.ne(-1);

            public final String infixSymbol;
            private final int precedence;

            Operator(String infixSymbol, int precedence) {
                this.infixSymbol = infixSymbol;
                this.precedence = precedence;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public Logical of(ItemPred left, ItemPred right) {
                // predicate() unwraps any ItemPred, such as a binding, into its predicate node
                // before it is stored.
                return new Impl(left.predicate(), this, right.predicate());
            }

            // Selects unit according to operator.
            protected abstract ItemPredicate unit();

            public ItemPredicate of(ItemPred... itemPreds) {
                return of(Arrays.asList(itemPreds));
            }

            public ItemPredicate of(Iterable<? extends ItemPred> itemPreds) {
                // Folds from the left, so of(a, b, c) builds ((a AND b) AND c). A single element
                // comes back as its own predicate with no Logical wrapper, and an empty input
                // yields unit(). That is why the return type is ItemPredicate and not Logical.
                ItemPredicate result = null;
                for (ItemPred itemPred : itemPreds) {
                    if (result == null)
                        result = Check.nonNullOrThrow(itemPred.predicate(), "Logical.Operator.of: itemPred.predicate is null");
                    else
                        result = of(result, itemPred);
                }
                return Check.nonNullOrDefault(result, unit());
            }

            static class Impl extends Abstract implements Logical {
                private final ItemPredicate left;
                private final Operator operator;
                private final ItemPredicate right;

                // Overridden ItemPredicate method.
                public final Logical asLogical() {
                    return this;
                }
                public final ItemPredicate getLeft() {
                    return this.left;
                }
                public final Operator getOperator() {
                    return this.operator;
                }
                public final ItemPredicate getRight() {
                    return this.right;
                }

                private Impl(ItemPredicate left, Operator operator, ItemPredicate right) {
                    this.left = Check.nonNullOrThrow(left, "ItemPredicate.Logical.left");
                    this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Logical.operator");
                    this.right = Check.nonNullOrThrow(right, "ItemPredicate.Logical.right");
                }

                // Overridden ItemPredicate method.
                public void print(StringBuilder sb) {
                    // Precedence numbers are 0 for non-logical predicates, 1 for AND and 2 for OR.
                    // A child gets parentheses when its number is higher than this node's, and a
                    // left child also gets them when the numbers are equal. So (a or b) and c
                    // keeps its parentheses, a and b or c needs none, a right-nested a and (b and
                    // c) prints as "a and b and c", and the left-nested tree that of(Iterable)
                    // builds for a, b, c prints as "(a and b) and c".
                    int lPrec = getPrecedence(this.left), prec = getPrecedence(this), rPrec = getPrecedence(this.right);
                    printParentheses(sb, this.left, lPrec >= prec);
                    sb.append(" ").append(this.operator).append(" ");
                    printParentheses(sb, this.right, rPrec > prec);
                }

                // Prints itemPredicate within parentheses if printParen.
                private static void printParentheses(StringBuilder sb, ItemPredicate itemPredicate, boolean printParen) {
                    if (printParen) sb.append("(");
                    itemPredicate.print(sb);
                    if (printParen) sb.append(")");
                }

                // Retrieves logical operator precedence.
                private static int getPrecedence(ItemPredicate predicate) {
                    Logical logicalOrNull = predicate.asLogical();
                    return logicalOrNull != null ? logicalOrNull.getOperator().precedence : 0;
                }
            }
        }
    }

    /**
     * PARENTS, CHILDREN, MEMBERS, GROUPS, ANCESTORS, DESCENDANTS relational predicate over relations and roots.
     */
    interface Relational extends ItemPredicate {
        Operator getOperator();
        ItemPredicate getRelations();
        ItemPredicate getRoots();

        // Operator.
        enum Operator {
            PARENTS("parents"),
            CHILDREN("children"),
            MEMBERS("members"),
            GROUPS("groups"),
            ANCESTORS("ancestors"),
            DESCENDANTS("descendants"),
            ;

            public final String prefixSymbol;

            Operator(String prefixSymbol) {
                this.prefixSymbol = prefixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.prefixSymbol;
            }

            public Relational of(ItemPred relations, ItemPred roots) {
                return new Impl(this, relations.predicate(), roots.predicate());
            }

            static class Impl extends Abstract implements Relational {
                private final Operator operator;
                private final ItemPredicate relations;
                private final ItemPredicate roots;

                // Overridden ItemPredicate method.
                public final Relational asRelational() {
                    return this;
                }
                public final Operator getOperator() {
                    return this.operator;
                }
                public final ItemPredicate getRelations() {
                    return this.relations;
                }
                public final ItemPredicate getRoots() {
                    return this.roots;
                }

                private Impl(Operator operator, ItemPredicate relations, ItemPredicate roots) {
                    this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Relational.operator");
                    this.relations = Check.nonNullOrThrow(relations, "ItemPredicate.Relational.relations");
                    this.roots = Check.nonNullOrThrow(roots, "ItemPredicate.Relational.roots");
                }

                // Appends the escaped text of itemPredicate.
                private static void escape(StringBuilder sb, ItemPredicate itemPredicate) {
                    // Each operand is rendered through toString, without outer parentheses, and
                    // then escaped as one text argument. A nested predicate's own text is
                    // therefore escaped again inside the relational call.
                    ItemProp.escape(sb, itemPredicate.toString());
                }

                // Overridden ItemPredicate method.
                public void print(StringBuilder sb) {
                    // Output form is operator(relations, roots), each operand escaped, e.g.
                    // parents(<escaped relations>, <escaped roots>).
                    sb.append(this.operator).append("(");
                    escape(sb, this.relations);
                    sb.append(", ");
                    escape(sb, this.roots);
                    sb.append(")");
                }
            }
        }
    }

    /**
     * Comparison of a scalar SI.
     */
    interface Comparison<T extends Comparable<? super T>> extends ItemPredicate {
        Comparison<T> asComparison(); // {comparison (or null)} cast
        Comparison0<T> asComparison0(); // {comparison0 (or null)} cast
        Comparison1<T> asComparison1(); // {comparison1 (or null)} cast
        Comparison2<T> asComparison2(); // {comparison2 (or null)} cast
        ComparisonN<T> asComparisonN(); // {comparisonN (or null)} cast

        ItemPropMap.SiScalar<T> getSi();

        /**
         * Abstract {@link Comparison}.
         */
        abstract class Abstract<T extends Comparable<? super T>> extends ItemPredicate.Abstract implements Comparison<T> {
            private final ItemPropMap.SiScalar<T> si;

            // Overridden Comparison method.
            public final Comparison<T> asComparison() {
                return this;
            }

            // Overridden Comparison method.
            public Comparison0<T> asComparison0() {
                return null;
            }

            // Overridden Comparison method.
            public Comparison1<T> asComparison1() {
                return null;
            }

            // Overridden Comparison method.
            public Comparison2<T> asComparison2() {
                return null;
            }

            // Overridden Comparison method.
            public ComparisonN<T> asComparisonN() {
                return null;
            }

            // Overridden Comparison method.
            public final ItemPropMap.SiScalar<T> getSi() {
                return this.si;
            }

            private Abstract(ItemPropMap.SiScalar<T> si) {
                this.si = Check.nonNullOrThrow(si, "ItemPredicate.Comparison.si");
            }
        }
    }

    /**
     * Specialized Comparison 0 (no value).
     */
    interface Comparison0<T extends Comparable<? super T>> extends Comparison<T> {
        Comparison0<T> asComparison0(); // {comparison0 (or null)} cast
        Operator getOperator();

        // Operator.
        enum Operator {
            IS_NULL("IS NULL"),
            IS_NOT_NULL("IS NOT NULL"),
            ;

            public final String infixSymbol;

            Operator(String infixSymbol) {
                this.infixSymbol = infixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public <T extends Comparable<? super T>> Comparison0<T> of(ItemPropMap.SiScalar<T> si) {
                return new Impl<>(si, this);
            }
        }

        class Impl<T extends Comparable<? super T>> extends Comparison.Abstract<T> implements Comparison0<T> {
            private final Operator operator;

            // Overridden Comparison method.
            public final Comparison0<T> asComparison0() {
                return this;
            }

            public final Operator getOperator() {
                return this.operator;
            }

            private Impl(ItemPropMap.SiScalar<T> si, Operator operator) {
                super(si);
                this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Comparison0.operator");
            }

            public final void print(StringBuilder sb) {
                // Only the first character of the symbol is tested. IS NULL and IS NOT NULL get a
                // space on each side, which leaves a trailing space since nothing follows.
                String space = Character.isLetter(this.operator.infixSymbol.charAt(0)) ? " " : "";
                Print.print(sb, getSi(), space, this.operator, space);
            }
        }
    }

    /**
     * Specialized Comparison 1 (single argument).
     */
    interface Comparison1<T extends Comparable<? super T>> extends Comparison<T> {
        Comparison1<T> asComparison1();
        Operator getOperator();
        T getArg();

        // Operator.
        enum Operator {
            EQ("="),
            NE("!="),
            LT("<"),
            LE("<="),
            GT(">"),
            GE(">="),
            LIKE("LIKE"),
            NOT_LIKE("NOT LIKE"),
            ;

            public final String infixSymbol;

            Operator(String infixSymbol) {
                this.infixSymbol = infixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public <T extends Comparable<? super T>> Comparison1<T> of(ItemPropMap.SiScalar<T> si, T arg) {
                return new Impl<>(si, this, arg);
            }
        }

        class Impl<T extends Comparable<? super T>> extends Comparison.Abstract<T> implements Comparison1<T> {
            private final Operator operator;
            private final T arg;

            // Overridden Comparison method.
            public final Comparison1<T> asComparison1() {
                return this;
            }

            public final Operator getOperator() {
                return this.operator;
            }

            public final T getArg() {
                return this.arg;
            }

            private Impl(ItemPropMap.SiScalar<T> si, Operator operator, T arg) {
                super(si);
                this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Comparison1.operator");
                this.arg = Check.nonNullOrThrow(arg, "ItemPredicate.Comparison1.arg");
            }

            public final void print(StringBuilder sb) {
                // Word operators LIKE and NOT LIKE get a space on each side. Symbols such as =, !=
                // and <= sit directly between the SI and the escaped argument.
                String space = Character.isLetter(this.operator.infixSymbol.charAt(0)) ? " " : "";
                Print.print(sb, getSi(), space, this.operator, space);
                getSi().escape(sb, this.arg);
            }
        }
    }

    /**
     * Specialized Comparison 2 (two arguments).
     */
    interface Comparison2<T extends Comparable<? super T>> extends Comparison<T> {
        Comparison2<T> asComparison2();
        Operator getOperator();
        T getArg1();
        T getArg2();

        // Operator.
        enum Operator {
            BETWEEN("BETWEEN"),
            ;

            public final String infixSymbol;

            Operator(String infixSymbol) {
                this.infixSymbol = infixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public <T extends Comparable<? super T>> Comparison2<T> of(ItemPropMap.SiScalar<T> si, T arg1, T arg2) {
                return new Impl<>(si, this, arg1, arg2);
            }
        }

        class Impl<T extends Comparable<? super T>> extends Comparison.Abstract<T> implements Comparison2<T> {
            private final Operator operator;
            private final T arg1;
            private final T arg2;

            // Overridden Comparison method.
            public final Comparison2<T> asComparison2() {
                return this;
            }

            public final Operator getOperator() {
                return this.operator;
            }

            public final T getArg1() {
                return this.arg1;
            }

            public final T getArg2() {
                return this.arg2;
            }

            private Impl(ItemPropMap.SiScalar<T> si, Operator operator, T arg1, T arg2) {
                super(si);
                this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Comparison2" + "operator");
                this.arg1 = Check.nonNullOrThrow(arg1, "ItemPredicate.Comparison2.arg1");
                this.arg2 = Check.nonNullOrThrow(arg2, "ItemPredicate.Comparison2.arg2");
            }

            public final void print(StringBuilder sb) {
                // Always prints SI BETWEEN (arg1 AND arg2), with both values escaped by the SI.
                Print.print(sb, getSi(), " ", this.operator, " (");
                getSi().escape(sb, this.arg1);
                sb.append(" AND ");
                getSi().escape(sb, this.arg2);
                sb.append(")");
            }
        }
    }

    /**
     * Specialized Comparison n (arguments).
     */
    interface ComparisonN<T extends Comparable<? super T>> extends Comparison<T> {
        ComparisonN<T> asComparisonN();
        Operator getOperator();
        List<T> getArgs();

        // Operator.
        enum Operator {
            IN("IN"),
            NOT_IN("NOT IN"),
            ;

            public final String infixSymbol;

            Operator(String infixSymbol) {
                this.infixSymbol = infixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public <T extends Comparable<? super T>> ComparisonN<T> of(ItemPropMap.SiScalar<T> si, Iterable<T> args) {
                return new Impl<>(si, this, args);
            }

            public <T extends Comparable<? super T>> ComparisonN<T> of(ItemPropMap.SiScalar<T> si, T... args) {
                return new Impl<>(si, this, args);
            }
        }

        class Impl<T extends Comparable<? super T>> extends Comparison.Abstract<T> implements ComparisonN<T> {
            private final Operator operator;
            private final List<T> args;

            // Overridden ComparisonN method.
            public final ComparisonN<T> asComparisonN() {
                return this;
            }

            public final Operator getOperator() {
                return this.operator;
            }

            public final List<T> getArgs() {
                return Collections.unmodifiableList(this.args);
            }

            private Impl(ItemPropMap.SiScalar<T> si, Operator operator, Iterable<T> args) {
                super(si);
                this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.ComparisonN.operator");
                // Copies the elements at construction, so later changes to the caller's Iterable
                // do not alter the predicate. The Iterable itself must be non-null, but its
                // elements are not checked. An empty one is accepted and prints an empty argument
                // list after IN or NOT IN.
                this.args = copy(Check.nonNullOrThrow(args, "ItemPredicate.ComparisonN.args"));
            }

            private Impl(ItemPropMap.SiScalar<T> si, Operator operator, T... args) {
                this(si, operator, Arrays.asList(args));
            }

            private static <T> List<T> copy(Iterable<T> args) {
                List<T> copy = new ArrayList<>();
                for (T arg : args)
                    copy.add(arg);
                // The stored list is read-only, so args cannot change after construction.
                return Collections.unmodifiableList(copy);
            }

            public final void print(StringBuilder sb) {
                Print.print(sb, getSi(), " ", this.operator, " (");
                int i = 0;
                for (T arg : this.args) {
                    // The separator goes before every argument except the first: a, b, c.
                    if (i++ != 0)
                        sb.append(", ");
                    getSi().escape(sb, arg);
                }

                sb.append(")");
            }
        }
    }

    /**
     * Permission predicate: whether a user is allowed a right, optionally for a given plugin.
     */
    interface Permission extends ItemPredicate {
        ItemRightMap.UserId getUserId();
        Operator getOperator();
        ItemRightMap.RightId getRightId();
        Plugin getPluginOrNull(); // null-any

        // Operator.
        enum Operator {
            IS_ALLOWED("isAllowed"),
            ;

            public final String infixSymbol;

            Operator(String infixSymbol) {
                this.infixSymbol = infixSymbol;
            }

            // Overridden toString.
            public String toString() {
                return this.infixSymbol;
            }

            public Permission of(ItemRightMap.UserId userId, ItemRightMap.RightId rightId, Plugin plugin) {
                // The three-argument form requires a plugin; the two-argument form below builds a
                // permission for any plugin.
                return new Impl(userId, this, rightId, Check.nonNullOrThrow(plugin, "ItemPredicate.IsAllowed() with null plugin"));
            }

            public Permission of(ItemRightMap.UserId userId, ItemRightMap.RightId rightId) {
                return new Impl(userId, this, rightId, null);
            }

            class Impl extends Abstract implements Permission {
                private final ItemRightMap.UserId userId;
                private final Operator operator;
                private final ItemRightMap.RightId rightId;
                private final Plugin pluginOrNull;

                // Overridden ItemPredicate method.
                public final Permission asPermission() {
                    return this;
                }

                // Overridden Permission method.
                public final ItemRightMap.UserId getUserId() {
                    return this.userId;
                }
                public final Operator getOperator() {
                    return this.operator;
                }
                public final ItemRightMap.RightId getRightId() {
                    return this.rightId;
                }
                public final Plugin getPluginOrNull() {
                    return this.pluginOrNull;
                }

                private Impl(ItemRightMap.UserId userId, Operator operator, ItemRightMap.RightId rightId, Plugin pluginOrNull) {
                    this.userId = Check.nonNullOrThrow(userId, "ItemPredicate.Permission.userId");
                    this.operator = Check.nonNullOrThrow(operator, "ItemPredicate.Permission.operator");
                    this.rightId = Check.nonNullOrThrow(rightId, "ItemPredicate.Permission.rightId");
                    // Null means any plugin; print then leaves out the third argument.
                    this.pluginOrNull = pluginOrNull; // null-any
                }

                // Overridden ItemPredicate method.
                public void print(StringBuilder sb) {
                    // Prints isAllowed(userId, rightId) or isAllowed(userId, rightId, plugin). The
                    // plugin part is its bound value, the specific kind, escaped by the plugin's
                    // SI.
                    Print.print(sb, this.operator, "(", Integer.valueOf(this.userId.getId()), ", ", Integer.valueOf(this.rightId.getId()));
                    if (this.pluginOrNull != null) {
                        sb.append(", ");
                        this.pluginOrNull.getSi().escape(sb, this.pluginOrNull.getValue());
                    }
                    Print.print(sb, ")");
                }
            }
        }
    }

    /**
     * SI binding.
     * Supports multiple bindings thanks to {@link SiBindings this}.
     *
     * @param <T> type of the bound value
     */
    class SiBinding<T extends Comparable<? super T>> implements ItemPred.SiBind<T> {
        // Identification via predicate.
        private final Comparison1<T> predicate;

        SiBinding(ItemPropMap.SiScalar<T> si, T value) {
            // The binding is stored as an SI = value predicate. The Comparison1 constructor
            // rejects a null value, so getValue never returns null.
            this.predicate = si.eq(value);
        }

        private static <T extends Comparable<? super T>> SiBinding<T> of(ItemPropMap.SiScalar<T> si, T value) {
            return new SiBinding<>(si, value);
        }

        // Overridden Comparable method.
        public final int compareTo(SiBinding<T> that) {
            // Only bound values are compared, so bindings of different SIs with equal values
            // compare as equal. Plugin and PluginId build equals on this comparison.
            return getValue().compareTo(that.getValue()); // compare bound value instead of predicate properties
        }

        // Overridden ItemPred method.
        public final ItemPredicate predicate() {
            return this.predicate;
        }

        // Overridden Object method.
        public final String toString() {
            return predicate().toString();
        }

        // Overridden ItemPred methods.
        public final ItemPred and(ItemPred right) {
            // Combines as a plain predicate; the SiBind overloads below keep the bindings.
            return predicate().and(right);
        }
        public final ItemPred or(ItemPred right) {
            return predicate().or(right);
        }

        // Overridden SiBind method.
        public SiBindings and(ItemPred.SiBind<?> right) {
            // Returns a pair that keeps both bindings and their combined AND predicate.
            return SiBindings.of(this, right);
        }

        // Overridden SiBind method.
        public SiBindings and(SiBindings right) {
            return SiBindings.of(this, right);
        }

        // Overridden SiBind method.
        public final SiBinding<T> binding() {
            return this;
        }

        // Overridden SiBind method.
        public final Iterable<? extends SiBinding<?>> bindings() {
            // A single binding is its own one-element list, so SiBindings can flatten single
            // bindings and chains alike.
            return Collections.singletonList(this);
        }

        public final ItemPropMap.SiScalar<T> getSi() {
            return this.predicate.getSi();
        }

        public final T getValue() {
            return this.predicate.getArg();
        }
    }

    /**
     * SI bindings.
     */
    class SiBindings implements ItemPred.SiBinds {
        private final ItemPredicate predicate;

        private final ItemPred.SiBinds l;
        private final ItemPred.SiBinds r;

        // Overridden ItemPred method.
        public final ItemPredicate predicate() {
            return this.predicate;
        }

        // Overridden ItemPred methods.
        public ItemPred and(ItemPred right) {
            return predicate().and(right);
        }
        public ItemPred or(ItemPred right) {
            return predicate().or(right);
        }

        // Overridden SiBind method.
        public final SiBindings and(ItemPred.SiBind<?> right) {
            return of(this, right);
        }

        // Overridden SiBind method.
        public final SiBindings and(SiBindings right) {
            return of(this, right);
        }

        SiBindings(ItemPred.SiBinds left, ItemPred.SiBinds right) {
            this.l = left;
            this.r = right;
            // The combined predicate is built once, here, as left AND right. Because and() passes
            // this as the left side, a chain a.and(b).and(c) holds ((a AND b) AND c).
            this.predicate = left.predicate().and(right.predicate()).predicate();
        }

        static SiBindings of(ItemPred.SiBinds left, ItemPred.SiBinds right) {
            return new SiBindings(left, right);
        }

        public final ItemPred.SiBinds getLeft() {
            return this.l;
        }

        public final ItemPred.SiBinds getRight() {
            return this.r;
        }

        // Overridden SiBind method.
        public final Iterable<? extends SiBinding<?>> bindings() {
            // Builds a new flattened list on every call, left bindings before right ones, keeping
            // duplicates. The chain a.and(b).and(c) yields [a, b, c].
            List<SiBinding<?>> siBindings = new ArrayList<>();
            for (SiBinding<?> siBinding : getLeft().bindings())
                siBindings.add(siBinding);
            for (SiBinding<?> siBinding : getRight().bindings())
                siBindings.add(siBinding);
            return siBindings;
        }
    }

    /**
     * For public use; typed plugin object, identified by its {@link #getKind() kind} and
     * {@link #getSpecificKind() specificKind}.
     */
    final class Plugin extends SiBinding<String> implements Comparable<Plugin> {
        public static final ItemPropMap.SiString siKind = Bip.Props.SI_KIND;
        public static final ItemPropMap.SiString siSpecificKind = Bip.Props.SI_SPECIFIC_KIND;

        private final SiBinding<String> kind;
        private final SiBinding<String> specificKind;
        private final SiBindings kindAndSpecificKind;

        private Plugin(String kind, String specificKind) {
            // The superclass binding holds the specific kind, bound to siKind. getValue, getKey,
            // compareTo, equals and hashCode therefore depend on the specific kind only; the kind
            // itself lives in the separate kind field.
            super(siKind, specificKind);
            this.kind = siKind.binding(Check.nonNullOrThrow(kind, "Plugin.kind"));
            this.specificKind = siSpecificKind.binding(Check.nonNullOrThrow(specificKind, "Plugin.specificKind"));
            this.kindAndSpecificKind = this.kind.and(this.specificKind);
        }

        /**
         * Uses kind as its own specific kind, so of(k) and of(k, k) give the same shared instance.
         */
        public static Plugin of(String kind) {
            return of(kind, kind);
        }

        public static Plugin of(String kind, String specificKind) {
            // A new Plugin is always built first, so null kinds throw even when an entry exists.
            // If a Plugin with the same specific kind is already shared, that earlier instance is
            // returned and the new one is dropped, even if its kind differs. For example, of("x",
            // "s") after of("y", "s") returns the plugin whose kind is "y".
            return sharedInMap(new Plugin(kind, specificKind));
        }

        public final SiBinding<String> kind() {
            return this.kind;
        }

        public final SiBinding<String> specificKind() {
            return this.specificKind;
        }

        public final SiBindings kindAndSpecificKind() {
            return this.kindAndSpecificKind;
        }

        /**
         * Shared Plugin values, keyed by {@link #getKey()}.
         */
        private static final ConcurrentMap<String, Plugin> shared = new ConcurrentHashMap<>();

        // Gets the {@code #getKey()}'s plugin from map or puts and returns specified plugin.
        private static Plugin sharedInMap(Plugin plugin) {
            // putIfAbsent returns the previous mapping, or null when there was none, and the
            // default turns null into the argument. The first instance stored under a key is
            // therefore always the one returned.
            return Check.nonNullOrDefault(shared.putIfAbsent(plugin.getKey(), plugin), plugin); // plugin if absent
        }

        // Overridden Comparable method.
        public final int compareTo(Plugin that) {
            return super.compareTo(that); // SI binding comparison
        }

        public final boolean equals(Plugin that) {
            return compareTo(that) == 0;
        }

        // Overridden Object method.
        public final boolean equals(Object that) {
            // Any argument that castOrNull does not return as a Plugin, including null, yields
            // false.
            Plugin thatPluginOrNull = Check.castOrNull(Plugin.class, that);
            return thatPluginOrNull != null && equals(thatPluginOrNull);
        }

        // Overridden Object method.
        public int hashCode() {
            // Matches equals, which compares the same specific-kind value through compareTo.
            return getKey().hashCode();
        }

        /**
         * @return the bound value, which is the specific kind
         */
        public final String getKey() {
            return getValue();
        }

        public final String getKind() {
            return this.kind.getValue();
        }

        public final String getSpecificKind() {
            return this.specificKind.getValue();
        }

        /**
         * For internal use; returns a custom right id for this plugin's id.
         */
        public final ItemRightMap.RightId customRightId(int rightId, String name) {
            return getPluginId().customRightId(rightId, name);
        }

        /**
         * For internal use; gets this plugin's id if registered, else {@code null}.
         */
        public final PluginId getPluginIdOrNull() {
            // Only plugins passed to PluginId.declare are found; any other plugin gives null.
            return PluginId.of(this);
        }

        public final PluginId getPluginId() {
            // Throws when the plugin was never declared. customRightId and getId depend on this.
            return Check.nonNullOrThrow(getPluginIdOrNull(), "Plugin.getPluginId() not found for Plugin=%s", this);
        }

        /**
         * For internal use; gets this PluginId if registered, else {@code null}.
         */
        public final Integer getIdOrNull() {
            PluginId pluginIdOrNull = getPluginIdOrNull();
            // An undeclared plugin gives null here instead of the exception thrown by getId.
            return pluginIdOrNull != null ? pluginIdOrNull.getId() : null;
        }

        /**
         * For internal use; gets this PluginId if registered, else throws an exception.
         */
        public final Integer getId() {
            return getPluginId().getId();
        }
    }

    /**
     * Numeric identifier of a {@link Plugin plugin object}.
     */
    final class PluginId extends SiBinding<Integer> implements Comparable<PluginId> {
        private static final ILogger LOGGER = LoggerFactory.getLogger(PluginId.class);
        public static final ItemPropMap.SiInt si = Bip.Props.SI_OBTYPE;

        /**
         * @param id numerical id
         */
        private PluginId(Integer id) {
            super(si, id);
        }

        /**
         * Returns the shared PluginId having the specified ID.
         *
         * @param id numerical {@link #getId() id} identifying the PluginId
         * @return the shared PluginId instance, or {@code null} if the id is not positive
         * @see #declare(Integer, Plugin)
         */
        static PluginId of(Integer id) {
            // Looks up or creates the shared instance but never registers a plugin.
            // getPluginOrNull on the result stays null until declare runs for this id.
            return shared(id, null);
        }

        /**
         * Associates this {@code id} to the specified {@code plugin}.
         *
         * @param id numerical {@link #getId() id}
         * @param plugin the plugin
         */
        public static void declare(Integer id, Plugin plugin) {
            if (LOGGER.isEnabled(Level.DEBUG))
                LOGGER.log(Level.INFO, String.format("declare(%s=%3d, %s)", PluginId.si, id, plugin));
            shared(id, Check.nonNullOrThrow(plugin, "PluginId.declare(null Plugin)"));
        }

        /**
         * If the id is positive, returns the shared PluginId (registering it with the given plugin if any), else {@code null}.
         *
         * @param id the plugin identifier
         * @param pluginOrNull the associated plugin, or null
         */
        private static PluginId shared(Integer id, Plugin pluginOrNull) {
            // A non-positive id returns null without creating or registering anything. declare
            // with such an id has no effect, and of(id) returns null.
            if (id <= 0) // missing data
                return null;
            // The freshly built PluginId is dropped when one already exists for this id, so
            // callers always get the shared instance.
            PluginId sharedPluginId = sharedInMap(new PluginId(Check.nonNullOrThrow(id, "PluginId.id")));
            if (pluginOrNull != null)
                register(pluginOrNull, sharedPluginId);
            return sharedPluginId;
        }

        // Registers the plugin and pluginId both ways (this is the only way to build the associations).
        private static void register(Plugin plugin, PluginId pluginId) {
            // Each direction keeps its first entry on its own. After declare(5, p) and declare(5,
            // q), id 5 still maps back to p while q also maps to 5. After declare(5, p) and
            // declare(6, p), p stays mapped to 5 while 6 maps back to p.
            plugin2pluginId.putIfAbsent(plugin, pluginId); // associate the two
            pluginId2plugin.putIfAbsent(pluginId, plugin); // associate the two
        }

        /**
         * Shared PluginId values, keyed by id.
         */
        private static final ConcurrentMap<Integer, PluginId> shared = new ConcurrentHashMap<>();

        // Gets the {@code #getId()}'s PluginId from map or puts and returns specified PluginId.
        private static PluginId sharedInMap(PluginId pluginId) {
            return Check.nonNullOrDefault(shared.putIfAbsent(pluginId.getId(), pluginId), pluginId); // pluginId if absent
        }

        /**
         * For internal use; registered plugins (plugin {@code ->} pluginId).
         */
        private static final ConcurrentMap<Plugin, PluginId> plugin2pluginId = new ConcurrentHashMap<>();

        /**
         * For internal use; registered plugins (pluginId {@code ->} plugin).
         */
        private static final ConcurrentMap<PluginId, Plugin> pluginId2plugin = new ConcurrentHashMap<>();

        // Overridden Comparable method.
        public final int compareTo(PluginId that) {
            return super.compareTo(that); // SI binding comparison
        }

        public final boolean equals(PluginId that) {
            return compareTo(that) == 0;
        }

        // Overridden Object method.
        public final boolean equals(Object that) {
            PluginId thatPluginIdOrNull = Check.castOrNull(PluginId.class, that); // casting safety
            return thatPluginIdOrNull != null && equals(thatPluginIdOrNull);
        }

        // Overridden Object method.
        public int hashCode() {
            // Matches equals, which compares the bound id through compareTo.
            return getId();
        }

        public final Integer getId() {
            return getValue();
        }

        /**
         * For internal use; returns a custom right id for this plugin id.
         */
        public final ItemRightMap.RightId customRightId(int rightId, String name) {
            // Builds the custom right with this plugin id as its plugin part.
            return ItemRightMap.RightId.custom(rightId, getId(), name);
        }

        /**
         * For internal use; gets the corresponding plugin if registered, else {@code null}.
         */
        public final Plugin getPluginOrNull() {
            return pluginId2plugin.get(this);
        }

        /**
         * For internal use; gets the corresponding plugin if registered, else throws an exception.
         */
        public final Plugin getPlugin() {
            return Check.nonNullOrThrow(getPluginOrNull(), "PluginId.getPlugin() not found for PluginId=%s", this);
        }

        /**
         * For internal use; gets the corresponding pluginId if registered, else {@code null}.
         */
        static PluginId of(Plugin plugin) {
            // A null plugin throws; a plugin that was never declared returns null.
            return plugin2pluginId.get(Check.nonNullOrThrow(plugin, "PluginId.of(null plugin)"));
        }
    }
}
