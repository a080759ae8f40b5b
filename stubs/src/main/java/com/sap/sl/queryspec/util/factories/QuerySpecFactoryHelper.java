// Stand-in for the semantic layer's helper building query condition trees.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.LogicalOperator;
import com.sap.sl.queryspec.impl.BOReqConditionPartImpl;
import com.sap.sl.queryspec.impl.ConditionOperatorNodeImpl;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public final class QuerySpecFactoryHelper {

    private QuerySpecFactoryHelper() {
    }

    /** A new operator node made the root of the query's condition tree (the old root, if any, becomes its child). */
    public static ConditionOperatorNode createConditionOperatorNode(BOQuery query, LogicalOperator operator) {
        BOReqConditionPart part = query.getConditionPart();
        if (part == null) {
            part = new BOReqConditionPartImpl();
            query.setConditionPart(part);
        }
        ConditionOperatorNode node = newNode(operator);
        ConditionTreeNode oldRoot = part.getConditionTree();
        part.setConditionTree(node);
        if (oldRoot != null) {
            node.getChildren().add(oldRoot);
        }
        return node;
    }

    /** A new operator node put in the place of the node, the node becoming its only child. */
    @SuppressWarnings("unchecked")
    public static ConditionOperatorNode insertParentNode(ConditionTreeNode node, LogicalOperator operator) {
        ConditionOperatorNode parent = newNode(operator);
        EObject container = node.eContainer();
        if (container instanceof BOReqConditionPart) {
            ((BOReqConditionPart) container).setConditionTree(parent);
        } else if (container instanceof ConditionTreeNode) {
            List<ConditionTreeNode> siblings = ((ConditionTreeNode) container).getChildren();
            siblings.set(siblings.indexOf(node), parent);
        } else if (container != null) {
            Object value = container.eGet(node.eContainingFeature());
            if (value instanceof List) {
                List<Object> list = (List<Object>) value;
                list.set(list.indexOf(node), parent);
            } else {
                container.eSet(node.eContainingFeature(), parent);
            }
        }
        parent.getChildren().add(node);
        return parent;
    }

    private static ConditionOperatorNode newNode(LogicalOperator operator) {
        ConditionOperatorNode node = new ConditionOperatorNodeImpl();
        node.setLogicalOperator(operator);
        return node;
    }
}
