// Stand-in for the processing server's service object: the calls that need no document (server
// configuration, the number and date formats of a locale, the formula catalogue, cache preloading).
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.ConfigParameter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZService;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

final class WebiService extends InprocCorbaObject implements WICDZService
{
    private final ProcessingServer server;

    WebiService(ProcessingServer server)
    {
        this.server = server;
    }

    /**
     * The host name of the machine, the server's version and a description of it (the Java runtime
     * serving and the documents folder), the parameters asked with; then the fonts, their mappings
     * and the locales of the runtime; then the background skins.
     */
    public int getServerConfigurationEx(byte[] platform, ConfigParameter[] parameters, UTF8StringHolder result)
    {
        String host;
        try
        {
            host = java.net.InetAddress.getLocalHost().getHostName();
        }
        catch (java.net.UnknownHostException e)
        {
            host = "localhost";
        }
        StringBuilder sb = new StringBuilder(Xml.open("SERVERCONFIGURATION", "HOSTNAME", host, "VERSION", UserSession.VERSION,
                "VERSIONDESCRIPTION", "In-process processing server on Java " + System.getProperty("java.version")
                        + ", documents in " + server.getDocumentsFolder().getAbsolutePath()));
        if (parameters != null)
        {
            for (ConfigParameter p : parameters)
            {
                sb.append(Xml.empty("PARAMETER", "NAME", Xml.text(p.name), "VALUE", Xml.text(p.value)));
            }
        }
        sb.append("</SERVERCONFIGURATION>");
        // the fonts every Java runtime has, each shown under its own name on the platform
        for (String font : new String[] {java.awt.Font.DIALOG, java.awt.Font.DIALOG_INPUT, java.awt.Font.MONOSPACED,
                java.awt.Font.SANS_SERIF, java.awt.Font.SERIF})
        {
            sb.append(Xml.empty("FONT", "NAME", font)).append(Xml.empty("FONTMAPPING", "SERVERNAME", font, "PLATFORMNAME", font));
        }
        for (java.util.Locale locale : java.util.Locale.getAvailableLocales())
        {
            if (!locale.getLanguage().isEmpty() && locale.getVariant().isEmpty() && locale.getScript().isEmpty())
            {
                sb.append(Xml.empty("LOCALE", "ID", locale.toString(), "NAME", locale.getDisplayName(java.util.Locale.ENGLISH)));
            }
        }
        skins(sb);
        return Xml.ok(result, null, sb.toString());
    }

    /**
     * The background skins: the image files of the "skins" folder of the documents folder, found in
     * its sub-folders named by the element types they are for (cell, block, section, report). A
     * skin is named by its file name without extension; the same name under several types gives
     * one skin of all those types. Its "image" property is its file name.
     */
    private void skins(StringBuilder sb)
    {
        Map<String, List<String>> types = new java.util.TreeMap<String, List<String>>();
        Map<String, String> images = new java.util.HashMap<String, String>();
        for (String type : new String[] {"cell", "block", "section", "report"})
        {
            java.io.File[] files = new java.io.File(new java.io.File(server.getDocumentsFolder(), "skins"), type).listFiles();
            for (java.io.File f : files == null ? new java.io.File[0] : files)
            {
                String name = f.getName().replaceFirst("\\.[^.]*$", "");
                if (f.isFile() && !name.isEmpty())
                {
                    types.computeIfAbsent(name, k -> new java.util.ArrayList<String>()).add(type);
                    images.put(name, f.getName());
                }
            }
        }
        for (Map.Entry<String, List<String>> e : types.entrySet())
        {
            sb.append(Xml.open("SKIN", "NAME", e.getKey(), "TYPES", String.join(",", e.getValue())))
                    .append(Xml.empty("SKINPROPERTY", "NAME", "image", "VALUE", images.get(e.getKey()))).append("</SKIN>");
        }
    }

