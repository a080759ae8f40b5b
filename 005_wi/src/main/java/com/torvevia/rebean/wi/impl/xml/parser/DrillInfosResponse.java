/*
 * Collects, in the order they are added, the drill hierarchies and the free drill objects of a
 * report. The getters return the live lists, so callers see later additions and can change the
 * contents.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;

import java.util.ArrayList;
import java.util.List;

/**
 * The drill hierarchies and the free drill objects of a report.
 */
public class DrillInfosResponse {

    private final List<IDrillHierarchy> drillHierarchies = new ArrayList<IDrillHierarchy>();
    private final List<IDrillElement> freeDrillObjects = new ArrayList<IDrillElement>();

    public void addDrillHierarchy(final IDrillHierarchy drillHierarchy) {
        this.drillHierarchies.add(drillHierarchy);
    }

    /**
     * Each call appends one element; nulls and duplicates are kept, since ArrayList accepts them.
     */
    public void addFreeDrillObjects(final IDrillElement drillObject) {
        this.freeDrillObjects.add(drillObject);
    }

    public List<IDrillHierarchy> getDrillHierarchies() {
        return this.drillHierarchies;
    }

    public List<IDrillElement> getFreeDrillObjects() {
        return this.freeDrillObjects;
    }
}
