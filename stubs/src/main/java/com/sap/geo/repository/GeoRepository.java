// Stand-in for the maker's geographic library: a named repository joining geometries, names,
// administrative levels and hierarchies.
package com.sap.geo.repository;

import com.sap.geo.model.hierarchy.GeoAdminLevel;
import com.sap.geo.model.hierarchy.GeoHierarchy;
import com.sap.geo.repository.geometries.GeometriesRepository;
import com.sap.geo.repository.names.NamesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoRepository {

    private final String name;
    private final GeometriesRepository geometries;
    private final NamesRepository names;
    private final List<GeoAdminLevel> levels;
    private final List<GeoHierarchy> hierarchies;

    public GeoRepository(String name, GeometriesRepository geometries, NamesRepository names,
            List<GeoAdminLevel> levels, List<GeoHierarchy> hierarchies) {
        this.name = name;
        this.geometries = geometries;
        this.names = names;
        this.levels = Collections.unmodifiableList(new ArrayList<GeoAdminLevel>(levels));
        this.hierarchies = Collections.unmodifiableList(new ArrayList<GeoHierarchy>(hierarchies));
    }

    public String getName() {
        return name;
    }

    public GeometriesRepository getGeometriesRepository() {
        return geometries;
    }

    public NamesRepository getNamesRepository() {
        return names;
    }

    public List<GeoAdminLevel> getLevels() {
        return levels;
    }

    public List<GeoHierarchy> getHierarchies() {
        return hierarchies;
    }
}
