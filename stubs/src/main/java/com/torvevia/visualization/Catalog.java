// Stand-in for the maker's charting library: the chart types offered, with their feeds. Each
// chart belongs to a family that fixes its feeds and whether it has axes.
package com.torvevia.visualization;

import com.torvevia.visualization.feed.definition.DataContainerDef;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.DataFeedDefinition;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.torvevia.visualization.graphic.GraphicDef;
import com.torvevia.visualization.graphic.GraphicDefFactory;
import com.torvevia.visualization.graphic.VisuColorPalette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    private static final int ALL = Integer.MAX_VALUE;
    /** Output types every chart renders to (raster images and vector drawing). */
    private static final int OUTPUTS = 7;

    private final Map<String, GraphicDef> defs = new LinkedHashMap<String, GraphicDef>();

    Catalog(VisuColorPalette defaultPalette) {
        String bg = "businessgraphics/";
        add(bg + "vertical_bar", "Column chart", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "horizontal_bar", "Bar chart", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "vertical_stacked_bar", "Stacked column chart", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "vertical_stacked_100_bar", "100% stacked column chart", "bar", "proportion", xy(), true, false,
                defaultPalette);
        add(bg + "horizontal_stacked_bar", "Stacked bar chart", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "horizontal_stacked_100_bar", "100% stacked bar chart", "bar", "proportion", xy(), true, false,
                defaultPalette);
        add(bg + "combined_bar_line", "Column and line chart", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "dual_bar", "Column chart with two value axes", "bar", "comparison", dual(), true, false, defaultPalette);
        add(bg + "dual_combined_bar_line", "Column and line chart with two value axes", "bar", "comparison", dual(),
                true, false, defaultPalette);
        add(bg + "3dbar", "3D column chart", "bar", "comparison", xy(), true, true, defaultPalette);
        add(bg + "waterfall", "Waterfall chart", "bar", "comparison", waterfall(), true, false, defaultPalette);
        add(bg + "boxplot", "Box plot", "bar", "distribution", xy(), true, false, defaultPalette);
        add(bg + "line", "Line chart", "line", "trend", xy(), true, false, defaultPalette);
        add(bg + "dual_line", "Line chart with two value axes", "line", "trend", dual(), true, false, defaultPalette);
        add(bg + "surface", "Area chart", "line", "trend", xy(), true, false, defaultPalette);
        add(bg + "pie", "Pie chart", "pie", "proportion", pie(false), false, false, defaultPalette);
        add(bg + "pie_with_depth", "Pie chart with depth", "pie", "proportion", pie(true), false, false, defaultPalette);
        add(bg + "donut", "Donut chart", "pie", "proportion", pie(true), false, false, defaultPalette);
        add(bg + "funnel", "Funnel chart", "pie", "proportion", pie(false), false, false, defaultPalette);
        add(bg + "pyramid", "Pyramid chart", "pie", "proportion", pie(false), false, false, defaultPalette);
        add(bg + "scatter", "Scatter chart", "point", "correlation", scatter(false, false), true, false, defaultPalette);
        add(bg + "bubble", "Bubble chart", "point", "correlation", scatter(true, true), true, false, defaultPalette);
        add(bg + "polarscatter", "Polar scatter chart", "point", "correlation", scatter(false, false), false, false,
                defaultPalette);
        add(bg + "polarbubble", "Polar bubble chart", "point", "correlation", scatter(true, false), false, false,
                defaultPalette);
        add(bg + "scatter_matrix", "Scatter matrix", "point", "correlation", scatter(false, false), true, false,
                defaultPalette);
        add(bg + "radar", "Radar chart", "other", "comparison", radar(), false, false, defaultPalette);
        add(bg + "heatmap", "Heat map", "other", "comparison", heatmap(), true, false, defaultPalette);
        add(bg + "treemap", "Tree map", "other", "proportion", treemap(), false, false, defaultPalette);
        add(bg + "tagcloud", "Tag cloud", "other", "comparison", tagcloud(), false, false, defaultPalette);
        add(bg + "tile", "Tile", "kpi", "indicator", tile(false), false, false, defaultPalette);
        add(bg + "tile_with_deviation", "Tile with deviation", "kpi", "indicator", tile(true), false, false,
                defaultPalette);
        add(bg + "flatsolidgauge", "Flat gauge", "kpi", "indicator", gauge(true), false, false, defaultPalette);
        add(bg + "angularsolidgauge", "Angular gauge", "kpi", "indicator", gauge(true), false, false, defaultPalette);
        add(bg + "speedometer", "Speedometer", "kpi", "indicator", gauge(false), false, false, defaultPalette);
        add(bg + "multi_bar", "Column charts (trellis)", "bar", "comparison", xy(), true, false, defaultPalette);
        add(bg + "multi_line", "Line charts (trellis)", "line", "trend", xy(), true, false, defaultPalette);
        add(bg + "multi_surface", "Area charts (trellis)", "line", "trend", xy(), true, false, defaultPalette);
        add(bg + "multi_dual_bar", "Column charts with two value axes (trellis)", "bar", "comparison", dual(), true,
                false, defaultPalette);
        add(bg + "multi_dual_line", "Line charts with two value axes (trellis)", "line", "trend", dual(), true, false,
                defaultPalette);
        add(bg + "multi_scatter", "Scatter charts (trellis)", "point", "correlation", scatter(false, false), true,
                false, defaultPalette);
        add(bg + "multi_bubble", "Bubble charts (trellis)", "point", "correlation", scatter(true, true), true, false,
                defaultPalette);
        add(bg + "multipie", "Pie charts (trellis)", "pie", "proportion", pie(false), false, false, defaultPalette);
        add(bg + "multiradar", "Radar charts (trellis)", "other", "comparison", radar(), false, false, defaultPalette);
        String geo = "geographic/";
        add(geo + "choropleth", "Choropleth map", "map", "location", geo(false), false, false, defaultPalette);
        add(geo + "geobubble", "Bubble map", "map", "location", geo(false), false, false, defaultPalette);
        add(geo + "geopie", "Pie map", "map", "location", geo(true), false, false, defaultPalette);
        add(geo + "multi_choropleth", "Choropleth maps (trellis)", "map", "location", geo(false), false, false,
                defaultPalette);
        add(geo + "multi_geobubble", "Bubble maps (trellis)", "map", "location", geo(false), false, false,
                defaultPalette);
    }

    List<GraphicDescription> getGraphics() {
        List<GraphicDescription> list = new ArrayList<GraphicDescription>();
        for (GraphicDef d : defs.values()) {
            list.add(d.getGraphicDescription());
        }
        return Collections.unmodifiableList(list);
    }

    GraphicDef getGraphicDef(String id) {
        return defs.get(id);
    }

    private void add(String id, String name, String categoryId, String intentionId, List<FeedDef> feeds, boolean axes,
            boolean zAxis, VisuColorPalette palette) {
        GraphicDescription d = new GraphicDescription(id, name, categoryId, title(categoryId), intentionId,
                title(intentionId), OUTPUTS);
        defs.put(id, GraphicDefFactory.create(d, new DataFeedDefinition(feeds), axes, zAxis, palette));
    }

    private static String title(String id) {
        return Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    private static FeedDef dim(String id, String name, int axis, int min, boolean measureNames, String placement) {
        List<DataContainerDef> c = new ArrayList<DataContainerDef>();
        c.add(new DataContainerDef(DataContainerType.DIMENSIONSHIERARCHY, 5));
        if (measureNames) {
            c.add(new DataContainerDef(DataContainerType.MEASURENAMESDIMENSION, 5));
        }
        return new FeedDef(id, name, c.toArray(new DataContainerDef[c.size()]), min, 1, axis, placement, true);
    }

    private static FeedDef mea(String id, String name, int min, int max, String placement) {
        return new FeedDef(id, name, new DataContainerDef[] { new DataContainerDef(DataContainerType.MEASUREVALUES, 0) },
                min, max, -1, placement, true);
    }

    private static List<FeedDef> xy() {
        return Arrays.asList(dim("AxisLabels", "Category axis", 0, 0, true, "x"),
                mea("PrimaryValues", "Values", 1, ALL, "y"),
                dim("RegionColor", "Region color", 1, 0, true, "color"));
    }

    private static List<FeedDef> dual() {
        return Arrays.asList(dim("AxisLabels", "Category axis", 0, 0, true, "x"),
                mea("PrimaryValues", "Values (first axis)", 1, ALL, "y"),
                mea("SecondaryValues", "Values (second axis)", 1, ALL, "y2"),
                dim("RegionColor", "Region color", 1, 0, true, "color"));
    }

    private static List<FeedDef> waterfall() {
        return Arrays.asList(dim("AxisLabels", "Category axis", 0, 0, false, "x"),
                mea("PrimaryValues", "Values", 1, 1, "y"));
    }

    private static List<FeedDef> pie(boolean depth) {
        List<FeedDef> f = new ArrayList<FeedDef>();
        f.add(mea("PieSectorSize", "Sector size", 1, 1, "size"));
        if (depth) {
            f.add(mea("PieDepthSize", "Sector depth", 0, 1, "depth"));
        }
        f.add(dim("PieSectorColor", "Sector color", 0, 0, true, "color"));
        return f;
    }

    private static List<FeedDef> scatter(boolean width, boolean height) {
        List<FeedDef> f = new ArrayList<FeedDef>();
        f.add(mea("PrimaryValues", "X values", 1, 1, "x"));
        f.add(mea("SecondaryValues", "Y values", 1, 1, "y"));
        if (width) {
            f.add(mea("BubbleWidth", "Bubble width", 1, 1, "size"));
        }
        if (height) {
            f.add(mea("BubbleHeight", "Bubble height", 0, 1, "size2"));
        }
        f.add(dim("RegionColor", "Region color", 0, 0, true, "color"));
        f.add(dim("RegionShape", "Region shape", 1, 0, false, "shape"));
        return f;
    }

    private static List<FeedDef> radar() {
        return Arrays.asList(dim("RadarAxes", "Radar axes", 0, 1, false, "x"),
                mea("RadarAxesValues", "Radar axes values", 1, ALL, "y"),
                dim("RegionColor", "Region color", 1, 0, true, "color"),
                dim("RegionShape", "Region shape", 1, 0, false, "shape"));
    }

    private static List<FeedDef> heatmap() {
        return Arrays.asList(dim("MainLabelAxis", "Main category axis", 0, 1, false, "x"),
                dim("SecondaryLabelAxis", "Second category axis", 1, 0, false, "y"),
                mea("RectangleColor", "Rectangle color", 1, 1, "color"));
    }

    private static List<FeedDef> treemap() {
        return Arrays.asList(dim("RectangleTitle", "Rectangle title", 0, 1, false, "x"),
                mea("RectangleWeight", "Rectangle weight", 1, 1, "size"),
                mea("RectangleColor", "Rectangle color", 0, 1, "color"));
    }

    private static List<FeedDef> tagcloud() {
        return Arrays.asList(dim("TagName", "Tag name", 0, 1, false, "x"),
                mea("TagWeight", "Tag weight", 1, 1, "size"),
                mea("TagFamily", "Tag family", 0, 1, "color"));
    }

    private static List<FeedDef> tile(boolean deviation) {
        List<FeedDef> f = new ArrayList<FeedDef>();
        f.add(mea("TileValues", "Tile values", 1, ALL, "value"));
        if (deviation) {
            f.add(mea("TileTargetValues", "Target values", 0, ALL, "target"));
            f.add(mea("TilePreviousValues", "Previous values", 0, ALL, "previous"));
        }
        return f;
    }

    private static List<FeedDef> gauge(boolean target) {
        List<FeedDef> f = new ArrayList<FeedDef>();
        f.add(mea("GaugeValues", "Actual value", 1, 1, "value"));
        f.add(mea("GaugeMaxValues", "Maximum value", 0, 1, "max"));
        if (target) {
            f.add(mea("GaugeTargetValues", "Target value", 0, 1, "target"));
        }
        f.add(mea("GaugeMinValues", "Minimum value", 0, 1, "min"));
        return f;
    }

    private static List<FeedDef> geo(boolean compositer) {
        List<FeedDef> f = new ArrayList<FeedDef>();
        f.add(dim("MapItemKey", "Location", 0, 1, false, "location"));
        if (compositer) {
            f.add(dim("MapCompositer", "Pie sectors", 1, 0, true, "color"));
        }
        f.add(mea("MapItemValue", "Values", 0, ALL, "value"));
        return f;
    }
}
