// Stand-in for the maker's geographic library: the repositories known, by name.
package com.sap.geo.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RepositoriesManager {

    private final List<GeoRepository> repositories;

    public RepositoriesManager(GeoRepository[] repositories) {
        List<GeoRepository> list = new ArrayList<GeoRepository>();
        Collections.addAll(list, repositories);
        this.repositories = Collections.unmodifiableList(list);
    }

    public List<GeoRepository> getRepositories() {
        return repositories;
    }

    /** The repository of that name, or null. */
    public GeoRepository getRepository(String name) {
        for (GeoRepository r : repositories) {
            if (r.getName().equals(name)) {
                return r;
            }
        }
        return null;
    }
}
