/*
 * Static argument checks that throw IllegalArgumentException, or its subclass
 * ArgumentNullException for null values, with a message that names the argument when a name is
 * given.
 */
package com.torvevia.rebean.internal.util;

public final class Assert
{
    
    private Assert()
    {
    }

    public static void isNotNull(Object argumentValue, String argumentName)
    {
        isNotNull(argumentValue, argumentName, null);
    }

    public static void isNotNull(Object argumentValue, String argumentName, String errorMessage)
    {
        // A null errorMessage picks the one-argument constructor. A non-null one, even an empty
        // one, goes to the two-argument form, which still falls back to the default text when
        // Strings.isEmpty reports it empty.
        if(argumentValue == null)
            if(errorMessage == null)
                throw new ArgumentNullException(argumentName);
            else
                throw new ArgumentNullException(argumentName, errorMessage);
    }

    public static void isNotEmpty(String argumentValue, String argumentName)
    {
        isNotEmpty(argumentValue, argumentName, null);
    }

    public static void isNotEmpty(String argumentValue, String argumentName, String errorMessage)
    {
        if(Strings.isEmpty(argumentValue))
        {
            // Runs the null check first, so a null value raises ArgumentNullException and only a
            // non-null empty string reaches the generic exception below.
            isNotNull(argumentValue, argumentName, errorMessage);
            errorMessage = !Strings.isEmpty(errorMessage) ? errorMessage : "Cannot be empty String.";
            throw new IllegalArgumentException(formatArgumentMessage(argumentName, errorMessage));
        }
    }

    public static void isTrue(boolean argValidationCriteria, String argumentName)
    {
        isTrue(argValidationCriteria, argumentName, null);
    }

    public static void isTrue(boolean argValidationCriteria, String argumentName, String errorMessage)
    {
        if(!argValidationCriteria)
        {
            errorMessage = !Strings.isEmpty(errorMessage) ? errorMessage : "The value is illegal.";
            throw new IllegalArgumentException(formatArgumentMessage(argumentName, errorMessage));
        }
    }

    private static String formatArgumentMessage(String argumentName, String errorMessage)
    {
        // Both callers replace an empty message with a default before calling, which keeps this
        // assertion true.
        assert errorMessage != null : "'message' cannot be null.";
        String result = errorMessage;
        if(argumentName != null)
            result = "Argument \"" + argumentName + "\": " + result;
        return result;
    }
}
