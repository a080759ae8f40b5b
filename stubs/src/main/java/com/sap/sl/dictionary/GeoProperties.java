// Stand-in for the semantic layer's geographic properties of a dictionary expression.
package com.sap.sl.dictionary;

import org.eclipse.emf.ecore.EObject;

public interface GeoProperties extends EObject {
    String getGeoLevel();
    void setGeoLevel(String value);
    GeoQualification getGeoQualification();
    void setGeoQualification(GeoQualification value);
}
