/*
 * Mutable holder for a table cell's CSS class, scope, spans, column and content flag; subclasses
 * decide isOnTableHeader. Spans and column stay as strings and are never parsed here. They all
 * start null, and hasContent starts false.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.internal.util.Strings;

public abstract class AbstractTDContext
{
	private String cssClass;

	private String scope;

	private String colSpan;

	private String rowSpan;

	private String col;

	private boolean hasContent;

	protected AbstractTDContext()
	{
	}

	public abstract boolean isOnTableHeader();

	public String getCssClass()
	{
		return this.cssClass;
	}

	public void setCssClass(String cssClass)
	{
		this.cssClass = cssClass;
	}

	public String getScope()
	{
		return this.scope;
	}

	public void setScope(String scope)
	{
		this.scope = scope;
	}

	public String getColSpan()
	{
		return this.colSpan;
	}

	public void setColSpan(String colSpan)
	{
		this.colSpan = colSpan;
	}

	/**
	 * True unless Strings.isEmpty reports the row span empty, so an unset span means no row
	 * spanning.
	 */
	public boolean isRowSpanned()
	{
		return !Strings.isEmpty(this.rowSpan);
	}

	public String getRowSpan()
	{
		return this.rowSpan;
	}

	public void setRowSpan(String rowSpan)
	{
		this.rowSpan = rowSpan;
	}

	public String getCol()
	{
		return this.col;
	}

	public void setCol(String col)
	{
		this.col = col;
	}

	public boolean hasContent()
	{
		return this.hasContent;
	}

	public void setHasContent(boolean hasContent)
	{
		this.hasContent = hasContent;
	}
}
