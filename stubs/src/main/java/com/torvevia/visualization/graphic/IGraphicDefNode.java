// Stand-in for the maker's charting library: a node of a chart definition (the chart, its regions, properties, data styles and action
// types).
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.Locale;

public interface IGraphicDefNode extends Serializable {

    enum GraphicDefNodeType {
        GRAPHIC, REGION, PROPERTY, STYLE, ACTIONTYPE
    }

    String getId();

    GraphicDefNodeType getNodeType();

    String getName(Locale locale);

    String getDescription(Locale locale);

    IGraphicDefNode getParent();

    /** The nearest enclosing node that is not a property (the region or style holding it). */
    IGraphicDefNode getRootParent();

    IGraphicDefNode[] getChildren();

    /** This node with only the descendants the filter keeps. */
    SettingsTree getTree(PropertyFilter filter);
}
