package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Utility class used for token sharing.
 *
 */
class TokenCache
{
    /** The map of tokens indexed by themselves */
    private final Map<IImmutableFormulaToken, WeakReference<IImmutableFormulaToken>> map;

    public TokenCache()
    {
        // Keys are weak, and values are weak references so they do not keep their own keys
        // reachable. An entry vanishes once no caller holds the token.
        this.map = new WeakHashMap<IImmutableFormulaToken, WeakReference<IImmutableFormulaToken>>();
    }

    /**
     * Insert the token in the cache and share it with other identical tokens.
     *
     * @param token The token to cache and share.
     * @return The token instantiated in the cache, null if token is null
     */
    public final IImmutableFormulaToken get(final IImmutableFormulaToken token)
    {
        if(token == null)
        {
            return null;
        }

        IImmutableFormulaToken cached = null;

        final WeakReference<IImmutableFormulaToken> ref = this.map.get(token);
        if(ref != null)
        {
            cached = ref.get();
        }

        if(cached == null)
        {
            // The token was not registered or has been collected
            cached = token;
            // The first token seen becomes the shared instance for all tokens equal to it. Tokens
            // must therefore keep stable equals and hashCode.
            this.map.put(cached, new WeakReference<IImmutableFormulaToken>(cached));
        }

        return cached;
    }
}
