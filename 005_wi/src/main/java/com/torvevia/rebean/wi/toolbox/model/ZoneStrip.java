/*
 * Names a row or column strip of a block by three values: a break (null for the global strip), a
 * CapType and a row/column flag. Strips come from the six global constants, from an explicit break
 * and type, or from a Zone's vertical or horizontal side. Equality compares the break by reference
 * and the type and flag by value.
 */
package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.sdk.core.contract.Check;

/**
 * 
 * A ZoneStrip is a row or column strip of a block, described by its break
 * (null for a global strip) and its {@link CapType}.
 * 
 */

public class ZoneStrip {

	/**
	 * Global strips have a null break, one for each of the three cap types in each direction.
	 */
	public static final ZoneStrip GLOBALHEADERROWSTRIP = new ZoneStrip(null,
			CapType.HEADER, true);
	public static final ZoneStrip GLOBALHEADERCOLUMNSTRIP = new ZoneStrip(null,
			CapType.HEADER, false);
	public static final ZoneStrip GLOBALFOOTERROWSTRIP = new ZoneStrip(null,
			CapType.FOOTER, true);
	public static final ZoneStrip GLOBALFOOTERCOLUMNSTRIP = new ZoneStrip(null,
			CapType.FOOTER, false);
	public static final ZoneStrip GLOBALBODYROWSTRIP = new ZoneStrip(null,
			CapType.BODY, true);
	public static final ZoneStrip GLOBALBODYCOLUMNSTRIP = new ZoneStrip(null,
			CapType.BODY, false);

	private IGenericBreak ibreak;
	private CapType type;
	private final boolean isRowStrip;

	/**
	 * 
	 * @param ibreak
	 * @param type
	 * @param isRowStrip
	 * @throws IllegalArgumentException
	 *             if ibreak is not null and type is BODY
	 */
	public ZoneStrip(IGenericBreak ibreak, CapType type, boolean isRowStrip) {
		// Only global strips may be BODY. Passing a break with BODY is rejected before any field
		// is set.
		if (ibreak != null && type == CapType.BODY)
			throw new IllegalArgumentException(
					"A non-global break can't have BODY type ZoneStrip");
		this.ibreak = ibreak;
		this.type = type;
		this.isRowStrip = isRowStrip;
	}

	/**
	 * A row strip reads the zone's vertical break and type, and a column strip reads the
	 * horizontal ones. This constructor does not apply the BODY check.
	 */
	public ZoneStrip(Zone zone, boolean isRowStrip) {
		Check.isNotNull(zone, "zone");
		if (isRowStrip) {
			this.ibreak = zone.getVBreak();
			this.type = zone.getVType();
		} else {
			this.ibreak = zone.getHBreak();
			this.type = zone.getHType();
		}
		this.isRowStrip = isRowStrip;
	}

	public IGenericBreak getBreak() {
		return ibreak;
	}

	public CapType getType() {
		return type;
	}

	public boolean isRowStrip() {
		return isRowStrip;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ZoneStrip)) {
			return false;
		}
		ZoneStrip zs = (ZoneStrip) o;
		// Breaks are compared by identity, so two distinct but equal breaks give unequal strips.
		return zs.ibreak == this.ibreak && zs.type == this.type
				&& zs.isRowStrip == this.isRowStrip;
	}

	@Override
	public int hashCode() {
		// The break hash is shifted left by 2, the type ordinal is shifted left by 1, and 1 is
		// added for column strips. With a null break, a row strip hashes to 2 × ordinal and the
		// matching column strip to 2 × ordinal + 1.
		return ((ibreak == null ? 0 : ibreak.hashCode()) << 2)
				+ (type.ordinal() << 1) + (isRowStrip ? 0 : 1);
	}
}
