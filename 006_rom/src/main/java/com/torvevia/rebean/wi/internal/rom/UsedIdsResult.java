/*
 * Mutable holder for used object identifiers and alerter numbers; both sets start empty, so
 * callers add without null checks and duplicates collapse.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class UsedIdsResult implements Serializable
{

    private static final long serialVersionUID = 1L;

    public Set<IObjectIdentifier> ids;
    public Set<Integer> alerters;


    public UsedIdsResult()
    {
        ids = new HashSet<IObjectIdentifier>();
        alerters = new HashSet<Integer>();
    }
}
