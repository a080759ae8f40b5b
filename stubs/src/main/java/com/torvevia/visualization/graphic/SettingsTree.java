// Stand-in for the maker's charting library: the part of a chart definition a property filter keeps.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SettingsTree {

    private final IGraphicDefNode definition;
    private final List<SettingsTree> children = new ArrayList<SettingsTree>();

    SettingsTree(IGraphicDefNode definition) {
        this.definition = definition;
    }

    void addChild(SettingsTree child) {
        children.add(child);
    }

    public IGraphicDefNode getDefinition() {
        return definition;
    }

    public Iterator<SettingsTree> getChildren() {
        return Collections.unmodifiableList(children).iterator();
    }

    public int getChildrenSize() {
        return children.size();
    }
}
