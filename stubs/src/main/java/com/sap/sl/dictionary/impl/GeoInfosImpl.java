// Stand-in for the semantic layer's geographic information of a value: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.GeoInfos;

public class GeoInfosImpl extends SlEObject implements GeoInfos {

    public GeoInfosImpl() {
        super(SlModel.DICTIONARY_GEO_INFOS);
    }

    public String getNavteqId() {
        return (String) get("navteqId");
    }

    public void setNavteqId(String value) {
        set("navteqId", value);
    }

    public String getLatitude() {
        return (String) get("latitude");
    }

    public void setLatitude(String value) {
        set("latitude", value);
    }

    public String getLongitude() {
        return (String) get("longitude");
    }

    public void setLongitude(String value) {
        set("longitude", value);
    }
}
