/*
 * A mutable drillable element. It carries an ID, name, description, filter value and data source
 * object ID, plus flags for ambiguity, being in the query, and being in scope.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * An element (dimension or member) that can be drilled.
 */
public interface IDrillElement {

    String getID();

    String getName();

    String getFilter();

    String getDescription();

    boolean isAmbiguous();

    boolean isInQuery();

    boolean isInScope();

    void setID(String id);

    void setFilter(String value);

    /**
     * Takes a boolean flag, like the other setters of this interface.
     */
    void setQueryFilter(boolean isQueryFilter);

    void setInScope(boolean isInScope);

    void setAmbiguous(boolean isAmbiguous);

    void setDescription(String description);

    /**
     * The data source object ID is held apart from the element ID set by setID.
     */
    String getDataSourceObjectID();

    void setDataSourceObjectID(String dsKey);
}
