// Stand-in for the semantic layer's helpers editing query specifications: condition tree edits,
// set and predefined condition swaps, combined query reduction.
package com.sap.sl.queryspec.util;

import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.PredefinedCondition;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.SetComparisonCondition;
import com.sap.sl.queryspec.impl.PredefinedConditionImpl;
import com.sap.sl.queryspec.impl.SetComparisonConditionImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class QuerySpecHelper {

    private QuerySpecHelper() {
    }

    /** Adds the child to the operator node at the index, or at the end for -1. */
    public static void insertChild(ConditionOperatorNode parent, ConditionDataNode child, int index) {
        List<ConditionTreeNode> children = parent.getChildren();
        if (index < 0 || index > children.size()) {
            children.add(child);
        } else {
            children.add(index, child);
        }
    }

    /**
     * Removes the node from the condition tree of the part. With simplify, an operator node left
     * with no child goes too, and one left with a single child is replaced by that child.
     */
    public static void deleteCondition(BOReqConditionPart part, ConditionTreeNode node, boolean simplify) {
        if (part.getConditionTree() == node) {
            part.setConditionTree(null);
            return;
        }
        EObject container = node.eContainer();
        EcoreUtil.remove(node);
        if (!simplify || !(container instanceof ConditionOperatorNode)) {
            return;
        }
        ConditionOperatorNode parent = (ConditionOperatorNode) container;
        if (parent.getChildren().isEmpty()) {
            deleteCondition(part, parent, true);
        } else if (parent.getChildren().size() == 1) {
            replace(part, parent, parent.getChildren().get(0));
        }
    }

    private static void replace(BOReqConditionPart part, ConditionTreeNode old, ConditionTreeNode by) {
        EObject container = old.eContainer();
        if (part.getConditionTree() == old) {
            part.setConditionTree(by);
        } else if (container instanceof ConditionTreeNode) {
            List<ConditionTreeNode> siblings = ((ConditionTreeNode) container).getChildren();
            siblings.set(siblings.indexOf(old), by);
        }
    }

    /** Keeps only the query at the index among the queries of a combined query. */
    public static void keepOneQueryFromCombinedQueriesQuerySpec(QuerySpec querySpec, int index) {
        List<BOQuery> queries = querySpec.getQueries();
        if (index < 0 || index >= queries.size()) {
            return;
        }
        BOQuery kept = queries.get(index);
        for (BOQuery query : new ArrayList<BOQuery>(queries)) {
            if (query != kept) {
                queries.remove(query);
            }
        }
    }

    /** Points the set condition of the node at the alias of the subject object. */
    public static boolean updateSetConditionInQuerySpec(ConditionDataNode node, String subjectIdentifier, String aliasIdentifier) {
        if (node == null || !(node.getCondition() instanceof SetComparisonCondition)) {
            return false;
        }
        SetComparisonCondition condition = (SetComparisonCondition) node.getCondition();
        condition.setItemIdentifier(subjectIdentifier);
        condition.setBusinessSetAliasIdentifier(aliasIdentifier);
        return true;
    }

    /** Replaces the set condition of the node by the predefined filter. */
    public static boolean replaceSetConditionByPredefinedFilter(ConditionDataNode node, String filterIdentifier) {
        if (node == null || !(node.getCondition() instanceof SetComparisonCondition)) {
            return false;
        }
        PredefinedCondition condition = new PredefinedConditionImpl();
        condition.setItemIdentifier(filterIdentifier);
        condition.setConditionType(ConditionType.PREDEFINED);
        node.setCondition(condition);
        return true;
    }

    /** Replaces the predefined filter of the node by a set condition on the alias of the subject object. */
    public static boolean replacePredefinedFilterBySetCondition(ConditionDataNode node, String aliasIdentifier, String subjectIdentifier) {
        if (node == null || !(node.getCondition() instanceof PredefinedCondition)) {
            return false;
        }
        SetComparisonCondition condition = new SetComparisonConditionImpl();
        condition.setItemIdentifier(subjectIdentifier);
        condition.setBusinessSetAliasIdentifier(aliasIdentifier);
        condition.setConditionType(ConditionType.SET_COMPARISON);
        node.setCondition(condition);
        return true;
    }
}
