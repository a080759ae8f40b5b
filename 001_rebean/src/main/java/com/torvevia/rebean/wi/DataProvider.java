/*
 * Declares the operations on one data provider. These cover naming and identity, its data source
 * and query, and running, cancelling or generating that query. They also cover reading results per
 * flow as a recordset, XML or CSV, purging, combined queries, prompt order, feature checks, and
 * dependent and source sets.
 */
package com.torvevia.rebean.wi;

import java.util.Date;
import java.util.Set;

public interface DataProvider {
   String getName();
   String getSourceName();
   String getID();
   void setName(String name);
   Date getDate();
   int getDuration();
   int getRowCount();
   String getSource();
   void cancelQuery() throws REException;
   DataSource getDataSource() throws REException;
   
   Query getQuery() throws REException;
   void runQuery() throws REException;
   CharacterView getResultAsXML(int flowIndex) throws REException;
   CharacterView getResultAsXML() throws REException;
   @Deprecated
   void executeQuery() throws REException;
   void generateQuery() throws REException;
   void purge();
   void purge(boolean full);
   /**
    * getResult, getResultAsCSV and the one-argument getResultAsXML each pick one result flow by
    * flowIndex, and getFlowCount is declared beside them to give the number of flows.
    */
   Recordset getResult(int flowIndex) throws REException;
   CSVView getResultAsCSV(int flowIndex);
   int getFlowCount() throws REException;
   boolean isPartialResult();
   boolean hasCombinedQueries();
   QueryContainer getCombinedQueries();
   QueryContainer copyCombinedQueries(QueryContainer source);
   void removeCombinedQueries();
   
   QueryNode getQueryNode(String id);
   PromptOrder getPromptOrder(boolean create);
   boolean isSupported(Feature feature);
   boolean isSampledData();
   void clearContexts();
   DataSourceParameterValues getDataSourceParameterValues();
   DPExpression[] getResultExpressions();
   
   Set getDependents();
   Set getSources();
   
   boolean isQuerySubmitted();
   boolean isIgnoredForRefresh();
}
