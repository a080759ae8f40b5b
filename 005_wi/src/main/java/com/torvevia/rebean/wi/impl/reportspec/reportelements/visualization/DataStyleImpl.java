/*
 * Adapts a visualization DataStyle and its StyleDef to the property-container contract. Property
 * values are looked up in the data style's property tree, while the property definitions come from
 * the definition's children. The filtered query narrows those definitions to two ids, and
 * getFilters names the one filter value this container offers.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataStyle;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.dataexchange.definition.DataStyle;
import com.torvevia.visualization.graphic.IGraphicDefNode;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.PropertyDef;
import com.torvevia.visualization.graphic.StyleDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@PropertyBinding(CVOMPropertyBinding.class)
@PropertyScanner(CVOMPropertyScanner.class)
public class DataStyleImpl implements IDataStyle, CVOMPropertyContainer
{
	private final RSVisualization visualization;
	private final DataStyle dataStyle;
	private final StyleDef definition;
	
	public DataStyleImpl(RSVisualization viz, StyleDef styleDef, DataStyle style)
	{
		this.visualization = viz;
		this.definition = styleDef; 
		this.dataStyle = style;
	}

	public IProperty getProperty(String propertyId)
	{
		Check.isNotNull(propertyId, "propertyId");
		
		IProperty[] props = this.dataStyle.getProperties();
		IProperty propertyToFind = null;
		// Tries each top-level property in order and stops at the first hit, either the property
		// itself or whatever its own getProperty finds beneath it; the result is null when nothing
		// matches or there are no properties.
		for (IProperty prop : props)
		{
			propertyToFind = getProperty(prop, propertyId);
			if (propertyToFind != null)
			{
				break;
			}
		}
		return propertyToFind;
	}
	
	private IProperty getProperty(IProperty p, String propertyId)
	{
		if (p.getId().equals(propertyId))
		{
			return p;
		}
		else
		{
			return p.getProperty(propertyId);
		}
	}
	
	@Override
	public PropertyDef[] getCVOMProperties()
	{
		// Keeps only children whose node type is PROPERTY, in definition order, so the result can
		// be shorter than the children array.
		IGraphicDefNode[] children = this.definition.getChildren();
		List<PropertyDef> defs = new ArrayList<PropertyDef>(children.length);
		for (IGraphicDefNode node : children)
		{
			if (node.getNodeType() == IGraphicDefNode.GraphicDefNodeType.PROPERTY)
			{
				defs.add((PropertyDef) node);
			}
		}
		return defs.toArray(new PropertyDef[defs.size()]);
	}
	
	@Override
	public PropertyDef[] getCVOMProperties(String filter)
	{
		// A null filter returns every definition; any other filter, whatever its text, keeps only
		// the ids accepted by isSupported.
		if (filter == null)
			return getCVOMProperties();
		
		PropertyDef[] allProperties = getCVOMProperties();
		List<PropertyDef> supportedProperties = new ArrayList<PropertyDef>();
		
		for (PropertyDef p : allProperties)
		{
			if (isSupported(p))
			{
				supportedProperties.add(p);
			}
		}
		
		return supportedProperties.toArray(new PropertyDef[supportedProperties.size()]);
	}
	
	private boolean isSupported(PropertyDef propertyDef)
	{
		// The two property ids exposed under a filter; matching is exact and case-sensitive.
		List<String> supportedProperties = new ArrayList<String>(2);
		supportedProperties.add("regionType");
		supportedProperties.add("polarity");
		
		for (String propertyId : supportedProperties)
		{
			if (propertyId.equals(propertyDef.getId()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public RSVisualization getVisualization()
	{
		return this.visualization;
	}

	public List<String> getFilters()
	{
		// A new list is built on each call, so callers may change it.
		List<String> filter = new ArrayList<String>(1);
		filter.add("MeasureProperties");
		return filter;
	}

	@Override
	public Locale getLocale()
	{
		return null;
	}
}
