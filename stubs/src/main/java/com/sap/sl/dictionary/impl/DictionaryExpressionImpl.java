// Stand-in for the semantic layer's dictionary expression: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.GeoProperties;
import org.eclipse.emf.ecore.EClass;

public abstract class DictionaryExpressionImpl extends SlEObject implements DictionaryExpression {

    protected DictionaryExpressionImpl(EClass eClass) {
        super(eClass);
    }

    public String getID() {
        return (String) get("ID");
    }

    public void setID(String value) {
        set("ID", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getDescription() {
        return (String) get("description");
    }

    public void setDescription(String value) {
        set("description", value);
    }

    public String getFormulaLanguageID() {
        return (String) get("formulaLanguageID");
    }

    public void setFormulaLanguageID(String value) {
        set("formulaLanguageID", value);
    }

    public ExpressionQualification getQualification() {
        return (ExpressionQualification) get("qualification");
    }

    public void setQualification(ExpressionQualification value) {
        set("qualification", value);
    }

    public DataType getType() {
        return (DataType) get("type");
    }

    public void setType(DataType value) {
        set("type", value);
    }

    public boolean isGeo() {
        return (Boolean) get("geo");
    }

    public void setGeo(boolean value) {
        set("geo", value);
    }

    public GeoProperties getGeoProperties() {
        return (GeoProperties) get("geoProperties");
    }

    public void setGeoProperties(GeoProperties value) {
        set("geoProperties", value);
    }

    public String getDataProviderID() {
        return (String) get("dataProviderID");
    }

    public void setDataProviderID(String value) {
        set("dataProviderID", value);
    }

    public String getDataSourceObjectID() {
        return (String) get("dataSourceObjectID");
    }

    public void setDataSourceObjectID(String value) {
        set("dataSourceObjectID", value);
    }
}
