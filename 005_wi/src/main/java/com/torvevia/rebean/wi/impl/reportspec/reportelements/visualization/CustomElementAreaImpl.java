/*
 * Models one area of a custom element, whose property definitions are grouped into categories
 * under named filter keys. getPropertyDefs flattens the categories of one filter, or of all
 * filters when given null, into their top-level definitions, and getProperty searches those and
 * their nested sub-properties depth-first. Values are not kept on the area: reads and writes go to
 * the custom element cache reached through the owning element, keyed by this area's ID. The area
 * always reports itself visible and mandatory, and setVisible is unsupported.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementCategoryDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyScanner;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of Area for Custom element properties
 *
 */
@PropertyScanner(CustomElementPropertyScanner.class)
@PropertyBinding(CustomElementPropertyBinding.class)
public class CustomElementAreaImpl implements IArea, CustomElementPropertyContainer
{
	final public static String ROOT="root";
    private String name;
    private String id;
    private List<IArea> areas = new ArrayList<IArea>();
    
    /**
     * Insertion order is kept, so getFilters and the null-filter flattening list groups in the
     * order they were first added.
     */
    private Map<String,List<CustomElementCategoryDef>> categories = new LinkedHashMap<String,List<CustomElementCategoryDef>>();

    private RSCustomElementImpl customElement;

	public CustomElementAreaImpl(RSCustomElementImpl customElement)
	{
		this.customElement = customElement;
	}

	public String getID() {
		return this.id;
	}

	public void setID(String id)
	{
		this.id = id;
	}
	
	

	public List<IArea> getAreas()
	{
		// Returns the live list, so callers can change it directly.
		return areas;
	}

	
	public boolean isVisible()
	{
		return true;
	}

	public void setVisible(boolean visible)
	{
		throw new UnsupportedOperationException();
	}

	
	public boolean isMandatory()
	{
		return true;
	}

    public String getName()
    {
        return this.name;
    }

	public void setName(String name)
	{
		this.name = name;
	}

	public void setAreas(List<IArea> areas)
	{
		this.areas = areas;
	}
	
	public void addCategories(String group, List<CustomElementCategoryDef> cats)
	{
		// Putting an existing group again replaces its categories but keeps the group's original
		// position in the order.
		categories.put(group, cats);
	}

	public List<CustomElementCategoryDef> getCategories(String filter)
	{
		// An unknown filter yields an empty list instead of null.
		if (categories.containsKey(filter))
			return categories.get(filter);

		return Collections.emptyList();
	}
    
    public String toString()
    {
		// Returns the ID, which is null until setID is called.
		return this.getID();
    }

	public List<String> getFilters() {
		// A copy, so callers cannot change the registered filters through it.
		return new ArrayList<String>(categories.keySet());
	}

	public List<CustomElementPropertyDef> getPropertyDefs(String filter) {
		
		List<CustomElementCategoryDef> allCategories = new ArrayList<CustomElementCategoryDef>();

		if (filter == null)
		{
			for (String group : this.getFilters())
			{
				allCategories.addAll(this.getCategories(group));
			}
		}
		else
		{
			// Here the stored list itself is used, but it is only read below.
			allCategories = this.getCategories(filter);
		}
		
		List<CustomElementPropertyDef> properties = new ArrayList<CustomElementPropertyDef>();
		for (CustomElementCategoryDef cat : allCategories)
		{
			// Only each category's top-level definitions are collected; nested sub-properties are
			// found by getProperty.
			properties.addAll(cat.getProperties());
		}
		
		return properties;
	}

	/**
	 * Rebuilds the flat list across all filters on every call.
	 */
	public CustomElementPropertyDef getProperty(String propertyId) {
		List<CustomElementPropertyDef> propertyDefs = getPropertyDefs(null);

		return getPropertyDef(propertyDefs, propertyId);
	}
	
	/**
	 * Depth-first and first match wins: each definition's own ID is tested before its
	 * sub-properties, so for top-level definitions A then B where A has a sub-property with B's
	 * ID, that sub-property is returned, not B.
	 */
	private CustomElementPropertyDef getPropertyDef(List<CustomElementPropertyDef> propertyDefs, String propertyId){
		for (CustomElementPropertyDef customElementPropertyDef : propertyDefs) {
			if (customElementPropertyDef.getId().equals(propertyId)){
				return customElementPropertyDef;
			} else {
				List<CustomElementPropertyDef> subProperties = customElementPropertyDef.getProperties();
				if (subProperties.size() > 0){
					CustomElementPropertyDef propertyDef = getPropertyDef(subProperties, propertyId);
					if (propertyDef != null)
						return propertyDef;
				}
			}
		}
		return null;
	}

	public CustomElementAreaImpl getArea() {
		return this;
	}

	public String getPropertyValue(String propertyId) {

		CustomElementCache cache = getCache();
		// Values are keyed by area ID plus property ID, so areas sharing an ID share values.
		return cache.getPropertyValue(this.getID(), propertyId);
	}

	public void setPropertyValue(String propertyId, String value) {
		CustomElementCache cache = getCache();
		cache.setPropertyValue(this.getID(), propertyId, value);
	}

	private CustomElementCache getCache()
	{
		// The cache is looked up again on each call from the element's wrapped object, which must
		// yield an XElementCache.
		CustomElementCache cache=((XElementCache)CacheHelper.getCache(customElement.getWrapped())).getCustomElementCache();
		
 		return cache;
	}

	public IRSCustomElement getCustomElement()
	{
		return customElement;
	}

}
