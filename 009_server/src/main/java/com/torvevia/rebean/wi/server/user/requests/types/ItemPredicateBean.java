/*
 * Converts ItemPredicate trees into serializable beans with plain, settable fields and rebuilds
 * predicates from them. The static factory of inspects the predicate's asLogical, asRelational,
 * asComparison and asPermission views, recursing into the children of logical and relational
 * predicates, while comparisons are further split by arity into the 0, 1, 2 and N subclasses. Each
 * bean's toItemPredicateOrNull reassembles a predicate from its fields and returns null as soon as
 * a required piece is missing, and nested beans pass that null upward. toString goes through
 * print, which shows the rebuilt predicate when there is one and otherwise dumps whichever fields
 * are set.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the bean hierarchy: every subclass shown overrides exactly one of the as... placeholders
 * to return itself, so callers test a bean's kind by checking for a non-null result.
 */
@Qualified(ItemPredicateBean.QNAME)
public abstract class ItemPredicateBean implements Serializable {

	/**
	 * Prefix for the QNAME of every nested bean class below, which appends its own simple name
	 * after a dot.
	 */
	public static final String QNAME = "rebean.ItemPredicateBean";

	private static final long serialVersionUID = -5681478449245967097L;

	// -- A B S T R A C T S

	protected abstract ItemPredicate toItemPredicateOrNull();

	/**
	 * Appends a text form to sb; subclasses use indent only for their field lines, written at
	 * indent + 1, while the header and closing brace are written without it.
	 */
	protected abstract void print(StringBuilder sb, int indent);

	/**
	 * Final so that every subclass renders through its own print, always starting at indent 0 on a
	 * fresh builder.
	 */
	@Override
	public final String toString() {
		final var sb = new StringBuilder();
		print(sb, 0);
		return sb.toString();
	}

	// -- F A C T O R Y

	static ItemPredicateBean of(ItemPredicate predicate) {
		// All four views are fetched before testing; the first non-null one wins in the order
		// logical, relational, comparison, permission, so a predicate that reports several kinds
		// is treated as the earliest.
		ItemPredicate.Logical asLogical = predicate.asLogical();
		ItemPredicate.Relational asRelational = predicate.asRelational();
		ItemPredicate.Comparison<?> asComparison = predicate.asComparison();
		ItemPredicate.Permission asPermission = predicate.asPermission();
		if (asLogical != null) {
			return new LogicalBean(asLogical);
		} else if (asRelational != null) {
			return new RelationalBean(asRelational);
		} else if (asComparison != null) {
			return ComparisonBean.of(asComparison);
		} else if (asPermission != null) {
			return new PermissionBean(asPermission);
		} else {
			// Reached only when every view is null; a nested child of this kind also aborts the
			// conversion of its parent.
			throw new IllegalArgumentException("ItemPredicateBean.fromItemPredicate unexpected " + predicate);
		}
	}

	// -- P L A C E H O L D E R S

	public LogicalBean asLogical() {
		return null;
	}
	public ComparisonBean<?> asComparison() {
		return null;
	}
	public RelationalBean asRelational() {
		return null;
	}
	public PermissionBean asPermission() {
		return null;
	}

	// -- C O M P A R I S O N S

	public static abstract class ComparisonBean<T extends Comparable<? super T>> extends ItemPredicateBean {

		private static final long serialVersionUID = 3469145113819600487L;

		/**
		 * Value type of the compared property; it is transient and final, so only the
		 * predicate-based constructor sets it, and the no-arg constructor as well as Java
		 * deserialization leave it null, after which the type must come from an argument value.
		 */
		private final transient Class<T> clazzOrNull;

		/**
		 * Key of the compared scalar property, kept as a plain string so it survives
		 * serialization.
		 */
		private String si;

		/**
		 * Starts with no known value type; fields are then filled through the setters.
		 */
		public ComparisonBean() {
			this.clazzOrNull = null;
		}

		/**
		 * Takes both the value class and the key from the predicate's scalar before the subclass
		 * copies its operator and arguments.
		 */
		private ComparisonBean(ItemPredicate.Comparison<T> predicate) {
			this.clazzOrNull = predicate.getSi().getValueClass();

			setSi(predicate.getSi().getKey());
		}

