package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.sdk.core.contract.Check;

import java.util.Map;

/**
 * An explicit id mapping completed by the session's dictionary: a mapped id gives its new id, any
 * other id is kept while the dictionary still knows it.
 */
class CompletedChangeMap extends DictionaryChangeMap
{
    private final Map<String, String> mapping;

    CompletedChangeMap(IDocumentSession session, Map<String, String> mapping)
    {
        super(session);
        Check.isNotNull(mapping, "mapping");
        this.mapping = mapping;
    }

    @Override
    public String get(Object key)
    {
        if (this.mapping.containsKey(key))
        {
            return this.mapping.get(key);
        }
        return super.get(key);
    }
}
