// Stand-in for the maker's charting library: a named selection of chart properties (by category and kind), with the order its
// categories are shown in.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class PropertyFilter {

    private final String name;
    private final EnumSet<VisuObjectType> types;
    private final boolean withAdvanced;
    private final List<Category> categories;

    /**
     * Keeps the properties of the given types (null: any type); advanced ones only when
     * withAdvanced. Categories are listed in the given order.
     */
    public PropertyFilter(String name, EnumSet<VisuObjectType> types, boolean withAdvanced, Category... categories) {
        this.name = name;
        this.types = types;
        this.withAdvanced = withAdvanced;
        this.categories = Collections.unmodifiableList(new ArrayList<Category>(Arrays.asList(categories)));
    }

    public String getName() {
        return name;
    }

    public boolean accepts(PropertyDef def) {
        if (def.isAdvanced() && !withAdvanced) {
            return false;
        }
        if (def.getVisibility() == PropertyDefVisibilityType.NOTAVAILABLE
                || def.getVisibility() == PropertyDefVisibilityType.HIDDEN) {
            return false;
        }
        return types == null || types.contains(def.getType());
    }

    /** The categories of the filter, in display order (the same for every region). */
    public List<Category> getCategories(String regionId) {
        return categories;
    }
}
