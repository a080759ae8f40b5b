/*
 * Base state for a cell context: its text content, the kind of that content, and an optional
 * dimensional context. Subclasses add the border, the outer and internal sizes, and the drill
 * context. Content starts as the empty string and the kind as TEXT, so a new cell reads as empty
 * text until its setters run. The dimensional and drill contexts are immutable holders that are
 * replaced whole on each set call.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;

public abstract class AbstractCellContext extends AbstractElementContext
{
	private String content = "";

	private ContentWhat contentWhat = ContentWhat.TEXT;

	private DimensionalContext dimContext;

	protected AbstractCellContext(HtmlHelper.ElementInfo ei)
	{
		super(ei);
	}

	public abstract HtmlHelper.IBorder getBorder();

	public String getContent()
	{
		return this.content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public ContentWhat getContentWhat()
	{
		return this.contentWhat;
	}

	/**
	 * Converts the string with ContentWhat.fromString and stores the result only when it is
	 * non-null. An unrecognized string leaves the current kind in place, for example TEXT on a new
	 * cell.
	 */
	public void setContentWhat(String contentWhat)
	{
		ContentWhat t = ContentWhat.fromString(contentWhat);
		if (null != t)
		{
			this.contentWhat = t;
		}
		else
		{
			t = ContentWhat.TEXT;
		}
	}

	public abstract int getWidth();

	public abstract int getInternalWidth();

	public abstract int getHeight();

	public abstract int getInternalHeight();

	/**
	 * Returns 0 when the element has no position info, so callers need no null check; otherwise
	 * the value comes from cyNullTo0.
	 */
	public int getTopClipping()
	{
		return getElementInfo().getPositionInfo() == null ? 0
			: getElementInfo().getPositionInfo().cyNullTo0();
	}

	public DimensionalContext getDimensionalContext()
	{
		return this.dimContext;
	}

	/**
	 * Builds a new DimensionalContext from the arguments on each call, replacing any earlier one;
	 * until the first call, getDimensionalContext returns null.
	 */
	public void setDimensionalContext(
		String mid,
		String pid,
		String aid,
		int indent,
		boolean useMIndentHorizontal,
		DimensionReportingModelIcon dimensionalReportingModelIcon)
	{
		this.dimContext =
			new DimensionalContext(
				mid,
				pid,
				aid,
				indent,
				useMIndentHorizontal,
				dimensionalReportingModelIcon);
	}

	public abstract DrillContext getDrillContext();

	public abstract void setDrillContext(boolean hasDrillUpIcon, String drillCtx);

	public static class DrillContext
	{
		private final boolean hasDrillUpIcon;

		private final boolean isDrillableElement;

		/**
		 * Package-private, so only code in this package, such as FreeCellContext's subclass, can
		 * create drill contexts.
		 */
		DrillContext(boolean hasDrillUpIcon, boolean isDrillableElement)
		{
			this.hasDrillUpIcon = hasDrillUpIcon;
			this.isDrillableElement = isDrillableElement;
		}

		public boolean hasDrillUpIcon()
		{
			return this.hasDrillUpIcon;
		}

		public boolean isDrillableElement()
		{
			return this.isDrillableElement;
		}
	}

	public static class DimensionalContext
	{
		private final String mid;

		private final String pid;

		private final String aid;

		private final int indent;

		private final boolean useMIndentHorizontal;

		private final DimensionReportingModelIcon dimensionalReportingModelIcon;

		public DimensionalContext(
			String mid,
			String pid,
			String aid,
			int indent,
			boolean useMIndentHorizontal,
			DimensionReportingModelIcon dimensionalReportingModelIcon)
		{
			this.mid = mid;
			this.pid = pid;
			this.aid = aid;
			this.indent = indent;
			this.useMIndentHorizontal = useMIndentHorizontal;
			this.dimensionalReportingModelIcon = dimensionalReportingModelIcon;
		}

		public String getMid()
		{
			return this.mid;
		}

		public String getPid()
		{
			return this.pid;
		}

		public String getAid()
		{
			return this.aid;
		}

		public int getIndent()
		{
			return this.indent;
		}

		public boolean useMIndentHorizontal()
		{
			return this.useMIndentHorizontal;
		}

		public DimensionReportingModelIcon getDimensionReportingModelIcon()
		{
			return this.dimensionalReportingModelIcon;
		}
	}

	public enum DimensionReportingModelIcon
	{
		Unknown,

		Collapsed,

		Expanded,

		NoDescendant;
	}
}