		/**
		 * Same null-view dispatch as the outer factory, by arity: 0, then 1, then 2, then N,
		 * throwing when none applies.
		 */
		private static <T extends Comparable<? super T>> ComparisonBean<T> of(ItemPredicate.Comparison<T> predicate) {
			final ItemPredicate.Comparison0<T> asComparison0 = predicate.asComparison0();
			final ItemPredicate.Comparison1<T> asComparison1 = predicate.asComparison1();
			final ItemPredicate.Comparison2<T> asComparison2 = predicate.asComparison2();
			final ItemPredicate.ComparisonN<T> asComparisonN = predicate.asComparisonN();
			if (asComparison0 != null) {
				return Comparison0Bean.of(asComparison0);
			} else if (asComparison1 != null) {
				return Comparison1Bean.of(asComparison1);
			} else if (asComparison2 != null) {
				return Comparison2Bean.of(asComparison2);
			} else if (asComparisonN != null) {
				return ComparisonNBean.of(asComparisonN);
			} else {
				throw new IllegalArgumentException("ComparisonBean.of unexpected " + predicate);
			}
		}

		public final ComparisonBean<T> asComparison() {
			return this;
		}
		/**
		 * Arity placeholders; each concrete comparison bean overrides the one matching its arity
		 * to return this.
		 */
		public Comparison0Bean<T> asComparison0() {
			return null;
		}
		public Comparison1Bean<T> asComparison1() {
			return null;
		}
		public Comparison2Bean<T> asComparison2() {
			return null;
		}
		public ComparisonNBean<T> asComparisonN() {
			return null;
		}

		public final String getSi() {
			return si;
		}
		public final void setSi(String si) {
			this.si = si;
		}

		/**
		 * Rebuilds the scalar only from the stored class: null when the key is unset or the class
		 * is unknown, so a bean made with the no-arg constructor and setSi("k") still yields null
		 * here.
		 */
		protected final ItemPropMap.SiScalar<T> siOrNull() {
			return (getSi() == null ? null :
				(clazzOrNull != null ? ItemPropMap.SiScalar.of(clazzOrNull, getSi()) :
					null));
		}
		/**
		 * Prefers the value as type source, then the stored class; for example a deserialized bean
		 * with key "k" and value 5 gets SiScalar.of(5, "k") even though clazzOrNull is null, while
		 * a null key always gives null.
		 */
		protected final ItemPropMap.SiScalar<T> siOrNull(T tOrNull) {
			return (getSi() == null ? null :
				(tOrNull != null ? ItemPropMap.SiScalar.of(tOrNull, getSi()) :
				(clazzOrNull != null ? ItemPropMap.SiScalar.of(clazzOrNull, getSi()) :
					null)));
		}

		/**
		 * Reports the class name only while the transient class is present, so it is null after
		 * deserialization.
		 */
		public String clazzOrNull() {
			return (clazzOrNull != null ? clazzOrNull.getName() : null);
		}
	}

	@Qualified(Comparison0Bean.QNAME)
	public static final class Comparison0Bean<T extends Comparable<? super T>> extends ComparisonBean<T> {

		/**
		 * Appends ".Comparison0Bean" to the outer prefix.
		 */
		public static final String QNAME = ItemPredicateBean.QNAME + ".Comparison0Bean";

		private static final long serialVersionUID = 183082664555181480L;

		/**
		 * Operator of a comparison that takes no argument value; together with the key it is all
		 * this bean needs.
		 */
		private ItemPredicate.Comparison0.Operator operator;

		public Comparison0Bean() {
		}

		/**
		 * The superclass constructor runs first and captures key and class, then the operator is
		 * copied.
		 */
		private Comparison0Bean(ItemPredicate.Comparison0<T> predicate) {
			super(predicate);

			setOperator(predicate.getOperator());
		}

		private static <T extends Comparable<? super T>> ItemPredicateBean.Comparison0Bean<T> of(ItemPredicate.Comparison0<T> predicate) {
			return new Comparison0Bean<>(predicate);
		}

		public final Comparison0Bean<T> asComparison0() {
			return this;
		}

		/**
		 * Has no value to infer the type from, so it calls siOrNull() and succeeds only on
		 * instances built from a predicate, where the transient class is still set.
		 */
		@Override
		protected final ItemPredicate.Comparison0<T> toItemPredicateOrNull() {
			final ItemPropMap.SiScalar<T> si = siOrNull();
			final ItemPredicate.Comparison0.Operator operator = getOperator();

			if (si != null && operator != null) {
				return operator.of(si);
			} else {
				return null;
			}
		}

