/*
 * Identifies a zone of a table by a horizontal and a vertical cap type plus an optional break on
 * each axis. All four fields can be changed through setters, and equals and hashCode both depend
 * on every field, so changing a Zone held as a hash key breaks its lookup.
 */
package com.torvevia.rebean.wi.model.reportspec;

public class Zone
{
	private IGenericBreak vbreak;

	private IGenericBreak hbreak;
	private CapType vtype;

	private CapType htype;

	public Zone(CapType htype, CapType vtype, IGenericBreak hbreak, IGenericBreak vbreak)
	{
		this.htype = htype;
		this.vtype = vtype;
		this.hbreak = hbreak;
		this.vbreak = vbreak;
	}

	public Zone(CapType htype, CapType vtype)
	{
		this(htype, vtype, null, null);
	}

	/**
	 * The default zone is the body on both axes, with no breaks.
	 */
	public Zone()
	{
		this(CapType.BODY, CapType.BODY, null, null);
	}

	public IGenericBreak getVBreak()
	{
		return vbreak;
	}

	public void setVBreak(IGenericBreak vbreak)
	{
		this.vbreak = vbreak;
	}

	public IGenericBreak getHBreak()
	{
		return hbreak;
	}

	public void setHBreak(IGenericBreak hbreak)
	{
		this.hbreak = hbreak;
	}

	public CapType getVType()
	{
		return vtype;
	}

	public void setVType(CapType vtype)
	{
		this.vtype = vtype;
	}

	public CapType getHType()
	{
		return htype;
	}

	public void setHType(CapType htype)
	{
		this.htype = htype;
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof Zone))
		{
			return false;
		}
		
		Zone z = (Zone)o;
		
		// Breaks and cap types are compared by reference, so two distinct but equivalent break
		// objects make the zones unequal.
		return (z.hbreak == this.hbreak && z.htype == this.htype && z.vbreak == this.vbreak && z.vtype == this.vtype);
	}
	
	@Override
	public int hashCode()
	{
		// combine both breaks, then shift by an amount derived from the cap types
		int hashcode = (hbreak == null) ? 0 : hbreak.hashCode();
		hashcode = (hashcode * 37) + ((vbreak == null) ? 0 : vbreak.hashCode());
		// The shift is 2 + 2 × horizontal ordinal + vertical ordinal; for ordinals 1 and 0 the
		// combined hash is shifted left by 4, that is multiplied by 16.
		hashcode <<= (2 + (this.htype.ordinal()<<1) + this.vtype.ordinal());
		return hashcode;
	}
}
