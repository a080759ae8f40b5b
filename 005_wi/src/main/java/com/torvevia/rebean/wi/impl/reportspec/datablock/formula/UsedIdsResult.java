/*
 * Holds the result of an id scan: the referenced object identifiers and the alerter ids, each in a
 * HashSet so duplicates collapse by equals and hashCode.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class UsedIdsResult
implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	
	public Set<IObjectIdentifier> ids = new HashSet<IObjectIdentifier>();
	
	public Set<Integer> alerters = new HashSet<Integer>();
}
