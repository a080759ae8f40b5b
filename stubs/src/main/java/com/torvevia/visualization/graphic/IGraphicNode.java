// Stand-in for the maker's charting library: a node of a chart (the graphic, a region or a property) with its definition.
package com.torvevia.visualization.graphic;

import java.io.Serializable;

public interface IGraphicNode extends Serializable {

    String getId();

    IGraphicDefNode getDef();

    IGraphicNode getParent();

    IGraphicNode[] getChildren();
}
