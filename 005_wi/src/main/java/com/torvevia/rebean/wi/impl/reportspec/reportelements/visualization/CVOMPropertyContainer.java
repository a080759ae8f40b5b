/*
 * Contract shared by areas and CVOM properties: listing CVOM property definitions, optionally by
 * filter name, looking up a property by ID, and giving the owning visualization, the available
 * filter names and the locale.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.model.props.IFilterable;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.PropertyDef;

import java.util.List;
import java.util.Locale;

public interface CVOMPropertyContainer extends IFilterable {
	PropertyDef[] getCVOMProperties();
	PropertyDef[] getCVOMProperties(String filtername);
	IProperty getProperty(String id);
	RSVisualization getVisualization();
	public List<String> getFilters();
	public Locale getLocale();
}
