// Stand-in for the semantic layer's grouping variable of a dictionary: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.GroupingVariable;
import org.eclipse.emf.common.util.EList;

public class GroupingVariableImpl extends VariableImpl implements GroupingVariable {

    public GroupingVariableImpl() {
        super(SlModel.DICTIONARY_GROUPING_VARIABLE);
    }

    public String getParentId() {
        return (String) get("parentId");
    }

    public void setParentId(String value) {
        set("parentId", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Object> getGroups() {
        return (EList<Object>) get("groups");
    }

    public Object getUnusedGroupStrategy() {
        return (Object) get("unusedGroupStrategy");
    }

    public void setUnusedGroupStrategy(Object value) {
        set("unusedGroupStrategy", value);
    }

    public String getUnusedGroupLabel() {
        return (String) get("unusedGroupLabel");
    }

    public void setUnusedGroupLabel(String value) {
        set("unusedGroupLabel", value);
    }
}
