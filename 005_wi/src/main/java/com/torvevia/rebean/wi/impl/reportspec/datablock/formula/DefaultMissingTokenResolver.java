/*
 * Supplies one shared resolver that shows an unresolved object token as its text wrapped in "[??"
 * and "??]", so "A" becomes "[??A??]".
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.services.IMissingTokenResolver;

public class DefaultMissingTokenResolver implements IMissingTokenResolver {
	static public final DefaultMissingTokenResolver INSTANCE = new DefaultMissingTokenResolver();

	private DefaultMissingTokenResolver() {

	}

	@Override
	public String getTextForMissingObjectToken(final String token) {
		return "[??" + token + "??]";
	}
}
