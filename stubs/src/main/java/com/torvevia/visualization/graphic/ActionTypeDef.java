// Stand-in for the maker's charting library: the definition of an action type (its parameters as properties).
package com.torvevia.visualization.graphic;

public class ActionTypeDef extends GraphicDefNode {

    private static final long serialVersionUID = 1L;

    public ActionTypeDef(String id, String name) {
        super(id, name, name);
    }

    public GraphicDefNodeType getNodeType() {
        return GraphicDefNodeType.ACTIONTYPE;
    }

    public PropertyDef[] getProperties() {
        return children(PropertyDef.class);
    }

    public void addProperty(PropertyDef def) {
        add(def);
    }
}
