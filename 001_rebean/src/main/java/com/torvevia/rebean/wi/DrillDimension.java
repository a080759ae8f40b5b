package com.torvevia.rebean.wi;

/**
 * Represents one drill dimension of a drill hierarchy.
 */
public interface DrillDimension {

    /**
     * Gets the name of this object.
     *
     * @return the name of this object
     */
    public String getName();

	/**
	 * Gets the description of the dimension
	 */
	public String getDescription();

	/**
	 * Gets whether the drill dimension is IN or OUT of the current drill scope.
	 */
	public boolean isInScope();

	/**
	 * Gets whether the drill dimension is ambiguous or not.
	 */
	public boolean isAmbiguous();

	/**
	 * Gets the designer ID of the dimension.
	 */
	public String getID();
	
	/**
	 * Gets the filter of the drill dimension.
	 */
	public java.lang.String getFilter();
	
	/**
	 * Gets the dimension LOV of this drill dimension.
	 */
	public Lov  getLOV();
}
