/*
 * Declares how design elements store properties keyed by IPropertyDef. Each operation can go
 * through the definition or through a name string, and findPropertyDefinition maps a name to a
 * definition. Results come back as IPropertyValue.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Map;
import java.util.Set;

public interface IProperties extends IDesignElement {
	/**
	 * Chooses which group of properties clearProperties removes.
	 */
	enum WhatToClear {
		Settables, Inheritables
	}

	/**
	 * These definition-based setters, like the three-argument setPropertyByName, declare the
	 * checked ROMException; the two-argument setPropertyByName does not.
	 */
	void setProperty(IPropertyDef propertyDef, Object defaultValue) throws ROMException;

	void setProperty(IPropertyDef propertyDef, Object defaultValue, IFormula expression) throws ROMException;

	void removeProperty(IPropertyDef propertyDef);

	IPropertyValue getProperty(IPropertyDef propertyDef);

	IPropertyValue getLocalProperty(IPropertyDef propertyDef);

	IPropertyValue getLocalPropertyByName(String name);

	Set<IPropertyDef> getLocalPropertiesDefs();

	boolean hasProperties();

	boolean hasProperty(IPropertyDef propertyDef);

	boolean hasPropertyByName(String name);

	IPropertyDef findPropertyDefinition(String name);

	Map<String, IPropertyDef> getSupportedDefinitionDictionary();

	void setPropertyByName(String name, Object defaultValue);

	void setPropertyByName(String name, Object defaultValue, IFormula expression) throws ROMException;

	void removePropertyByName(String name);

	IPropertyValue getPropertyByName(String name);

	void clearProperties(WhatToClear what);

}
