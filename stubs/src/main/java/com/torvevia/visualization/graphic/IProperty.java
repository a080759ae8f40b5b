// Stand-in for the maker's charting library: a property of a chart region or data style: where its value comes from (proxy) and the
// value. Sub-properties are reached by their full id.
package com.torvevia.visualization.graphic;

public interface IProperty extends IGraphicNode {

    PropertyDef getPropertyDef();

    /** Unique within the chart: the id of the region or style holding it, "/", its own id. */
    String getUid();

    Category getCategory();

    VisuObjectProxy getPropertyProxy();

    void setPropertyProxy(VisuObjectProxy proxy);

    /** The value: the constant set, the resource or custom value named, else the default. */
    VisuObject getPropertyValue();

    /** Sets a constant value, converted to the property's type when it is of another. */
    void setPropertyValue(VisuObject value);

    IProperty[] getProperties();

    /** The sub-property of that id at any depth, or null. */
    IProperty getProperty(String id);
}
