/*
 * Plain font value holding a face, size, style flags, orientation and color. Equality covers all
 * eight fields, and hashCode folds them with a multiplier of 37. It has no report structure and
 * always reports itself as unused.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.model.reportspec.FontOrientation;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;

import java.io.Serializable;

/*
 * our own implementation of IFont interface
 */

public final class Font implements IFont, Serializable
{
	private static final long serialVersionUID = 1L;
	private String face;
	private int size = 0;
	private boolean italic;
	private boolean bold;
	private boolean strike;
	private boolean underline;
	/**
	 * Starts as normal orientation. Size starts at 0, and face and color start as null.
	 */
	private FontOrientation orientation = FontOrientation._NORMAL;
	private RGBColor color;

	@Override
	public String getFace()
	{
		return this.face;
	}

	@Override
	public void setFace(String f)
	{
		this.face = f;
	}

	@Override
	public int getSize()
	{
		return this.size;
	}

	@Override
	public void setSize(int s)
	{
		this.size = s;
	}

	@Override
	public boolean isItalic()
	{
		return this.italic;
	}

	@Override
	public void setItalic(boolean i)
	{
		this.italic = i;
	}

	@Override
	public boolean isBold()
	{
		return this.bold;
	}

	@Override
	public void setBold(boolean b)
	{
		this.bold = b;
	}

	@Override
	public boolean isStrike()
	{
		return this.strike;
	}

	@Override
	public void setStrike(boolean s)
	{
		this.strike = s;
	}

	@Override
	public boolean isUnderline()
	{
		return this.underline;
	}

	@Override
	public void setUnderline(boolean u)
	{
		this.underline = u;
	}

	@Override
	public FontOrientation getOrientation()
	{
		return this.orientation;
	}

	public void setOrientation(FontOrientation fontOrientation)
	{
		this.orientation = fontOrientation;
	}

	@Override
	public RGBColor getColor()
	{
		return this.color;
	}

	@Override
	public void setColor(RGBColor c)
	{
		this.color = c;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (o instanceof Font)
		{
			Font f = (Font) o;
			// Face and color are compared through Cmp.equals, and the primitive fields and the
			// enum with ==.
			return Cmp.equals(f.face, this.face) && Cmp.equals(f.color, this.color) && f.italic == this.italic
				&& f.bold == this.bold && f.strike == this.strike && f.underline == this.underline
				&& f.size == this.size && f.orientation == this.orientation;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int hash = (this.face == null) ? 0 : this.face.hashCode();
		hash = hash * 37 + ((this.color == null) ? 0 : this.color.hashCode());
		// Each style flag adds its bit when it is false. For example, a font with no flags set
		// adds 1+2+4+8 = 15, and a bold-only font adds 13.
		hash =
			hash * 37 + ((this.italic) ? 0 : 1) + ((this.bold) ? 0 : 2) + ((this.strike) ? 0 : 4)
				+ ((this.underline) ? 0 : 8);
		hash = hash * 37 + this.size;
		hash = hash * 37 + ((this.orientation == null) ? 0 : this.orientation.ordinal());
		return hash;
	}

	/**
	 * A font converted from CVOM has no report structure.
	 */
	public IRSReportStructure getStructure()
	{
		// Always throws, since there is no report structure to return.
		throw new UnsupportedOperationException("Can't get report structure for a font convert from CVOM.");
	}

	public boolean isUsed()
	{
		return false;
	}

	@Override
	public Font clone()
	{
		// Copies every field. The new font holds the same color object as this one.
		final Font f = new Font();
		f.bold = this.bold;
		f.color = this.color;
		f.face = this.face;
		f.italic = this.italic;
		f.orientation = this.orientation;
		f.size = this.size;
		f.strike = this.strike;
		f.underline = this.underline;

		return f;
	}
}
