/*
 * Holds a slice-and-dice action as a type plus positional arguments, kept in the array given to
 * the constructor. getArguments returns a new list on each call, while updateArgument writes into
 * that stored array.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceAction;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceActionType;

import java.util.ArrayList;
import java.util.List;

public class SliceNDiceAction implements ISliceNDiceAction
{

	private final SliceNDiceActionType type;
	private final Object[] arguments;

	SliceNDiceAction(SliceNDiceActionType type, Object... arguments)
	{
		super();
		this.type = type;
		this.arguments = arguments;
	}

	@Override
	public SliceNDiceActionType getType()
	{
		return type;
	}

	@Override
	public List<Object> getArguments()
	{
		java.util.List<Object> list = new ArrayList<Object>(arguments.length);
		for (Object o : arguments)
		{
			list.add(o);
		}
		return list;
	}

	@Override
	public void updateArgument(int index, Object newValue)
	{
		// Indexes at or beyond the argument count are ignored, and a negative index throws
		// ArrayIndexOutOfBoundsException.
		if (index < arguments.length)
		{
			arguments[index] = newValue;
		}
	}
}
