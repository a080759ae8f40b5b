// Stand-in for the semantic layer's query-on-query dependencies: which data providers the query
// of each data provider reads from. A data provider operand names a data provider object
// "<data provider id>.<object id>"; the part before the first '.' names the data provider read.
package com.sap.sl.util;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.queryspec.DataProviderOperand;
import com.sap.sl.queryspec.QuerySpec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class QoQDependencies {

    private final Map<DataProvider, Set<DataProvider>> references = new LinkedHashMap<DataProvider, Set<DataProvider>>();

    private QoQDependencies() {
    }

    public static QoQDependencies build(DataProviderService service, Iterable<DataProvider> dataProviders) {
        QoQDependencies dependencies = new QoQDependencies();
        Map<String, DataProvider> byId = new LinkedHashMap<String, DataProvider>();
        for (DataProvider dp : dataProviders) {
            byId.put(dp.getID(), dp);
        }
        for (DataProvider dp : dataProviders) {
            Set<DataProvider> referenced = new LinkedHashSet<DataProvider>();
            QuerySpec querySpec = service.getQuerySpec(dp);
            for (DataProviderOperand operand : EObjects.descendants(DataProviderOperand.class, querySpec)) {
                String dpoId = operand.getReferencedDPObject();
                if (dpoId == null) {
                    continue;
                }
                int dot = dpoId.indexOf('.');
                DataProvider target = byId.get(dot < 0 ? dpoId : dpoId.substring(0, dot));
                if (target != null && target != dp) {
                    referenced.add(target);
                }
            }
            dependencies.references.put(dp, referenced);
        }
        return dependencies;
    }

    /** The data providers the query of the data provider reads from. */
    public Set<DataProvider> getReferencedDataProviders(DataProvider dataProvider) {
        Set<DataProvider> referenced = references.get(dataProvider);
        return referenced == null ? Collections.<DataProvider>emptySet() : Collections.unmodifiableSet(referenced);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QoQDependencies{");
        for (Map.Entry<DataProvider, Set<DataProvider>> e : references.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            sb.append(e.getKey().getID()).append("->[");
            boolean first = true;
            for (DataProvider dp : e.getValue()) {
                sb.append(first ? "" : ", ").append(dp.getID());
                first = false;
            }
            sb.append("] ");
        }
        return sb.append('}').toString();
    }
}
