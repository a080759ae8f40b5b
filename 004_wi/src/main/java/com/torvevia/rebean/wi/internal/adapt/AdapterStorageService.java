/*
 * Hands out one synchronized value map per context and document, building the nested maps on first
 * request. The outer map holds contexts weakly and each inner map holds documents weakly, so a map
 * lasts only while both keys are reachable elsewhere.
 */
package com.torvevia.rebean.wi.internal.adapt;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Singleton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One value map per context and document. Contexts and documents are held weakly, so the values go
 * away with them.
 */
@Singleton
public class AdapterStorageService implements IAdapterStorageService
{
    private final Map<IContext, Map<IDocumentInstance, Map<String, Object>>> storages =
            new WeakHashMap<IContext, Map<IDocumentInstance, Map<String, Object>>>();

    /**
     * Synchronized because WeakHashMap is not. Without it, two first calls for one pair could each
     * build and put a map, and one caller would keep a map that is lost.
     */
    public synchronized Map<String, Object> getStorage(IContext ctx, IDocumentInstance doc)
    {
        Map<IDocumentInstance, Map<String, Object>> documents = storages.get(ctx);
        if (documents == null)
        {
            documents = new WeakHashMap<IDocumentInstance, Map<String, Object>>();
            storages.put(ctx, documents);
        }
        Map<String, Object> storage = documents.get(doc);
        if (storage == null)
        {
            storage = Collections.synchronizedMap(new HashMap<String, Object>());
            documents.put(doc, storage);
        }
        return storage;
    }
}
