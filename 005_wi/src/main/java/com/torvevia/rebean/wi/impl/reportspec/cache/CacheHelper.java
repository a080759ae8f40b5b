package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.workspace.Workspace;

/**
 * Finds, creates and keeps in line the caches the web engine keeps beside the ROM: one per
 * document session and one per element, each held in the private data of its owner. An element's
 * cache is of the kind of the element: extension element, data axis, document, report element or
 * plain element.
 */
public final class CacheHelper
{
   private CacheHelper()
   {
   }

   /**
    * @return the cache of the session, created on first use
    */
   public static synchronized DocumentSessionCache getCache(IDocumentSession session)
   {
      Check.isNotNull(session, "session");
      Object data = session.getPrivateData();
      if (data instanceof DocumentSessionCache)
      {
         return (DocumentSessionCache) data;
      }
      DocumentSessionCache cache = new DocumentSessionCache();
      session.setPrivateData(cache);
      return cache;
   }

   /**
    * @return the cache of the element, created on first use; a cache the element took over from the
    *         element it was copied from is replaced by a copy of its own
    */
   public static synchronized DesignElementCache<? extends IDesignElement> getCache(IDesignElement element)
   {
      Check.isNotNull(element, "element");
      normalizeCache(element);
      Object data = element.getPrivateData();
      if (data instanceof DesignElementCache)
      {
         return (DesignElementCache<?>) data;
      }
      DesignElementCache<? extends IDesignElement> cache = createCache(element);
      element.setPrivateData(cache);
      return cache;
   }

   /**
    * Gives an element that holds the cache of another element (as a copy does) its own cache,
    * initialized from that one.
    */
   public static synchronized void normalizeCache(IDesignElement element)
   {
      Object data = element.getPrivateData();
      if (data instanceof DesignElementCache && ((DesignElementCache<?>) data).getROMElement() != element)
      {
         DesignElementCache<? extends IDesignElement> cache = createCache(element);
         cache.copy((DesignElementCache<?>) data);
         element.setPrivateData(cache);
      }
   }

   /**
    * Brings the cache of the element in line with the document.
    */
   public static void synchronizeCache(CacheWorkingContext cwcontext, IDesignElement element)
   {
      getCache(element).synchronize(cwcontext);
   }

   /**
    * Sets up the cache of the document's session for the context and the document's workspace.
    */
   public static void initSessionCache(IContext context, IDocumentInstance document)
   {
      CacheWorkingContext cwcontext = new CacheWorkingContext(context, document);
      getCache(cwcontext.getDocumentSession()).init(cwcontext);
   }

   /**
    * Sets up the cache of a session that belongs to no document instance.
    */
   public static void initSessionCache(IContext context, Workspace workspace, IDocumentSession session)
   {
      getCache(session).init(new CacheWorkingContext(context, null, session, workspace));
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   private static DesignElementCache<? extends IDesignElement> createCache(IDesignElement element)
   {
      DesignElementCache cache;
      if (element instanceof IXElement)
      {
         cache = new XElementCache();
      }
      else if (element instanceof IDataAxis)
      {
         cache = new DataAxisCache();
      }
      else if (element instanceof IDocument)
      {
         cache = new ReportStructureCache();
      }
      else if (element instanceof IReportElement)
      {
         cache = new ReportElementCache();
      }
      else
      {
         cache = new DesignElementCache();
      }
      cache.setROMElement(element);
      return cache;
   }
}
