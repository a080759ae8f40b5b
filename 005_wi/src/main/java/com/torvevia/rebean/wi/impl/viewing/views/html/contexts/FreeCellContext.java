/*
 * Cell context whose border, width and height come straight from its element info; the internal
 * sizes are these minus the border. Its drill context is rebuilt on each setDrillContext call and
 * is null before the first.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.internal.util.Strings;

public class FreeCellContext extends AbstractCellContext
{
	private FreeCellDrillContext drillContext;

	public FreeCellContext(HtmlHelper.ElementInfo ei)
	{
		super(ei);
	}

	@Override
	public FreeCellDrillContext getDrillContext()
	{
		return this.drillContext;
	}

	@Override
	public void setDrillContext(boolean hasDrillUpIcon, String drillCtx)
	{
		this.drillContext = new FreeCellDrillContext(hasDrillUpIcon, drillCtx);
	}

	public static class FreeCellDrillContext extends AbstractCellContext.DrillContext
	{
		private final String drillCtx;

		FreeCellDrillContext(boolean hasDrillUpIcon, String drillCtx)
		{
			// The element counts as drillable unless Strings.isEmpty reports the drill string
			// empty.
			super(hasDrillUpIcon, !Strings.isEmpty(drillCtx));

			this.drillCtx = drillCtx;
		}

		public String getString()
		{
			return this.drillCtx;
		}
	}

	@Override
	public int getWidth()
	{
		return getElementInfo().getPositionInfo().wNullTo0();
	}

	@Override
	public HtmlHelper.IBorder getBorder()
	{
		return getElementInfo().getBorder();
	}

	/**
	 * Subtracts the left plus right border from the width and floors the result at 0. Width 100
	 * with borders 2 and 3 gives 95, width 4 with borders 3 and 3 gives 0, and width 0 gives 0
	 * without reading the border sides.
	 */
	@Override
	public int getInternalWidth()
	{
		final HtmlHelper.IBorder border = getBorder();
		final int width = getElementInfo().getPositionInfo().wNullTo0();
		int iwidth = 0;
		if (0 != width)
		{
			final int b = border.left() + border.right();
			if (0 < b)
			{
				iwidth = width - b;

				if (0 > iwidth)
				{
					iwidth = 0;
				}
			}
			else
			{
				iwidth = width;
			}
		}
		return iwidth;
	}

	@Override
	public int getHeight()
	{
		return getElementInfo().getPositionInfo().hNullTo0();
	}

	/**
	 * Same rule applied vertically with the top and bottom borders: height 20 with borders 1 and 1
	 * gives 18.
	 */
	@Override
	public int getInternalHeight()
	{
		final HtmlHelper.IBorder border = getBorder();
		final int height = getElementInfo().getPositionInfo().hNullTo0();
		int iheight = 0;
		if (0 != height)
		{
			final int b = border.top() + border.bottom();
			if (0 < b)
			{
				iheight = height - b;

				if (0 > iheight)
				{
					iheight = 0;
				}
			}
			else
			{
				iheight = height;
			}
		}
		return iheight;
	}
}
