package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * An element drilled to.
 */
public interface IDrillToElement extends IDrillElement {

    void setHierarchyID(String hierarchyID);

    String getHierarchyID();
}
