package com.torvevia.rebean.wi;

import java.util.Date;

/**
 * A list of values that can be browsed in batches, searched and sorted.
 */
public interface Lov
{
   
   /**
    * Returns the index of the current batch.
    * @return the index of the current batch
    */
   int getCurrentBatchIndex();
   
   /**
    * Returns the name of the current batch.
    * @return the name of the current batch
    */
   String getCurrentBatchName();

   /**
    * Returns the maximum number of columns. 
    * @return the maximum number of columns.
    */
   int getMaxColumns();

   /**
    * Returns all values.
    * @return Values object containing all values.
    */
   Values getAllValues();

   /**
    * Returns all available batch names.
    * @return list of available Batch names.
    */
   String[] getBatchNames();

   /**
    * Returns a specific batch name.
    * @param batchIndex batch index identifying which batch name should be provided.
    * @return the name of a specific batch 
    */
   String getBatchName(int batchIndex);

   /**
    * Returns a specific batch of values, identified by a batch index.
    * @param batchIndex batch index identifying which batch of values should be provided.
    * @return Values object containing a batch of values.
    */
   Values getValues(int batchIndex);
   
   /**
    * Gets whether searching is used in the list of values.
    * @return <code>true</code> if search is active else false
    */
   boolean isSearchActive();
   
   /**
    * Sets whether a search is active
    * @param searchMode true for activating search, false for no search
    */
   void setSearchMode(boolean searchMode);
   
   /**
    * Returns lov type for this lov.
    * @return <code>LovType</code>
    */
   LovType getLovType();
   
   /**
    * Gets the search pattern that the list of values is restricted to.
    * @return the search pattern.
    */
   String getSearchPattern();
   
   /**
    * Sets a search pattern that the list of values is restricted to.
    * @param searchPattern the search pattern
    */
   void setSearchPattern(String searchPattern);
   
   /**
    * Gets  whether the values are sorted or not in the list of values.
    * @return <code>true</code> if sorted, else <code>false</code>
    */
   boolean isSorted();
   
   /**
    * Sets the sort type for the values of the list of values on the column defined by columnIndex.
    * @param sortType the type of sorting
    * @param columnIndex the index of the column to use
    */
   void setSortType(SortType sortType, int columnIndex);
   
   /**
    * Sets the sort type for the values of the list of values on the sorted column.
    * @param sortType the type of sorting
    */
   void setSortType(SortType sortType);
   
   /**
    * Gets the sort type for the values of the list of values.
    * @return the type of sorting
    */
   SortType getSortType();
   
   /**
    * Gets the index of the column used for sorting.
    * @return column index
    */
   int getSortedColumnIndex();
   
   /**
    * Sets the sorted column.
    * @param columnIndex column index
    * */
   void setSortedColumnIndex(int columnIndex);
   
   /**
    * Refreshes the list of values.
    */
   void refresh();
   
   /**
    * Gets lov ID for this lov.
    * @return lov ID
    */
   String getID();
     
   /**
    * Gets number of values per page.
    * @return number of values per page.
    */
   int getBatchSize();
   
   /**
    * Sets number of values per page.
    * @param nbValuesPerBatch number of values per page
    */
   void setBatchSize(int nbValuesPerBatch);
   
   /**
    * Gets whether the partial values must be set or not
    * @return boolean indicating whether the partial values must be set or not
    */
   boolean mustFillNestedPrompts();
   
   /**
    * Gets a list of prompts values that the list of values is in cascade.
    * @return list of values.
    */
   Prompts getNestedPrompts();
       
   /**
    * Sets a hierarchy or element of lower level prompt value.
    */
   void setNestedPrompts();
   
   /**
    * Sets whether matching case or not is used in the list of values.
    * @param match match case boolean. true for matching case
    */
   void setSearchMatchCase(boolean match);
   
   /**
    * Gets whether matching case or not is used in the list of values.
    * @return boolean. true for matching case
    */
   boolean getSearchMatchCase();
   
   /**
    * Returns a LovDisplayType object representing LOV display type
    * @return LovDisplayType
    */
   LovDisplayType getLovDisplayType();
  

  /**
   * Returns whether is delegated or not
   * @return boolean. true for delegated
   */
  boolean isDelegated();
  
  /**
   * Returns if one or more values may not have been retrieved.
   * @return boolean. true if partial result
   */
  boolean isPartialResult();
  
  /** 
   * Release of the LOV from server.
   */
  void close();
  
  /**
   * Sets auto refresh for the LOV
   * @param autoRefresh boolean
   */
  void setAutoRefresh(boolean autoRefresh);
  
  /**
   * Returns the date refreshed
   * @return Date
   */
  Date getDate();
  
  /**
   * Returns the formatted date refreshed
   * @return formatted date
   */
  String getFormattedDate();

  /**
   * Returns whether the list of values is refreshable or not.
   */
  boolean isRefreshable();

}
