package com.torvevia.rebean.wi;

import java.util.Date;

/**
 * <P>
 * <B>Description:</B> <BR>
 * The generic prompt object used to browse LOV
 * </P>
 */
public interface Lov
{

    /**
     * The index of the actual batch - <CODE>0 &lt;=  index &lt; #getBatchNames().length </CODE>
     * <P>
     * Value is -1 if undefined.<br>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    int getCurrentBatchIndex();

    /**
     * The name of the actual batch - <CODE>#getBatchName(#getCurrentBatchIndex())</CODE>
     * <P>
     * Value is null if undefined.<br>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * <p>
     */
    String getCurrentBatchName();

    /**
     * The maximum number of columns returned when doing a query with the current answer format - <CODE>-1</CODE> if undefined
     * <P>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    int getMaxColumns();

    /**
     * All the values, for the current batch.
     * <P>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    Values getAllValues();

    /**
     * Returns all the batch names
     * <P>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    String[] getBatchNames();

    /**
     * Returns the name of the batch at given index.<BR>
     * Returns null if undefined
     * <P>
     * <CODE>0 &lt;= index &lt; getBatchNames().length </CODE>
     * </P>
     * <P>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    String getBatchName(int index);

    /**
     * Returns the values of the batch of given index.<BR>
     * Returns null if undefined
     * <P>
     * <CODE>0 &lt;= index &lt; getBatchNames().length </CODE>
     * </P>
     * <P>
     * Value is defined after a call to one of the following methods: <A
     * HREF="com.torvevia.rebean.wi.ReportEngine.html#openPromptDBLOV(com.torvevia.rebean.wi.DataSourceParameterValues,java.lang.String)">openPromptDBLOV(DataSourceParameterValues
     * is, String answerFormat)</A> or one of its overrides.
     * </P>
     */
    Values getValues(int index);

    /**
     * Return true is values can be searched in the LOV.<BR>
     * Values can be searched in LOV of type
     * <code>LovType.VALUES_USED_BY_OTHERS</code> (see
     * {@link com.torvevia.rebean.wi.Lov#getLovType()}).
     * <P>
     * Call this method after a call to
     * {@link LovFactory#createLov(UserObject, LovType, LOVListener, boolean)}
     * or to {@link ReportEngine#createImmediateLov(UserObject)}
     * </P>
     */
    boolean isSearchActive();

    /**
     * Start or stop the search mode in the LOV.<BR>
     * Values can be searched in LOV of type
     * <code>LovType.VALUES_USED_BY_OTHERS</code> (see
     * {@link com.torvevia.rebean.wi.Lov#getLovType()}).
     * <P>
     * Call this method after a call to
     * {@link LovFactory#createLov(UserObject, LovType, LOVListener, boolean)}
     * or to {@link ReportEngine#createImmediateLov(UserObject)}
     * </P>
     * 
     * @param value
     *            true to start searching, false to stop.
     */
    void setSearchMode(boolean value);

    /**
     * Return the type of the LOV.
     * <P>
     * Can be :
     * <UL>
     * <LI>LovType.ALL_VALUES
     * <LI>LovType.VALUES_USED_BY_OTHERS
     * </UL>
     * </P>
     */
    LovType getLovType();

    /**
     * Return the search expression.
     * <P>
     * Values can be searched in LOV of type
     * <code>LovType.VALUES_USED_BY_OTHERS</code> (see
     * {@link com.torvevia.rebean.wi.Lov#getLovType()}).
     * </P>
     */
    String getSearchPattern();

    /**
     * Set the search expression
     * <P>
     * Call this method just before refreshing of the LOV. The search expression
     * will be passed to the server that will apply it at request. Returned
     * batches will be filtered accordingly.
     * </P>
     * <P>
     * Values can be searched in LOV of type
     * <code>LovType.VALUES_USED_BY_OTHERS</code> (see
     * {@link com.torvevia.rebean.wi.Lov#getLovType()}).
     * </P>
     */
    void setSearchPattern(String pattern);

    /**
     * Return true whether the values are sorted, else return false
     * <P>
     * The result of this method is valid just after calling one of the following method :
     * <UL>
     * <LI> {@link WICL.LovFactory#createLov(com.torvevia.rebean.wi.UserObject, WICL.LovType, LOVListener)}</LI>
     * <LI> {@link WICL.LovFactory#createLov(com.torvevia.rebean.wi.UserObject, WICL.LovType, LOVListener, boolean)}</LI>
     * <LI> {@link WICL.ReportEngine#createImmediateLov(UserObject)}</LI>
     * </UL>
     * Before, the result will be false.
     * </P>
     */
    boolean isSorted();

