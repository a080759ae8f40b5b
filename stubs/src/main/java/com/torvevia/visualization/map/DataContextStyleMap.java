// Stand-in for the maker's charting library: the styles of the series of a chart (see IConcurrentMap, IVisuStyleMap). The automatic
// style of a series comes from the given source and the series' rank (the order in which series
// are first asked for).
package com.torvevia.visualization.map;

import com.torvevia.visualization.dataexchange.DataContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataContextStyleMap<S> implements IConcurrentMap<S>, IVisuStyleMap<S>, Serializable {

    private static final long serialVersionUID = 1L;

    /** Gives the automatic style of the n-th series. */
    public interface AutomaticStyles<S> extends Serializable {
        S styleOf(int rank);
    }

    private final Map<DataContext, S> manual = new LinkedHashMap<DataContext, S>();
    private final List<DataContext> ranks = new ArrayList<DataContext>();
    private final AutomaticStyles<S> automatic;

    public DataContextStyleMap(AutomaticStyles<S> automatic) {
        this.automatic = automatic;
    }

    public Iterator<DataContext> manualKeysIterator() {
        return new ArrayList<DataContext>(manual.keySet()).iterator();
    }

    public boolean hasManualElement(DataContext dc) {
        return manual.containsKey(dc);
    }

    public S getElement(DataContext dc) {
        S s = manual.get(dc);
        if (s != null || automatic == null) {
            return s;
        }
        if (!ranks.contains(dc)) {
            ranks.add(dc);
        }
        return automatic.styleOf(ranks.indexOf(dc));
    }

    public void setElement(DataContext dc, S element) {
        if (element == null) {
            manual.remove(dc);
        } else {
            manual.put(dc, element);
        }
    }

    public void removeElement(DataContext dc) {
        manual.remove(dc);
    }

    public S getVisuStyles(DataContext dc) {
        return manual.get(dc);
    }

    public void setVisuStyles(DataContext dc, S styles) {
        setElement(dc, styles);
    }

    /** Copies the manual styles of another map. */
    public void copyManual(DataContextStyleMap<S> other) {
        manual.putAll(other.manual);
    }
}
