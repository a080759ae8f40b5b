// Stand-in processing server's reading of a document file of its folder (and its writing back on a
// save, with the document's current properties and options). A file holding XML may
// carry DOCUMENTPROPERTY elements (name and text) and DOCUMENTOPTION elements (name and ACTIVE),
// REPORT elements (ID, NAME) each holding the report's rendered output (a "document" element whose
// "report" holds "page" elements), OUTPUT elements (OTYPE) giving the output of that type, and
// DRILLHIER elements (KEY, CAPTION, DPKEY: the data provider) holding DRILLDIM elements (KEY,
// CAPTION): the drill hierarchies, from the highest level down. The OBJECT elements (ID, NAME, TYPE)
// of the DATAPROVIDER elements (ID) are read as the objects of each data provider.
// Anything else in the file is kept as it is but not read here (the DATAPROVIDER and DATASOURCE
// elements are read by the semantic-layer stand-in, see WorkspaceReader).
package com.torvevia.webi.server;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class DocModel
{
    /** One report: its id, name and rendered output (null when the file gives none). */
    static final class Report
    {
        final String id;
        final String name;
        final Element output;

        Report(String id, String name, Element output)
        {
            this.id = id;
            this.name = name;
            this.output = output;
        }

        /** The "page" elements of the output, in order. */
        List<Element> pages()
        {
            List<Element> pages = new ArrayList<Element>();
            if (output != null)
            {
                NodeList list = output.getElementsByTagName("page");
                for (int i = 0; i < list.getLength(); i++)
                {
                    pages.add((Element) list.item(i));
                }
            }
            return pages;
        }

        /**
         * The output with only the pages from index first to last (0-based, both included), as
         * XML text, its media (the properties given, name to value) first. With a part (an element
         * of those pages), the pages keep of their page elements only the one holding it.
         */
        String output(int first, int last, Map<String, String> media, Element part)
        {
            Element copy = (Element) output.cloneNode(true);
            Document doc = copy.getOwnerDocument();
            Element mediaElement = doc.createElement("media");
            for (Map.Entry<String, String> e : media.entrySet())
            {
                Element property = doc.createElement("property");
                property.setAttribute("name", e.getKey());
                property.setTextContent(e.getValue());
                mediaElement.appendChild(property);
            }
            copy.insertBefore(mediaElement, copy.getFirstChild());
            NodeList list = copy.getElementsByTagName("page");
            List<Node> drop = new ArrayList<Node>();
            for (int i = 0; i < list.getLength(); i++)
            {
                if (i < first || i > last)
                {
                    drop.add(list.item(i));
                }
            }
            if (part != null)
            {
                for (int i = first; i <= last; i++)
                {
                    for (Element e : children((Element) list.item(i), "page_element"))
                    {
                        if (!contains(e, part.getAttribute("ref")))
                        {
                            drop.add(e);
                        }
                    }
                }
            }
            for (Node n : drop)
            {
                n.getParentNode().removeChild(n);
            }
            return toXml(copy);
        }

        /**
         * The text of each page from index first to last (0-based, both included): a line per
         * page element, the texts of its "ct" elements joined by tabs.
         */
        List<String> texts(int first, int last)
        {
            List<String> texts = new ArrayList<String>();
            for (Element page : pages().subList(first, last + 1))
            {
                StringBuilder sb = new StringBuilder();
                for (Element e : children(page, "page_element"))
                {
                    NodeList cts = e.getElementsByTagName("ct");
                    for (int i = 0; i < cts.getLength(); i++)
                    {
                        sb.append(i == 0 ? "" : "\t").append(cts.item(i).getTextContent());
                    }
                    sb.append('\n');
                }
                texts.add(sb.toString());
            }
            return texts;
        }

        /** Whether the element, or one within it, has the "ref" attribute given. */
        private static boolean contains(Element e, String ref)
        {
            if (ref.equals(e.getAttribute("ref")))
            {
                return true;
            }
            NodeList all = e.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++)
            {
                if (ref.equals(((Element) all.item(i)).getAttribute("ref")))
                {
                    return true;
                }
            }
            return false;
        }
    }

    final Map<String, String> properties = new LinkedHashMap<String, String>();
    final Map<String, String> options = new LinkedHashMap<String, String>();
    final List<Report> reports = new ArrayList<Report>();
    final Map<String, String> outputs = new LinkedHashMap<String, String>();
    final List<Element> hierarchies = new ArrayList<Element>();
    final Map<String, List<Element>> objects = new LinkedHashMap<String, List<Element>>();

    private DocModel()
    {
    }

    /** The DOM of an XML text (no DTD allowed); IllegalArgumentException when it is no XML. */
    static Document parse(byte[] content)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(content));
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("not XML: " + e.getMessage(), e);
        }
    }

    /** The model of the file content; an empty model when the content holds no XML. */
    static DocModel read(byte[] content)
    {
        DocModel model = new DocModel();
        if (Xml.fragment(content) == null)
        {
            return model;
        }
        Document doc;
        try
        {
            doc = parse(content);
        }
        catch (IllegalArgumentException e)
        {
            return model;
        }
        for (Element e : elements(doc, "DOCUMENTPROPERTY"))
        {
            model.properties.put(e.getAttribute("NAME"), e.getTextContent());
        }
        for (Element e : elements(doc, "DOCUMENTOPTION"))
        {
            model.options.put(e.getAttribute("NAME"), e.getAttribute("ACTIVE"));
        }
        // the reports of the document, not those of a report spec held in an OUTPUT
        for (Element e : children(doc.getDocumentElement(), "REPORT"))
        {
            List<Element> outputs = children(e, "document");
            model.reports.add(new Report(e.getAttribute("ID"), e.getAttribute("NAME"), outputs.isEmpty() ? null : outputs.get(0)));
        }
        model.hierarchies.addAll(elements(doc, "DRILLHIER"));
        for (Element e : elements(doc, "DATAPROVIDER"))
        {
            model.objects.put(e.getAttribute("ID"), children(e, "OBJECT"));
        }
        for (Element e : elements(doc, "OUTPUT"))
        {
            StringBuilder sb = new StringBuilder();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            {
                sb.append(n instanceof Element ? toXml(n) : Xml.escape(n.getTextContent()));
            }
            model.outputs.put(e.getAttribute("OTYPE"), sb.toString());
        }
        return model;
    }

    /**
     * The file content with the properties and options given in place of its own DOCUMENTPROPERTY
     * and DOCUMENTOPTION elements (a content holding no XML becomes a WIDOC element holding them).
     */
    static byte[] write(byte[] content, Map<String, String> properties, Map<String, String> options)
    {
        Document doc = parse(Xml.fragment(content) == null ? "<WIDOC/>".getBytes(StandardCharsets.UTF_8) : content);
        Element root = doc.getDocumentElement();
        for (String name : new String[] {"DOCUMENTPROPERTY", "DOCUMENTOPTION"})
        {
            for (Element e : children(root, name))
            {
                root.removeChild(e);
            }
        }
        Node first = root.getFirstChild();
        for (Map.Entry<String, String> e : properties.entrySet())
        {
            Element property = doc.createElement("DOCUMENTPROPERTY");
            property.setAttribute("NAME", e.getKey());
            property.setTextContent(e.getValue());
            root.insertBefore(property, first);
        }
        for (Map.Entry<String, String> e : options.entrySet())
        {
            Element option = doc.createElement("DOCUMENTOPTION");
            option.setAttribute("NAME", e.getKey());
            option.setAttribute("ACTIVE", e.getValue());
            root.insertBefore(option, first);
        }
        return toXml(root).getBytes(StandardCharsets.UTF_8);
    }

    Report report(String id)
    {
        for (Report r : reports)
        {
            if (r.id.equals(id))
            {
                return r;
            }
        }
        return null;
    }

    private static List<Element> elements(Document doc, String name)
    {
        List<Element> result = new ArrayList<Element>();
        NodeList list = doc.getElementsByTagName(name);
        for (int i = 0; i < list.getLength(); i++)
        {
            result.add((Element) list.item(i));
        }
        return result;
    }

    static List<Element> children(Element parent, String name)
    {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && name.equals(n.getNodeName()))
            {
                result.add((Element) n);
            }
        }
        return result;
    }

    static String toXml(Node node)
    {
        try
        {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(w));
            return w.toString();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("cannot write the XML of " + node.getNodeName(), e);
        }
    }
}
