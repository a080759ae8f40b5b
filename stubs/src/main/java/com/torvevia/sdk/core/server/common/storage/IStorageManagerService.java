// Stand-in for the SDK core's storage service: keeps copies of objects (a document's state) under
// storage tokens, grouped by the key of the server they belong to, and hands out the cached-file
// managers of the contexts (their temporary files).
package com.torvevia.sdk.core.server.common.storage;

import com.google.inject.ImplementedBy;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.internal.storage.CachedFileManager;
import com.torvevia.sdk.core.server.internal.storage.StorageManagerService;

import java.util.List;

@ImplementedBy(StorageManagerService.class)
public interface IStorageManagerService
{
    /** Stores a copy of the object (it must be serializable) and gives its new token. */
    String persistObject(IContext context, ServerKey serverKey, Object object) throws StorageException;

    /** A new copy of the object stored under the token. */
    Object retrieveObject(IContext context, String token) throws StorageException;

    /** Forgets every object stored for the server key. */
    void purge(IContext context, ServerKey serverKey);

    boolean isStorageTokenValid(IContext context, String token);

    /** The tokens stored for the server key, oldest first. */
    List<String> getAllStorageTokens(IContext context, ServerKey serverKey);

    /** A new cached-file manager for the context, released with it. */
    CachedFileManager createCachedFileManager(IContext context);

    /** Frees what the service holds for the context (its cached-file managers). */
    void release(IContext context);
}
