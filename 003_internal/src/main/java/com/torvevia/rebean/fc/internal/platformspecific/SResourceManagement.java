package com.torvevia.rebean.fc.internal.platformspecific;

import com.torvevia.rebean.internal.util.LocaleUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Caches one Resources per locale string and builds error texts from message IDs.
 */
public class SResourceManagement
{

    /********************************************************************************************
     * Private data section *
     ********************************************************************************************/
    /**
     * cache
     */
    private static final Map m_LocaleStrToFCResource = new HashMap();

    /**
     * get instance of Resources from locale
     * 
     * @param bLocale
     *            locale
     */
    public synchronized static Resources getInstance(String bLocale)
    {
        String locale = null;
        // A null or empty locale means the JVM default, read on each call rather than fixed once.
        if (bLocale == null || bLocale.length() == 0)
        {
            locale = Locale.getDefault().toString();
        }
        else
        {
            locale = bLocale;
        }
        // Keyed by the string exactly as given, so different spellings of one locale get separate
        // entries. Entries are never removed.
        Resources FCRes = (Resources) m_LocaleStrToFCResource.get(locale);
        if (FCRes == null)
        {
            // The string is split on '_', e.g. "zh_TW".
            FCRes = new Resources(LocaleUtil.getLocale(locale, '_'));
            m_LocaleStrToFCResource.put(locale, FCRes);
        }
        return FCRes;
    }

    /**
     * get resource message from message key
     * 
     * @param bLocale
     *            locale
     * @param key_msg
     *            MessageID
     */
    public static String getMessage(String bLocale, MessageID key_msg)
    {
        return getInstance(bLocale).getMessage(key_msg);
    }

    /**
     * get formatted resource message from message key and error detail
     * 
     * @param bLocale
     *            locale
     * @param key_msg
     *            MessageID
     * @param key_det
     *            error detail
     */
    public static String getFormattedMsg(String bLocale, MessageID key_msg, String key_det)
    {

        StringBuffer sb = new StringBuffer(getInstance(bLocale).getMessage(key_msg));
        // With message "文件已關閉。" and detail "42", the result is "文件已關閉。 (Error: 42)". A null detail
        // appends "null".
        sb.append(" (Error: ").append(key_det).append(")");
        return sb.toString();
    }
    
    /**
     * get module name
     * 
     */
    public static String getModuleName()
    {
        return "RFC";
    }

}
