/*
 * Converts the request-side CancelMode enum into the matching WICDZServer CancelMode constant for
 * the server call; the conversion only runs in that direction.
 */
package com.torvevia.rebean.wi.server.commands.convert;

import com.torvevia.rebean.wi.server.requests.CancelMode;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

/**
 * The {@link IDataMarshaler} implementation for {@link CancelMode}.
 */
public class CancelModeMarshaler implements IDataMarshaler {

	/**
	 * Default constructor.
	 */
	public CancelModeMarshaler() {

	}

	@Override
	public Object marshal(Object value) {
		// The value is checked to be a CancelMode before the cast. Each of the five constants then
		// maps to the server constant of the corresponding name, e.g. INTERNALDISCARD becomes
		// CM_INTERNAL_DISCARD.
		CancelMode cancelMode = (CancelMode)Check.isInstanceOf(value, CancelMode.class, "value");
		switch (cancelMode) {
		case PARTIAL: 
			return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.CM_PARTIAL;
		case DISCARD:
			return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.CM_DISCARD;
		case INTERNALDISCARD:
			return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.CM_INTERNAL_DISCARD;
		case PARTIALNOCOMMIT:
			return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.CM_PARTIAL_NOCOMMIT;
		case RESTORE: 
			return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.CM_RESTORE;
		// Only a CancelMode constant with no case above reaches this line, so a constant added to
		// the enum without a mapping fails here at run time.
		default:
			throw new IllegalArgumentException("This mode is unknown: " + cancelMode);
		}
	}

	@Override
	public Object unmarshal(Object value) {
		// Server values are never turned back into a CancelMode; every call throws.
		throw new UnsupportedOperationException();
	}

}
