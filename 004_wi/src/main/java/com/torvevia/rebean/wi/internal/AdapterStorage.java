package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.wi.internal.adapt.IAdapterStorageService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

import java.util.Map;

/**
 * Named values of one document in one context, kept by the {@link IAdapterStorageService}.
 */
public class AdapterStorage
{
    private final Map<String, Object> storage;

    public AdapterStorage(IContext ctx, IDocumentInstance doc)
    {
        this.storage = Core.getService(IAdapterStorageService.class).getStorage(ctx, doc);
    }

    public boolean valueExists(String name)
    {
        return storage.get(name) != null;
    }

    /**
     * @return the value stored under the name, null when there is none
     */
    public <T> T getValue(String name, Class<T> type)
    {
        return type.cast(storage.get(name));
    }

    public void setValue(String name, Object value)
    {
        storage.put(name, value);
    }
}
