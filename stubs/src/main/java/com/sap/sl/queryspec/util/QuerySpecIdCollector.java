// Stand-in for the semantic layer's collector of the data source object ids a query specification
// holds: each id found is handed to collectEObjectId, or with its name to collectEObjectIdName.
package com.sap.sl.queryspec.util;

import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.queryspec.QuerySpec;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class QuerySpecIdCollector extends QuerySpecIdVisitor {

    @Override
    protected void visitEObjectIdOne(EObject object, IdOne id) {
        collectEObjectId(object, id.get(object));
    }

    @Override
    protected void visitEObjectIdName(EObject object, IdName id) {
        collectEObjectIdName(object, id.get(object), id.getName().get(object));
    }

    @Override
    protected void visitEObjectIdMany(EObject object, IdMany id) {
        for (String one : id.get(object)) {
            collectEObjectId(object, one);
        }
    }

    protected void collectEObjectId(EObject object, String id) {
    }

    protected void collectEObjectIdName(EObject object, String id, String name) {
        collectEObjectId(object, id);
    }

    /**
     * The ids of query specifications that the data source does not hold as they are but holds
     * under another case, mapped to the data source's form of the id.
     */
    public static final class LegacyIdsPatchedIdsMap extends QuerySpecIdCollector {

        private final DataSource dataSource;
        private final Map<String, String> patched = new LinkedHashMap<String, String>();

        private LegacyIdsPatchedIdsMap(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public static Map<String, String> of(DataSource dataSourceOrNull, Iterable<QuerySpec> querySpecs) {
            LegacyIdsPatchedIdsMap collector = new LegacyIdsPatchedIdsMap(dataSourceOrNull);
            if (dataSourceOrNull != null && querySpecs != null) {
                for (QuerySpec querySpec : querySpecs) {
                    collector.visitDescendants(querySpec);
                }
            }
            return collector.patched;
        }

        @Override
        protected void collectEObjectId(EObject object, String id) {
            if (id == null || id.length() == 0 || patched.containsKey(id) || dataSource.getDataSourceElement(id) != null) {
                return;
            }
            for (DataSourceElement element : dataSource.getAllElements()) {
                if (id.equalsIgnoreCase(element.getIdentifier())) {
                    patched.put(id, element.getIdentifier());
                    return;
                }
            }
        }
    }
}