    /**
     * Set the sort type.
     */
    void setSortType(SortType sortType);

    /**
     * Set the sort type of a column
     */
    void setSortType(SortType sortType, int columnIndex);

    /**
     * Return the sort type <P/> The result of this method is valid just after calling one of the following method :
     * <UL>
     * <LI> {@link WICL.LovFactory#createLov(com.torvevia.rebean.wi.UserObject, WICL.LovType, LOVListener)}</LI>
     * <LI> {@link WICL.LovFactory#createLov(com.torvevia.rebean.wi.UserObject, WICL.LovType, LOVListener, boolean)}</LI>
     * <LI> {@link WICL.ReportEngine#createImmediateLov(UserObject)}</LI>
     * </UL>
     * Before, the result will be @ link SortType.NO_SORT.
     * </P>
     */
    SortType getSortType();

    /**
     * Return the column index on which the sort is applied. return -1 if it's
     * not done <P/> the result of this method is valid just after calling one
     * of the following method :
     * <UL>
     * <LI> {@link WICL.LovFactory#createLov(UserObject, int, LOVListener, boolean)}</LI>
     * <LI> {@link WICL.ReportEngine#createImmediateLov(UserObject)}</LI>
     * </UL>
     * Before, and if the sort is done on values, the result will be 0.
     * </P>
     */
    int getSortedColumnIndex();

    /**
     * Set the column index on which the sort has to be applied <P> Set the
     * column index on which the sort has to be applied if we don't want to sort
     * the value. If index is > than max index, the sort is applied on last
     * column. Call this method before refresh of the LOV. </P>
     */
    void setSortedColumnIndex(int columnIndex);

    /**
     * Refresh the LOV.
     */
    public void refresh();

    /**
     * Returns the identifier of the LOV.
     * <BR>
     * the ID is not persistent but unique in the current document instance.
     */
    public String getID();

    /**
     * Returns the maximum LOV batch size that will be returned by the server
     * for delegated LOVs.
     *
     * @return LOV batch size.
     * 	Default value: {@link WICL.PromptConfidence#UNDEFINED_BATCH_SIZE}.
     */
    int getBatchSize();

    /**
     * Sets the maximum LOV batch size that will be returned by the server.
     * <p/>
     * The default value is used when a negative or null value is set: method
     * {@link WICL.LovFactory#loadLOV(UserObject, int, LOVListener) loadLOV}
     * will use
     * {@link WICL.ReportEngine#getDefaultPromptConfidence() default PromptConfidence's
     * LOV batch size} instead (which in its turn has also a default value of
     * {@link WICL.PromptConfidence#UNDEFINED_BATCH_SIZE -1}).
     * <p/>
     *
     * @param lovSize
     *                 LOV batch size.
     */
    void setBatchSize(int lovSize);

    /**
     * Nested prompts belong to this LOV. DataProvider.getPromptOrder(boolean) orders prompted
     * filters so that such nested prompts can be handled.
     */
    public boolean mustFillNestedPrompts();

    /**
     * Returns a Prompts object that callers work on before calling setNestedPrompts().
     */
    public Prompts getNestedPrompts();

    /**
     * Takes no argument, unlike the search and sort setters, so it can only use state that this
     * LOV already holds.
     */
    public void setNestedPrompts();

    /**
     * Sets the case option for the next LOV.
     *
     * @param value
     *            Defines if the case of the characters must be taken into
     *            account in search options. If <tt>false</tt> (default
     *            value), case is ignored.
     */
    public void setSearchMatchCase(boolean value);

    /**
     * Returns the case option status.
     * <P/>
     *
     * @see #setSearchMatchCase(boolean)
     * @return the case option status.
     */
    public boolean getSearchMatchCase();


    /**
     * Gets the LOV's display type
     * 
     * @see LovDisplayType
     * @return the LOV's display type.
     */
    public LovDisplayType getLovDisplayType();

    /**
     * Returns true if the LOV display type is LovDisplayType.LOV_IS_DELEGATED
     * 
     * @return the LOV's display type.
     */
    public boolean isDelegated();

    /**
     *
     * @return true when the result may contain more rows
     * than this local version. To get the full result you should use delegation.
     */
    public boolean isPartialResult();

    /**
     *
     * Closing a LOV will clear the associated batches in the ReportEngine
     */
    public void close();

    /**
     * @param autoRefresh
     */
    public void setAutoRefresh(boolean autoRefresh);


    /**
     * Returns the date when the result was returned.
     * @return the date when the result was returned
     */
    public Date getDate();

    /**
     * Returns the formatted date used used in MACROS context.
     * @return the formatted date used used in MACROS context
     */
    public String getFormattedDate();


}
