// Stand-in for the maker's charting library: the styles set on one data series, at most one per style type, in the order set.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisuStyles extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final Map<VisuStyleType, VisuStyle> styles = new LinkedHashMap<VisuStyleType, VisuStyle>();

    public VisuStyles() {
    }

    public VisuStyle findVisuStyle(VisuStyleType type) {
        return styles.get(type);
    }

    public void setVisuStyle(VisuStyleType type, VisuStyle style) {
        if (style == null) {
            styles.remove(type);
        } else {
            styles.put(type, style);
        }
    }

    public List<VisuStyleType> getVisuStyleTypeList() {
        return new ArrayList<VisuStyleType>(styles.keySet());
    }

    public List<VisuStyle> getVisuStyleList() {
        return new ArrayList<VisuStyle>(styles.values());
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.STYLES;
    }

    public String getXmlValue() {
        return "styles" + styles.values();
    }
}
