/*
 * Wraps a foreign object dictionary element and presents the foreign objects it holds as
 * IRSForeignObject wrappers. The collection pairs the wrapped element list with RSManager's
 * converter for RSForeignObject, so elements come back as wrappers. Lookup by ID wraps the single
 * object the wrapped dictionary returns, and clone copies the wrapped dictionary before wrapping
 * the copy.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject;

import com.torvevia.rebean.common.util.objectconverter.AddableConversionCollection;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObjectDictionary;

import java.io.Serializable;
import java.util.Collection;

@WrapperOf(IForeignObjectDict.class)
public class RSForeignObjectDictionary extends AbstractROMElementWrapper<IForeignObjectDict, RSForeignObjectDictionary> implements IRSForeignObjectDictionary, Serializable
{

	private static final long serialVersionUID = 1L;

	@Override
	public RSForeignObjectDictionary clone()
	{
		IForeignObjectDict res = RSManager.clone(getWrapped());
		return RSManager.getSimpleWrapper(RSForeignObjectDictionary.class, res);
	}

	@Override
	public Collection<IRSForeignObject> getForeignObjects()
   {
      // The wrapped IForeignObject list is combined with the RSForeignObject converter, and
      // CollectionUtils.notNullCollection is applied to the result.
      return CollectionUtils.notNullCollection(
            new AddableConversionCollection<IForeignObject, IRSForeignObject>(
                  RSManager.getSimpleConverter(RSForeignObject.class), getWrapped().getForeignObjects()));
   }
	
   public IRSForeignObject getForeignObjectByID(final int aID)
	{
      // The search is done by the wrapped dictionary, and its result for the given ID is then
      // passed to getSimpleWrapper.
      return RSManager.getSimpleWrapper(RSForeignObject.class, getWrapped().getForeignObjectByID(aID));
	}
}
