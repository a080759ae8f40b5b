package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.sdk.core.contract.Check;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Maps an object id to itself while the session's dictionary still knows it, to nothing
 * otherwise, so that remapping a report spec keeps the objects still in the dictionary and
 * reports the others as unresolved. Only lookups are supported; the map lists no entries.
 */
class DictionaryChangeMap extends AbstractMap<String, String>
{
    private final IDocumentSession session;

    DictionaryChangeMap(IDocumentSession session)
    {
        Check.isNotNull(session, "session");
        this.session = session;
    }

    @Override
    public String get(Object key)
    {
        if (!(key instanceof String))
        {
            return null;
        }
        String id = (String) key;
        return (this.session.getExpressionManager().getObjectIdentifier(id, false) != null) ? id : null;
    }

    @Override
    public boolean containsKey(Object key)
    {
        return get(key) != null;
    }

    @Override
    public Set<Entry<String, String>> entrySet()
    {
        return Collections.emptySet();
    }
}
