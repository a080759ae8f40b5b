package com.torvevia.rebean.fc.internal.platformspecific;

import java.util.Locale;

/**
 * Provide access to messages of this package.
 */
public final class Resources extends com.torvevia.rebean.internal.util.Resources
{
    /**
     * The resource base name.
     */
    public static final String BASE_NAME
        = "com.torvevia.rebean.fc.internal.platformspecific.Resdk_DeskIFC";

    /**
     * The default resources.
     */
    private static final Resources DEFAULT = new Resources(Locale.getDefault());

    /**
     * Create instance.
     *
     * @param locale The Locale.
     */
    public Resources(Locale locale)
    {
        super(BASE_NAME, locale);
    }

    /**
     * Get the resources for the default locale.
     *
     * @return The default resources.
     */
    public static Resources getDefault()
    {
        // DEFAULT captures Locale.getDefault() once, when the class loads. A later
        // Locale.setDefault does not change which messages this returns.
        return DEFAULT;
    }

    /**
     * This method returns the string value for this resource id (key) for the
     * Locale with which this instance have been created.
     *
     * @param key The MsgKey.
     *
     * @return The message.
     *
     * @throws NullPointerException If the key is <tt>null</tt>.
     */
    public String getMessage(MessageID key)
    {
        // Checked up front so a null key fails with a clear message instead of inside toString().
        if (key == null)
            throw new NullPointerException("key == null");

        // The ID's string form is the bundle key, so it must match a key in the message tables.
        return getMessage(key.toString());
    }

    /**
     * This method returns the string value for this resource ID (key),
     * formatted with the given argument(s).
     *
     * @param key The MsgKey.
     * @param args The message args.
     *
     * @return The message.
     *
     * @throws NullPointerException If the key is <tt>null</tt>.
     */
    public String getMessage(MessageID key, Object [] args)
    {
        if (key == null)
            throw new NullPointerException("key == null");

        // args fill the placeholders of the looked-up text.
        return getMessage(key.toString(), args);
    }
}
