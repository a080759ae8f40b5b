/*
 * Wraps a report-spec foreign object element and exposes its ID, type, parent dictionary and named
 * string properties through the IRSForeignObject model. Property reads and writes both turn the
 * property name into a custom property definition from the session's property dictionary, then get
 * or set the value on the wrapped element. Cloning copies the wrapped element through RSManager
 * and returns a fresh wrapper over the copy.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyDict;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObjectDictionary;

import java.io.Serializable;

@WrapperOf(IForeignObject.class)
public class RSForeignObject extends AbstractROMElementWrapper<IForeignObject, RSForeignObject> implements IRSForeignObject, Serializable
{

	private static final long serialVersionUID = 1L;

	public int getID()
   {
      return getWrapped().getID();
   }

	public String getType()
   {
      return getWrapped().getType();
   }
	
	public void setType(String type)
   {
      getWrapped().setType(type);
   }

	public IRSForeignObjectDictionary getDictionary()
   {
      // The dictionary is found through the parent element, and a parent of any other kind gives
      // null.
      IDesignElement parent = getWrapped().getParentElement();
      if (parent instanceof IForeignObjectDict)
      	return RSManager.getSimpleWrapper(RSForeignObjectDictionary.class, (IForeignObjectDict)parent);
      return null;
   }
	
	public String getProperty(String propname)
   {
      // The value stored under the resolved definition is cast to String, matching the String
      // values that setProperty writes.
      final IPropertyDef def = getCustomDef(propname);
      return (String)getWrapped().getProperty(def).getValue();
   }

	public void setProperty(String propname, String prop)
   {
      final IPropertyDef def = getCustomDef(propname);
      getWrapped().setProperty(def, prop);
   }
	
	@Override
	public RSForeignObject clone()
	{
		// The underlying element is copied, and the result is a new wrapper over that copy rather
		// than this wrapper.
		IForeignObject res = RSManager.clone(getWrapped());
		return RSManager.getSimpleWrapper(RSForeignObject.class, res);
	}

	private IPropertyDef getCustomDef(String propname)
   {
      // The cast to PropertyDict is needed because createCustomDefinition is called on that class,
      // and each call asks it for a definition by this name.
      final PropertyDict dict = (PropertyDict)getWrapped().getSession().getPropertyDict();
      return dict.createCustomDefinition(propname);
   }
	
}
