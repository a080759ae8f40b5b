// Stand-in for the semantic layer's member: the plain implementation, its values held as EMF features.
package com.sap.sl.member.impl;

import com.sap.sl.common.Field;
import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.member.Member;
import org.eclipse.emf.common.util.EList;

public class MemberImpl extends SlEObject implements Member {

    public MemberImpl() {
        super(SlModel.MEMBER_MEMBER);
    }

    public Field getCaptionField() {
        return (Field) get("captionField");
    }

    public void setCaptionField(Field value) {
        set("captionField", value);
    }

    public Field getKeyField() {
        return (Field) get("keyField");
    }

    public void setKeyField(Field value) {
        set("keyField", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Member> getChildren() {
        return (EList<Member>) get("children");
    }
}
