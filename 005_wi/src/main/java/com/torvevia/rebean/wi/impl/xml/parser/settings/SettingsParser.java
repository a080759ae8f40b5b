/*
 * Builds a ServerConfiguration from a streamed reply in one forward pass: parse walks the reader
 * event by event and copies the attributes of each start element it recognises into the
 * configuration, handing ADMINPARAMS to readAdminParams and the SKIN TYPES list to toSkinTypes.
 * Unknown elements are passed over. The reader and the parsing context are set in the constructor
 * and kept in AbstractXMLParser. parse consumes the reader up to the end of RETURNDATA.
 */
package com.torvevia.rebean.wi.impl.xml.parser.settings;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.settings.AdminParams;
import com.torvevia.rebean.wi.impl.engine.settings.FontMappingImpl;
import com.torvevia.rebean.wi.impl.engine.settings.ServerConfiguration;
import com.torvevia.rebean.wi.impl.engine.settings.Skin;
import com.torvevia.rebean.wi.impl.xml.parser.AbstractXMLParser;
import com.torvevia.rebean.wi.model.engine.settings.PlatformType;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the server configuration reply:
 * <pre>
 * SERVERCONFIGURATION HOSTNAME VERSION VERSIONDESCRIPTION
 *   ADMINPARAMS MAXNBOFDOCUMENTSPERINST ENABLELISTOFVALUESCACHE LISTOFVALUESBATCHSIZE CUSTOMSORTMAXSIZE PROXYURL
 *   FONT NAME
 *   FONTMAPPING SERVERNAME PLATFORMNAME
 *   LOCALE ID NAME
 *   CHARSET ID NAME
 *   DATEPATTERN VALUE
 *   SKIN NAME TYPES (comma separated: cell, block, section, report)
 *     SKINPROPERTY NAME VALUE
 * </pre>
 * The platform the font mappings are for comes from the parsing context, key "CTXKEY_PLATFORM".
 */
public class SettingsParser extends AbstractXMLParser
{
    public SettingsParser(XmlReader reader, Map<String, Object> parsingContext)
    {
        setContext(parsingContext);
        setReader(reader);
    }

    public ServerConfiguration parse() throws XmlException
    {
        PlatformType platform = null;
        if (getContext() != null)
        {
            // The stored value must be a PlatformType or the cast throws ClassCastException; a
            // null context or a missing key falls back to HTML on the next line.
            platform = (PlatformType) getContext().get("CTXKEY_PLATFORM");
        }
        ServerConfiguration configuration = new ServerConfiguration(platform == null ? PlatformType.HTML : platform);
        XmlReader reader = getReader();
        Skin skin = null;
        // Stops at the closing RETURNDATA element or when the reader runs out, so a reply without
        // RETURNDATA is read to its end.
        while (reader.hasNext() && !(reader.getEventType() == XmlEventType.END_ELEMENT && "RETURNDATA".equals(reader.getName())))
        {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
                // Attributes are read while the reader still stands on this start element, before
                // next() at the bottom moves past it.
                String name = reader.getName();
                if ("SERVERCONFIGURATION".equals(name))
                {
                    configuration.setHostName(getAttrValue("HOSTNAME"));
                    configuration.setServerVersion(getAttrValue("VERSION"));
                    configuration.setServerVersionDescription(getAttrValue("VERSIONDESCRIPTION"));
                }
                else if ("ADMINPARAMS".equals(name))
                {
                    readAdminParams(configuration.getAdminParams());
                }
                else if ("FONT".equals(name))
                {
                    configuration.addServerFontName(getAttrValue("NAME"));
                }
                else if ("FONTMAPPING".equals(name))
                {
                    FontMappingImpl mapping = new FontMappingImpl();
                    mapping.setServerName(getAttrValue("SERVERNAME"));
                    mapping.setPlatformName(getAttrValue("PLATFORMNAME"));
                    configuration.addFontMapping(mapping);
                }
                else if ("LOCALE".equals(name))
                {
                    configuration.getLocales().put(getAttrValue("ID"), getAttrValue("NAME"));
                }
                else if ("CHARSET".equals(name))
                {
                    configuration.getCharsets().put(getAttrValue("ID"), getAttrValue("NAME"));
                }
                else if ("DATEPATTERN".equals(name))
                {
                    configuration.getDatePatterns().add(getAttrValue("VALUE"));
                }
                else if ("SKIN".equals(name))
                {
                    // skin keeps the latest SKIN read, so each following SKINPROPERTY attaches to
                    // the nearest SKIN before it.
                    skin = new Skin();
                    skin.setName(getAttrValue("NAME"));
                    skin.setType(toSkinTypes(getAttrValue("TYPES")));
                    configuration.addSkin(skin);
                }
                else if ("SKINPROPERTY".equals(name) && skin != null)
                {
                    String key = getAttrValue("NAME");
                    String value = getAttrValue("VALUE");
                    // A property with a null or empty NAME, or with no VALUE, is dropped; an empty
                    // VALUE is kept.
                    if (key != null && key.length() > 0 && value != null)
                    {
                        skin.setProperty(key, value);
                    }
                }
            }
            // Runs for every event, matched or not; without it the loop would test the same event
            // forever.
            next();
        }
        return configuration;
    }

    private void readAdminParams(AdminParams params) throws XmlException
    {
        // Each integer attribute passes the current setting as its default argument, so the
        // setting keeps its value when the reply does not give it.
        params.setMaxNbOfDocumentsPerInst(getAttrIntValue("MAXNBOFDOCUMENTSPERINST", params.getMaxNbOfDocumentsPerInst()));
        String lovCache = getAttrValue("ENABLELISTOFVALUESCACHE");
        if (lovCache != null)
        {
            // Boolean.parseBoolean gives true only for "true" in any case, so "1" or "yes" give
            // false; an absent attribute leaves the flag unchanged.
            params.setEnableListOfValuesCache(Boolean.parseBoolean(lovCache));
        }
        params.setListOfValuesBatchSize(getAttrIntValue("LISTOFVALUESBATCHSIZE", params.getListOfValuesBatchSize()));
        params.setCustomSortMaxSize(getAttrIntValue("CUSTOMSORTMAXSIZE", params.getCustomSortMaxSize()));
        String proxyUrl = getAttrValue("PROXYURL");
        if (proxyUrl != null)
        {
            params.setProxyUrl(proxyUrl);
        }
    }

    private static List<SkinType> toSkinTypes(String types)
    {
        List<SkinType> result = new ArrayList<SkinType>();
        // A missing TYPES attribute gives an empty list, not null.
        if (types != null)
        {
            for (String type : types.split(","))
            {
                // Locale.ENGLISH makes the upper-casing independent of the default locale.
                // Example: "cell, Block" splits into "cell" and " Block", giving CELL and BLOCK.
                String t = type.trim().toUpperCase(Locale.ENGLISH);
                // Empty pieces, as in "cell,,block" or a blank string, are skipped; a name that
                // matches no SkinType constant makes valueOf throw and fails the whole parse.
                if (t.length() > 0)
                {
                    result.add(SkinType.valueOf(t));
                }
            }
        }
        return result;
    }
}
