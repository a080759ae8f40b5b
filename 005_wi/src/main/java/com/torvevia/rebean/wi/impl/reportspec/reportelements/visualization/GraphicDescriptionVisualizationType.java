/*
 * Adapts a graphic description to the visualization-type interface and binds it to one locale. The
 * localized getters pass that locale to the description, while the id getters do not. Identity
 * rests on the description's id alone: two wrappers for the same id with different locales are
 * equal and share a hash code.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.visualization.GraphicDescription;

import java.util.Locale;

public class GraphicDescriptionVisualizationType implements IVisualizationType
{
	private final GraphicDescription gd;
	private final Locale locale;
	
	public GraphicDescriptionVisualizationType(final GraphicDescription gd, final Locale locale)
	{
		this.gd = gd;
		this.locale = locale;
	}

	public GraphicDescription getGraphicDescription()
	{
		return gd;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public String getID()
	{
		return gd.getId();
	}

	public String getName()
	{
		return gd.getName(locale);
	}

	public String getDescription()
	{
		return gd.getDescription(locale);
	}
	
	public String getCategory()
	{
		return gd.getCategory(locale);
	}
	
	public String getCategoryId()
	{
		return gd.getCategoryId();
	}
	
	public String getIntention()
	{
		return gd.getIntention(locale);
	}
	
	public String getIntentionId()
	{
		return gd.getIntentionId();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Uses only the description id, which matches equals; with a null description the result
		// is 31 * 1 + 0 = 31.
		result = prime * result + ((gd == null) ? 0 : gd.getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			{return true;}
		if (obj == null)
			{return false;}
		if (getClass() != obj.getClass())
			{return false;}
		GraphicDescriptionVisualizationType other = (GraphicDescriptionVisualizationType) obj;
		if (gd == null)
		{
			if (other.gd != null)
				{return false;}
		}
		else
		{
			// The locale is not compared, so the same type seen in different languages counts as
			// one type.
			if (!gd.getId().equals(other.gd.getId()))
				{return false;}
		}
		return true;
	}
	
	
}
