// Stand-in for the maker's charting library: common part of the chart definition nodes.
package com.torvevia.visualization.graphic;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class GraphicDefNode implements IGraphicDefNode {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String description;
    private GraphicDefNode parent;
    private final List<GraphicDefNode> children = new ArrayList<GraphicDefNode>();

    GraphicDefNode(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName(Locale locale) {
        return name;
    }

    public String getDescription(Locale locale) {
        return description;
    }

    public IGraphicDefNode getParent() {
        return parent;
    }

    public IGraphicDefNode getRootParent() {
        IGraphicDefNode n = parent;
        while (n != null && n.getNodeType() == GraphicDefNodeType.PROPERTY) {
            n = n.getParent();
        }
        return n;
    }

    public IGraphicDefNode[] getChildren() {
        return children.toArray(new IGraphicDefNode[children.size()]);
    }

    List<GraphicDefNode> children() {
        return children;
    }

    /** The children of that type, in order. */
    @SuppressWarnings("unchecked")
    <T extends GraphicDefNode> T[] children(Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (GraphicDefNode n : children) {
            if (type.isInstance(n)) {
                list.add(type.cast(n));
            }
        }
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }

    <T extends GraphicDefNode> T add(T child) {
        child.setParent(this);
        children.add(child);
        return child;
    }

    void setParent(GraphicDefNode parent) {
        this.parent = parent;
    }

    public SettingsTree getTree(PropertyFilter filter) {
        SettingsTree tree = new SettingsTree(this);
        for (GraphicDefNode child : children) {
            SettingsTree sub = child.getTree(filter);
            boolean keep = child.getNodeType() == GraphicDefNodeType.PROPERTY
                    ? (filter == null || filter.accepts((PropertyDef) child) || sub.getChildrenSize() > 0)
                    : sub.getChildrenSize() > 0;
            if (keep) {
                tree.addChild(sub);
            }
        }
        return tree;
    }

    @Override
    public String toString() {
        return getNodeType() + ":" + id;
    }
}
