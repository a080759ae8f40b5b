// Stand-in for the maker's charting library: the engine shared by all clients: the chart catalog, the built-in resources (colour
// palettes) and the templates ("belize", "flat", "contrast"). A template sets the colour palette
// and the backgrounds.
package com.torvevia.visualization;

import com.torvevia.visualization.graphic.GraphicDef;
import com.torvevia.visualization.graphic.GraphicResourceProxy;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuColorPalette;
import com.torvevia.visualization.graphic.VisuObjectType;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuTemplate;
import com.torvevia.visualization.graphic.resource.GraphicResource;
import com.torvevia.visualization.graphic.resource.GraphicResources;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VisualizationEngine {

    private static final VisualizationEngine INSTANCE = new VisualizationEngine();

    private final GraphicResources resources = new GraphicResources();
    private final Catalog catalog;
    private final Map<String, VisuTemplate> templates = new LinkedHashMap<String, VisuTemplate>();

    private VisualizationEngine() {
        addPalette("belize", spread(12, 0.55f, 0.75f, 210));
        addPalette("spectrum", spread(16, 0.8f, 0.9f, 0));
        addPalette("basic", basic());
        addPalette("hue1", shades(215, 0.7f, 8));
        addPalette("hue2", shades(140, 0.6f, 8));
        addPalette("hue3", shades(25, 0.75f, 8));
        addPalette("orange", shades(30, 0.9f, 8));
        addPalette("red", shades(0, 0.85f, 8));
        addPalette("blue", shades(225, 0.85f, 8));
        addPalette("green", shades(120, 0.75f, 8));
        addPalette("violet", shades(280, 0.65f, 8));
        addPalette("black&white", grays(8));
        addPalette("dashboard", spread(10, 0.35f, 0.7f, 190));
        catalog = new Catalog((VisuColorPalette) resources.getValue("belize", VisuObjectType.COLORPALETTE));
        addTemplate("belize", "belize", new VisuRGBA(255, 255, 255));
        addTemplate("flat", "basic", new VisuRGBA(255, 255, 255));
        addTemplate("contrast", "black&white", new VisuRGBA(255, 255, 255));
    }

    public static VisualizationEngine getInstance() {
        return INSTANCE;
    }

    public GraphicResources getResources() {
        return resources;
    }

    public List<GraphicDescription> getGraphics() {
        return catalog.getGraphics();
    }

    /** The definition of the chart type, or null when unknown. */
    public GraphicDef getGraphicDef(String graphicId) {
        return catalog.getGraphicDef(graphicId);
    }

    /** The template of that name, or null. */
    public VisuTemplate getTemplate(String name) {
        return templates.get(name);
    }

    public List<String> getTemplateNames() {
        return Collections.unmodifiableList(new ArrayList<String>(templates.keySet()));
    }

    public synchronized void registerTemplate(VisuTemplate template) {
        templates.put(template.getId(), template);
    }

    private void addTemplate(String name, String palette, VisuRGBA background) {
        VisuTemplate t = new VisuTemplate(name, name);
        t.setValue("root", "Palette/color", new GraphicResourceProxy(VisuObjectType.COLORPALETTE, palette));
        t.setValue("root", "General/background-color", new VisuColor(background));
        t.setValue("root/plotarea", "General/background-color", new VisuColor(background));
        templates.put(name, t);
    }

    private void addPalette(String id, List<VisuColor> colors) {
        resources.add(new GraphicResource(id, new VisuColorPalette(colors)));
    }

    private static VisuColor hsb(float h, float s, float b) {
        Color c = Color.getHSBColor(h, s, b);
        return new VisuColor(new VisuRGBA(c.getRed(), c.getGreen(), c.getBlue()));
    }

    /** n colours of hues spread around the circle from the given one, alternating sides. */
    private static List<VisuColor> spread(int n, float s, float b, int startHue) {
        List<VisuColor> list = new ArrayList<VisuColor>();
        for (int i = 0; i < n; i++) {
            int step = (i % 2 == 0 ? i / 2 : n / 2 + i / 2) * 360 / n;
            list.add(hsb(((startHue + step) % 360) / 360f, s, b));
        }
        return list;
    }

    private static List<VisuColor> basic() {
        List<VisuColor> list = new ArrayList<VisuColor>();
        for (int h = 0; h < 360; h += 60) {
            list.add(hsb(h / 360f, 1f, 0.8f));
        }
        list.add(hsb(0, 0, 0.4f));
        list.add(hsb(0, 0, 0.7f));
        return list;
    }

    /** n shades of one hue, from dark to light. */
    private static List<VisuColor> shades(int hue, float s, int n) {
        List<VisuColor> list = new ArrayList<VisuColor>();
        for (int i = 0; i < n; i++) {
            list.add(hsb(hue / 360f, s * (1f - 0.6f * i / n), 0.45f + 0.5f * i / n));
        }
        return list;
    }

    private static List<VisuColor> grays(int n) {
        List<VisuColor> list = new ArrayList<VisuColor>();
        for (int i = 0; i < n; i++) {
            list.add(hsb(0, 0, 0.1f + 0.8f * i / n));
        }
        return list;
    }
}
