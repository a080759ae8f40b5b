/*
 * Converts values for BackgroundVAlign properties in both directions. createValue passes a
 * BackgroundVAlign through and builds one from a String with fromString. It raises a ROMException,
 * localized through the DocumentSession, for any other input. isCompatible mirrors those two
 * accepted types, and toString produces the name used when the value is written out as text.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BackgroundVAlign;

import java.io.Serializable;

/**
 * Definition of BackgroundVAlign value.
 */
public class BackgroundVAlignValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public BackgroundVAlignValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return BackgroundVAlign.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BackgroundVAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		if (valueToConvert instanceof BackgroundVAlign) return (BackgroundVAlign)valueToConvert;
		
		// Only Strings are parsed here; the result for text that fromString does not recognise is
		// decided in fromString, not in this method.
		if (valueToConvert instanceof String) return BackgroundVAlign.fromString((String)valueToConvert);
		
		{
			String[] params = {valueToConvert.getClass().getSimpleName(), BackgroundVAlign.class.getSimpleName()};
			throw new ROMException(BackgroundVAlignValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		return object instanceof BackgroundVAlign || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this BackgroundVAlign type.
	 */
	@Override
	public String toString(Object e) {
		// Non-BackgroundVAlign input skips getName and uses the object's own toString, so for
		// example a String value comes back exactly as it was given.
		if (!(e instanceof BackgroundVAlign)) return e.toString();
		return ((BackgroundVAlign)e).getName();
	}
}
