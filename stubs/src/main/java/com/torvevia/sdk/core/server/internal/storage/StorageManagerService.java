// Stand-in for the SDK core's storage service: objects are kept serialized in memory (so that a
// stored state is a copy that later changes do not touch), under tokens "w" (the first letter that
// marks a web-engine storage token) + a random id;
// cached-file managers are kept per context until it is released.
package com.torvevia.sdk.core.server.internal.storage;

import com.google.inject.Singleton;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.common.storage.IStorageManagerService;
import com.torvevia.sdk.core.server.common.storage.StorageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Singleton
public class StorageManagerService implements IStorageManagerService
{
    private final Map<String, byte[]> objects = new HashMap<String, byte[]>();
    private final Map<ServerKey, List<String>> tokensByServer = new HashMap<ServerKey, List<String>>();
    private final Map<IContext, List<CachedFileManager>> fileManagers = new IdentityHashMap<IContext, List<CachedFileManager>>();

    public String persistObject(IContext context, ServerKey serverKey, Object object) throws StorageException
    {
        byte[] bytes;
        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(buffer))
            {
                out.writeObject(object);
            }
            bytes = buffer.toByteArray();
        }
        catch (IOException e)
        {
            throw new StorageException("cannot store the object", e);
        }
        String token = "w" + UUID.randomUUID().toString().replace("-", "");
        synchronized (this)
        {
            objects.put(token, bytes);
            List<String> tokens = tokensByServer.get(serverKey);
            if (tokens == null)
            {
                tokens = new ArrayList<String>();
                tokensByServer.put(serverKey, tokens);
            }
            tokens.add(token);
        }
        return token;
    }

    public Object retrieveObject(IContext context, String token) throws StorageException
    {
        byte[] bytes;
        synchronized (this)
        {
            bytes = objects.get(token);
        }
        if (bytes == null)
        {
            throw new StorageException("no object stored under " + token);
        }
        try (ObjectInputStream in = new ContextObjectInputStream(new ByteArrayInputStream(bytes)))
        {
            return in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new StorageException("cannot read the object stored under " + token, e);
        }
    }

    public synchronized void purge(IContext context, ServerKey serverKey)
    {
        List<String> tokens = tokensByServer.remove(serverKey);
        if (tokens != null)
        {
            for (String token : tokens)
            {
                objects.remove(token);
            }
        }
    }

    public synchronized boolean isStorageTokenValid(IContext context, String token)
    {
        return objects.containsKey(token);
    }

    public synchronized List<String> getAllStorageTokens(IContext context, ServerKey serverKey)
    {
        List<String> tokens = tokensByServer.get(serverKey);
        return tokens == null ? new ArrayList<String>() : new ArrayList<String>(tokens);
    }

    public CachedFileManager createCachedFileManager(IContext context)
    {
        CachedFileManager manager = new CachedFileManager("sdkcore-cache");
        synchronized (fileManagers)
        {
            List<CachedFileManager> managers = fileManagers.get(context);
            if (managers == null)
            {
                managers = new ArrayList<CachedFileManager>();
                fileManagers.put(context, managers);
            }
            managers.add(manager);
        }
        return manager;
    }

    public void release(IContext context)
    {
        List<CachedFileManager> managers;
        synchronized (fileManagers)
        {
            managers = fileManagers.remove(context);
        }
        if (managers != null)
        {
            for (CachedFileManager manager : managers)
            {
                manager.purge();
            }
        }
    }

    /** Reads classes through the thread's context class loader first (objects of the parts). */
    private static final class ContextObjectInputStream extends ObjectInputStream
    {
        ContextObjectInputStream(ByteArrayInputStream in) throws IOException
        {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader != null)
            {
                try
                {
                    return Class.forName(desc.getName(), false, loader);
                }
                catch (ClassNotFoundException e)
                {
                    // fall back to the default resolution below
                }
            }
            return super.resolveClass(desc);
        }
    }
}
