// Stand-in for the maker's geographic library: looks features up across the repositories of a
// manager.
package com.sap.geo.services.geometries;

import com.sap.geo.model.hierarchy.GeoHierarchy;
import com.sap.geo.repository.GeoRepository;
import com.sap.geo.repository.RepositoriesManager;
import com.sap.geo.repository.names.AdminFeatureBean;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.Feature;

public class GeometriesService {

    private final RepositoriesManager manager;

    GeometriesService(RepositoriesManager manager) {
        this.manager = manager;
    }

    public RepositoriesManager getRepositoriesManager() {
        return manager;
    }

    /** The feature's point in the named repository, or null when unknown. */
    public Feature getFeatureAsPoint(String repositoryName, String featureId, GeoHierarchy hierarchy) {
        GeoRepository r = manager.getRepository(repositoryName);
        return r == null ? null : r.getGeometriesRepository().getFeatureAsPoint(featureId, hierarchy, null);
    }

    /** Every feature bearing the name, in all repositories. */
    public List<AdminFeatureBean> findByName(String name) {
        List<AdminFeatureBean> found = new ArrayList<AdminFeatureBean>();
        for (GeoRepository r : manager.getRepositories()) {
            if (r.getNamesRepository() != null) {
                found.addAll(r.getNamesRepository().findByName(name));
            }
        }
        return found;
    }
}
