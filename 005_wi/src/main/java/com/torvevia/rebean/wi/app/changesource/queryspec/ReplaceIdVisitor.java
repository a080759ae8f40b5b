/*
 * Walks a copied query spec, rewrites every data-source id through the DSOMapping, and flags
 * objects that cannot be mapped. A per-object flag is cleared before an object's ids are visited,
 * OR-ed by each id callback and by the condition overrides, and checked afterwards; a flagged
 * object is passed to the RemovalScheduler, which only queues a command. Set and predefined
 * conditions may be swapped between set-alias and filter forms. Unmapped secondary ids of
 * comparison conditions are dropped, and member selections are cleared when the result object is
 * not mapped to a Hierarchy.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.sap.sl.core.emf.util.PrettyEObjects;
import com.sap.sl.datasource.BusinessSetAlias;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.Filter;
import com.sap.sl.datasource.Hierarchy;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.PredefinedCondition;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SetComparisonCondition;
import com.sap.sl.queryspec.util.QuerySpecIdVisitor;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Visitor to update query spec element ids according the a data source mapping
 * computed by the change source engine.
 * It also builds the list of elements to be removed from the query spec,
 * for which the change source wasn't able to provide a mapped replacement element.
 */
final class ReplaceIdVisitor extends QuerySpecIdVisitor
{
	public ReplaceIdVisitor(DSOMapping dsoMapping, List<RemovalCommand<? extends EObject>> removals)
	{
		this.dsoMapping = dsoMapping;
		this.removalScheduler = new RemovalScheduler(removals);
	}
	private final DSOMapping dsoMapping;
	private final RemovalScheduler removalScheduler;
	
	private boolean replaceFieldsAndAssessRemoval(EObject object, IdOne id, NameOne nameOrNull)
	{
		return replaceFieldsAndAssessRemoval(dsoMapping, object, id, nameOrNull);
	}
	
	/**
	 * Returns true when the object must be removed. A null or empty id is left alone, and a
	 * removed id flags removal. A modified id is rewritten, along with the name if an accessor is
	 * given: id "A" mapped to an element with id "B" and name "N" becomes "B" and "N", and the
	 * method returns false. Any other id is logged as invalid and flags removal.
	 */
	private static boolean replaceFieldsAndAssessRemoval(DSOMapping dsoMapping, EObject object, IdOne id, NameOne nameOrNull)
	{
		String sourceId = id.get(object);
		
		if ((sourceId == null) || (sourceId.length() == 0))
			return false;
		else
		if (dsoMapping.isRemovedSourceId(sourceId))
			return true;
		else
		if (dsoMapping.isModifiedSourceId(sourceId))
		{
			// Relies on the mapping supplying a target element for every id it reports as
			// modified.
			DataSourceElement targetElement = dsoMapping.getTargetBySourceId(sourceId);

			id.set(object, targetElement.getIdentifier());
			if (nameOrNull != null)
				nameOrNull.set(object, targetElement.getName());
			
			return false;
		}
		else
		{
			TraceLog.Warning("ChangeSourceEngine.ReplaceIdVisitor: removing query sub-object because of invalid id %s = '%s' in%n%s", id, sourceId, PrettyEObjects.pretty(object));
			return true;
		}
	}
	
	private boolean replaceFieldsAndAssessRemoval(EObject object, IdOne id)
	{
		return replaceFieldsAndAssessRemoval(object, id, null);
	}
	
	/**
	 * An IdName carries its own name accessor, so the object's displayed name follows the new id.
	 */
	private boolean replaceFieldsAndAssessRemoval(EObject object, IdName id)
	{
		return replaceFieldsAndAssessRemoval(object, id, id.getName()); 
	}
	
