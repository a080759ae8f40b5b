package com.torvevia.rebean.wi;

/**
 * This interface allows the manipulation of one query of the model: its
 * result objects, its conditions, its sorts and its prompt order.
 */

public interface
	Query
	extends QueryNode
{
	/**
	 * The scope of the query
	 */
	public Scope
	getScope();

	/**
	 * The maximum number of rows retrieved for this query
	 */
	public int
	getMaxRowsRetrieved();

	/**
	 * The maximum number of rows retrieved for this query
	 */
	public void
	setMaxRowsRetrieved(int max);

	/**
	 * The maximum retrieval time for this query
	 */
	public int
	getMaxRetrievalTime();

	/**
	 * The maximum retrieval time for this query
	 */
	public void
	setMaxRetrievalTime(int i);

	/**
	 * Retrieve duplicated rows
	 */
	public boolean
	getDuplicatedRows();

	/**
	 * Retrieve duplicated rows
	 */
	public void
	setDuplicatedRows(boolean bDuplicatedRows);

	/**
	 * Returns the SQL description for the query
	 */
	public java.lang.String
	getSQL();

	/**
	 * Adds a result object to the query.
	 */
	public void
	addResultObject(DataSourceObject r);

	/**
	 * Result objects nodes
	 */
	public DataSourceObject
	getResultObject(int index);

	/**
	 * Result objects nodes
	 */
	public void
	removeResultObject(DataSourceObject r);

	/**
	 * Result objects nodes
	 */
	public void
	removeAllResultObjects();

	/**
	 * Result objects nodes
	 */
	public int
	getResultObjectCount();

	/**
	 * Tells if a condition ({@link ConditionContainer}) is associated to this query.
	 */
	public boolean
	hasCondition();

	/**
	 * creates a new conditions container
	 */
	public ConditionContainer
	createCondition(LogicalOperator op);

	/**
	 * The conditions ({@link ConditionContainer}) associated to this query.
	 */
	public ConditionContainer
	getCondition();

	/**
	 * copies the condition and returns the copy
	 */
	public ConditionContainer
	copyCondition(ConditionContainer container);

	/**
	 * Removes the condition of the query
	 */
	public void
	removeCondition();

	/**
	 * Contexts element
	 */
	public boolean
	resetContexts();

	/**
	 * Can be used to define a new resetContexts() value
	 */
	public void
	resetContexts(boolean reset);

	/**
	 * Prompt order of the query
	 */
	public PromptOrder
	getPromptOrder();

	/**
	 * Returns the container that handles all the sorts defined on the query.
	 */
	public QuerySorts
	getQuerySorts();

	/**
	 * Tells if the query has been stripped
	 */
	public boolean
	isStripped();

	/**
	 * Can be used to define a new isStripped() value
	 */
	public void
	setStripped(boolean stripped);

	/**
	 * if the query contains result objects that cannot be resolved.
	 */
	public boolean
	containsUnresolvableResultsObjects();

}
