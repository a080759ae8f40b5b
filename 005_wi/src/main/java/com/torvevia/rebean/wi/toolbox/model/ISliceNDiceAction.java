package com.torvevia.rebean.wi.toolbox.model;

import java.util.List;

/**
 * 
 * A sliced and dice action is use to describe an action which can be applied on a {@link ISliceNDiceElement}
 * 
 */
public interface ISliceNDiceAction {

	/**
	 * get the {@link SliceNDiceActionType} of the action
	 * 
	 */
	SliceNDiceActionType getType();

	/**
	 * @return the list of argument to apply
	 */
	List<Object> getArguments();

	/**
	 * update an argument of the action
	 * 
	 * @param i
	 * @param arg
	 */
	void updateArgument(int i, Object arg);

}
