package com.torvevia.rebean.wi.server.user.requests.types;

/**
 * Various methods to check stuff.
 * <p>
 * Methods come in these flavours:
 * <ul>
 * <li>with suffix {@code OrThrow} -&gt; <em>error checks</em></li>
 * <li>with suffix {@code OrDefault} -&gt; <em>default values</em>, either the true value or a default one</li>
 * <li>with suffix {@code OrNull} -&gt; <em>lenient checks</em>, the checked value or {@code null}</li>
 * </ul>
 */
@SuppressWarnings("UnusedDeclaration")
public final class Check
{
    /**
     * Static methods only; never instantiated.
     */
    private Check() {}

    /**
     * Checks for {@code null}.
     *
     * @param t the object to consider as non-{@code null}.
     * @param format a format for the {@link String#format(String, Object[])} method.
     * @param args args for the {@link String#format(String, Object[])} method.
     *
     * @return the given object if it is is non-{@code null}.
     *
     * @throws NullPointerException if the given object is {@code null}.
     */
    public static <T> T nonNullOrThrow(final T t, final String format, final Object... args)
    {
        // The message is formatted only on failure, so the non-null path costs no formatting.
        if (t == null)
        {
            throw new NullPointerException(String.format(format, args));
        }
        return t;
    }

    /**
     * Checks for {@code null}, or default {@code value}.
     *
     * @return {@code value} if {@code t} is {@code null}, else {@code t}.
     */
    public static <T> T nonNullOrDefault(final T t, final T value)
    {
        // If value is also null, the result is null.
        return t != null ? t : value;
    }

    /**
     * Checks if an {@link Object} may be cast into the expected type.
     *
     * @param clazz the given {@link Class} defining the expected type.
     * @param x the object to cast to the given class.
     * @param format a format for the {@link String#format(String, Object[])} method used to
     * build an error message if {@code x} is not of the expected type.
     * @param args the arguments for the format given in argument.
     *
     * @return the non-{@code null} object, of the expected type.
     *
     * @throws ClassCastException if {@code x} is {@code null} or was not of the given class.
     */
    public static <T> T castOrThrow(final Class<T> clazz,
                                    final Object x,
                                    final String format,
                                    final Object... args)
    {
        // isInstance is false for null, so a null x throws ClassCastException rather than
        // NullPointerException.
        if (!clazz.isInstance(x))
        {
            throw new ClassCastException(String.format(format, args));
        }
        return clazz.cast(x);
    }

    /**
     * Checks if an {@link Object} may be cast into the expected type.
     *
     * @param clazz given {@link Class} defining the expected type.
     * @param x the {@link Object} to check.
     *
     * @return the non-{@code null} object, of the expected type, if it cast OK and is non-{@code null}.
     * If this method returns {@code null}, then either the object is {@code null}, or it is not
     * an instance of the given class.
     */
    public static <T> T castOrNull(final Class<T> clazz, final Object x)
    {
        // A null x also returns null here. The caller cannot tell a null input from one of the
        // wrong type.
        if (!clazz.isInstance(x))
        {
            return null;
        }
        return clazz.cast(x);
    }
}
