/*
 * Converts property values into AttachmentType and back. createValue returns an AttachmentType
 * unchanged, parses a String through AttachmentType.fromString, and throws a localized
 * ROMException for any other input type. isCompatible accepts exactly those same two input types.
 * toString turns a value into its name text, which is the text Dumper writes for a PVAL through
 * getValueDef().toString.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;

import java.io.Serializable;

/**
 * Definition of AttachmentType value.
 */
public final class AttachmentTypeValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public AttachmentTypeValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return AttachmentType.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AttachmentType createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		if (valueToConvert instanceof AttachmentType) return (AttachmentType)valueToConvert;
		
		if (valueToConvert instanceof String) return AttachmentType.fromString((String)valueToConvert);
		
		{
			// The message arguments are the simple name of the rejected class, for example
			// Integer, followed by AttachmentType; they fill the two slots of cantConvertFrom0To1.
			String[] params = {valueToConvert.getClass().getSimpleName(), AttachmentType.class.getSimpleName()};
			throw new ROMException(AttachmentTypeValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		// The check is by type only, so any String passes here whatever its content; parsing the
		// text is left to fromString.
		return object instanceof AttachmentType || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this attachment type.
	 */
	@Override
	public String toString(Object e) {
		if (!(e instanceof AttachmentType)) return e.toString();
		return ((AttachmentType)e).getName();
	}
}