		/**
		 * A rebuildable bean prints through the predicate's own print, which receives no indent;
		 * otherwise each set field is listed on its own line at indent + 1 between a header and a
		 * closing brace.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Comparison0<T> predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "COMPARISON_1_BEAN = {");
				if (getSi() != null) {
					Print.println(indent + 1, sb, new Object[]{"SI = '", getSi(), "';"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicate.Comparison0.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Comparison0.Operator operator) {
			this.operator = operator;
		}
	}

	@Qualified(Comparison1Bean.QNAME)
	public static final class Comparison1Bean<T extends Comparable<? super T>> extends ComparisonBean<T> {

		public static final String QNAME = ItemPredicateBean.QNAME + ".Comparison1Bean";

		private static final long serialVersionUID = 1830826644412181480L;

		/**
		 * Operator of a comparison with a single argument value.
		 */
		private ItemPredicate.Comparison1.Operator operator;

		/**
		 * The argument wrapped in a ValueBean; arg() and arg(T) convert between the wrapper and
		 * the raw value.
		 */
		private ValueBean<T> arg;

		public Comparison1Bean() {
		}

		/**
		 * Copies the operator, then stores the argument through arg(T), which wraps it via
		 * ValueBean.ofValueOrNull.
		 */
		private Comparison1Bean(ItemPredicate.Comparison1<T> predicate) {
			super(predicate);

			setOperator(predicate.getOperator());
			arg(predicate.getArg());
		}

		private static <T extends Comparable<? super T>> ItemPredicateBean.Comparison1Bean<T> of(ItemPredicate.Comparison1<T> predicate) {
			return new Comparison1Bean<>(predicate);
		}

		public final Comparison1Bean<T> asComparison1() {
			return this;
		}

