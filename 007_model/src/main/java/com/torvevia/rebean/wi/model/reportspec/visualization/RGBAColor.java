package com.torvevia.rebean.wi.model.reportspec.visualization;

import java.io.Serializable;

/**
 * A colour with an alpha channel, each channel 0..255. Alpha is the opacity: 255 is opaque and 0
 * is fully transparent. The text form is the "#rrggbb" of the colour, without the alpha.
 */
public class RGBAColor implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The colour that paints nothing. */
	public static final RGBAColor TRANSPARENT = new RGBAColor(0, 0, 0, 0);

	private final int red;
	private final int green;
	private final int blue;
	private final int alpha;

	public RGBAColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public RGBAColor(int red, int green, int blue, int alpha) {
		this.red = red & 0xFF;
		this.green = green & 0xFF;
		this.blue = blue & 0xFF;
		this.alpha = alpha & 0xFF;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public int getAlpha() {
		return alpha;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RGBAColor))
			return false;
		RGBAColor other = (RGBAColor) obj;
		return red == other.red && green == other.green && blue == other.blue && alpha == other.alpha;
	}

	@Override
	public int hashCode() {
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		return "#" + String.format("%02x%02x%02x", red, green, blue);
	}
}
