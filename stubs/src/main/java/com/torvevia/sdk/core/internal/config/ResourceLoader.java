// Stand-in for the SDK core's resource loader: a stream over a resource of the class path, found
// through the given class loader (the thread's context class loader when null); null when there is
// no such resource.
package com.torvevia.sdk.core.internal.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

public final class ResourceLoader
{
    private ResourceLoader()
    {
    }

    public static InputStream getResourceAsInputStream(String resourceName, ClassLoader classLoader)
    {
        ClassLoader loader = classLoader != null ? classLoader : Thread.currentThread().getContextClassLoader();
        String name = resourceName.startsWith("/") ? resourceName.substring(1) : resourceName;
        URL url = loader.getResource(name);
        if (url == null)
        {
            return null;
        }
        try
        {
            return url.openStream();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("cannot read resource " + name, e);
        }
    }
}
