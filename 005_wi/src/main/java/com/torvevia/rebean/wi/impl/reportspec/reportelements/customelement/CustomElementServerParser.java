package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * CustomElementServerParser is used to parse custom elements informations from xml files
 */
public class CustomElementServerParser {
  
  /**
   * Parsing flat plugins info
   * @param xml text from plugins property
   * @return the enabled custom element servers, empty if the text cannot be parsed
   */
  public List<ICustomElementServer> parse(final String xml) {
    // The property text holds escaped XML, so it is decoded before parsing.
    final XmlReader reader = new XmlReader(new StringReader(decodeXML(xml)));
    List<ICustomElementServer> servers = new ArrayList<ICustomElementServer>();
    try {
      if (reader.readToStartElement(null, "CUSTOMELEMENTS")) {
        reader.readStartElement(null, "CUSTOMELEMENTS");
        while (!reader.getName().equals("CUSTOMELEMENTS")) {
          if (reader.getEventType() == XmlEventType.START_ELEMENT) {
            if (reader.getName().equals("CUSTOMELEMENT")) {
              ICustomElementServer server = parseCustomElementServer(reader);
              if( server != null ) {
                servers.add(server);
              }
            }
          }
          reader.next();
        }
      } 
    } catch (XmlException e) { 
      // Any XmlException discards servers already parsed, so the result is all or nothing.
      servers = new ArrayList<ICustomElementServer>();
    }
    return servers;
  }

  /**
   * Parses one custom element server description; returns null when it is disabled or invalid.
   */
  private ICustomElementServer parseCustomElementServer(XmlReader reader) {
    reader.require(XmlEventType.START_ELEMENT, null, "CUSTOMELEMENT");
    try {
      CustomElementServerImpl server = new CustomElementServerImpl();
      String enabled = reader.getAttributeValue("ENABLED");
      // Only the exact text "true" enables a server; a missing attribute or any other value
      // returns null.
      if (enabled == null || !enabled.equals("true")) {
        return null;
      }
      String name = reader.getAttributeValue("NAME");
      server.setId(name);
      server.setName(name);
      // A missing or malformed URL ends in the MalformedURLException catch, which returns null.
      server.setHost(new URL(reader.getAttributeValue("URL")));
      // DPI must be an integer. A NumberFormatException ends in its catch, which returns null.
      server.setDPI(Integer.parseInt(reader.getAttributeValue("DPI")));
      // MEDIAS is optional; a server may have no media.
      reader.next();
      while (!reader.getName().equals("MEDIAS") && !reader.getName().equals("CUSTOMELEMENT")) {
        reader.next();
      }
      if (reader.getName().equals("MEDIAS")) {
        reader.readStartElement(null, "MEDIAS");
        while (!reader.getName().equals("MEDIAS")) {
          if (reader.getEventType() == XmlEventType.START_ELEMENT) {
            if (reader.getName().equals("MEDIA")) {
              boolean isDefault = "true" .equals(reader.getAttributeValue("DEFAULT"));
              String mimetype = reader.getAttributeValue("MIMETYPE");
              server.addMedia( new MediaImpl(isDefault, mimetype));
            }
          }
          reader.next();
        }  
      }
      return server;
    } catch (MalformedURLException e) {     
    } catch (NumberFormatException e) {
    } catch (XmlException e) {    
    }
    return null;
  }

  private String decodeXML(String encodedXml) {
    String xml = encodedXml;
    // Null and empty input are returned unchanged.
    if ((encodedXml != null) && (!"".equals(encodedXml))) {
      xml = encodedXml.replaceAll("&gt;", ">");
      xml = xml.replaceAll("&lt;", "<");
      xml = xml.replaceAll("&quot;", "\"");
      // &amp; is replaced last so that "&amp;lt;" becomes "&lt;" rather than "<".
      xml = xml.replaceAll("&amp;", "&");      
    }
    return xml;
  }


}
