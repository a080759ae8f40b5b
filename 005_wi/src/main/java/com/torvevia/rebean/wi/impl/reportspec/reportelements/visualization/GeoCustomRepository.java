/*
 * A stub geometries repository that answers lookups from a fixed set of admin features passed to
 * its constructor. Only the point-shaped lookups read that set: getFeatureAsPoint searches it by
 * feature id, and getFeaturesAsPoints calls getFeatureAsPoint once per id. The polygon and generic
 * feature lookups, parent queries and neighbour queries return null or an empty list.
 * getBoundedFeatures with a bounding box chains through getBoundedFeaturesIDs and getFeatures, and
 * so ends with an empty list. No state changes after construction.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.sap.geo.model.features.AdminFeature;
import com.sap.geo.model.hierarchy.GeoAdminLevel;
import com.sap.geo.model.hierarchy.GeoHierarchy;
import com.sap.geo.model.primitives.Point;
import com.sap.geo.repository.geometries.GeometriesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.opengis.feature.Feature;
import org.opengis.geometry.BoundingBox;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GeoCustomRepository implements GeometriesRepository{

	/**
	 * Fixed-size list backed by the varargs array from the constructor; it is never reassigned,
	 * and no method adds to it or removes from it.
	 */
	private List<AdminFeature> features;
	
	public GeoCustomRepository(AdminFeature... features){
	    this.features = Arrays.asList(features); 
	}
	
	/**
	 * Linear scan in list order: the first feature whose identifier's feature id equals the
	 * argument wins, so a duplicate id later in the list is never reached. Returns null when no
	 * feature matches.
	 */
	private AdminFeature getFeature(String featureId){
		for(AdminFeature feature: features){
			if(feature.getIdentifier().getFeatureId().equals(featureId)){
				return feature;
			}
		}
		return null;
	}

	@Override
	public Feature getFeature(String featureId, double simplificationLevel, GeoHierarchy hierarchy,
			CoordinateReferenceSystem crs) {
		return null;
	}

	@Override
	public Feature getFeatureAsPolygon(String featureId, double simplificationLevel,
			GeoHierarchy hierarchy, CoordinateReferenceSystem crs) {
		return null;
	}

	@Override
	public List<Feature> getFeatures(List<String> featureIds, double simplificationLevel,
			GeoHierarchy hierarchy, CoordinateReferenceSystem crs) {
		// Result has one entry per requested id, in request order, and each entry is what the
		// four-argument getFeature returns for that id, which is null. An empty id list gives an
		// empty result.
		List<Feature> f = new ArrayList<Feature>();
		for (String featureId : featureIds) {
			f.add(getFeature(featureId, simplificationLevel, hierarchy, crs));
		}
		return f;
	}

	@Override
	public Collection<Feature> getBoundedFeatures(BoundingBox boundingBox, GeoHierarchy hierarchy,
			GeoAdminLevel level, Collection<String> excludeFeatureIDs,
			double simplificationLevel, CoordinateReferenceSystem crs) {
		Collection<String> featureIds = getBoundedFeaturesIDs(boundingBox,level,excludeFeatureIDs);
		// The cast works only because getBoundedFeaturesIDs returns an ArrayList; if that method
		// returned a Collection that is not a List, this line would throw ClassCastException.
		List<String> idsList = (List<String>)featureIds;
		return getFeatures(idsList,simplificationLevel,hierarchy,crs);
	}

	@Override
	public Collection<String> getBoundedFeaturesIDs(BoundingBox boundingBox,
			GeoAdminLevel level, Collection<String> excludeFeatureIDs) {
		return new ArrayList<String>();
	}

	@Override
	public Collection<Feature> getBoundedFeatures(Point centroid,
			GeoHierarchy hierarchy, GeoAdminLevel level,
			Collection<String> excludeFeatureIDs, double buffer,
			CoordinateReferenceSystem crs) {
		return new ArrayList<Feature>();
	}

	@Override
	public Feature getFeatureAsPoint(String featureId,
			GeoHierarchy hierarchy, CoordinateReferenceSystem crs) {
		// Delegates to the private id search, so the hierarchy and crs arguments play no part in
		// the result.
		return getFeature(featureId);
	}

	@Override
	public List<Feature> getFeaturesAsPoints(List<String> featureIDs,
			GeoHierarchy hierarchy, CoordinateReferenceSystem crs) {
		// Same length and order as featureIDs; an id that matches no feature adds a null entry
		// instead of being skipped.
		List<Feature> featuresList = new ArrayList<Feature>();
		for (String featureId : featureIDs) {
			featuresList.add(getFeatureAsPoint(featureId, hierarchy, crs));
		}
		return featuresList;
	}

	@Override
	public List<Feature> getFeaturesAsPolygons(List<String> featureIDs,
			double simplificationLevel, GeoHierarchy hierarchy,
			CoordinateReferenceSystem crs) {
		return new ArrayList<Feature>();
	}

	@Override
	public String getParent(String featureId) {
		return null;
	}

	@Override
	public Collection<String> getParents(Collection<String> childIds) {
		return null;
	}

	@Override
	public Collection<String> getSameLevelNeighbours(Collection<String> aFeatureId) {
		return null;
	}

	@Override
	public void release() {
		// Nothing to do
		
	}

	@Override
	public Collection<String> getSameLevelNeighbours(Collection<String> aFeatureId,
			boolean includeRequested) {
		return null;
	}

	@Override
	public Collection<Feature> getBoundedFeatures(Point point,
			GeoHierarchy hierarchy, GeoAdminLevel level, Collection<String> excludedFeatures,
			double simplification, CoordinateReferenceSystem crs, double error) {
		return null;
	}

	@Override
	public Collection<String> getBoundedFeaturesIDs(BoundingBox boundingBox,
			GeoAdminLevel level, Collection<String> excludedFeaturesIDs, double error) {
		return null;
	}

	

}
