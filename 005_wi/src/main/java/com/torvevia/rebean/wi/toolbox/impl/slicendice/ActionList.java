/*
 * Exposes the actions registered for one plan as a read-only list of ISliceNDiceAction, while
 * package code appends through registerAction.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceAction;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * add, set and remove are not overridden, so AbstractList throws UnsupportedOperationException for
 * them.
 */
final class ActionList extends AbstractList<ISliceNDiceAction>
{

	private final SliceNDiceActionPlan plan;
	private final List<SliceNDiceAction> list = new ArrayList<SliceNDiceAction>();

	ActionList(SliceNDiceActionPlan plan)
	{
		super();
		this.plan = plan;
	}

	SliceNDiceActionPlan getPlan()
	{
		return plan;
	}

	@Override
	public ISliceNDiceAction get(int index)
	{
		return list.get(index);
	}

	@Override
	public int size()
	{
		return list.size();
	}

	/**
	 * Returns the backing list itself, so changes made through it show in get and size.
	 */
	List<SliceNDiceAction> getInternalList()
	{
		return list;
	}

	void registerAction(SliceNDiceAction action)
	{
		list.add(action);
	}
}