	/**
	 * Replaced ids are kept in order, and any other id is dropped and forces removal. Example: [a,
	 * b] with a replaced by x and b removed yields [x] and returns true. A warning is logged only
	 * for ids the mapping did not explicitly remove. The reduced list is written back even when
	 * removal is forced.
	 */
	private boolean replaceFieldsAndAssessRemoval(EObject object, IdMany id)
	{
		List<String> newIds = new ArrayList<String>();
		boolean forceMustRemove = false;
		for (String sourceId: id.get(object))
		{
			if (dsoMapping.isReplacedSourceId(sourceId))
			{
				String targetId = dsoMapping.getTargetIdBySourceId(sourceId);
				newIds.add(targetId);
			}
			else
			{
				forceMustRemove = true;
				
				if (!dsoMapping.isRemovedSourceId(sourceId))
					TraceLog.Warning("ChangeSourceEngine.ReplaceIdVisitor: removing query sub-object because of invalid id %s = '%s' in%n%s", id, sourceId, PrettyEObjects.pretty(object));
			}
		}
		id.set(object, newIds);
		return forceMustRemove;
	}
	
	/**
	 * A mapped set becomes a set condition on the target alias, or a predefined filter when the
	 * target is a Filter; any other target kind flags removal. Returning STOP skips the generic id
	 * handling in every mapped case. An unmapped set goes through the generic path.
	 */
	@Override protected Object visitSetComparisonCondition(SetComparisonCondition setCondition)
	{
		// Sets and filters are replaced by BOBSAliases or predefined conditions with same identifiers.
		DataSourceElement targetElement = dsoMapping.findTargetBySourceId(setCondition.getBusinessSetAliasIdentifier());
		if (targetElement != null)
		{
			if (targetElement instanceof BusinessSetAlias)
			{
				BusinessSetAlias businessSetAlias = (BusinessSetAlias) targetElement;
				final String subjectIdentifier = businessSetAlias.getBusinessSet().getSubjectBusinessObject().getIdentifier();
				final String aliasIdentifier = businessSetAlias.getIdentifier();
				
				// The cast assumes the set condition sits directly inside a ConditionDataNode,
				// which the replace helpers work on.
				ConditionDataNode container = (ConditionDataNode) setCondition.eContainer();
				boolean setUpdated = com.sap.sl.queryspec.util.QuerySpecHelper.updateSetConditionInQuerySpec(container, subjectIdentifier, aliasIdentifier);
				if (!setUpdated)
				{
					TraceLog.Warning("ChangeSourceEngine.ReplaceIdVisitor: error when replacing set '%s' by alias '%s'", setCondition.getBusinessSetAliasIdentifier(), aliasIdentifier);
					mustRemove = true;
				}
			}
			else if (targetElement instanceof Filter)
			{
				Filter filter = (Filter) targetElement;
				
				ConditionDataNode container = (ConditionDataNode) setCondition.eContainer();
				boolean replaced = com.sap.sl.queryspec.util.QuerySpecHelper.replaceSetConditionByPredefinedFilter(container, filter.getIdentifier());
				if (!replaced)
				{
					TraceLog.Warning("ChangeSourceEngine.ReplaceIdVisitor: error when replacing set '%s' by filter '%s'", setCondition.getBusinessSetAliasIdentifier(), filter.getIdentifier());
					mustRemove = true;
				}
			}
			else
				mustRemove = true;
			
			return STOP(); // nothing else to update
		}
		else
			return super.visitSetComparisonCondition(setCondition);
	}
	
