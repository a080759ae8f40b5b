// Stand-in for the maker's geographic library: a named ordered list of administrative levels.
package com.sap.geo.model.hierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeoHierarchy {

    private final String name;
    private final List<GeoAdminLevel> levels;

    public GeoHierarchy(String name, List<GeoAdminLevel> levels) {
        this.name = name;
        this.levels = Collections.unmodifiableList(new ArrayList<GeoAdminLevel>(levels));
    }

    public String getName() {
        return name;
    }

    public List<GeoAdminLevel> getLevels() {
        return levels;
    }
}
