// Stand-in for the maker's geographic library: where the geometries of features are looked up.
package com.sap.geo.repository.geometries;

import com.sap.geo.model.hierarchy.GeoAdminLevel;
import com.sap.geo.model.hierarchy.GeoHierarchy;
import com.sap.geo.model.primitives.Point;

import java.util.Collection;
import java.util.List;

import org.opengis.feature.Feature;
import org.opengis.geometry.BoundingBox;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface GeometriesRepository {

    Feature getFeature(String featureId, double simplificationLevel, GeoHierarchy hierarchy,
            CoordinateReferenceSystem crs);

    Feature getFeatureAsPolygon(String featureId, double simplificationLevel, GeoHierarchy hierarchy,
            CoordinateReferenceSystem crs);

    List<Feature> getFeatures(List<String> featureIds, double simplificationLevel, GeoHierarchy hierarchy,
            CoordinateReferenceSystem crs);

    Collection<Feature> getBoundedFeatures(BoundingBox boundingBox, GeoHierarchy hierarchy, GeoAdminLevel level,
            Collection<String> excludeFeatureIDs, double simplificationLevel, CoordinateReferenceSystem crs);

    Collection<String> getBoundedFeaturesIDs(BoundingBox boundingBox, GeoAdminLevel level,
            Collection<String> excludeFeatureIDs);

    Collection<Feature> getBoundedFeatures(Point centroid, GeoHierarchy hierarchy, GeoAdminLevel level,
            Collection<String> excludeFeatureIDs, double buffer, CoordinateReferenceSystem crs);

    Feature getFeatureAsPoint(String featureId, GeoHierarchy hierarchy, CoordinateReferenceSystem crs);

    List<Feature> getFeaturesAsPoints(List<String> featureIDs, GeoHierarchy hierarchy, CoordinateReferenceSystem crs);

    List<Feature> getFeaturesAsPolygons(List<String> featureIDs, double simplificationLevel, GeoHierarchy hierarchy,
            CoordinateReferenceSystem crs);

    String getParent(String featureId);

    Collection<String> getParents(Collection<String> childIds);

    Collection<String> getSameLevelNeighbours(Collection<String> aFeatureId);

    void release();

    Collection<String> getSameLevelNeighbours(Collection<String> aFeatureId, boolean includeRequested);

    Collection<Feature> getBoundedFeatures(Point point, GeoHierarchy hierarchy, GeoAdminLevel level,
            Collection<String> excludedFeatures, double simplification, CoordinateReferenceSystem crs, double error);

    Collection<String> getBoundedFeaturesIDs(BoundingBox boundingBox, GeoAdminLevel level,
            Collection<String> excludedFeaturesIDs, double error);
}
