/*
 * Base for message catalogues bound to one bundle base name and locale. getMessage looks keys up
 * in a ResourceBundle fetched lazily from ResourceManager on first use; its argument form then
 * fills the text in with MessageFormat. Lookup and formatting failures are logged at error level
 * and replaced by the text "???" instead of being thrown.
 */
package com.torvevia.rebean.internal.util;

import com.torvevia.log.Logger;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resources implements Serializable
{

    protected Resources(String baseName, Locale locale)
    {
        if(baseName == null)
            throw new NullPointerException("baseName == null");
        if(locale == null)
        {
            throw new NullPointerException("locale == null");
        } else
        {
            m_baseName = baseName;
            m_locale = locale;
            return;
        }
    }

    private String error(String key, Exception e)
    {
        if(LOGGER.isErrorEnabled())
            LOGGER.error("Could not get message for key \"" + key + '"', e);
        return "???";
    }

    public final String getBaseName()
    {
        return m_baseName;
    }

    private String getInternalMessage(String key)
    {
        // The bundle is fetched on first lookup and kept. Because the field is transient, a
        // deserialized instance fetches it again here.
        if(m_bundle == null)
            m_bundle = ResourceManager.getInstance().getBundle(m_baseName, m_locale);
        return m_bundle.getString(key);
    }

    public final Locale getLocale()
    {
        return m_locale;
    }

    protected final String getMessage(String key)
    {
        String result;
        try
        {
            result = getInternalMessage(key);
        }
        catch(MissingResourceException e)
        {
            result = error(key, e);
        }
        return result;
    }

    protected final String getMessage(String key, Object args[])
    {
        String result;
        try
        {
        // A missing key already comes back as "???" from the one-argument form; that text has no
        // placeholders, so it formats to itself.
        String messagePattern = getMessage(key);
        MessageFormat format = new MessageFormat(messagePattern, m_locale);
        StringBuffer buffer = new StringBuffer();
        // A pattern or argument that MessageFormat rejects throws IllegalArgumentException, which
        // becomes "???" below. The locale also governs how numbers and dates in args are rendered.
        format.format(args, buffer, null);
        result = buffer.toString();
        }
        catch(MissingResourceException e) {
        result = error(key, e);
        }
       catch(IllegalArgumentException e) {
        result = error(key, e);
        }
       
        return result;
    }

    private static final Logger LOGGER = Logger.getInstance((Resources.resourcesClass != null ? Resources.resourcesClass : (Resources.resourcesClass = classForName("com.torvevia.rebean.internal.util.Resources"))).getName());
    private static final String UNKNOWN = "???";
    private final Locale m_locale;
    private final String m_baseName;
    private transient ResourceBundle m_bundle;
    static Class resourcesClass;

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
