// Stand-in for the maker's charting library: the definition of one chart type: its description, region tree, data styles, feeds, and
// where its colour palette property is.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.GraphicDescription;
import com.torvevia.visualization.feed.definition.DataFeedDefinition;

import java.util.List;

public class GraphicDef extends GraphicDefNode {

    private static final long serialVersionUID = 1L;

    private final GraphicDescription description;
    private final DataFeedDefinition feeds;
    private RegionDef root;

    GraphicDef(GraphicDescription description, DataFeedDefinition feeds) {
        super(description.getId(), description.getName(null), description.getDescription(null));
        this.description = description;
        this.feeds = feeds;
    }

    public GraphicDefNodeType getNodeType() {
        return GraphicDefNodeType.GRAPHIC;
    }

    public GraphicDescription getGraphicDescription() {
        return description;
    }

    public DataFeedDefinition getDataFeedDefinition() {
        return feeds;
    }

    public RegionDef getRegionRoot() {
        return root;
    }

    void setRegionRoot(RegionDef root) {
        this.root = add(root);
    }

    /** The data style of that id ("MeasureValues" or "DimensionLabels"), or null. */
    public StyleDef getStyle(String id) {
        for (GraphicDefNode n : children()) {
            if (n instanceof StyleDef && n.getId().equals(id)) {
                return (StyleDef) n;
            }
        }
        return null;
    }

    StyleDef addStyle(StyleDef style) {
        return add(style);
    }

    public String getColorPaletteRegionId() {
        return "root";
    }

    public String getColorPalettePropertyId() {
        return "Palette/color";
    }

    List<GraphicDefNode> nodes() {
        return children();
    }
}
