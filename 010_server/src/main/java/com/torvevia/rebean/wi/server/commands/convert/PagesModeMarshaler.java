/*
 * Maps the two PagesMode values, NORMAL and DRILL, onto the server's GetPagesMode constants for
 * outgoing requests; the reverse direction is not supported.
 */
package com.torvevia.rebean.wi.server.commands.convert;

import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.GetPagesMode;

/**
 * The {@link IDataMarshaler} implementation for {@link PagesMode}.
 */
public class PagesModeMarshaler implements IDataMarshaler {

	@Override
	public Object marshal(Object value) {
		PagesMode pageMode = Check.isInstanceOf(value, PagesMode.class, "value");
		switch (pageMode) {
		case NORMAL:
			return GetPagesMode.GPM_NORMAL;
		case DRILL:
			return GetPagesMode.GPM_DRILL;
		// Only a PagesMode constant added without a case reaches this line, and it fails here.
		default:
			throw new IllegalArgumentException("This mode is unknown: " + pageMode);
		}
	}

	@Override
	public Object unmarshal(Object value) {
		// Conversion is one way, so every call throws.
		throw new UnsupportedOperationException();
	}

}
