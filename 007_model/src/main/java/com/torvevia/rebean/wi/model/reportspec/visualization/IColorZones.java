package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Instanciable;

import java.util.List;

/**
 * This interfaces describes the structure of a ColorZones containing a list of colorZone.
 *
 */
public interface IColorZones extends Instanciable 
{	
	/**
	 * This method is used to determine whether the color zones are percentage based or
	 * absolute value based. This is used to define the upper and lower bounds of a ColorZone. 
	 * 
	 * @param use a boolean to determine is percentage should be used or not.
	 */
	void usePercentage(boolean use);
	
	/**
	 * This method returns whether color zones are percentage or absolute value based. 
	 *  
	 * @return true if percentage should be used false otherwise
	 */
	boolean isPercentage();
	
	/**
	 * This method sets the colorZones to the colorZones.
	 * 
	 * @param colorZones the list of ColorZone to set.
	 */
	void setColorZones(List<IColorZone> colorZones);

	/**
	 * This method returns the list of ColorZone.
	 *  
	 * @return a list of ColorZone
	 */
	List<IColorZone> getColorZones();
	
}
