package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.sdk.core.context.IContext;

/**
 * A sliced and dice action plan holds the changes applied to an
 * {@link ISliceNDice}.
 * 
 */
public interface ISliceNDiceActionPlan {

	/**
	 * Return the {@link ISliceNDice} instance being manipulated by this plan.
	 * 
	 * @return the {@link ISliceNDice} instance being manipulated by this plan.
	 */
	public ISliceNDice getCurrentSliceNDice();
	
	/**
     * 
     * Applies this plan.
     *
     * @param context
     *            the context which has to be used for controls, etc ...
     * @return a {@link SNDBlockCreationResult} holding both the new
     *         {@link IRSDynamicBlock} and {@link ElementId} mapping between
     *         original and final state.
     * @see SNDBlockCreationResult
     * @see ElementId
     */
    public SNDBlockCreationResult apply(IContext context);

}
