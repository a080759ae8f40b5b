// Stand-in for the SDK core's default XML message marshaler: a message is written as
// <message qname="its qualified name"> holding one <entry key="property"> per read-write property
// (values in the transport form of the marshaling service), and read back into the message bound
// under that qualified name.
package com.torvevia.sdk.core.server.internal.marshaling.xml;

import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServerMessage;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;
import com.torvevia.sdk.core.server.marshalling.IServerMessageMarshaler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import org.xml.sax.InputSource;

public class DefaultXMLMarshaler implements IServerMessageMarshaler {

    /** Name of the root element. */
    protected String rootName() {
        return "message";
    }

    @Override
    public String marshal(IServerMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        Qualified qualified = message.getClass().getAnnotation(Qualified.class);
        String qname = qualified != null ? qualified.value() : message.getClass().getName();
        try {
            StringWriter text = new StringWriter();
            XMLStreamWriter out = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
            out.writeStartDocument("UTF-8", "1.0");
            out.writeStartElement(rootName());
            out.writeAttribute("qname", qname);
            XmlValues.writeEntries(out, Core.getService(IMarshalingService.class).getAttributes(message, false));
            out.writeEndElement();
            out.writeEndDocument();
            out.close();
            return text.toString();
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new IllegalStateException("cannot write " + qname, e);
        }
    }

    @Override
    public IServerMessage unmarshal(String text) {
        Element root = parse(text).getDocumentElement();
        if (!rootName().equals(root.getTagName()) || !root.hasAttribute("qname")) {
            throw new IllegalArgumentException("expected <" + rootName() + " qname=...>, found <" + root.getTagName() + ">");
        }
        IServerMessage message = Core.create(IServerMessage.class, Qualifiers.named(root.getAttribute("qname")));
        Core.getService(IMarshalingService.class).setAttributes(message, XmlValues.readEntries(root));
        return message;
    }

    private static Document parse(String text) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
        } catch (Exception e) {
            throw new IllegalArgumentException("not a readable XML message", e);
        }
    }
}
