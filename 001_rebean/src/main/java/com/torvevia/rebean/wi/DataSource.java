/*
 * Declares read access to a data source: identity and naming with its universe and domain, and its
 * classes and hierarchies as DataSourceObjects. It also gives retrieval limits, boolean capability
 * checks for conditions, operators, SQL view and row options, and its parameters, either all of
 * them or by name.
 */
package com.torvevia.rebean.wi;

public interface DataSource {
   String getID();
   String getUniverseID();
   String getName();
   String getDomainName();
   String getDomainID();
   String getLongName();
   String getComments();
   DataSourceObjects getClasses();
   DataSourceObjects getHierarchies();
   int getMaxRowsRetrieved();
   int getMaxRetrievalTime();
   boolean isRankConditionSupported();
   boolean isAdvancedConditionSupported();
   boolean isCombinedQuerySupported();
   boolean isBothOperatorSupported();
   boolean isExceptOperatorSupported();
   boolean isIsNullOperatorSupported();
   boolean isNotIsNullOperatorSupported();
   boolean isConditionObjectValueSupported();
   boolean isViewSQLSupported();
   boolean isDuplicateRowSupported();
   boolean isMissingRowSupported();
   int getMaxInListNumber();
   DataSourceParameters getParameters();
   DataSourceParameters getParameters(String name);
}
