// Stand-in for the custom element server (a host, not rebuilt), reached as the extended block
// server's managed service: one per process, in process. Its plug-ins come from the folder named
// by the setting "custom.element.servers" (a system property or a META-INF/sdk.core.properties
// entry): the file <server id>.xml holds a CUSTOMELEMENTSERVER element (URI: the address it
// answers at) with one VISUALIZATION element (id, name, description) per visualization type, each
// holding the FEEDS and SETTINGS it offers. An engine is made for one server (its id and URI in
// the engine parameters), a definition for one visualization type of it; the definition answers
// the server's types, the type's feeds and settings, and a blank sample image of the size and
// type asked. It knows no places: a geographic search proposes nothing. Other operations
// (instances, exports) are not offered.
package com.torvevia.webi.customelement;

import com.crystaldecisions.enterprise.ocaframework.IManagedService;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ContextInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockServerOperations;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.bytesRenderingHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionClientInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionDescriptor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionMgmtException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.utf8stringHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BooleanHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.IntHolder;
import com.torvevia.sdk.core.Core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CustomElementHost implements ExtendedBlockServerOperations, IManagedService
{
    /** The setting naming the plug-ins folder. */
    public static final String SERVERS_SETTING = "custom.element.servers";

    private static final CustomElementHost INSTANCE = new CustomElementHost();

    /** An engine (server id, URI; its client) or a definition (its engine's, plus the type id). */
    private static final class Context
    {
        final String client;
        final String serverId;
        final String uri;
        String visualization;

        Context(String client, String serverId, String uri)
        {
            this.client = client;
            this.serverId = serverId;
            this.uri = uri;
        }
    }

    private final AtomicLong counter = new AtomicLong();
    private final Map<String, Context> contexts = new HashMap<String, Context>();

    private CustomElementHost()
    {
    }

    /** The host, as the managed service the service manager gives for the extended block servant. */
    public static CustomElementHost get()
    {
        return INSTANCE;
    }

    private static String text(byte[] utf8)
    {
        return utf8 == null ? "" : new String(utf8, StandardCharsets.UTF_8);
    }

    private static Element parse(byte[] xml) throws ExtendedBlockException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new ExtendedBlockException("not XML: " + e.getMessage());
        }
    }

    /** The pval elements of the XML by name (their text), at any depth. */
    private static Map<String, String> values(Element root)
    {
        Map<String, String> values = new HashMap<String, String>();
        org.w3c.dom.NodeList list = root.getElementsByTagName("pval");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element e = (Element) list.item(i);
            values.put(e.getAttribute("name"), e.getTextContent().trim());
        }
        return values;
    }

    private synchronized ContextInfo keep(Context c)
    {
        String id = "CE" + counter.incrementAndGet();
        contexts.put(id, c);
        return new ContextInfo(id.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Context find(ContextInfo info) throws ExtendedBlockException
    {
        Context c = info == null ? null : contexts.get(text(info.contextId));
        if (c == null)
        {
            throw new ExtendedBlockException("unknown context " + (info == null ? null : text(info.contextId)));
        }
        return c;
    }

    /** The CUSTOMELEMENTSERVER element of the server, refused when it does not answer at the URI. */
    private static Element server(Context c) throws ExtendedBlockException
    {
        if (c.serverId == null || c.serverId.isEmpty() || "null".equals(c.serverId))
        {
            throw new ExtendedBlockException("no custom element server named");
        }
        String folder = Core.getConfigProperty(SERVERS_SETTING);
        File file = new File(folder == null || folder.isEmpty() ? "customelements" : folder, c.serverId + ".xml");
        Element root;
        try
        {
            root = parse(Files.readAllBytes(file.toPath()));
        }
        catch (IOException e)
        {
            throw new ExtendedBlockException("no custom element server " + c.serverId + " (" + file + ")");
        }
        if (!root.getAttribute("URI").equals(c.uri))
        {
            throw new ExtendedBlockException("custom element server " + c.serverId + " does not answer at " + c.uri);
        }
        return root;
    }

    /** The VISUALIZATION element of the definition's type. */
    private static Element visualization(Context c) throws ExtendedBlockException
    {
        for (Element v : children(server(c), "VISUALIZATION"))
        {
            if (v.getAttribute("id").equals(c.visualization))
            {
                return v;
            }
        }
        throw new ExtendedBlockException("no visualization type " + c.visualization + " on " + c.serverId);
    }

    private static java.util.List<Element> children(Element parent, String name)
    {
        java.util.List<Element> result = new java.util.ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && name.equals(n.getNodeName()))
            {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** The named child of the type as XML text, an empty element of that name when it has none. */
    private static byte[] child(Element visualization, String name)
    {
        java.util.List<Element> found = children(visualization, name);
        if (found.isEmpty())
        {
            return ("<" + name + "/>").getBytes(StandardCharsets.UTF_8);
        }
        try
        {
            StringWriter out = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(found.get(0)), new StreamResult(out));
            return out.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static BAD_OPERATION notOffered(String operation)
    {
        return new BAD_OPERATION("the custom element server does not offer " + operation);
    }

    public ContextInfo createExtendedBlockEngine(ExtensionClientInfo clientInfo, byte[] xmlparams) throws ExtensionMgmtException
    {
        Map<String, String> values;
        try
        {
            values = values(parse(xmlparams));
        }
        catch (ExtendedBlockException e)
        {
            throw new ExtensionMgmtException(e.getMessage());
        }
        String id = values.get("customelement.server.id");
        return keep(new Context(text(clientInfo.clientId) + "/" + text(clientInfo.sessionId), id, values.get("customelement.server.uri")));
    }

    public ContextInfo createExtendedBlockDefinition(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef,
            byte[] xmlDataDef, byte[] xmlPropertyDef) throws ExtensionMgmtException, ExtendedBlockException
    {
        Context engine = find(cInfoEngineIn);
        Element def = parse(xmlBlockDef);
        if (!def.getAttribute("serverId").equals(engine.serverId))
        {
            throw new ExtendedBlockException("the definition names server " + def.getAttribute("serverId") + ", the engine " + engine.serverId);
        }
        Context c = new Context(engine.client, engine.serverId, engine.uri);
        c.visualization = def.getAttribute("visualizationType");
        return keep(c);
    }

    public void getBlockDefVisualizationTypes(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException
    {
        StringBuilder sb = new StringBuilder("<TYPES>");
        for (Element v : children(server(find(cInfoInstanceIn)), "VISUALIZATION"))
        {
            sb.append("<TYPE id=\"").append(escape(v.getAttribute("id"))).append("\" name=\"").append(escape(v.getAttribute("name")))
                    .append("\" description=\"").append(escape(v.getAttribute("description"))).append("\"/>");
        }
        xmlAvailableTypes.value = sb.append("</TYPES>").toString().getBytes(StandardCharsets.UTF_8);
    }

    public void getBlockDefFeeding(ContextInfo cInfoInstanceIn, utf8stringHolder xmlfeedings) throws ExtensionMgmtException, ExtendedBlockException
    {
        xmlfeedings.value = child(visualization(find(cInfoInstanceIn)), "FEEDS");
    }

    public void getBlockDefSettings(ContextInfo cInfoInstanceIn, utf8stringHolder xmlsettings) throws ExtensionMgmtException, ExtendedBlockException
    {
        xmlsettings.value = child(visualization(find(cInfoInstanceIn)), "SETTINGS");
    }

    /** A blank image of the type of the definition's server, of the size and MIME type asked. */
    public void getSample(ContextInfo cInfoInstanceIn, byte[] chartType, byte[] mimeType, int width, int height, utf8stringHolder xmlAvailableTypes)
            throws ExtensionMgmtException, ExtendedBlockException
    {
        Context c = find(cInfoInstanceIn);
        Context typed = new Context(c.client, c.serverId, c.uri);
        typed.visualization = text(chartType);
        visualization(typed);
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByMIMEType(text(mimeType));
        if (!writers.hasNext() || width <= 0 || height <= 0)
        {
            throw new ExtendedBlockException("no " + width + "x" + height + " sample as " + text(mimeType));
        }
        ImageWriter writer = writers.next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            writer.setOutput(ImageIO.createImageOutputStream(out));
            writer.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB));
            writer.dispose();
        }
        catch (IOException e)
        {
            throw new ExtendedBlockException(e.getMessage());
        }
        xmlAvailableTypes.value = out.toByteArray();
    }

    /** Drops the engines and definitions of the client. */
    public synchronized boolean closeCallerContext(ExtensionClientInfo clientInfo) throws ExtensionMgmtException
    {
        String client = text(clientInfo.clientId) + "/" + text(clientInfo.sessionId);
        return contexts.values().removeIf(c -> c.client.equals(client));
    }

    public synchronized boolean release(ExtensionClientInfo clientInfo, ContextInfo cInfoIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        return cInfoIn != null && contexts.remove(text(cInfoIn.contextId)) != null;
    }

    public boolean releaseEx(ExtensionClientInfo clientInfo, ContextInfo[] cInfoListIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        boolean all = true;
        for (ContextInfo c : cInfoListIn)
        {
            all &= release(clientInfo, c);
        }
        return all;
    }

    public ContextInfo createExtendedBlockDefinitionEx(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef, utf8stringHolder xmlCapabilities, utf8stringHolder outXml, BooleanHolder needsUpdate)
    {
        throw notOffered("createExtendedBlockDefinitionEx");
    }

    public ContextInfo createExtendedBlockInstance(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn)
    {
        throw notOffered("createExtendedBlockInstance");
    }

    public ContextInfo createExtendedBlockInstanceEx(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn, byte[] xmlDataSet, byte[] xmlparameters, utf8stringHolder xmlAvailableFormats, IntHolder recommendedWidth, IntHolder recommendedHeight)
    {
        throw notOffered("createExtendedBlockInstanceEx");
    }

    public boolean serialize(ContextInfo cInfoDefinitionIn, utf8stringHolder outXml)
    {
        throw notOffered("serialize");
    }

    public void getBlockDefCapabilities(ContextInfo cInfoDefinitionIn, utf8stringHolder xmlCapabilities)
    {
        throw notOffered("getBlockDefCapabilities");
    }

    public boolean setParameters(ContextInfo cInfoInstanceIn, byte[] xmlparameters)
    {
        throw notOffered("setParameters");
    }

    public boolean feedDataSet(ContextInfo cInfoInstanceIn, byte[] xmlDataSet)
    {
        throw notOffered("feedDataSet");
    }

    public void getRecommendedSize(ContextInfo cInfoInstanceIn, IntHolder width, IntHolder height)
    {
        throw notOffered("getRecommendedSize");
    }

    public void getAvailableExportFormats(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableFormats)
    {
        throw notOffered("getAvailableExportFormats");
    }

    public boolean exportAsBytes(ContextInfo cInfoInstanceIn, byte[] xmlMedia, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
    {
        throw notOffered("exportAsBytes");
    }

    public boolean exportAsBytesEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, boolean autoRelease, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
    {
        throw notOffered("exportAsBytesEx");
    }

    public boolean exportAsFile(ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
    {
        throw notOffered("exportAsFile");
    }

    public boolean exportAsFileEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, boolean autoRelease, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
    {
        throw notOffered("exportAsFileEx");
    }

    /** The server knows no places: one RESULT per name asked, without suggestions, keeping the feature chosen before. */
    public void getGeoMappingResult(ContextInfo cInfoInstanceIn, byte[] listOfvalues, byte[] geographicLevel, utf8stringHolder proposedMapping)
            throws ExtendedBlockException
    {
        find(cInfoInstanceIn);
        StringBuilder sb = new StringBuilder("<RESULTS>");
        if (listOfvalues.length > 0)
        {
            for (Element name : children(parse(listOfvalues), "NAME"))
            {
                java.util.List<Element> lov = children(name, "LOV");
                java.util.List<Element> feature = children(name, "FEATURE");
                sb.append("<RESULT for=\"").append(escape(lov.isEmpty() ? "" : lov.get(0).getTextContent()))
                        .append("\" selected=\"").append(escape(feature.isEmpty() ? "" : feature.get(0).getTextContent())).append("\"/>");
            }
        }
        proposedMapping.value = sb.append("</RESULTS>").toString().getBytes(StandardCharsets.UTF_8);
    }

    public ExtensionDescriptor getDescriptor()
    {
        throw notOffered("getDescriptor");
    }

    public void remove()
    {
        throw notOffered("remove");
    }

    @Override
    public String toString()
    {
        return "in-process custom element server";
    }
}
