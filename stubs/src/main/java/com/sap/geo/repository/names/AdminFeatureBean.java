// Stand-in for the maker's geographic library: one name of an administrative feature, as indexed
// by a names repository.
package com.sap.geo.repository.names;

import com.sap.geo.model.hierarchy.FeatureIdentifier;
import com.sap.geo.model.hierarchy.GeoAdminLevel;

public class AdminFeatureBean {

    private GeoAdminLevel adminLevel;
    private FeatureIdentifier featureIdentifier;
    private String nameLang;
    private String originalSearchedName;
    private String nameValue;

    public GeoAdminLevel getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(GeoAdminLevel adminLevel) {
        this.adminLevel = adminLevel;
    }

    public FeatureIdentifier getFeatureIdentifier() {
        return featureIdentifier;
    }

    public void setFeatureIdentifier(FeatureIdentifier featureIdentifier) {
        this.featureIdentifier = featureIdentifier;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getOriginalSearchedName() {
        return originalSearchedName;
    }

    public void setOriginalSearchedName(String originalSearchedName) {
        this.originalSearchedName = originalSearchedName;
    }

    public String getNameValue() {
        return nameValue;
    }

    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }
}
