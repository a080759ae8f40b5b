package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Instanciable;

/**
* Color zones describe an area delimiting a set of values associated to a color.
* A ColorZone always represent an interval composed of an upper and lower bound and a value.
*/
public interface IColorZone extends Instanciable
{
	/**
	* Get the minimum value of the ColorZone.
	* Lower bound of the interval.
	* @return double the lower bound value of the ColorZone.
	*/
	double getMinimum();
	
	/**
	* Set the minimum value of the ColorZone.
	* Lower bound of the interval.  
	* @param value the minimum value of the ColorZone.
	*/
	void setMinimum(double value);
	
	/**
	* Get the maximum value of the ColorZone.
	* Upper bound of the interval.
	* @return double the upper bound value of the ColorZone.
	*/
	double getMaximum();
	
	/**
	* Set the maximum value of the ColorZone.
	* Upper bound of the interval.
	* @param value the maximum value of the ColorZone.
	*/
	void setMaximum(double value);
	
	/**
	* Get the RGBAColor of the ColorZone.
	* @return a RGBAColor the color associated to the ColorZone.
	*/
	RGBAColor getColor();
	
	/**
	* Set the RGBAColor of the ColorZone.
	* @param value the color associated to the ColorZone.
	*/
	void setColor(RGBAColor value);
}
