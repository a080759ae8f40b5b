/*
 * Finds a named resource through a class loader and opens it, returning null rather than throwing
 * when the resource does not exist.
 */
package com.torvevia.rebean.internal.util;

import com.torvevia.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ResourceLoader
{

    private ResourceLoader()
    {
    }

    public static InputStream loadFromClassPath(String resourceName, ClassLoader classLoader)
        throws IOException
    {
        // Rejects a null name with ArgumentNullException, and a name that Strings.isEmpty reports
        // empty with IllegalArgumentException, before any lookup.
        Assert.isNotEmpty(resourceName, "resourceName");
        ClassLoader loader = classLoader != null ? classLoader : Thread.currentThread().getContextClassLoader();
        URL url = loader.getResource(resourceName);
        if(url == null)
        {
            if(LOGGER.isDebugEnabled())
                LOGGER.debug("Resource \"" + resourceName + "\" not found.");
            return null;
        }
        if(LOGGER.isInfoEnabled())
            LOGGER.info("Found resource \"" + resourceName + "\": " + url);
        // The opened stream belongs to the caller, who must close it. A missing resource is logged
        // only at debug level and gives null.
        return url.openStream();
    }

    private static final Logger LOGGER = Logger.getInstance((ResourceLoader.resourceLoaderClass != null ? ResourceLoader.resourceLoaderClass : (ResourceLoader.resourceLoaderClass = classForName("com.torvevia.rebean.internal.util.ResourceLoader"))).getName());
    static Class resourceLoaderClass;

    static Class classForName(String className)
    {
        Class loadedClass;
        try
        {
            loadedClass = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return loadedClass;
    }

}
