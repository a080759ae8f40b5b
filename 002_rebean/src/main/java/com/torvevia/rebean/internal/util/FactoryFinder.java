/*
 * Locates and instantiates the implementation class for an abstract factory type. newInstance asks
 * findClassName for a class name, which checks three sources in turn: a system property named
 * after the abstract class, the first entry of the matching META-INF/services resource, and the
 * caller's default. newInstance then loads that class through the given loader, or Class.forName
 * when none is given, and calls its no-argument constructor. Reflection failures come back wrapped
 * in FactoryInitException, and getInstance hands out one shared instance.
 */
package com.torvevia.rebean.internal.util;

import com.torvevia.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FactoryFinder
{

    private FactoryFinder()
    {
    }

    public static FactoryFinder getInstance()
    {
        return INSTANCE;
    }

    private String findClassName(String abstractFactoryClassName, String defaultFactoryClassName, ClassLoader loader)
    {
        // A system property named by the full abstract class name takes precedence over every
        // other source.
        String className = System.getProperty(abstractFactoryClassName);
        if(className != null)
        {
            if(LOGGER.isInfoEnabled())
                LOGGER.info("Taking " + abstractFactoryClassName + " class from system property: " + className);
        } else
        {
            String resourceName = "META-INF/services/" + abstractFactoryClassName;
            InputStream in = null;
            // Without a loader, the system class loader is searched for the services file.
            if(loader == null)
                in = ClassLoader.getSystemResourceAsStream(resourceName);
            else
                in = loader.getResourceAsStream(resourceName);
            if(in != null)
            {
                BufferedReader reader = null;
                try
                {
                    reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    do
                    {
                        className = reader.readLine();
                        if(className == null)
                            break;
                        // Text after # is a comment and blank lines are skipped, so "  a.b.Impl #
                        // note" yields "a.b.Impl". The loop ends at the first non-blank entry, or
                        // at end of stream with null.
                        int ndx = className.indexOf('#');
                        if(ndx != -1)
                            className = className.substring(0, ndx);
                        className = className.trim();
                    } while(className != null && className.length() == 0);
                }
                catch(IOException e)
                {
                    if(LOGGER.isWarnEnabled())
                        LOGGER.warn("Error reading service file " + resourceName, e);
                }
                finally
                {
                if(reader != null)
                    try
                    {
                        reader.close();
                    }
                    catch(IOException e) { }
                }
            }
            // Null here, as after a missing file or one with no entries, falls back to the
            // caller's default.
            if(className != null)
            {
                if(LOGGER.isInfoEnabled())
                    LOGGER.info("Taking " + abstractFactoryClassName + " class from jar services: " + className);
            } else
            {
                className = defaultFactoryClassName;
                if(LOGGER.isInfoEnabled())
                    LOGGER.info("Taking " + abstractFactoryClassName + " class from default: " + className);
            }
        }
        return className;
    }

    public Object newInstance(Class abstractFactoryClass, String defaultFactoryClassName, ClassLoader loader)
        throws FactoryInitException
    {
        // Both arguments are checked up front, so a missing default surfaces at once rather than
        // only when no other source names a class.
        if(abstractFactoryClass == null)
            throw new NullPointerException("abstractFactoryClass == null");
        if(defaultFactoryClassName == null)
            throw new NullPointerException("defaultFactoryClassName == null");
        String className = findClassName(abstractFactoryClass.getName(), defaultFactoryClassName, loader);
        Object obj;
        try
        {
            Class factoryClass;
            if(loader == null)
                factoryClass = Class.forName(className);
            else
                factoryClass = loader.loadClass(className);
            // The class needs an accessible no-argument constructor. Each of the three checked
            // reflection failures below is passed as the cause to FactoryInitException.
            obj = factoryClass.newInstance();
        }
        catch(ClassNotFoundException e)
        {
            throw new FactoryInitException(e);
        }
        catch(InstantiationException e)
        {
            throw new FactoryInitException(e);
        }
        catch(IllegalAccessException e)
        {
            throw new FactoryInitException(e);
        }
        return obj;
    }

    private static final FactoryFinder INSTANCE = new FactoryFinder();
    private static final Logger LOGGER = Logger.getInstance((FactoryFinder.factoryFinderClass != null ? FactoryFinder.factoryFinderClass : (FactoryFinder.factoryFinderClass = classForName("com.torvevia.rebean.internal.util.FactoryFinder"))).getName());
    static Class factoryFinderClass;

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
