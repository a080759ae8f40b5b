/*
 * Base class that lets the input form wrappers serialize a DOM node to a string.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class XMLRenderer
{
   /**
    * Each call creates a new TransformerFactory and an identity Transformer with default output
    * settings, so the result is the node's XML text. TransformerException is left to the callers,
    * which wrap it.
    */
   protected String render(Node node) throws TransformerException
   {
      StringWriter sw = new StringWriter();
      StreamResult res = new StreamResult(sw);
      DOMSource source = new DOMSource(node);
      Transformer trans = TransformerFactory.newInstance().newTransformer();
      trans.transform(source, res);
      return sw.toString();
   }
}
