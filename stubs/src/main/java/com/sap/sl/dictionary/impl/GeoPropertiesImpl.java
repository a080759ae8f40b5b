// Stand-in for the semantic layer's geographic properties of a dictionary expression: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.GeoProperties;
import com.sap.sl.dictionary.GeoQualification;

public class GeoPropertiesImpl extends SlEObject implements GeoProperties {

    public GeoPropertiesImpl() {
        super(SlModel.DICTIONARY_GEO_PROPERTIES);
    }

    public String getGeoLevel() {
        return (String) get("geoLevel");
    }

    public void setGeoLevel(String value) {
        set("geoLevel", value);
    }

    public GeoQualification getGeoQualification() {
        return (GeoQualification) get("geoQualification");
    }

    public void setGeoQualification(GeoQualification value) {
        set("geoQualification", value);
    }
}
