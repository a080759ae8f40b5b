/*
 * Declares a data source object as a TreeNode with qualification, type, identity, owning data
 * source, properties and aggregation function. Its list of values can be fetched plain or for a
 * given data provider or set of parameter values.
 */
package com.torvevia.rebean.wi;

import java.util.Properties;

public interface DataSourceObject extends TreeNode {
   ObjectQualification getQualification();
   ObjectType getType();
   String getID();
   String getDescription();
   DataSource getDataSource();
   String getName();
   Lov getLOV();
   boolean hasLOV();
   Properties getProperties();
   boolean isRowIndexed();
   Lov getLOV(DataProvider dataProvider);
   Lov getLOV(DataSourceParameterValues parameterValues);
   AggregationFunction getAggregationFunction();
   boolean canUseAs(DataSourceObjectUsage usage);
   boolean isStripped();
}
