// Stand-in for the semantic layer's geographic information of a value.
package com.sap.sl.dictionary;

import org.eclipse.emf.ecore.EObject;

public interface GeoInfos extends EObject {
    String getNavteqId();
    void setNavteqId(String value);
    String getLatitude();
    void setLatitude(String value);
    String getLongitude();
    void setLongitude(String value);
}
