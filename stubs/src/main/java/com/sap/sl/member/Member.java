// Stand-in for the semantic layer's member: a value of a list of values.
package com.sap.sl.member;

import com.sap.sl.common.Field;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Member extends EObject {
    Field getCaptionField();
    void setCaptionField(Field value);
    Field getKeyField();
    void setKeyField(Field value);
    EList<Member> getChildren();
}
