package com.torvevia.rebean.fc.internal.platformspecific.xml;

import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * implements a simple pool of SAX parsers
 *  
 */
public class SXMLParserPool
{

   /**
    * the queue of parsers available
    */
   private LinkedList m_queue;

   /**
    * creates an empty pool.
    *  
    */
   public SXMLParserPool()
   {
      m_queue = new LinkedList();
   }

   /**
    * use this method to get a new or recycled parser - the internal pool will
    * pop the parser in this method and the parser will be added again by the
    * close() method
    * 
    * @return a parser holder
    * @throws ParserConfigurationException
    * @throws SAXException
    */
   public SXMLParserHolder getParser() throws SAXException,
         ParserConfigurationException
   {
      SAXParser p = null;

      // Only taking from the queue is locked. A new parser is built outside the lock, so creating
      // one does not block other callers.
      synchronized (this)
      {
         // Released parsers go to the front and are taken from the back, so the one idle longest
         // is reused first.
         if (m_queue.size() > 0)
            p = (SAXParser) m_queue.removeLast();
      }

      // The pool has no upper bound; every parser handed back through a holder is kept.
      if (p == null)
      {
         // create a new parser factory
         SAXParserFactory spf = SAXParserFactory.newInstance();

         // do not resolve external entities
         spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

         // create a new parser
         p = spf.newSAXParser();
      }

      // The caller owns the parser until close() on the holder hands it back.
      return new SXMLParserHolder(this, p);
   }

   /**
    * This method should be invoked by the parser holder to return the parser
    * to the queue
    * 
    * @param parser
    */
   synchronized void releaseParser(SAXParser parser)
   {
      // Null is ignored, so the queue never holds null and a null p in getParser always means the
      // queue was empty.
      if (parser != null)
         m_queue.addFirst(parser);
   }

   /**
    * convenience method to get the size of the parser pool for tests e.g.
    */
   public synchronized int forUnittestingGetSize()
   {
      return m_queue.size();
   }

   /**
    * this class enables efficient use of the SXMLParserPool - use it just like
    * any other SAX parser.
    * 
    * To add it to the pool again, you have to call close()
    *  
    */
   public static class SXMLParserHolder
   {

      private SAXParser m_parser;

      private SXMLParserPool m_pool;

      SXMLParserHolder(SXMLParserPool pool, SAXParser parser)
      {
         this.m_parser = parser;
         this.m_pool = pool;
      }

      /**
       * After close, get() returns null and finalize releases nothing, so the parser is never
       * queued twice.
       */
      public void close()
      {
         this.m_pool.releaseParser(this.m_parser);

         this.m_parser = null;
         this.m_pool = null;
      }

      public SAXParser get()
      {
         return this.m_parser;
      }

      /*
       * (non-Javadoc)
       * 
       * @see java.lang.Object#finalize()
       */
      public void finalize() throws Throwable
      {
         try
         {
            // Returns the parser if the holder is collected without close(). After close both
            // fields are null and this does nothing.
            if (this.m_parser != null && this.m_pool != null)
               this.m_pool.releaseParser(this.m_parser);
         }
         finally
         {
            super.finalize();
         }
      }
   }

}
