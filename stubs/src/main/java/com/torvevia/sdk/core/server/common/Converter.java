// Stand-in for the SDK core's server-side converter: strings travel to the processing server as
// UTF-8 byte arrays, binary data inside beans as Base64 text.
package com.torvevia.sdk.core.server.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Converter {

    private Converter() {
    }

    /** The UTF-8 bytes of the string; null gives an empty array (the server has no null string). */
    public static byte[] encode(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }

    /** The string of the UTF-8 bytes; null gives null. */
    public static String decode(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public static String encodeBase64(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    public static byte[] decodeBase64(String value) {
        return Base64.getDecoder().decode(value);
    }
}
