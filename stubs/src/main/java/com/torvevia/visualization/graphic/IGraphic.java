// Stand-in for the maker's charting library: a chart: its regions and their properties, its custom values, and templates.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.GraphicDescription;

public interface IGraphic extends IGraphicNode {

    GraphicDescription getGraphicDescription();

    GraphicDef getPublicGraphicDef();

    /** The region of that id, or null. */
    IRegion getRegion(String regionId);

    /** The property, or null when the region or property does not exist. */
    IProperty getProperty(String regionId, String propertyId);

    /** The property's value, or null when it does not exist. */
    VisuObject getPropertyValue(String regionId, String propertyId);

    /** Throws VisualizationRuntimeException when the property does not exist. */
    void setPropertyValue(String regionId, String propertyId, VisuObject value);

    /** Sets the property from the text form of a value of its type. */
    void setPropertyValue(String regionId, String propertyId, String value);

    /** The structural properties (those kept when the chart type changes). */
    IProperty[] getStructuralSettings();

    VisuObjectManager getObjectManager();

    /** Puts every property back to its default. */
    void restoreDefaultSettings();

    /** The values set on this chart, as a template. */
    VisuTemplate saveAsTemplate(String id, String name);

    /** Puts every property back to its default, then sets those the template holds. */
    void initFromTemplate(VisuTemplate template);
}
