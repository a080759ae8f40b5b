package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;

/**
 * The purpose of this class is to provide trivial interraction with hexadecimal colors used in report-spec.
 */
public class RGBColor implements Serializable {
	private static final long serialVersionUID = 1L;
	/** @see java.awt.Color */
	private int rgb;

	public RGBColor() {
		rgb = 0;
	}

	public RGBColor(int r, int g, int b) {
		// Each channel keeps only its low 8 bits. For example, (255, 128, 0) packs to 0xFF8000.
		rgb = ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);
	}
	public RGBColor(int rgb) {
		this.rgb = rgb;
	}

	/**
	 * @param color
	 *            : must be in form "#RRGGBB" where RR, GG and BB are the red,
	 *            green and blue hexadecimal values of the color.
	 * 
	 */
	public RGBColor(String color) {
		// Needs exactly "#" followed by six hex digits; a null string throws NullPointerException.
		if (!color.startsWith("#") || color.length() != 7)
			throw new IllegalArgumentException("A hexadecimal string representing a color must have followin form #RRGGBB");

		try {
			int r = Integer.parseInt(color.substring(1, 3), 16);
			int g = Integer.parseInt(color.substring(3, 5), 16);
			int b = Integer.parseInt(color.substring(5, 7), 16);
			rgb = ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);
		}
		catch (NumberFormatException e) {
			throw new IllegalArgumentException("A hexadecimal string representing a color must have following form #RRGGBB", e);

		}
	}

	@Override
	public String toString() {
		// Always prints six lowercase hex digits, so 0xFF8000 prints as "#ff8000".
		return "#" + String.format("%02x%02x%02x", getRed(), getGreen(), getBlue());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RGBColor)) {
			return false;
		}
		// Compares the printed form, which holds only the low 24 bits.
		return toString().equals(((RGBColor) obj).toString());
	}

	@Override
	public int hashCode() {
		return rgb & 0xFFFFFF;
	}

	public int getRed() {
		return (rgb >> 16) & 0xFF;
	}

	public int getGreen() {
		return (rgb >> 8) & 0xFF;
	}

	public int getBlue() {
		return (rgb >> 0) & 0xFF;
	}

}
