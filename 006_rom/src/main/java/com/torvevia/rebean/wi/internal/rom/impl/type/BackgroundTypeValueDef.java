/*
 * Handles values of properties typed as BackgroundType. createValue and isCompatible accept the
 * same two input kinds: a BackgroundType, or a String that is handed to BackgroundType.fromString.
 * Any other kind makes createValue throw a localized ROMException that names the offending class.
 * toString reverses the conversion by returning the enum-like value's name.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BackgroundType;

import java.io.Serializable;

/**
 * Definition of BackgroundType value.
 */
public final class BackgroundTypeValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public BackgroundTypeValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return BackgroundType.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BackgroundType createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		// An existing BackgroundType is returned as the same instance, with no copy and no
		// validation.
		if (valueToConvert instanceof BackgroundType) return (BackgroundType)valueToConvert;
		
		if (valueToConvert instanceof String) return BackgroundType.fromString((String)valueToConvert);
		
		{
			String[] params = {valueToConvert.getClass().getSimpleName(), BackgroundType.class.getSimpleName()};
			throw new ROMException(BackgroundTypeValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		// Accepting String here matches the parsing branch in createValue, so text read back from
		// a PVAL counts as compatible before it is converted.
		return object instanceof BackgroundType || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this background type.
	 */
	@Override
	public String toString(Object e) {
		if (!(e instanceof BackgroundType)) return e.toString();
		return ((BackgroundType)e).getName();
	}
}
