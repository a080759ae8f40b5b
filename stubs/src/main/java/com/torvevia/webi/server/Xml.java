// Stand-in processing server's XML helpers: the reply envelope (METHODRETURN with a TECHNICAL
// element carrying the new state token, then RETURNDATA; or ERRORS/ERROR with a WIS code), and the
// reading of the small XML inputs the calls take.
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

final class Xml
{
    /** Error codes of the replies. */
    static final int DOCUMENT_NOT_FOUND = 30270;
    static final int UNKNOWN_TOKEN = 30271;
    static final int BAD_INPUT = 30272;
    static final int WRITE_FAILED = 30273;
    static final int NO_RENDERER = 30274;

    private Xml()
    {
    }

    static String text(byte[] utf8)
    {
        return utf8 == null ? "" : new String(utf8, StandardCharsets.UTF_8);
    }

    static String escape(String s)
    {
        if (s == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** An element with attributes (name, value pairs; null values left out) and no content. */
    static String empty(String name, String... attributes)
    {
        return open(name, attributes).replaceFirst(">$", "/>");
    }

    static String open(String name, String... attributes)
    {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2)
        {
            if (attributes[i + 1] != null)
            {
                sb.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
            }
        }
        return sb.append('>').toString();
    }

    /** A done reply: code 0, the token (when not null) in TECHNICAL, the body in RETURNDATA. */
    static int ok(UTF8StringHolder result, String token, String body)
    {
        String reply = "<METHODRETURN>" + (token == null ? "" : empty("TECHNICAL", "TOKEN", token))
                + "<RETURNDATA>" + body + "</RETURNDATA></METHODRETURN>";
        result.value = reply.getBytes(StandardCharsets.UTF_8);
        return 0;
    }

    /** A refused call: the code is returned and written with the message into ERRORS. */
    static int error(UTF8StringHolder result, int code, String message)
    {
        String reply = "<METHODRETURN><ERRORS>" + open("ERROR", "PREFIX", "WIS", "CODE", String.valueOf(code))
                + escape(message) + "</ERROR></ERRORS></METHODRETURN>";
        result.value = reply.getBytes(StandardCharsets.UTF_8);
        return code;
    }

    /** The attributes of the first element of the XML text. */
    static Map<String, String> rootAttributes(String xml) throws XMLStreamException
    {
        XMLStreamReader reader = reader(xml);
        try
        {
            while (reader.hasNext())
            {
                if (reader.next() == XMLStreamConstants.START_ELEMENT)
                {
                    return attributes(reader);
                }
            }
            throw new XMLStreamException("no element");
        }
        finally
        {
            reader.close();
        }
    }

    /**
     * Each element of the given name in the XML text: its attributes, plus its text under the
     * key "" when it has some.
     */
    static List<Map<String, String>> elements(String xml, String name) throws XMLStreamException
    {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        XMLStreamReader reader = reader(xml);
        try
        {
            while (reader.hasNext())
            {
                if (reader.next() == XMLStreamConstants.START_ELEMENT && name.equals(reader.getLocalName()))
                {
                    Map<String, String> element = attributes(reader);
                    StringBuilder text = new StringBuilder();
                    while (reader.next() != XMLStreamConstants.END_ELEMENT)
                    {
                        if (reader.isCharacters())
                        {
                            text.append(reader.getText());
                        }
                    }
                    if (text.length() > 0)
                    {
                        element.put("", text.toString());
                    }
                    result.add(element);
                }
            }
            return result;
        }
        finally
        {
            reader.close();
        }
    }

    private static Map<String, String> attributes(XMLStreamReader reader)
    {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < reader.getAttributeCount(); i++)
        {
            map.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
        }
        return map;
    }

    private static XMLStreamReader reader(String xml) throws XMLStreamException
    {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        return factory.createXMLStreamReader(new StringReader(xml));
    }

    /** The XML text of the bytes without declaration, or null when they hold no XML. */
    static String fragment(byte[] content)
    {
        String s = text(content).trim();
        if (s.startsWith("\uFEFF"))
        {
            s = s.substring(1);
        }
        if (s.startsWith("<?xml"))
        {
            int end = s.indexOf("?>");
            s = end < 0 ? "" : s.substring(end + 2).trim();
        }
        return s.startsWith("<") ? s : null;
    }
}
