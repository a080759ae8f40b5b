/*
 * Turns each query-spec object that must go into a deferred removal command and appends it to the
 * caller's list. Most types get a default command that detaches the object from its container.
 * Conditions, and universe prompts inside a condition, get a condition command that also repairs
 * the enclosing condition tree. Nothing is removed here; the caller runs the commands later, so
 * the tree is not altered while it is still being visited.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.queryspec.AnalyticalFunction;
import com.sap.sl.queryspec.BOSubQuery;
import com.sap.sl.queryspec.CalculatedMemberSetExpression;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.GroupingSet;
import com.sap.sl.queryspec.LevelSetExpression;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.MemberSetExpression;
import com.sap.sl.queryspec.NamedSetSetExpression;
import com.sap.sl.queryspec.ObjectOperand;
import com.sap.sl.queryspec.QueryObject;
import com.sap.sl.queryspec.QueryPromptOperand;
import com.sap.sl.queryspec.UniversePromptOperand;
import com.sap.sl.queryspec.util.QueryspecSwitch;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Visitor to build and postpone the removal task for objects to be removed from a query spec.
 * It doesn't perform directly any removal: it only adds removal commands to the given list.
 */
final class RemovalScheduler extends QueryspecSwitch<Object>
{
	/**
	 * The list belongs to the caller and is only appended to; ReplaceIdVisitor passes the list it
	 * received.
	 */
	RemovalScheduler(List<RemovalCommand<? extends EObject>> removals)
	{
		this.removals = removals;
	}
	/**
	 * The switch dispatches on the object's dynamic type, so the most specific matching case below
	 * decides which command is built.
	 */
	public void scheduleForRemoval(EObject object)
	{
		doSwitch(object);
	}
	
	private final List<RemovalCommand<? extends EObject>> removals;
	
	/**
	 * A non-null result ends the EMF switch at the first matching case, so an object never falls
	 * through to a supertype case and gets a second command.
	 */
	private final Object STOP()
	{
		return this;
	}
	
	private Object addRemoval(RemovalCommand<? extends EObject> removal)
	{
		removals.add(removal);
		return STOP();
	}
	
	private Object removeDefault(EObject object)
	{
		return addRemoval(new RemovalCommand.DefaultRemovalCommand(object));
	}
	
	/**
	 * Conditions get a dedicated command because removing one must also remove its data node and
	 * collapse the parent operator nodes.
	 */
	private Object removeCondition(Condition condition)
	{
		return addRemoval(new RemovalConditionCommand(condition));
	}
	
	public Object caseQueryObject(QueryObject x)
	{
		return removeDefault(x);
	}
	
	public Object caseCondition(Condition x)
	{
		return removeCondition(x);
	}
	
	public Object caseObjectOperand(ObjectOperand x)
	{
		return removeDefault(x);
	}
	
	public Object caseAnalyticalFunction(AnalyticalFunction x)
	{
		return removeDefault(x);
	}
	
	public Object caseCalculatedMemberSetExpression(CalculatedMemberSetExpression x)
	{
		return removeDefault(x);
	}
	
	public Object caseLevelSetExpression(LevelSetExpression x)
	{
		return removeDefault(x);
	}
	
	public Object caseBOSubQuery(BOSubQuery x)
	{
		return removeDefault(x);
	}
	
	public Object caseNamedSetSetExpression(NamedSetSetExpression x)
	{
		return removeDefault(x);
	}
	
	public Object caseMemberSetExpression(MemberSetExpression x)
	{
		return removeDefault(x);
	}
	
	public Object caseMemberSelection(MemberSelection x)
	{
		return removeDefault(x);
	}
	
	public Object caseGroupingSet(GroupingSet x)
	{
		return removeDefault(x);
	}
	
	/**
	 * Universe prompts are removed together with their containing condition, if any.
	 */
	public Object caseUniversePromptOperand(UniversePromptOperand x)
	{
		// A prompt nested in a condition takes the whole condition with it, since a condition
		// without its operand would be left incomplete; a prompt outside any condition is detached
		// alone.
		Condition parentCondition = EObjects.findParent(Condition.class, x);
		if (parentCondition != null)
			return removeCondition(parentCondition);
		else
			return removeDefault(x);
	}
	
	/**
	 * Unlike universe prompts, query prompts are always detached on their own, even inside a
	 * condition.
	 */
	public Object caseQueryPromptOperand(QueryPromptOperand x)
	{
		return removeDefault(x);
	}
}
