/*
 * Converts property values into BlockHAlign and back. A BlockHAlign input is returned directly, a
 * String goes through BlockHAlign.fromString, and any other type causes a ROMException built with
 * the cantConvertFrom0To1 key. isCompatible agrees with those same two types. toString renders a
 * BlockHAlign by its name.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BlockHAlign;

import java.io.Serializable;

/**
 * Definition of BlockHAlign value.
 */
public final class BlockHAlignValueDef extends ValueDef implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param session the document session.
	 */
	public BlockHAlignValueDef(IDocumentSession session) {
		super(session);
	}

	/**
	 * {@inheritDoc} 
	 */
	public Class<?> getType() {
		return BlockHAlign.class;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BlockHAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner) {
		
		if (valueToConvert instanceof BlockHAlign) return (BlockHAlign)valueToConvert;
		
		if (valueToConvert instanceof String) return BlockHAlign.fromString((String)valueToConvert);
		
		{
			// The first parameter names the class that could not be converted, for example Double,
			// and the second is always BlockHAlign; this is the order the error key's two slots
			// take.
			String[] params = {valueToConvert.getClass().getSimpleName(), BlockHAlign.class.getSimpleName()};
			throw new ROMException(BlockHAlignValueDef.class, ((DocumentSession)session_).getLocale(), 
			ErrorKeys.cantConvertFrom0To1, params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCompatible(Object object) {
		// Compatibility is decided by type alone, so any String qualifies whatever its text.
		return object instanceof BlockHAlign || object instanceof String;
		
	}

	/**
	 * Returns pretty name for this BlockHAlign type.
	 */
	@Override
	public String toString(Object e) {
		if (!(e instanceof BlockHAlign)) return e.toString();
		return ((BlockHAlign)e).getName();
	}
}
