/*
 * Abstract base for the style lookups used by the HTML generators. Subclasses turn a style id and
 * integer flags into CSS class selectors or inline style text. They also report alignment
 * positions, line height and border-double settings, and whether styles are written inline.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;

public abstract class StyleDictionary
{
	private HtmlGenerator htmlGenerator;

	protected StyleDictionary(HtmlGenerator htmlGenerator) {
		this.htmlGenerator = htmlGenerator;
	}

	protected HtmlGenerator getHtmlGenerator() {
		return this.htmlGenerator;
	}

	/**
	 * Reads the sid attribute, turning an empty value into null, and asks the generator's current
	 * style dictionary for the border-double settings. That dictionary is not necessarily this
	 * instance.
	 */
	public final HtmlHelper.StyleInfo parseStyleInfo(ReportOutputXmlReader reader)
	{
		String sid = Strings.nullForEmpty(reader.getAttributeValue("sid"));

		BorderDoubleInfo bdInfo = htmlGenerator.getStyleDictionary().getBorderDoubleInfo(sid);

		return new HtmlHelper.StyleInfo(sid, bdInfo);
	}

	public abstract void generateCssStyles(ReportOutputXmlReader reader, HtmlWriter writer);
	public abstract String generateCssClassSelectors(String styleId, int flags);
	public abstract String generateInlineStyle(String styleId, int flags);

	public abstract String getVerticalAlignPos(String align);

	public abstract String getHorizontalAlignPos(String align);

	public abstract int getLineHeight(String styleId);

	public abstract BorderDoubleInfo getBorderDoubleInfo(String styleId);

	public abstract boolean isInline();

	/**
	 * Immutable holder of four per-side flags, returned by getBorderDoubleInfo.
	 */
	public static class BorderDoubleInfo
	{
		public BorderDoubleInfo(boolean top, boolean left, boolean bottom, boolean right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}

		public boolean top() { return this.top; }
		public boolean left() { return this.left; }
		public boolean bottom() { return this.bottom; }
		public boolean right() { return this.right; }

		private final boolean top;
		private final boolean left;
		private final boolean bottom;
		private final boolean right;
	}

}
