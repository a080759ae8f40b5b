// Stand-in for the maker's charting library: the definition of the style of one kind of data container ("MeasureValues" or
// "DimensionLabels"): its properties.
package com.torvevia.visualization.graphic;

public class StyleDef extends GraphicDefNode {

    private static final long serialVersionUID = 1L;

    StyleDef(String id, String name) {
        super(id, name, name);
    }

    public GraphicDefNodeType getNodeType() {
        return GraphicDefNodeType.STYLE;
    }

    public PropertyDef[] getProperties() {
        return children(PropertyDef.class);
    }
}
