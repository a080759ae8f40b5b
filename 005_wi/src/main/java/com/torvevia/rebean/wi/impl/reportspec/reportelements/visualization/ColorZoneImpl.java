package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZone;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;

/**
 * A zone of values, from its minimum to its maximum, shown in one color.
 */
public class ColorZoneImpl implements IColorZone
{
	private double minimum;
	private double maximum;
	private RGBAColor color;

	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double value) {
		this.minimum = value;
	}

	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double value) {
		this.maximum = value;
	}

	public RGBAColor getColor() {
		return color;
	}

	public void setColor(RGBAColor value) {
		this.color = value;
	}

	/**
	 * @return the width of the zone, its maximum less its minimum
	 */
	public double getSize() {
		return maximum - minimum;
	}
}
