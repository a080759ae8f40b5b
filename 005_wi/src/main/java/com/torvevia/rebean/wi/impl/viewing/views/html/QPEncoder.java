package com.torvevia.rebean.wi.impl.viewing.views.html;

import java.nio.charset.StandardCharsets;

/**
 * Quoted-printable encoding (RFC 2045, section 6.7) of text written in MHTML parts: the text is
 * taken as UTF-8 bytes; printable ASCII stays as is, '=' and every other byte become "=XX";
 * line breaks ("\r\n" or a lone "\n") are written as "\r\n"; a space or tab that ends a line is
 * encoded; lines are cut with a soft line break ("=" at the end of a line) so that none is longer
 * than 76 characters.
 */
public final class QPEncoder
{
    private static final int MAX_LINE = 76;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private QPEncoder()
    {
    }

    public static String encode(String text)
    {
        if (text == null || text.length() == 0)
        {
            return "";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder(bytes.length + bytes.length / 8);
        int lineLength = 0;
        for (int i = 0; i < bytes.length; i++)
        {
            int b = bytes[i] & 0xFF;
            if (b == '\r' && i + 1 < bytes.length && bytes[i + 1] == '\n')
            {
                continue; // the following '\n' writes the break
            }
            if (b == '\n')
            {
                out.append("\r\n");
                lineLength = 0;
                continue;
            }
            boolean lineEnd = i + 1 == bytes.length || bytes[i + 1] == '\n'
                || (bytes[i + 1] == '\r' && i + 2 < bytes.length && bytes[i + 2] == '\n');
            String piece;
            if ((b >= 33 && b <= 126 && b != '=') || ((b == ' ' || b == '\t') && !lineEnd))
            {
                piece = String.valueOf((char) b);
            }
            else
            {
                piece = new String(new char[] { '=', HEX[b >> 4], HEX[b & 0x0F] });
            }
            // keep room for the soft break '=' unless this piece ends the line
            int room = lineEnd ? MAX_LINE : MAX_LINE - 1;
            if (lineLength + piece.length() > room)
            {
                out.append("=\r\n");
                lineLength = 0;
            }
            out.append(piece);
            lineLength += piece.length();
        }
        return out.toString();
    }
}
