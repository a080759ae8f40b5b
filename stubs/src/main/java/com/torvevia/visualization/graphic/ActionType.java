// Stand-in for the maker's charting library: an action done or to be done on a chart: its definition and parameter values.
package com.torvevia.visualization.graphic;

public class ActionType {

    private final ActionTypeDef def;
    private final IProperty[] properties;

    public ActionType(ActionTypeDef def, IProperty[] properties) {
        this.def = def;
        this.properties = properties.clone();
    }

    public ActionTypeDef getDef() {
        return def;
    }

    public IProperty[] getProperties() {
        return properties.clone();
    }
}