	/**
	 * Only a filter mapped to a business-set alias is converted into a set condition; every other
	 * case keeps the predefined condition and maps its id generically.
	 */
	@Override protected Object visitPredefinedCondition(PredefinedCondition predefinedCondition)
	{
		// Sets and filters are replaced by BOBSAliases or predefined conditions with same identifiers.
		DataSourceElement targetElement = dsoMapping.findTargetBySourceId(predefinedCondition.getItemIdentifier());
		if (targetElement != null && targetElement instanceof BusinessSetAlias)
		{
			BusinessSetAlias businessSetAlias = (BusinessSetAlias) targetElement;
			final String subjectIdentifier = businessSetAlias.getBusinessSet().getSubjectBusinessObject().getIdentifier();
			final String aliasIdentifier = businessSetAlias.getIdentifier();
			
			ConditionDataNode container = (ConditionDataNode) predefinedCondition.eContainer();
			boolean replaced = com.sap.sl.queryspec.util.QuerySpecHelper.replacePredefinedFilterBySetCondition(container, aliasIdentifier, subjectIdentifier);
			if (!replaced)
			{
				TraceLog.Warning("ChangeSourceEngine.ReplaceIdVisitor: error when replacing filter '%s' by set '%s'", predefinedCondition.getItemIdentifier(), aliasIdentifier);
				mustRemove = true;
			}
			return STOP(); // nothing else to update
		}
		else
			return super.visitPredefinedCondition(predefinedCondition);
	}
	
	@Override protected Object visitComparisonCondition(ComparisonCondition comparisonCondition)
	{
		List<String> secondaryItemsIdentifiers = comparisonCondition.getSecondaryItemsIdentifiers();
		// Mapped ids are replaced in place with set(), which does not change the list's size.
		// Unmapped ones are collected and removed after the loop, because removing them during the
		// for-each would alter the list being iterated. Unmapped secondary ids never flag the
		// condition itself for removal.
		if ((secondaryItemsIdentifiers != null) && !secondaryItemsIdentifiers.isEmpty())
		{
			List<String> idsToRemove = new ArrayList<String>();
			for (String secondaryItemsIdentifier : secondaryItemsIdentifiers)
			{
				DataSourceElement target = dsoMapping.findTargetBySourceId(secondaryItemsIdentifier);
				if (target == null)
					idsToRemove.add(secondaryItemsIdentifier);
				else
				{
					secondaryItemsIdentifiers.set(secondaryItemsIdentifiers.indexOf(secondaryItemsIdentifier), target.getIdentifier());
				}
			}
			for(String idToRemove : idsToRemove)
				secondaryItemsIdentifiers.remove(idToRemove);
		}
		return super.visitComparisonCondition(comparisonCondition);
	}
	
	@Override protected Object visitResultObject(ResultObject resultObject)
	{
		// Check that the result object links to a hierarchy, otherwise remove its member selection.
		if (resultObject.getMemberSelection() != null)
		{
			// A null target also fails the instanceof test, so an unmapped result object loses its
			// member selection as well.
			DataSourceElement targetElement = dsoMapping.findTargetBySourceId(resultObject.getIdentifier());
			if (!(targetElement instanceof Hierarchy))
				resultObject.setMemberSelection(null);
		}
		
		return super.visitResultObject(resultObject);
	}
	
	/**
	 * Per-object removal flag, shared by the condition overrides and the id callbacks for the
	 * object currently being visited.
	 */
	private boolean mustRemove;
	
	@Override protected void visitEObjectBefore(EObject object)
	{
		mustRemove = false;
	}
	
	@Override protected void visitEObjectAfter(EObject object)
	{
		// The flag is cleared again after use, so a decision about one object cannot carry over to
		// the next.
		if (mustRemove)
			removalScheduler.scheduleForRemoval(object);
		mustRemove = false;
	}
	
	@Override protected void visitEObjectIdOne(EObject object, IdOne id)
	{
		// OR-ing keeps the flag set once any id field of the object fails, even if later fields
		// map cleanly.
		mustRemove |= replaceFieldsAndAssessRemoval(object, id);
	}
	
	@Override protected void visitEObjectIdName(EObject object, IdName id)
	{
		mustRemove |= replaceFieldsAndAssessRemoval(object, id);
	}
	
	@Override protected void visitEObjectIdMany(EObject object, IdMany id)
	{
		mustRemove |= replaceFieldsAndAssessRemoval(object, id);
	}
	
}
