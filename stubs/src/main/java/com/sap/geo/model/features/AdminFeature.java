// Stand-in for the maker's geographic library: an administrative feature (country, region, city)
// known by its identifier.
package com.sap.geo.model.features;

import com.sap.geo.model.hierarchy.FeatureIdentifier;
import com.sap.geo.model.hierarchy.GeoAdminLevel;

import org.opengis.feature.Feature;

public interface AdminFeature extends Feature {

    FeatureIdentifier getIdentifier();

    GeoAdminLevel getAdminLevel();
}
