// Stand-in for the semantic layer's field: a typed value.
package com.sap.sl.common;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;

public interface Field extends EObject {
    FieldType getType();
    void setType(FieldType value);
    String getString();
    void setString(String value);
    Double getDouble();
    void setDouble(Double value);
    Date getDate();
    void setDate(Date value);
    Date getDateTime();
    void setDateTime(Date value);
    String getValue();
    void setValue(String value);
}
