// Stand-in for the maker's geographic library: hands a geometries service to a charting client,
// which its geographic charts then read.
package com.sap.geo.cvom.commons;

import com.sap.geo.services.geometries.GeometriesService;
import com.torvevia.visualization.VisualizationClient;

public final class GeometriesServiceHelper {

    private GeometriesServiceHelper() {
    }

    public static void register(GeometriesService service, VisualizationClient client) {
        client.registerService(GeometriesService.class, service);
    }

    public static GeometriesService getService(VisualizationClient client) {
        return client.getService(GeometriesService.class);
    }
}