    /** The number and date patterns of the content locale (language and country given). */
    public int getObjectFormat(byte[] userLocale, byte[] inputLocale, byte[] country, byte[] language,
            UTF8StringHolder result)
    {
        Locale locale = new Locale(Xml.text(language), Xml.text(country));
        StringBuilder sb = new StringBuilder(Xml.open("FORMATS", "LOCALE", locale.toString(), "UILOCALE", Xml.text(userLocale)));
        format(sb, "NUMBER", true, NumberFormat.getNumberInstance(locale));
        format(sb, "NUMBER", false, NumberFormat.getIntegerInstance(locale));
        format(sb, "PERCENT", true, NumberFormat.getPercentInstance(locale));
        format(sb, "CURRENCY", true, NumberFormat.getCurrencyInstance(locale));
        format(sb, "DATE_TIME", true, DateFormat.getDateInstance(DateFormat.SHORT, locale));
        format(sb, "DATE_TIME", false, DateFormat.getDateInstance(DateFormat.LONG, locale));
        format(sb, "DATE_TIME", false, DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
        format(sb, "DATE_TIME", false, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale));
        format(sb, "DATE", true, DateFormat.getDateInstance(DateFormat.SHORT, locale));
        format(sb, "DATE", false, DateFormat.getDateInstance(DateFormat.LONG, locale));
        format(sb, "TIME", true, DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
        return Xml.ok(result, null, sb.append("</FORMATS>").toString());
    }

    /** One FORMAT: its type, whether it is the type's default, and its pattern for positive values. */
    private static void format(StringBuilder sb, String type, boolean isDefault, Object format)
    {
        String pattern = format instanceof DecimalFormat ? ((DecimalFormat) format).toPattern()
                : format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : String.valueOf(format);
        sb.append(Xml.empty("FORMAT", "TYPE", type, "DEFAULT", String.valueOf(isDefault), "POSITIVE", pattern));
    }

    /**
     * No formula engine runs in process: the catalogue of functions and operators (a LIST element
     * of FUNCT_CAT and OP_CAT elements) is the server's file "functions_<locale>.xml" of the
     * "functions" folder of the documents folder, the closest to the locale asked for (language and
     * country, then language, then "functions.xml"); with no file, a LIST with no category.
     */
    public int getAvailableFunctions(byte[] uiLocale, UTF8StringHolder result)
    {
        String locale = Xml.text(uiLocale);
        java.io.File folder = new java.io.File(server.getDocumentsFolder(), "functions");
        for (String suffix : new String[] {"_" + locale, locale.contains("_") ? "_" + locale.substring(0, locale.indexOf('_')) : null, ""})
        {
            java.io.File file = new java.io.File(folder, "functions" + suffix + ".xml");
            if (suffix != null && file.isFile())
            {
                try
                {
                    String list = Xml.fragment(ProcessingServer.read(file));
                    if (list == null)
                    {
                        return Xml.error(result, Xml.BAD_INPUT, "The catalogue " + file.getName() + " holds no XML.");
                    }
                    return Xml.ok(result, null, list);
                }
                catch (java.io.IOException e)
                {
                    return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The catalogue " + file.getName() + " cannot be read: " + e.getMessage());
                }
            }
        }
        return Xml.ok(result, null, Xml.empty("LIST", "LOCALE", locale));
    }

    /**
     * Checks that the document to preload exists and lists the outputs asked for. Outputs are
     * made when asked for, so nothing is kept ahead.
     */
    public int preloadCache(byte[] userInfo, byte[] docSpec, byte[] outputs, boolean asynchronous, UTF8StringHolder result)
    {
        try
        {
            Map<String, String> spec = Xml.rootAttributes(Xml.text(docSpec));
            String docId = spec.get("DOCID");
            if (docId == null || server.locate(docId, spec.get("REPOTYPE")) == null)
            {
                return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The document " + docId + " cannot be found.");
            }
            List<Map<String, String>> entries = Xml.elements(Xml.text(outputs), "PRELOADOUTPUT");
            StringBuilder sb = new StringBuilder(Xml.open("PRELOADOUTPUTS", "DOCID", docId));
            for (Map<String, String> entry : entries)
            {
                sb.append(Xml.empty("PRELOADOUTPUT", "TYPE", entry.get("TYPE"), "STATUS", "ondemand"));
            }
            return Xml.ok(result, null, sb.append("</PRELOADOUTPUTS>").toString());
        }
        catch (XMLStreamException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable preload input: " + e.getMessage());
        }
    }
}
