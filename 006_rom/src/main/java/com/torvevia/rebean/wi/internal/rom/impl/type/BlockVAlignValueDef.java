/*
 * Handles BlockVAlign property values. createValue keeps a BlockVAlign as it is and parses a
 * String with BlockVAlign.fromString. For any other input it throws a ROMException localized with
 * the session's locale. isCompatible accepts exactly those two input types, and toString writes a
 * BlockVAlign back out as its name.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BlockVAlign;

import java.io.Serializable;

/**
 * Definition of BlockVAlign value.
 */
public class BlockVAlignValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public BlockVAlignValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return BlockVAlign.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BlockVAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		if (valueToConvert instanceof BlockVAlign) return (BlockVAlign)valueToConvert;
		
		if (valueToConvert instanceof String) return BlockVAlign.fromString((String)valueToConvert);
		
		{
			String[] params = {valueToConvert.getClass().getSimpleName(), BlockVAlign.class.getSimpleName()};
			// Building the error needs the locale held by the session; this cast requires the
			// constructor's session to be a DocumentSession.
			throw new ROMException(BlockVAlignValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		return object instanceof BlockVAlign || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this BlockVAlign type.
	 */
	@Override
	public String toString(Object e) {
		// Values of any other type use their own toString, so a String that was never converted is
		// returned unchanged.
		if (!(e instanceof BlockVAlign)) return e.toString();
		return ((BlockVAlign)e).getName();
	}
}
