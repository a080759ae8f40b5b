package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.ReportListModificationHandler;
import com.torvevia.rebean.wi.internal.rom.IDocument;

/**
 * The cache of a document: the handler that records changes to its report list.
 */
public class ReportStructureCache extends DesignElementCache<IDocument>
{
   private final ReportListModificationHandler handler = new ReportListModificationHandler();

   ReportStructureCache()
   {
   }

   public ReportListModificationHandler getHandler()
   {
      return handler;
   }
}
