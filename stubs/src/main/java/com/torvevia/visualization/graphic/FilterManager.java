// Stand-in for the maker's charting library: the property filters known by name: "All" and "Advanced" keep every property, "Basic"
// the non-advanced ones, "Color" and "Text" those of colours and of texts and fonts.
package com.torvevia.visualization.graphic;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilterManager {

    private final Map<String, PropertyFilter> filters = new LinkedHashMap<String, PropertyFilter>();

    public FilterManager() {
        Category[] order = Category.values();
        add(new PropertyFilter("All", null, true, order));
        add(new PropertyFilter("Basic", null, false, order));
        add(new PropertyFilter("Color", EnumSet.of(VisuObjectType.COLOR, VisuObjectType.RGBA, VisuObjectType.GRADIENT,
                VisuObjectType.COLORPALETTE, VisuObjectType.COLORZONES), false, order));
        add(new PropertyFilter("Text", EnumSet.of(VisuObjectType.STRING, VisuObjectType.FONT, VisuObjectType.FORMAT),
                false, order));
        add(new PropertyFilter("Advanced", null, true, order));
    }

    public void add(PropertyFilter filter) {
        filters.put(filter.getName(), filter);
    }

    /** The filter of that name, or null. */
    public PropertyFilter getFilter(String name) {
        return filters.get(name);
    }

    public String[] getFiltersNames() {
        return filters.keySet().toArray(new String[filters.size()]);
    }
}
