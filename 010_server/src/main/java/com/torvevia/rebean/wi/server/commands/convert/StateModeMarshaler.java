/*
 * Translates the SDK StateMode into the server's TokenMode constants; MEMORY, PERSISTENT and
 * FORCEPERSISTENT each map to their TM_ counterpart.
 */
package com.torvevia.rebean.wi.server.commands.convert;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;

/**
 * The {@link IDataMarshaler} implementation for {@link StateMode}.
 */
public class StateModeMarshaler implements IDataMarshaler {

	@Override
	public Object marshal(Object value) {
		StateMode stateMode = Check.isInstanceOf(value, StateMode.class, "value");
		switch(stateMode){
		case MEMORY:
			return TokenMode.TM_MEMORY;
		case PERSISTENT:
			return TokenMode.TM_PERSISTENT;
		case FORCEPERSISTENT:
			return TokenMode.TM_FORCE_PERSISTENT;
		// A StateMode without a case here throws instead of producing a token mode.
		default:
			throw new IllegalArgumentException("This token is unknown: " + stateMode);
		}
	}

	@Override
	public Object unmarshal(Object value) {
		// There is no reverse mapping; every call throws.
		throw new UnsupportedOperationException();
	
	}

}
