/*
 * Declares the collection of data providers. It covers lookup by index and by name, and creating,
 * duplicating, moving and deleting providers. It also covers running or generating every query,
 * purging, and switching data source or universe with a mapping step.
 */
package com.torvevia.rebean.wi;

public interface DataProviders {
   int getCount();
   DataProvider getItem(int index);
   DataProvider getItem(String name);
   CharacterView getResultAsXML() throws REException;
   DataProvider createDP(String dataSourceID, int dataSourceType) throws REException;
   DataProvider duplicate(int index) throws REException;
   void move(int from, int to) throws REException;
   void deleteDP(int index) throws REException;
   void deleteDP(String name) throws REException;
   void runQueries() throws REException;
   void runQueries(boolean force) throws REException;
   void generateQueries() throws REException;
   void purgeAll();
   void purgeAll(boolean full);
   Query findQueryFromConditionID(String conditionID);
    /**
     * Data source and universe changes each come as a set of members: a can-change check, the
     * change call, a must-fill check, and a get and a set for the mapping.
     */
    boolean getCanChangeDataSource();
    void changeDataSource(String dataSourceID, String universeDescription, boolean activeMapping);
    boolean mustFillChangeDataSourceMapping();
    ChangeDataSourceMapping getChangeDataSourceMapping();
    void setChangeDataSourceMapping();
   boolean getCanChangeUniverse();
   boolean mustFillChangeUniverseMapping();
   void changeUniverse(String universeID, String universeDescription, boolean activeMapping);
   ChangeUniverseMapping getChangeUniverseMapping();
   void setChangeUniverseMapping();
   CharacterView getView(OutputFormatType format);
   void clearContexts();
}
