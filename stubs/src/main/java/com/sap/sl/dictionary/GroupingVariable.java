// Stand-in for the semantic layer's grouping variable of a dictionary.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;

public interface GroupingVariable extends Variable {
    String getParentId();
    void setParentId(String value);
    EList<Object> getGroups();
    Object getUnusedGroupStrategy();
    void setUnusedGroupStrategy(Object value);
    String getUnusedGroupLabel();
    void setUnusedGroupLabel(String value);
}
