// Stand-in for the maker's charting library: the description of a chart type: id (e.g. "businessgraphics/vertical_bar"), name,
// category, intention, and the output types it renders to (a bit set; 32 alone means it renders
// to none of the usual ones).
package com.torvevia.visualization;

import java.io.Serializable;
import java.util.Locale;

public final class GraphicDescription implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String categoryId;
    private final String category;
    private final String intentionId;
    private final String intention;
    private final int outputTypes;

    public GraphicDescription(String id, String name, String categoryId, String category, String intentionId,
            String intention, int outputTypes) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.category = category;
        this.intentionId = intentionId;
        this.intention = intention;
        this.outputTypes = outputTypes;
    }

    public String getId() {
        return id;
    }

    public String getName(Locale locale) {
        return name;
    }

    public String getDescription(Locale locale) {
        return name + " (" + category + ")";
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory(Locale locale) {
        return category;
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getIntention(Locale locale) {
        return intention;
    }

    public int getAvailableOutputTypes() {
        return outputTypes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GraphicDescription && ((GraphicDescription) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
