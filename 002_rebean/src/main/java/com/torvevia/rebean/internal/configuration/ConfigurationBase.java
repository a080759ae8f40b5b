/*
 * Reads a properties resource from the root of the classpath for configuration subclasses. Any
 * read failure becomes a logged warning and an empty Properties, so the result is never null.
 */
package com.torvevia.rebean.internal.configuration;

import com.torvevia.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigurationBase
{

    protected ConfigurationBase()
    {
    }

    protected static Properties loadProperty(String resource)
    {
        Properties properties = new Properties();
        InputStream in = null;
        try
        {
            in = (configurationBaseClass != null ? configurationBaseClass : (configurationBaseClass = classForName("com.torvevia.rebean.internal.configuration.ConfigurationBase"))).getResourceAsStream("/" + resource);
            // A missing resource gives a null stream, so Properties.load throws
            // NullPointerException, which lands in the catch below.
            properties.load(in);
        }
        catch(Exception exception)
        {
            m_logger.warn("Could not read Configuration file:" + resource, exception);
            // Discards anything loaded before the failure, so callers get either the whole file or
            // nothing.
            properties = new Properties();
        }
        finally
        {
            if(in != null)
            {
                try
                {
                    in.close();
                }
                catch(IOException ignored)
                {
                }
            }
        }
        return properties;
    }

    private static Logger m_logger = Logger.getInstance((ConfigurationBase.configurationBaseClass != null ? ConfigurationBase.configurationBaseClass : (ConfigurationBase.configurationBaseClass = classForName("com.torvevia.rebean.internal.configuration.ConfigurationBase"))).getName());
    static Class configurationBaseClass;

    static Class classForName(String className)
    {
        Class loadedClass;
        try
        {
            loadedClass = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an unchecked error with the original
            // as its cause, so static initializers can call this.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return loadedClass;
    }

    
}
