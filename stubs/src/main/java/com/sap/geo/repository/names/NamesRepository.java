// Stand-in for the maker's geographic library: an index of feature names (case-insensitive),
// built from a source of names on first use and rebuilt when the source's timestamp changes.
package com.sap.geo.repository.names;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NamesRepository {

    private final IndexableByNames source;
    private Map<String, List<AdminFeatureBean>> index;
    private String timestamp;

    public NamesRepository(IndexableByNames source) {
        this.source = source;
    }

    /** The features carrying this name, in indexing order; empty when none does. */
    public synchronized List<AdminFeatureBean> findByName(String name) {
        if (index == null || !String.valueOf(source.getTimestamp()).equals(timestamp)) {
            buildIndex();
        }
        List<AdminFeatureBean> found = index.get(key(name));
        return found == null ? Collections.<AdminFeatureBean>emptyList() : Collections.unmodifiableList(found);
    }

    private void buildIndex() {
        Map<String, List<AdminFeatureBean>> map = new HashMap<String, List<AdminFeatureBean>>();
        Iterator<AdminFeatureBean> it = source.getFeaturesToIndex();
        while (it.hasNext()) {
            AdminFeatureBean bean = it.next();
            String k = key(bean.getNameValue());
            List<AdminFeatureBean> list = map.get(k);
            if (list == null) {
                list = new ArrayList<AdminFeatureBean>();
                map.put(k, list);
            }
            list.add(bean);
        }
        index = map;
        timestamp = String.valueOf(source.getTimestamp());
    }

    private static String key(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }
}
