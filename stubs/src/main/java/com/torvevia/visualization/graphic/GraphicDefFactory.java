// Stand-in for the maker's charting library: builds the definition of a chart type: a root
// region (general settings, palettes, data labels) with title, legend and plot area, plus x/y
// (and z) axes for charts that have them, and the two data styles.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.GraphicDescription;
import com.torvevia.visualization.feed.definition.DataFeedDefinition;

import java.util.EnumSet;

public final class GraphicDefFactory {

    private static final VisuRGBA BLACK = new VisuRGBA(0, 0, 0);
    private static final VisuRGBA WHITE = new VisuRGBA(255, 255, 255);
    private static final VisuRGBA GRID = new VisuRGBA(216, 216, 216);

    private GraphicDefFactory() {
    }

    /** axes: x and y axes; zAxis: a z axis too. */
    public static GraphicDef create(GraphicDescription description, DataFeedDefinition feeds, boolean axes, boolean zAxis,
            VisuColorPalette defaultPalette) {
        GraphicDef def = new GraphicDef(description, feeds);
        RegionDef root = new RegionDef("root", "Chart", RegionDefType.STATIC, RegionDefVisiblity.MANDATORY);
        def.setRegionRoot(root);
        root.add(bool("visible", "Visible", true, Category.NODATATYPE).visibility(PropertyDefVisibilityType.HIDDEN));
        root.add(group("General", "General")
                .sub(color("General/background-color", "Background color", WHITE))
                .sub(state("General/reading_order", "Reading order", "left_to_right", "right_to_left").structural())
                .sub(state("General/3drender", "Look", "2d", "3d_depth").structural())
                .sub(bool("General/donut", "Hole in the middle", description.getId().endsWith("donut"), Category.NODATATYPE)
                        .structural())
                .sub(font("General/font", "Font")));
        root.add(group("Palette", "Palettes")
                .sub(new PropertyDef("Palette/color", "Color palette", VisuObjectType.COLORPALETTE,
                        defaultPalette,
                        Category.NODATATYPE))
                .sub(new PropertyDef("Palette/marker", "Marker palette", VisuObjectType.MARKERPALETTE,
                        new VisuMarkerPalette(VisuMarker.ALL_STANDARD_MARKERS), Category.NODATATYPE).advanced()));
        root.add(group("DataLabels", "Data labels")
                .sub(bool("DataLabels/showdata", "Show data labels", false, Category.NUMERIC)
                        .sub(state("DataLabels/showdata/label_orientation", "Orientation", "horizontal", "vertical"))
                        .sub(font("DataLabels/showdata/font", "Font"))
                        .sub(integer("DataLabels/showdata/border-width", "Border width", 0, 0, 10))
                        .sub(color("DataLabels/showdata/border-color", "Border color", BLACK))
                        .sub(color("DataLabels/showdata/background-color", "Background color", VisuRGBA.TRANSPARENT))
                        .sub(state("DataLabels/showdata/datatype", "Data type", "value", "percentage", "label")
                                .sub(new PropertyDef("DataLabels/showdata/datatype/format_expression", "Number format",
                                        VisuObjectType.FORMAT, new VisuFormat("", "BoI18nFormatFactory"), Category.NUMERIC)))));

        RegionDef title = root.add(textRegion("root/title", "Title", "north"));
        title.add(new PropertyDef("label", "Title", VisuObjectType.STRING, new VisuString(""), Category.STRING));
        RegionDef legend = root.add(textRegion("root/legend", "Legend", "east"));
        RegionDef legendTitle = legend.add(textRegion("root/legend/title", "Legend title", "north"));
        legendTitle.add(state("titlevalue", "Title text", "auto", "custom")
                .sub(new PropertyDef("titlevalue/label", "Title", VisuObjectType.STRING, new VisuString(""),
                        Category.STRING)));

        RegionDef plot = root.add(new RegionDef("root/plotarea", "Plot area", RegionDefType.STATIC,
                RegionDefVisiblity.MANDATORY));
        plot.add(bool("visible", "Visible", true, Category.NODATATYPE).visibility(PropertyDefVisibilityType.HIDDEN));
        plot.add(color("General/background-color", "Background color", WHITE));
        plot.add(state("bgrendermode", "Background", "plain", "grid")
                .sub(color("bgrendermode/background-color", "Background color", WHITE))
                .sub(color("bgrendermode/hgridcolor", "Horizontal grid color", GRID))
                .sub(color("bgrendermode/vgridcolor", "Vertical grid color", GRID))
                .sub(color("bgrendermode/dgridcolor", "Depth grid color", GRID).advanced()));
        if (axes) {
            root.add(axis("root/xaxis", "X axis"));
            root.add(axis("root/yaxis", "Y axis"));
            if (zAxis) {
                root.add(axis("root/zaxis", "Z axis"));
            }
        }

        StyleDef measures = def.addStyle(new StyleDef("MeasureValues", "Measure style"));
        measures.add(state("regionType", "Shown as", "bar", "line", "area").structural());
        measures.add(state("polarity", "Polarity", "positive", "negative"));
        measures.add(color("color", "Color", BLACK));
        StyleDef dims = def.addStyle(new StyleDef("DimensionLabels", "Dimension style"));
        dims.add(color("color", "Color", BLACK));
        return def;
    }

