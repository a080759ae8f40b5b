// Stand-in for the maker's charting library: the chart types a recommendation may choose from, best first, and those it must not.
package com.torvevia.visualization.bcr.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BCRRankedCharts {

    private final List<String> ranked;
    private final List<String> excluded;

    public BCRRankedCharts(String[] ranked, String[] excluded) {
        this.ranked = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(ranked)));
        this.excluded = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(excluded)));
    }

    public List<String> getRankedCharts() {
        return ranked;
    }

    public List<String> getExcludedCharts() {
        return excluded;
    }
}
