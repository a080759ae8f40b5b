package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.ExpandCollapseHandler;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;

/**
 * The cache of a data axis: the handler of its expression list, which queues the expand and
 * collapse commands until they are flushed into the axis set.
 */
public class DataAxisCache extends DesignElementCache<IDataAxis>
{
   private ExpandCollapseHandler handler;

   DataAxisCache()
   {
   }

   public synchronized ExpandCollapseHandler getHandler()
   {
      if (handler == null)
      {
         handler = new ExpandCollapseHandler(getROMElement());
      }
      return handler;
   }

   /**
    * Flushes the pending commands into the axis set when a workspace is at hand.
    */
   @Override
   public void synchronize(CacheWorkingContext cwcontext)
   {
      super.synchronize(cwcontext);
      if (handler != null && cwcontext != null && cwcontext.getWorkspace() != null)
      {
         handler.flushAxisSet(cwcontext);
      }
   }

   @Override
   public void copy(DesignElementCache<? extends IDesignElement> cache)
   {
      super.copy(cache);
      DataAxisCache source = (DataAxisCache) cache;
      handler = (source.handler == null) ? null : source.handler.copy(getROMElement());
   }
}