		/**
		 * The argument doubles as the type hint for siOrNull, so a deserialized bean with key,
		 * operator and argument all set can still be rebuilt; if any of the three is missing the
		 * result is null.
		 */
		@Override
		protected final ItemPredicate.Comparison1<T> toItemPredicateOrNull() {
			final ItemPropMap.SiScalar<T> si = siOrNull(arg());
			final ItemPredicate.Comparison1.Operator operator = getOperator();
			final T arg = arg();

			if (si != null && operator != null && arg != null) {
				return operator.of(si, arg);
			} else {
				return null;
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Comparison1<T> predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "COMPARISON_1_BEAN = {");
				if (getSi() != null) {
					Print.println(indent + 1, sb, new Object[]{"SI = '", getSi(), "';"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				// Shows the unwrapped value rather than the ValueBean wrapper.
				if (arg() != null) {
					Print.println(indent + 1, sb, new Object[]{"ARG = ", arg(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicate.Comparison1.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Comparison1.Operator operator) {
			this.operator = operator;
		}

		public final ValueBean<T> getArg() {
			return arg;
		}
		public final void setArg(ValueBean<T> arg) {
			this.arg = arg;
		}

		/**
		 * Raw-value accessors layered over the ValueBean getter and setter, used by the
		 * constructor, toItemPredicateOrNull and print.
		 */
		public final T arg() {
			return ValueBean.toValueOrNull(getArg());
		}
		public final void arg(T x) {
			setArg(ValueBean.ofValueOrNull(x));
		}
	}

	@Qualified(Comparison2Bean.QNAME)
	public static final class Comparison2Bean<T extends Comparable<? super T>> extends ComparisonBean<T> {

		public static final String QNAME = ItemPredicateBean.QNAME + ".Comparison2Bean";

		private static final long serialVersionUID = -5330417031910498946L;

		/**
		 * Operator of a comparison with two argument values, such as a range test.
		 */
		private ItemPredicate.Comparison2.Operator operator;

		private ValueBean<T> arg1;
		private ValueBean<T> arg2;

		public Comparison2Bean() {
		}

		/**
		 * Copies the operator, then wraps both arguments through arg1(T) and arg2(T).
		 */
		private Comparison2Bean(ItemPredicate.Comparison2<T> predicate) {
			super(predicate);

			setOperator(predicate.getOperator());
			arg1(predicate.getArg1());
			arg2(predicate.getArg2());
		}

		private static <T extends Comparable<? super T>> ItemPredicateBean.Comparison2Bean<T> of(ItemPredicate.Comparison2<T> predicate) {
			return new Comparison2Bean<>(predicate);
		}

		public final Comparison2Bean<T> asComparison2() {
			return this;
		}

		@Override
		protected final ItemPredicate.Comparison2<T> toItemPredicateOrNull() {
			// The type hint is chosen from arg1 and arg2 through Check.nonNullOrDefault; both
			// arguments are still required by the check below, so the hint only decides how the
			// scalar is typed.
			final ItemPropMap.SiScalar<T> si = siOrNull(Check.nonNullOrDefault(arg1(), arg2()));
			final ItemPredicate.Comparison2.Operator operator = getOperator();
			final T arg1 = arg1();
			final T arg2 = arg2();

			if (si != null && operator != null && arg1 != null && arg2 != null) {
				return operator.of(si, arg1, arg2);
			} else {
				return null;
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Comparison2<T> predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "COMPARISON_1_BEAN = {");
				if (getSi() != null) {
					Print.println(indent + 1, sb, new Object[]{"SI = '", getSi(), "';"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				if (arg1() != null) {
					Print.println(indent + 1, sb, new Object[]{"ARG1 = ", arg1(), ";"});
				}
				if (arg2() != null) {
					Print.println(indent + 1, sb, new Object[]{"ARG2 = ", arg2(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicate.Comparison2.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Comparison2.Operator operator) {
			this.operator = operator;
		}

		public final ValueBean<T> getArg1() {
			return arg1;
		}
		public final void setArg1(ValueBean<T> arg1) {
			this.arg1 = arg1;
		}

		public final ValueBean<T> getArg2() {
			return arg2;
		}
		public final void setArg2(ValueBean<T> arg2) {
			this.arg2 = arg2;
		}

		/**
		 * Raw-value accessors over the two ValueBean fields, mirroring arg() in the
		 * single-argument bean.
		 */
		public final T arg1() {
			return ValueBean.toValueOrNull(getArg1());
		}
		public final void arg1(T x) {
			setArg1(ValueBean.ofValueOrNull(x));
		}

		public final T arg2() {
			return ValueBean.toValueOrNull(getArg2());
		}
		public final void arg2(T x) {
			setArg2(ValueBean.ofValueOrNull(x));
		}
	}

	@Qualified(ComparisonNBean.QNAME)
	public static final class ComparisonNBean<T extends Comparable<? super T>> extends ComparisonBean<T> {

		public static final String QNAME = ItemPredicateBean.QNAME + ".ComparisonNBean";

		private static final long serialVersionUID = -3723973424354921928L;

		/**
		 * Operator of a comparison against a list of values.
		 */
		private ItemPredicate.ComparisonN.Operator operator;

		/**
		 * The values are kept as a plain list with no ValueBean wrapping, unlike the one- and
		 * two-argument beans.
		 */
		private List<T> args;

		public ComparisonNBean() {
		}

		private ComparisonNBean(ItemPredicate.ComparisonN<T> predicate) {
			super(predicate);

			setOperator(predicate.getOperator());
			// Stores the list exactly as getArgs returns it.
			setArgs(predicate.getArgs());
		}

		private static <T extends Comparable<? super T>> ComparisonNBean<T> of(ItemPredicate.ComparisonN<T> predicate) {
			return new ComparisonNBean<>(predicate);
		}

		public final ComparisonNBean<T> asComparisonN() {
			return this;
		}

		@Override
		protected final ItemPredicate.ComparisonN<T> toItemPredicateOrNull() {
			// Uses the first element as type hint; an empty list gives no hint, so a deserialized
			// bean with args [] has no type source and returns null, while the same bean built
			// from a predicate still rebuilds with the empty list because args != null passes.
			final ItemPropMap.SiScalar<T> si = siOrNull(getArgs() != null && !getArgs().isEmpty() ? getArgs().get(0) : null);
			final ItemPredicate.ComparisonN.Operator operator = getOperator();
			final List<T> args = getArgs();

			if (si != null && operator != null && args != null) {
				return operator.of(si, args);
			} else {
				return null;
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.ComparisonN<T> predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "COMPARISON_1_BEAN = {");
				if (getSi() != null) {
					Print.println(indent + 1, sb, new Object[]{"SI = '", getSi(), "';"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				// Prints the list itself, not its elements one per line.
				if (getArgs() != null) {
					Print.println(indent + 1, sb, new Object[]{"ARGS = ", getArgs(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicate.ComparisonN.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.ComparisonN.Operator operator) {
			this.operator = operator;
		}

		public final List<T> getArgs() {
			return args;
		}
		public final void setArgs(List<T> args) {
			this.args = args;
		}
	}

	// -- L O G I C A L

	@Qualified(LogicalBean.QNAME)
	public static final class LogicalBean extends ItemPredicateBean {

		public static final String QNAME = ItemPredicateBean.QNAME + ".LogicalBean";

		private static final long serialVersionUID = -5104065948924649261L;

		/**
		 * Both operands are nested beans, so a logical bean forms a tree of beans that mirrors the
		 * predicate tree.
		 */
		private ItemPredicateBean left;
		private ItemPredicate.Logical.Operator operator;
		private ItemPredicateBean right;

		public LogicalBean() {
		}

		/**
		 * Converts each operand through the outer factory, recursing to any depth; an operand of
		 * no known kind throws IllegalArgumentException and no bean is made.
		 */
		private LogicalBean(ItemPredicate.Logical predicate) {
			setLeft(of(predicate.getLeft()));
			setOperator(predicate.getOperator());
			setRight(of(predicate.getRight()));
		}

		public final ItemPredicateBean.LogicalBean asLogical() {
			return this;
		}

		/**
		 * Rebuilds both operands first; if either returns null, for instance a Comparison0Bean
		 * operand that lost its class through deserialization, the whole logical predicate is null
		 * and print falls back to the field dump.
		 */
		@Override
		protected final ItemPredicate.Logical toItemPredicateOrNull() {
			final ItemPredicate left = (getLeft() != null ? getLeft().toItemPredicateOrNull() : null);
			final ItemPredicate.Logical.Operator operator = getOperator();
			final ItemPredicate right = (getRight() != null ? getRight().toItemPredicateOrNull() : null);

			if (left != null && operator != null && right != null) {
				return operator.of(left, right);
			} else {
				return null;
			}
		}

		/**
		 * In the fallback dump the operands are placed into the line as bean objects, not as
		 * rebuilt predicates.
		 */
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Logical predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "ITEM_PREDICATE_LOGICAL_BEAN = {");
				if (getLeft() != null) {
					Print.println(indent + 1, sb, new Object[]{"LEFT = ", getLeft(), ";"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				if (getRight() != null) {
					Print.println(indent + 1, sb, new Object[]{"RIGHT = ", getRight(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicateBean getLeft() {
			return left;
		}
		public final void setLeft(ItemPredicateBean left) {
			this.left = left;
		}

		public final ItemPredicate.Logical.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Logical.Operator operator) {
			this.operator = operator;
		}

		public final ItemPredicateBean getRight() {
			return right;
		}
		public final void setRight(ItemPredicateBean right) {
			this.right = right;
		}
	}

	// -- R E L A T I O N A L

	@Qualified(RelationalBean.QNAME)
	public static final class RelationalBean extends ItemPredicateBean {

		public static final String QNAME = ItemPredicateBean.QNAME + ".RelationalBean";

		private static final long serialVersionUID = 9006410674704323309L;

		/**
		 * Operator combining a relations predicate with a roots predicate.
		 */
		private ItemPredicate.Relational.Operator operator;

		/**
		 * Both parts are nested beans converted recursively like the operands of a logical bean.
		 */
		private ItemPredicateBean relations;
		private ItemPredicateBean roots;

		public RelationalBean() {
		}

		/**
		 * The operator is copied first, then relations and roots are each converted through the
		 * outer factory, which throws on an unknown kind.
		 */
		private RelationalBean(ItemPredicate.Relational predicate) {
			setOperator(predicate.getOperator());

			setRelations(of(predicate.getRelations()));
			setRoots(of(predicate.getRoots()));
		}

		public final ItemPredicateBean.RelationalBean asRelational() {
			return this;
		}

		/**
		 * Null from either nested bean or a missing operator makes the result null; the operator
		 * receives relations first, then roots.
		 */
		@Override
		protected final ItemPredicate.Relational toItemPredicateOrNull() {
			final ItemPredicate.Relational.Operator operator = getOperator();
			final ItemPredicate relations = (getRelations() != null ? getRelations().toItemPredicateOrNull() : null);
			final ItemPredicate roots = (getRoots() != null ? getRoots().toItemPredicateOrNull() : null);

			if (relations != null && operator != null && roots != null) {
				return operator.of(relations, roots);
			} else {
				return null;
			}
		}

		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Relational predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "ITEM_PREDICATE_RELATIONAL_BEAN = {");
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				if (getRelations() != null) {
					Print.println(indent + 1, sb, new Object[]{"RELATIONS = ", getRelations(), ";"});
				}
				if (getRoots() != null) {
					Print.println(indent + 1, sb, new Object[]{"ROOTS = ", getRoots(), ";"});
				}
				Print.print(sb, "}");
			}
		}

		public final ItemPredicate.Relational.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Relational.Operator operator) {
			this.operator = operator;
		}

		public final ItemPredicateBean getRelations() {
			return relations;
		}
		public final void setRelations(ItemPredicateBean relations) {
			this.relations = relations;
		}

		public final ItemPredicateBean getRoots() {
			return roots;
		}
		public final void setRoots(ItemPredicateBean roots) {
			this.roots = roots;
		}
	}

	// -- P E R M I S S I O N

	@Qualified(PermissionBean.QNAME)
	public static final class PermissionBean extends ItemPredicateBean {

		public static final String QNAME = ItemPredicateBean.QNAME + ".PermissionBean";

		private static final long serialVersionUID = -2437086423614514766L;

		/**
		 * Identifiers are held as boxed Integers taken from the predicate's id objects, and the
		 * plugin as its string value, so the bean carries only plain serializable values.
		 */
		private Integer userId;
		private ItemPredicate.Permission.Operator operator;
		private Integer rightId;
		private String pluginOrNull;

		public PermissionBean() {
		}

		/**
		 * Calls getId on the user and right ids directly, so both must be present in the
		 * predicate; the plugin is optional and stored as null when absent.
		 */
		private PermissionBean(ItemPredicate.Permission predicate) {
			setUserId(predicate.getUserId().getId());
			setOperator(predicate.getOperator());
			setRightId(predicate.getRightId().getId());
			setPluginOrNull(predicate.getPluginOrNull() != null ? predicate.getPluginOrNull().getValue() : null);
		}

		public final ItemPredicateBean.PermissionBean asPermission() {
			return this;
		}

		/**
		 * User id, operator and right id are required, the plugin is not; its presence picks the
		 * operator overload, so userId 3, rightId 7 and no plugin call operator.of(userId,
		 * rightId), while adding plugin "p" calls the three-argument form.
		 */
		@Override
		protected final ItemPredicate.Permission toItemPredicateOrNull() {
			final ItemRightMap.UserId userId = (getUserId() != null ? ItemRightMap.UserId.of(getUserId().intValue()) : null);
			final ItemPredicate.Permission.Operator operator = getOperator();
			final ItemRightMap.RightId rightId = (getRightId() != null ? ItemRightMap.RightId.of(getRightId().intValue()) : null);
			final ItemPredicate.Plugin pluginOrNull = (getPluginOrNull() != null ? ItemPredicate.Plugin.of(getPluginOrNull()) : null);

			if (userId != null && operator != null && rightId != null) {
				return (pluginOrNull != null ?
					operator.of(userId, rightId, pluginOrNull) :
					operator.of(userId, rightId));
			} else {
				return null;
			}
		}

		/**
		 * The plugin value is quoted in the fallback dump like the key of a comparison bean, while
		 * the numeric ids are printed bare.
		 */
		@Override
		protected final void print(StringBuilder sb, int indent) {
			final ItemPredicate.Permission predicateOrNull = toItemPredicateOrNull();
			if (predicateOrNull != null) {
				predicateOrNull.print(sb);
			} else {
				Print.println(sb, "ITEM_PREDICATE_PERMISSION_BEAN = {");
				if (getUserId() != null) {
					Print.println(indent + 1, sb, new Object[]{"USER_ID = ", getUserId(), ";"});
				}
				if (getOperator() != null) {
					Print.println(indent + 1, sb, new Object[]{"OPERATOR = ", getOperator(), ";"});
				}
				if (getRightId() != null) {
					Print.println(indent + 1, sb, new Object[]{"RIGHT_ID = ", getRightId(), ";"});
				}
				if (getPluginOrNull() != null) {
					Print.println(indent + 1, sb, new Object[]{"PLUGIN = '", getPluginOrNull(), "';"});
				}
				Print.print(sb, "}");
			}
		}

		public final Integer getUserId() {
			return userId;
		}
		public final void setUserId(Integer userId) {
			this.userId = userId;
		}

		public final ItemPredicate.Permission.Operator getOperator() {
			return operator;
		}
		public final void setOperator(ItemPredicate.Permission.Operator operator) {
			this.operator = operator;
		}

		public final Integer getRightId() {
			return rightId;
		}
		public final void setRightId(Integer rightId) {
			this.rightId = rightId;
		}

		public final String getPluginOrNull() {
			return pluginOrNull;
		}
		public final void setPluginOrNull(String pluginOrNull) {
			this.pluginOrNull = pluginOrNull;
		}
	}
}
