// Stand-in for the maker's charting library: a region of a chart (title, legend, plot area, axes ...).
package com.torvevia.visualization.graphic;

public interface IRegion extends IGraphicNode {

    VisuState LAYOUT_POLICY_ALWAYS = new VisuState("always");
    VisuState LAYOUT_POLICY_NEVER = new VisuState("never");

    /** The property of that id (a path such as "General/background-color"), or null. */
    IProperty getProperty(String id);

    void setPropertyValue(String id, VisuObject value);

    /** Shows (ALWAYS) or hides (NEVER) the region; it sets the region's "visible" property. */
    void setLayoutPolicy(VisuState policy);

    IRegion[] getRegions();
}
