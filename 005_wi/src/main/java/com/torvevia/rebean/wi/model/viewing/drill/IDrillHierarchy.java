/*
 * A drill hierarchy with its ID, name and data provider, plus the drill elements, which are added
 * one at a time.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

import java.util.List;

/**
 * A drill hierarchy and its elements.
 */
public interface IDrillHierarchy {

    String getID();

    String getDataProviderID();

    List<IDrillElement> getDrillElements();

    String getName();

    void addDrillElement(IDrillElement drillElement);

    /**
     * The data provider is set through a key here, while getDataProviderID reads it back as an ID.
     */
    void setDataProviderKey(String dpKey);
}
