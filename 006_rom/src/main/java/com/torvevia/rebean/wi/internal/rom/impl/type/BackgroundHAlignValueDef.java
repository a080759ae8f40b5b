/*
 * Maps property values to the BackgroundHAlign model type. An input that is already a
 * BackgroundHAlign is kept as it is. A String is parsed by BackgroundHAlign.fromString. Any other
 * type ends in a ROMException whose message is in the session locale. isCompatible accepts the
 * same two types that createValue handles, and toString gives the name form of a value.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BackgroundHAlign;

import java.io.Serializable;

/**
 * Definition of BackgroundHAlign value.
 */
public class BackgroundHAlignValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public BackgroundHAlignValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return BackgroundHAlign.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BackgroundHAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		if (valueToConvert instanceof BackgroundHAlign) return (BackgroundHAlign)valueToConvert;
		
		if (valueToConvert instanceof String) return BackgroundHAlign.fromString((String)valueToConvert);
		
		{
			String[] params = {valueToConvert.getClass().getSimpleName(), BackgroundHAlign.class.getSimpleName()};
			// The locale for the error text comes from the session, which must be a
			// DocumentSession for this cast to succeed.
			throw new ROMException(BackgroundHAlignValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		return object instanceof BackgroundHAlign || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this BackgroundHAlign type.
	 */
	@Override
	public String toString(Object e) {
		// Anything that is not a BackgroundHAlign falls back to its own toString, so a raw String
		// is returned as it stands and is not normalised.
		if (!(e instanceof BackgroundHAlign)) return e.toString();
		return ((BackgroundHAlign)e).getName();
	}
}