    private static RegionDef textRegion(String id, String name, String position) {
        RegionDef r = new RegionDef(id, name, RegionDefType.STATIC, RegionDefVisiblity.OPTIONAL);
        r.add(bool("visible", "Visible", true, Category.NODATATYPE));
        r.add(state("constraint", "Position", position, "north", "south", "east", "west"));
        r.add(state("text-align", "Horizontal alignment", "center", "left", "right"));
        r.add(state("vertical-align", "Vertical alignment", "middle", "top", "bottom"));
        r.add(font("font", "Font"));
        r.add(integer("border-width", "Border width", 0, 0, 10));
        r.add(color("border-color", "Border color", BLACK));
        r.add(color("background-color", "Background color", VisuRGBA.TRANSPARENT));
        return r;
    }

    private static RegionDef axis(String id, String name) {
        RegionDef r = new RegionDef(id, name, RegionDefType.STATIC, RegionDefVisiblity.OPTIONAL);
        r.add(bool("visible", "Visible", true, Category.NODATATYPE));
        r.add(font("font", "Font"));
        r.add(color("axis_color", "Axis color", BLACK));
        r.add(state("show-labels-state", "Labels shown", "auto", "always", "never"));
        r.add(bool("show-labels", "Show labels", true, Category.MEMBER)
                .sub(state("show-labels/orientation", "Label orientation", "horizontal", "vertical", "diagonal")));
        r.add(state("tick-density-mode", "Label frequency", "auto", "fixedvalue")
                .sub(integer("tick-density-mode/tick-density", "Labels skipped", 0, 0, 1000).onlyIn("fixedvalue")));
        r.add(integer("tick-length", "Tick length", 3, 0, 50));
        r.add(integer("tick-margin", "Tick margin", 2, 0, 50));
        r.add(state("scalingmode", "Scale", "auto", "manual")
                .sub(state("scalingmode/axismin", "Minimum", "auto", "fixedvalue")
                        .sub(dbl("scalingmode/axismin/value", "Minimum value", 0).onlyIn("fixedvalue")))
                .sub(state("scalingmode/axismax", "Maximum", "auto", "fixedvalue")
                        .sub(dbl("scalingmode/axismax/value", "Maximum value", 100).onlyIn("fixedvalue"))));
        return r;
    }

    private static PropertyDef group(String id, String name) {
        return new PropertyDef(id, name, VisuObjectType.BOOL, VisuBool.TRUE, Category.NODATATYPE)
                .visibility(PropertyDefVisibilityType.READONLY);
    }

    private static PropertyDef bool(String id, String name, boolean value, Category category) {
        return new PropertyDef(id, name, VisuObjectType.BOOL, VisuBool.valueOf(value), category);
    }

    private static PropertyDef color(String id, String name, VisuRGBA value) {
        return new PropertyDef(id, name, VisuObjectType.COLOR, new VisuColor(value), Category.NODATATYPE)
                .restrict(new PropertyDefRestrictions.ColorRestrictions(
                        EnumSet.of(VisuColorType.RGBA, VisuColorType.GRADIENT, VisuColorType.TRANSPARENCY)));
    }

    private static PropertyDef font(String id, String name) {
        return new PropertyDef(id, name, VisuObjectType.FONT, new VisuFont("Sans", 10, 0, BLACK), Category.STRING);
    }

    private static PropertyDef integer(String id, String name, int value, int min, int max) {
        return new PropertyDef(id, name, VisuObjectType.INT, new VisuInteger(value), Category.NODATATYPE)
                .restrict(new PropertyDefRestrictions.IntegerRestrictions(min, max, 1, id.contains("width")
                        || id.contains("length") || id.contains("margin")));
    }

    private static PropertyDef dbl(String id, String name, double value) {
        return new PropertyDef(id, name, VisuObjectType.DOUBLE, new VisuDouble(value), Category.NUMERIC)
                .restrict(new PropertyDefRestrictions.DoubleRestrictions(-Double.MAX_VALUE, Double.MAX_VALUE, 1, false));
    }

    /** The first state listed is the default. */
    private static PropertyDef state(String id, String name, String... states) {
        String[] unique = new java.util.LinkedHashSet<String>(java.util.Arrays.asList(states)).toArray(new String[0]);
        return new PropertyDef(id, name, VisuObjectType.STATE, new VisuState(states[0]), Category.NODATATYPE)
                .states(unique);
    }
}
