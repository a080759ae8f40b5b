/*
 * Holds a visualization type offered by a custom element server as four strings fixed in the
 * constructor, and always reports a null category id, intention and intention id. Identity rests
 * on the id alone: equals and hashCode ignore name, description and category, so two types with
 * the same id but different names are equal. toString shows the name.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;

/**
 * A visualization type offered by a custom element server. Such types have no category id,
 * intention or intention id.
 */
public class CustomElementVisualizationType implements IVisualizationType
{
	private final String name;
	private final String description;
	private final String id;
	private final String category;

	public CustomElementVisualizationType(final String name, final String description, final String id, final String category)
	{
		this.name = name;
		this.description = description;
		this.id = id;
		this.category = category;
	}

	public String getID()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getCategory()
	{
		return category;
	}

	public String getCategoryId()
	{
		return null;
	}

	public String getIntention()
	{
		return null;
	}

	public String getIntentionId()
	{
		return null;
	}

	@Override
	public int hashCode()
	{
		// A null id hashes to 0, which stays consistent with equals treating two null ids as
		// equal.
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof CustomElementVisualizationType))
		{
			return false;
		}
		CustomElementVisualizationType other = (CustomElementVisualizationType) obj;
		return (id == null) ? other.id == null : id.equals(other.id);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
