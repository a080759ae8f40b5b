package com.torvevia.rebean.internal.xml;

/**
 * Walks the content of the element the reader is on when the state is built. The element's
 * depth is remembered so that its own end tag can be told from the end tags of its children.
 */
public class XmlReaderState
{
   private final XmlReader reader;

   private final int depth;

   public XmlReaderState(XmlReader reader)
   {
      this.reader = reader;
      this.depth = reader.getDepth();
   }

   /**
    * @return true when the reader is on the end tag of the element the state was built on, or at
    *         the end of the document
    */
   public boolean isAtEndElement()
   {
      XmlEventType type = reader.getEventType();
      return type == XmlEventType.END_DOCUMENT
         || (type == XmlEventType.END_ELEMENT && reader.getDepth() == depth);
   }

   /**
    * Moves the reader to the next event.
    * @return false once the reader reaches the element's end tag (or the end of the document)
    */
   public boolean next() throws XmlException
   {
      if (isAtEndElement())
      {
         return false;
      }
      reader.next();
      return !isAtEndElement();
   }
}
