/*
 * Turns the visualization library's property definitions into generic PropertyDef entries, each
 * with a metadata map, either for a container (optionally filtered) or for the sub-properties of
 * one choice value. Both listing paths drop unsupported definitions and record the localized name
 * and a ReadOnly marker for each kept one. Each listing call replaces the shared _propertyDefs and
 * _propertyDefsMetas fields, so getMetas only answers for definitions from the latest listing call
 * on this instance. createProperty wraps a definition in a CVOMPropertyImpl that carries the
 * locale, and the choice overload reads that locale back.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.internal.model.props.IPropertyScanner;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.PropertyDefVisibilityType;
import com.torvevia.visualization.graphic.VisuObjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CVOMPropertyScanner implements IPropertyScanner {


	private List<PropertyDef> _propertyDefs;
	/**
	 * Keyed by the PropertyDef objects built during the latest listing call; rebuilt from scratch
	 * by each call.
	 */
	private Map<PropertyDef, Map<Object, Object>> _propertyDefsMetas;

	/**
	 * Yields null for a definition that did not come from the most recent listing call on this
	 * instance.
	 */
	public Map<Object, Object> getMetas(PropertyDef propertyDef) {
		return _propertyDefsMetas.get(propertyDef);
	}

	public List<PropertyDef> getPropertyDefs(Locale locale, Object obj) {
		return getPropertyDefs(locale, obj, null);
	}

	public List<PropertyDef> getPropertyDefs(Locale locale, Object obj, String filter) {
		// Requires obj to be a CVOMPropertyContainer; the checked cast result is used to fetch the
		// library definitions.
		CVOMPropertyContainer cvomObj = Check.isInstanceOf(obj,CVOMPropertyContainer.class, "object");
		_propertyDefs = new ArrayList<PropertyDef>();
		_propertyDefsMetas = new HashMap<PropertyDef, Map<Object, Object>>();
		// The filter is passed through unchanged; the two-argument overload passes null.
		com.torvevia.visualization.graphic.PropertyDef[] list = cvomObj.getCVOMProperties(filter);
		for (com.torvevia.visualization.graphic.PropertyDef cvomPropertyDef : list) {
			if (isSupported(cvomPropertyDef))
			{
				PropertyDef propertyDef = new PropertyDef(cvomPropertyDef.getId(), cvomPropertyDef.getName(locale), cvomPropertyDef.getDescription(locale)); 
				_propertyDefs.add(propertyDef);
				Map<Object, Object> meta = new HashMap<Object, Object>();
				meta.put(IProperty.PROPERTY_NAME, propertyDef.getName());
				// The ReadOnly key is put in every meta map, holding a marker object for read-only
				// definitions and null otherwise; after isSupported, only boolean definitions can
				// reach the read-only branch.
				if (cvomPropertyDef.getVisibility() == PropertyDefVisibilityType.READONLY)
					meta.put(ReadOnly.class, new Object());
				else
					meta.put(ReadOnly.class, null);
				_propertyDefsMetas.put(propertyDef, meta);
			}
		}
		return Collections.unmodifiableList(_propertyDefs);
	}

	/**
	 * NOTAVAILABLE is rejected, READONLY is kept only for BOOL, and every other visibility is
	 * kept; for example, a read-only text definition is dropped while a read-only boolean is kept.
	 */
	private boolean isSupported(com.torvevia.visualization.graphic.PropertyDef cvomPropertyDef) 
	{
		if (cvomPropertyDef.getVisibility() == PropertyDefVisibilityType.NOTAVAILABLE)
			return false;
		if (cvomPropertyDef.getVisibility() == PropertyDefVisibilityType.READONLY && cvomPropertyDef.getType() != VisuObjectType.BOOL)
			return false;
		return true;
	}

	public IProperty createProperty(Locale locale, PropertyDef propertyDef, IPropertyBag owner) {
		CVOMPropertyImpl p = new CVOMPropertyImpl(propertyDef, owner);
		p.setLocale(locale);
		return p;
	}



	public List<PropertyDef> getPropertyDefs(IProperty property, IPropertyChoice choice) 
	{
		CVOMPropertyImpl prop = Check.isInstanceOf(property, CVOMPropertyImpl.class, "property");
		// Only properties whose type is IPropertyChoice have sub-properties to list.
		Check.isTrue(property.getType().equals(IPropertyChoice.class), "property");
		Locale locale = prop.getLocale();
		com.torvevia.visualization.graphic.PropertyDef definition = prop.getDefinition();

		try
		{
			_propertyDefs = new ArrayList<PropertyDef>();
			_propertyDefsMetas = new HashMap<PropertyDef, Map<Object, Object>>();
			// The choice ID is cast to String and used to select the sub-properties of the
			// definition for that value.
			com.torvevia.visualization.graphic.PropertyDef[] list = definition.getProperties((String)choice.getID());
			for (com.torvevia.visualization.graphic.PropertyDef cvomPropertyDef : list) {
				if (isSupported(cvomPropertyDef))
				{
					PropertyDef propertyDef = new PropertyDef(cvomPropertyDef.getId(), cvomPropertyDef.getName(locale), cvomPropertyDef.getDescription(locale)); 
					_propertyDefs.add(propertyDef);
					Map<Object, Object> meta = new HashMap<Object, Object>();
					meta.put(IProperty.PROPERTY_NAME, propertyDef.getName());
					if (cvomPropertyDef.getVisibility() == PropertyDefVisibilityType.READONLY)
						meta.put(ReadOnly.class, new Object());
					else
						meta.put(ReadOnly.class, null);
					_propertyDefsMetas.put(propertyDef, meta);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception while listing, including a failed cast of the choice ID, returns an
			// empty list; the shared fields keep whatever was added before the failure.
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(_propertyDefs);
	}

}
