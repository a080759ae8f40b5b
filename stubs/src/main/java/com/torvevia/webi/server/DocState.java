// Stand-in processing server's document state: one state of an open document, named by a token.
// Each call that changes a document makes a new state (a copy) under a new token.
package com.torvevia.webi.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocState
{
    final String docId;
    final String name;
    final String repositoryType;
    byte[] content;
    final Map<String, String> properties = new LinkedHashMap<String, String>();
    final Map<String, String> options = new LinkedHashMap<String, String>();
    final Map<String, String> drillModes = new LinkedHashMap<String, String>();
    /** Data tracking: the mode (auto, manual, none), the reference date (seconds), events by name, reports showing changes. */
    String tdcMode = "none";
    long tdcReference;
    final Map<String, Map<String, String>> tdcEvents = new LinkedHashMap<String, Map<String, String>>();
    final java.util.Set<String> tdcShown = new java.util.LinkedHashSet<String>();
    /** The document's resources by id: each resource's properties. */
    final Map<String, Map<String, String>> resources = new LinkedHashMap<String, Map<String, String>>();
    /** The file the document was read from or last saved to (null for a new document not saved yet). */
    java.io.File file;
    /** The commands applied to the document, each "OPERATION: input". */
    final List<String> history = new ArrayList<String>();

    DocState(String docId, String name, String repositoryType, byte[] content)
    {
        this.docId = docId;
        this.name = name;
        this.repositoryType = repositoryType;
        this.content = content == null ? new byte[0] : content;
        // the server's default events: every change tracked, increases and decreases with no threshold
        for (String event : new String[] {"added", "removed", "changed", "increasing", "decreasing"})
        {
            tdcEvents.put(event, new LinkedHashMap<String, String>(
                    Map.of("NAME", event, "STATE", "on", "THRESHOLD", "0", "THRESHOLDSTATE", "off")));
        }
    }

    private DocModel model;

    /** The model read from the content, once. */
    DocModel model()
    {
        if (model == null)
        {
            model = DocModel.read(content);
        }
        return model;
    }

    /** The DOCUMENTPROPERTIES element of the state's properties and options. */
    String propertiesXml()
    {
        StringBuilder sb = new StringBuilder("<DOCUMENTPROPERTIES>");
        for (Map.Entry<String, String> e : properties.entrySet())
        {
            sb.append(Xml.open("DOCUMENTPROPERTY", "NAME", e.getKey())).append(Xml.escape(e.getValue())).append("</DOCUMENTPROPERTY>");
        }
        for (Map.Entry<String, String> e : options.entrySet())
        {
            sb.append(Xml.empty("DOCUMENTOPTION", "NAME", e.getKey(), "ACTIVE", e.getValue()));
        }
        return sb.append("</DOCUMENTPROPERTIES>").toString();
    }

    DocState copy()
    {
        DocState c = new DocState(docId, name, repositoryType, content.clone());
        c.properties.putAll(properties);
        c.options.putAll(options);
        c.drillModes.putAll(drillModes);
        c.history.addAll(history);
        c.file = file;
        c.tdcMode = tdcMode;
        c.tdcReference = tdcReference;
        for (Map.Entry<String, Map<String, String>> e : tdcEvents.entrySet())
        {
            c.tdcEvents.put(e.getKey(), new LinkedHashMap<String, String>(e.getValue()));
        }
        c.tdcShown.addAll(tdcShown);
        for (Map.Entry<String, Map<String, String>> e : resources.entrySet())
        {
            c.resources.put(e.getKey(), new LinkedHashMap<String, String>(e.getValue()));
        }
        return c;
    }

    /** The DOCUMENT element (id, name, repository type, size, properties, options, drill modes, history length) followed by the content when it is XML. */
    String toXml()
    {
        StringBuilder sb = new StringBuilder(Xml.open("DOCUMENT", "ID", docId, "NAME", name, "REPOTYPE", repositoryType,
                "SIZE", String.valueOf(content.length), "COMMANDS", String.valueOf(history.size())));
        sb.append(propertiesXml());
        for (Map.Entry<String, String> e : drillModes.entrySet())
        {
            sb.append(Xml.empty("DRILLMODE", "REPORTID", e.getKey(), "MODE", e.getValue()));
        }
        sb.append("</DOCUMENT>");
        String fragment = Xml.fragment(content);
        if (fragment != null)
        {
            sb.append(fragment);
        }
        return sb.toString();
    }
}
