package com.torvevia.rebean.internal.xml;

/**
 * An object that writes itself as XML.
 */
public interface IXmlWriteable
{
   void writeXml(XmlWriter writer) throws XmlException;
}
