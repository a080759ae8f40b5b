package com.torvevia.rebean.wi.impl.viewing.views.html;

/**
 * Contains position and size information for a control.
 */
public class PositionInfo
{
	/**
	 * Constructor
	 * 
	 * @param cssPosition
	 *            The style attribute containing the css position attributes.
	 * @param borderThickness
	 *            An array containing the border thickness.
	 */
	public PositionInfo(String cssPosition, int[] borderThickness)
	{
		this.cssPosition = cssPosition;
		// The array is kept as given and returned as-is by the getter. Changes made by the caller
		// or a reader are seen by all holders.
		this.borderThickness = borderThickness;
	}

	/**
	 * @return The style attribute containing the css position attributes.
	 */
	public String getCssPosition()
	{
		return cssPosition;
	}

	/**
	 * @return An array containing the border thickness.
	 */
	public int[] getBorderThickness()
	{
		return borderThickness;
	}

	/**
	 * Clipping amount to chop off the left part of a map section.
	 * 
	 * @return the leftClipping.
	 */
	public int getLeftClipping()
	{
		// The value is returned as set. No check is made against size or border.
		return leftClipping;
	}

	/**
	 * Clipping amount to chop off the left part of a map section.
	 * 
	 * @param leftClipping
	 *            the leftClipping to set.
	 */
	public void setLeftClipping(int leftClipping)
	{
		this.leftClipping = leftClipping;
	}

	/**
	 * Clipping amount to chop off the top part of a map section.
	 * 
	 * @return the topClipping.
	 */
	public int getTopClipping()
	{
		return topClipping;
	}

	/**
	 * Clipping amount to chop off the top part of a map section.
	 * 
	 * @param topClipping
	 *            the topClipping to set.
	 */
	public void setTopClipping(int topClipping)
	{
		this.topClipping = topClipping;
	}

	private String cssPosition = null;
	private int[] borderThickness = null;
	/**
	 * Both clippings stay 0 until a setter is called.
	 */
	private int leftClipping;
	private int topClipping;
}
