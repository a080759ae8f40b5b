// Stand-in for the semantic layer's dictionary expression: an object of a document's dictionary (dimension, measure, variable ...) that report elements refer to.
package com.sap.sl.dictionary;

import com.sap.sl.datasource.DataType;
import org.eclipse.emf.ecore.EObject;

public interface DictionaryExpression extends EObject {
    String getID();
    void setID(String value);
    String getName();
    void setName(String value);
    String getDescription();
    void setDescription(String value);
    String getFormulaLanguageID();
    void setFormulaLanguageID(String value);
    ExpressionQualification getQualification();
    void setQualification(ExpressionQualification value);
    DataType getType();
    void setType(DataType value);
    boolean isGeo();
    void setGeo(boolean value);
    GeoProperties getGeoProperties();
    void setGeoProperties(GeoProperties value);
    String getDataProviderID();
    void setDataProviderID(String value);
    String getDataSourceObjectID();
    void setDataSourceObjectID(String value);
}
