package com.torvevia.rebean.wi.services;

/**
 * Gives the text shown in place of a formula token whose object cannot be found.
 */
public interface IMissingTokenResolver
{
    /**
     * @param token
     *            the value of the missing object token
     * @return the text displayed for it
     */
    String getTextForMissingObjectToken(String token);
}
