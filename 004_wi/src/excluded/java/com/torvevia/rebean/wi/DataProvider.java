package com.torvevia.rebean.wi;

import java.util.Date;
import java.util.Set;

/**
 * Each data provider belongs to one document; getID() is unique only within that document, so IDs
 * from two documents may be equal.
 */
public interface DataProvider
{

    /**
     * If the document is an UNV document, this methods returns the name of the
     * universe.
     * 
     * For WEBI documents, it returns an empty string.
     * 
     * @return The (unv) document name 
     * @see DataSource#getName()
     */
    public String getName();

    public String getSourceName();

    /**
     * Return the ID of the data provider.
     * <P>
     * This ID is unique in a document.
     */
    public String getID();

    /**
     * This function allows the user to rename a data provider. It definitely
     * DOES NOT allow to modify objects or contents.
     * <P>
     * The name needs to be unique in a document report engine.
     */
    public void setName(String name);

    /**
     * The refresh date of the data provider
     * <P>
     * Updated when the method <A HREF="#runQuery()">runQuery()</A> is called.
     */
    public Date getDate();

    /**
     * The last refresh duration.
     * <P>
     * <CODE>-1</CODE> if no refresh has been made <BR>
     * Updated when the method <A HREF="#runQuery()">runQuery()</A> is called.
     */
    public int getDuration();

    /**
     * The number of rows coming from the database.
     * <P>
     * <CODE>-1</CODE> if no refresh has been made <BR>
     * Updated when the method <A HREF="#runQuery()">runQuery()</A> is called.
     */
    public int getRowCount();

    /**
     * Returns the uri of the original datasource
     * @return the uri of the origin datasource. 
     */
    public String getSource();

    /**
     * Stop the running query.
     */
    public void cancelQuery();

    /**
     * Unlike getSource(), which gives the origin as a URI string, this returns the DataSource
     * object and may fail with REException.
     */
    public DataSource getDataSource() throws REException;

    /**
     * Get the query associated to the data provider, to modify it. The query
     * returned is a reference, so all the changes made will be applied in this
     * data provider.
     */
    public Query getQuery() throws REException;

    /**
     * Run the query associated to this data provider.
     * <P>
     * The results will be visible by calling
     * <A HREF="#getResult(int)">getResult(int type)</A>.
     */
    public void runQuery() throws REException;

    /**
     * Unlike getResult(int), neither XML overload declares a checked exception.
     */
    public CharacterView getResultAsXML(int type);

    public CharacterView getResultAsXML();

    /**
     * @deprecated update to the final version of the API that uses the
     *             runQuery method
     */
    @Deprecated
    public void executeQuery() throws REException;

    /**
     * Has no documented link to runQuery(); the getDate(), getDuration() and getRowCount() notes
     * say only runQuery() updates those values.
     */
    public void generateQuery() throws REException;

    /**
     * Delete all the data associated to this data provider (result structure,
     * data) except the query.
     */
    public void purge();

    /**
     * Delete data of a combined data provider.
     * 
     * @param deep
     *            if true, data of all sub data providers will be deleted.
     *            Otherwise only data of the resulting global flow will be
     *            deleted.
     */
    public void purge(boolean deep);

    /**
     * Get the expression result.
     * <p>
     * ViewType.TABULAR_VIEW ViewType.GRID_VIEW ViewType.ENTERPRISE_LEGACY_GRID
     * ViewType.JSP_XML_VIEW
     * <p>
     * returns ResultSet representing the result after a preSend call.
     */
    public Recordset getResult(int id) throws REException;

    /**
     * Export the query in CSV format.
     */
    public CSVView getResultAsCSV(int type);

    /**
     * Number of flows in the dataprovider result.
     * <P>
     * For combined data providers, several flows may be available.
     */
    public int getFlowCount();

    /**
     * Defines if the current result of the data provider contains more data
     * available on the server
     */
    public boolean isPartialResult();

    /**
     * Returns <code>true</code> if the data provider has combined queries.
     */
    public boolean hasCombinedQueries();

    /**
     * Gets the combined queries container associated with the query of this
     * data provider.
     */
    public QueryContainer getCombinedQueries();

    /**
     * Creates a container of the data provider's combined queries.
     *  
     * @param container
     *            a previously created container where queries must be put.
     */
    public QueryContainer copyCombinedQueries(QueryContainer container);

    /**
     * Removes the combined queries of this data provider.
     */
    public void removeCombinedQueries();

    /**
     * Gets the node where the combined query failed. Returns
     * <code>null</code> if succeeded.
     */
    public QueryNode getQueryNode(String id);

    /**
     * Builds the order in which prompted filters of this data provider should
     * be answered. This way, nested prompts can be handled.
     * 
     * @param distinctOnly
     *            prompts are returned only once for a filter that has been
     *            defined more than once in a data provider.
     */
    public PromptOrder getPromptOrder(boolean distinctOnly);

    /**
     * Takes a Feature argument, so each capability is checked on its own rather than through one
     * flag.
     */
    public boolean isSupported(Feature feature);

    public boolean isSampledData();

    public void clearContexts();

    /**
     * Prompt the user with the UNV DSLs prompts.
     */
    public DataSourceParameterValues getDataSourceParameterValues();

    public DPExpression[] getResultExpressions();

    /**
     * Returns a raw Set, so the element type is not fixed by the signature and callers must cast
     * each element.
     */
    public Set getDependents();

    /**
     * Raw Set, like getDependents(); callers cast the elements.
     */
    public Set getSources();

    public boolean isQuerySubmitted();

    public boolean isIgnoredForRefresh();
}
