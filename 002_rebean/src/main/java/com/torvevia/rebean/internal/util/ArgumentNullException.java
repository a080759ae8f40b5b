/*
 * Reports a null argument as an IllegalArgumentException that also keeps the argument's name for
 * callers to read back.
 */
package com.torvevia.rebean.internal.util;

public class ArgumentNullException extends IllegalArgumentException
{
    private static final long serialVersionUID = 1L;

    public ArgumentNullException(String argumentName)
    {
        super(formatMessage(argumentName, null));
        m_argumentName = argumentName;
    }

    public ArgumentNullException(String argumentName, String message)
    {
        super(formatMessage(argumentName, message));
        m_argumentName = argumentName;
    }

    public final String getArgumentName()
    {
        return m_argumentName;
    }

    /**
     * Uses a default text when Strings.isEmpty reports the message empty, then prefixes the name
     * if one is given; for name "id" that gives: Argument "id": It is illegal for the argument
     * value to be null.
     */
    private static String formatMessage(String argumentName, String message)
    {
        if(Strings.isEmpty(message))
            message = "It is illegal for the argument value to be null.";
        if(argumentName != null)
            message = "Argument \"" + argumentName + "\": " + message;
        return message;
    }

    private final String m_argumentName;
}
