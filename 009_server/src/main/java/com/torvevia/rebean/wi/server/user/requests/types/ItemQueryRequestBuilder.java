package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemQueryRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Adds a predicate (where), order clauses (orderBy) and an optional top statement to the
 * selection of ItemSelectRequestBuilder; they are copied into the request it builds.
 */
public abstract class ItemQueryRequestBuilder<
	REQUEST extends ItemQueryRequest,
	SELF extends ItemQueryRequestBuilder<REQUEST, SELF>>
extends ItemSelectRequestBuilder<REQUEST, SELF>
{
	private ItemPredicate whereOrNull = null;
	private final List<ItemPropMap.OrderClause> orderClauses = new ArrayList<ItemPropMap.OrderClause>();
	private ItemTopStatementBean topStatementOrNull = null;

	protected ItemQueryRequestBuilder() {
		super();
	}

	/**
	 * Sets the predicate the items must match, replacing any set before.
	 */
	public final SELF where(final ItemPred itemPred) {
		this.whereOrNull = Check.nonNullOrThrow(itemPred, "ItemQueryRequestBuilder.where").predicate();
		return asSelf();
	}

	/**
	 * Appends order clauses, after those given before.
	 */
	public final SELF orderBy(final ItemPropMap.OrderClause... clauses) {
		return orderBy(Arrays.asList(clauses));
	}

	public final SELF orderBy(final Iterable<? extends ItemPropMap.OrderClause> clauses) {
		for (ItemPropMap.OrderClause clause : clauses) {
			orderClauses.add(Check.nonNullOrThrow(clause, "ItemQueryRequestBuilder.orderBy"));
		}
		return asSelf();
	}

	/**
	 * Limits the result to the items ranked first to last.
	 */
	public final SELF top(final int first, final int last) {
		this.topStatementOrNull = ItemTopStatementBean.of(first, last);
		return asSelf();
	}

	public final ItemPredicate getWhereOrNull() {
		return whereOrNull;
	}

	public final List<ItemPropMap.OrderClause> getOrderClauses() {
		return Collections.unmodifiableList(orderClauses);
	}

	public final ItemTopStatementBean getTopStatement() {
		return topStatementOrNull;
	}

	@Override
	protected void initRequest(final REQUEST request) {
		super.initRequest(request);
		// A missing predicate stays null, which the request's own check rejects.
		request.setItemPredicate(whereOrNull != null ? ItemPredicateBean.of(whereOrNull) : null);
		request.setOrderClauses(ItemOrderClauseBean.of(orderClauses));
		request.setTopStatement(topStatementOrNull);
	}

	@Override
	protected void printTrailer(final StringBuilder sb) {
		if (whereOrNull != null) {
			Print.print(sb, " WHERE ", whereOrNull);
		}
		if (!orderClauses.isEmpty()) {
			Print.print(sb, " ORDER BY ");
			Print.csv(sb, orderClauses);
		}
	}

	/**
	 * Text of the CMS query built from this builder.
	 */
	public final String getCMSQuery() {
		return ItemPropQuery.of(asSelf()).toString();
	}

	/**
	 * The CMS query of a selection: SELECT props FROM tables [WHERE predicate] [ORDER BY
	 * clauses].
	 */
	public static final class ItemPropQuery {
		private final Set<ItemPropMap.PropKey> props;
		private final Set<ItemTable> tables;
		private final ItemPred whereOrNull;
		private final Collection<ItemPropMap.OrderClause> orderClauses;

		private ItemPropQuery(final ItemSelectRequestBuilder<?, ?> select, final ItemPred whereOrNull,
				final Collection<ItemPropMap.OrderClause> orderClauses) {
			this.props = select.getSelectedProps();
			this.tables = select.getChosenItemTables();
			this.whereOrNull = whereOrNull;
			this.orderClauses = orderClauses;
		}

		public static ItemPropQuery of(final ItemQueryRequestBuilder<?, ?> query) {
			return new ItemPropQuery(query, query.getWhereOrNull(), query.getOrderClauses());
		}

		public static ItemPropQuery of(final ItemGetItemRequestBuilder<?> read) {
			return new ItemPropQuery(read, read.getItemId(), Collections.<ItemPropMap.OrderClause>emptyList());
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder();
			print(sb);
			return sb.toString();
		}

		public final void print(final StringBuilder sb) {
			Print.print(sb, "SELECT ");
			Print.csv(sb, props);
			Print.print(sb, " FROM ");
			Print.csv(sb, tables);
			if (whereOrNull != null) {
				Print.print(sb, " WHERE ", whereOrNull.predicate());
			}
			if (!orderClauses.isEmpty()) {
				Print.print(sb, " ORDER BY ");
				Print.csv(sb, orderClauses);
			}
		}
	}
}
