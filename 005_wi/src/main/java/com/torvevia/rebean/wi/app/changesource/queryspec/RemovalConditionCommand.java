package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.QuerySpec;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Condition removal handler.
 * A condition must not only be removed, but the condition tree must be consequently repaired.
 * It implies to walk up the hierarchy until finding the data node, which is really the object which
 * needs to be removed to ensure that the tree stays coherent.
 */
final class RemovalConditionCommand extends RemovalCommand<Condition>
{
	RemovalConditionCommand(Condition target)
	{
		super(target);
	}
	
	public void remove(QuerySpec querySpec)
	{
		Condition condition = getTarget();
		// The whole data node is removed, not just the condition, so no empty data node is left in
		// the tree.
		ConditionDataNode conditionDataNode = EObjects.findParent(ConditionDataNode.class, condition);
		// The operator must be found before the removal, because afterwards the data node is no
		// longer linked to it. It is null when the data node is the root of the tree.
		ConditionOperatorNode conditionOperatorNode = EObjects.findParent(ConditionOperatorNode.class, conditionDataNode); 
		EcoreUtil.remove(conditionDataNode);
		
		// May have to clean the parent operator.
		if (conditionOperatorNode != null)
			cleanOperator(conditionOperatorNode);
	}

	/**
	 * One data node was removed from a condition tree.
	 * The parent node contains now eventually one single child.
	 * In that case, the single child is moved up to take its place.
	 * If the parent node ends up being an empty tree, then even the parent node must be removed from the tree...
	 */
	private void cleanOperator(ConditionTreeNode treeNode)
	{
		// Empty tree requires to remove the node from the parent
		if (treeNode.getChildren().isEmpty())
		{
			// Find parent
			ConditionTreeNode parentConditionTreeNode = EObjects.findParent(ConditionTreeNode.class, treeNode);
			// An operator left without children is removed too. The check then climbs to its
			// parent, which may in turn become empty or single-child.
			EcoreUtil.remove(treeNode);
			if(parentConditionTreeNode != null)
				cleanOperator(parentConditionTreeNode);
		}
		
		// Single child
		if (treeNode.getChildren().size() == 1)
		{
			// Children are assumed to be ConditionTreeNode instances.
			ConditionTreeNode child = (ConditionTreeNode) treeNode.getChildren().get(0);
			
			ConditionTreeNode parentConditionTreeNode = EObjects.findParent(ConditionTreeNode.class, treeNode);
			
			// Adding to a containment list moves the child out of treeNode into the parent.
			if(parentConditionTreeNode != null)
			{
				parentConditionTreeNode.getChildren().add(child);
				EcoreUtil.remove(treeNode);
			}
			else
			{
				BOReqConditionPart parentBOReqConditionPart = EObjects.findParent(BOReqConditionPart.class, treeNode);
				if (parentBOReqConditionPart != null)
					parentBOReqConditionPart.setConditionTree(child);
			}
		}
	}
}
