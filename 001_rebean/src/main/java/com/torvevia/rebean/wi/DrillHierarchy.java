package com.torvevia.rebean.wi;

/**
 * Represents one dimension drill hierarchy.
 */
public interface DrillHierarchy {

    /**
     * Gets the name of this object.
     *
     * @return the name of this object
     */
    public String getName();
	/*
     * Gets the designer ID of this drill hierarchy.
     */
	public String getID();
	/*
     * Gets the drill dimensions.
     */
	public DrillDimensions getDrillDimensions();
	/*
     * Gets the data provider where the hierarchy is defined.
     */
	public DataProvider getDataProvider();
    
}
