// Stand-in for the semantic layer's repository of data sources: the data sources named in the
// document files read in this process (a data provider's SOURCE with its OBJECT elements, a
// DATASOURCE element with its own), each a list of objects (identifier, name, measure or not).
// A data source got by name holds a new dimension or measure per object, each also an item node
// at the root of its master perspective.
package com.sap.sl.sdk.datasource.service.impl;

import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataType;
import com.sap.sl.datasource.ItemNode;
import com.sap.sl.datasource.Perspective;
import com.sap.sl.datasource.impl.DimensionImpl;
import com.sap.sl.datasource.impl.ItemNodeImpl;
import com.sap.sl.datasource.impl.MeasureImpl;
import com.sap.sl.datasource.impl.PerspectiveImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KnownDataSources {

    /** Per data source name: measure or not, per object identifier; and the object names. */
    private static final Map<String, Map<String, Boolean>> MEASURES = new LinkedHashMap<String, Map<String, Boolean>>();
    private static final Map<String, Map<String, String>> NAMES = new LinkedHashMap<String, Map<String, String>>();

    private KnownDataSources() {
    }

    /** Makes the object known as one of the named data source. */
    public static synchronized void define(String dataSource, String id, String name, boolean measure) {
        if (!MEASURES.containsKey(dataSource)) {
            MEASURES.put(dataSource, new LinkedHashMap<String, Boolean>());
            NAMES.put(dataSource, new LinkedHashMap<String, String>());
        }
        MEASURES.get(dataSource).put(id, measure);
        NAMES.get(dataSource).put(id, name);
    }

    /** Whether the object is known as a measure of the named data source. */
    public static synchronized boolean isMeasure(String dataSource, String id) {
        return MEASURES.containsKey(dataSource) && Boolean.TRUE.equals(MEASURES.get(dataSource).get(id));
    }

    /** Adds the objects known for the data source named by its header to its elements, once. */
    public static synchronized void fill(DataSource dataSource) {
        if (dataSource.getHeader() == null || !dataSource.getElements().isEmpty()
                || !MEASURES.containsKey(dataSource.getHeader().getName())) {
            return;
        }
        String name = dataSource.getHeader().getName();
        Perspective perspective = new PerspectiveImpl();
        dataSource.getPerspectives().add(perspective);
        dataSource.setMasterPerspective(perspective);
        for (Map.Entry<String, Boolean> object : MEASURES.get(name).entrySet()) {
            BusinessObject element = object.getValue() ? new MeasureImpl() : new DimensionImpl();
            element.setIdentifier(object.getKey());
            element.setName(NAMES.get(name).get(object.getKey()));
            element.setDataType(object.getValue() ? DataType.NUMERIC : DataType.STRING);
            element.setForResult(true);
            element.setForFilter(true);
            element.setForSort(true);
            dataSource.getElements().add(element);
            ItemNode node = new ItemNodeImpl();
            node.setName(element.getName());
            node.setItem(element);
            perspective.getRootNodes().add(node);
        }
    }
}
