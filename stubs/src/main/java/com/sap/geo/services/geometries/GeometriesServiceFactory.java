// Stand-in for the maker's geographic library: builds the geometries service.
package com.sap.geo.services.geometries;

import com.sap.geo.repository.RepositoriesManager;

public final class GeometriesServiceFactory {

    private GeometriesServiceFactory() {
    }

    public static GeometriesService fromRepositoriesManager(RepositoriesManager manager) {
        return new GeometriesService(manager);
    }
}
