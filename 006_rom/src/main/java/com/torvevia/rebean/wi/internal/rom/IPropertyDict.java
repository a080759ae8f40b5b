/*
 * Supplies property definitions keyed by name: either the predefined set or those supported by a
 * given IProperties class.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Map;

public interface IPropertyDict {
	Map<String, IPropertyDef> getPredefinedPropertyDefinitions();

	Map<String, IPropertyDef> getSupportedPropertyDefinitions(Class<? extends IProperties> theClass);
}
