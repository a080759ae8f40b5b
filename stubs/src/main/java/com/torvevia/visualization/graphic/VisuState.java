// Stand-in for the maker's charting library: the chosen state of a property with a fixed list of states (PropertyState ids).
package com.torvevia.visualization.graphic;

public final class VisuState extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final String id;

    public VisuState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.STATE;
    }

    public String getXmlValue() {
        return id;
    }
}
