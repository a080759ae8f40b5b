// Stand-in for the semantic layer's visitor of the data source object ids a query specification
// holds. Each visited object is handed, between visitEObjectBefore and visitEObjectAfter, to its
// visit method; the default one hands each id feature of the object to visitEObjectIdOne (one id),
// visitEObjectIdName (an id with a name feature) or visitEObjectIdMany (a list of ids).
package com.sap.sl.queryspec.util;

import com.sap.sl.datasource.DataSource;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.DrillScopeObject;
import com.sap.sl.queryspec.LevelSetExpression;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.NamedSetSetExpression;
import com.sap.sl.queryspec.ObjectOperand;
import com.sap.sl.queryspec.PredefinedCondition;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SetComparisonCondition;
import com.sap.sl.queryspec.SortObject;
import com.sap.sl.queryspec.UniversePromptOperand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class QuerySpecIdVisitor extends QuerySpecVisitor<Object> {

    /** A single-valued string feature of a query object. */
    public static class NameOne {
        private final String feature;

        NameOne(String feature) {
            this.feature = feature;
        }

        protected final EStructuralFeature feature(EObject object) {
            return object.eClass().getEStructuralFeature(feature);
        }

        public String get(EObject object) {
            return (String) object.eGet(feature(object));
        }

        public void set(EObject object, String value) {
            object.eSet(feature(object), value);
        }

        @Override
        public String toString() {
            return feature;
        }
    }

    /** A feature holding one data source object id. */
    public static class IdOne extends NameOne {
        IdOne(String feature) {
            super(feature);
        }
    }

    /** A feature holding one data source object id, with the feature holding its name. */
    public static class IdName extends IdOne {
        private final NameOne name;

        IdName(String feature, String nameFeature) {
            super(feature);
            this.name = new NameOne(nameFeature);
        }

        public NameOne getName() {
            return name;
        }
    }

    /** A feature holding a list of data source object ids. */
    public static class IdMany {
        private final String feature;

        IdMany(String feature) {
            this.feature = feature;
        }

        @SuppressWarnings("unchecked")
        public List<String> get(EObject object) {
            return (List<String>) object.eGet(object.eClass().getEStructuralFeature(feature));
        }

        public void set(EObject object, List<String> ids) {
            List<String> list = get(object);
            List<String> copy = new ArrayList<String>(ids);
            list.clear();
            list.addAll(copy);
        }

        @Override
        public String toString() {
            return feature;
        }
    }

    private static final IdName RESULT_OBJECT_ID = new IdName("identifier", "name");
    private static final IdOne IDENTIFIER = new IdOne("identifier");
    private static final IdOne ITEM_IDENTIFIER = new IdOne("itemIdentifier");
    private static final IdOne SET_ALIAS_IDENTIFIER = new IdOne("businessSetAliasIdentifier");
    private static final IdOne HIERARCHY_IDENTIFIER = new IdOne("hierarchyIdentifier");
    private static final IdOne LEVEL_IDENTIFIER = new IdOne("levelIdentifier");
    private static final IdOne NAMED_SET_IDENTIFIER = new IdOne("namedSetIdentifier");
    private static final IdOne PROMPT_IDENTIFIER = new IdOne("promptIdentifier");

    private final AbstractInnerSwitch noSwitch = new AbstractInnerSwitch() {
    };

    @Override
    protected AbstractInnerSwitch innerSwitch() {
        return noSwitch;
    }

    @Override
    protected Object visit(EObject object) {
        visitEObjectBefore(object);
        Object result;
        if (object instanceof ResultObject) {
            result = visitResultObject((ResultObject) object);
        } else if (object instanceof ComparisonCondition) {
            result = visitComparisonCondition((ComparisonCondition) object);
        } else if (object instanceof SetComparisonCondition) {
            result = visitSetComparisonCondition((SetComparisonCondition) object);
        } else if (object instanceof PredefinedCondition) {
            result = visitPredefinedCondition((PredefinedCondition) object);
        } else {
            result = visitEObject(object);
        }
        visitEObjectAfter(object);
        return result;
    }

    protected Object visitResultObject(ResultObject resultObject) {
        return visitEObject(resultObject);
    }

    protected Object visitComparisonCondition(ComparisonCondition condition) {
        return visitEObject(condition);
    }

    protected Object visitSetComparisonCondition(SetComparisonCondition condition) {
        return visitEObject(condition);
    }

    protected Object visitPredefinedCondition(PredefinedCondition condition) {
        return visitEObject(condition);
    }

    /** Hands each id feature of the object to the id visit methods. */
    protected Object visitEObject(EObject object) {
        if (object instanceof ResultObject) {
            visitEObjectIdName(object, RESULT_OBJECT_ID);
        } else if (object instanceof SortObject || object instanceof DrillScopeObject || object instanceof ObjectOperand) {
            visitEObjectIdOne(object, IDENTIFIER);
        } else if (object instanceof SetComparisonCondition) {
            visitEObjectIdOne(object, SET_ALIAS_IDENTIFIER);
        } else if (object instanceof Condition) {
            visitEObjectIdOne(object, ITEM_IDENTIFIER);
        } else if (object instanceof MemberSelection) {
            visitEObjectIdOne(object, HIERARCHY_IDENTIFIER);
        } else if (object instanceof LevelSetExpression) {
            visitEObjectIdOne(object, LEVEL_IDENTIFIER);
        } else if (object instanceof NamedSetSetExpression) {
            visitEObjectIdOne(object, NAMED_SET_IDENTIFIER);
        } else if (object instanceof UniversePromptOperand) {
            visitEObjectIdOne(object, PROMPT_IDENTIFIER);
        }
        return CONTINUE();
    }

    protected void visitEObjectBefore(EObject object) {
    }

    protected void visitEObjectAfter(EObject object) {
    }

    protected void visitEObjectIdOne(EObject object, IdOne id) {
    }

    protected void visitEObjectIdName(EObject object, IdName id) {
        visitEObjectIdOne(object, id);
    }

    protected void visitEObjectIdMany(EObject object, IdMany id) {
    }

    /** Rewrites the ids of query specifications through a map of old id to new id. */
    public static final class LegacyIdsQuerySpecPatch extends QuerySpecIdVisitor {

        private final Map<String, String> patchedIds;

        private LegacyIdsQuerySpecPatch(Map<String, String> patchedIds) {
            this.patchedIds = patchedIds;
        }

        /** Rewrites, in each query specification, the ids the map holds. */
        public static void patch(Map<String, String> patchedIds, DataSource dataSourceOrNull, Iterable<QuerySpec> querySpecs) {
            if (patchedIds == null || patchedIds.isEmpty() || querySpecs == null) {
                return;
            }
            LegacyIdsQuerySpecPatch patch = new LegacyIdsQuerySpecPatch(patchedIds);
            for (QuerySpec querySpec : querySpecs) {
                patch.visitDescendants(querySpec);
            }
        }

        @Override
        protected void visitEObjectIdOne(EObject object, IdOne id) {
            String newId = patchedIds.get(id.get(object));
            if (newId != null) {
                id.set(object, newId);
            }
        }

        @Override
        protected void visitEObjectIdMany(EObject object, IdMany id) {
            List<String> ids = new ArrayList<String>();
            for (String old : id.get(object)) {
                String newId = patchedIds.get(old);
                ids.add(newId != null ? newId : old);
            }
            id.set(object, ids);
        }
    }
}
