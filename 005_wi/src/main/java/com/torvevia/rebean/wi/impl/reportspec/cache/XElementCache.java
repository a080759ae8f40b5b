/*
 * Report element cache for plugin-based elements. It may hold a visualization cache and a custom
 * element cache, each of which points back to this cache. synchronize runs the base
 * synchronization and then, depending on the plugin name, pushes the visualization or the custom
 * element back to the ROM. copy duplicates both sub-caches and re-points them at this cache.
 * setVisualizationCache flags the element for synchronization when the visualization is dirty or
 * the plugin data is empty.
 */
package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationCache;
import com.torvevia.rebean.wi.impl.services.CustomElementVisualizationServiceDelegate;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;

public class XElementCache extends ReportElementCache<IXElement> {
   private VisualizationCache   vcache;
   private CustomElementCache customElementCache;

   XElementCache() {
   }

   public void synchronize( CacheWorkingContext cwcontext ) {
      super.synchronize(cwcontext);
      // Plugins other than the two names below get only the base synchronization.
      String pName = RSXElement.getPluginInfo(this.getROMElement()).getName();
      if (pName.equals("com.sap.webi.cvom")) {
        IRSVisualization viz = (IRSVisualization) RSManager.getElement(this.getROMElement());
        FeedHelper.getInstance().synchronizeWithRom(cwcontext.getContext(), viz);
      } else if (pName.equals("com.sap.webi.rscustomelement")) {
        IRSCustomElement ext = (IRSCustomElement) RSManager.getElement(this.getROMElement());
        CustomElementVisualizationServiceDelegate.synchronizeWithRom(cwcontext.getContext(), ext);
      }
   }

   public void copy( DesignElementCache<? extends IDesignElement> cache ) {
      super.copy(cache);
      // Assumes the source cache is an XElementCache.
      XElementCache dcache = (XElementCache)cache;
      if (dcache.vcache == null) {
        this.vcache = null;
      } else {
        // The copy is re-pointed at this cache, so it does not refer back to the source cache.
        this.vcache = new VisualizationCache(dcache.vcache);
        this.vcache.setXElementCache(this);
      }

      if (dcache.customElementCache == null) {
        this.customElementCache = null;
      } else {
        this.customElementCache = new CustomElementCache(dcache.customElementCache);
        this.customElementCache.setXElementCache(this);
      }

   }

   public VisualizationCache getVisualizationCache() { return vcache; }
   /**
    * vcache must not be null, since its back-reference is set at once.
    */
   public void setVisualizationCache( VisualizationCache vcache ) {
      this.vcache = vcache;
      vcache.setXElementCache(this);
      if ( vcache.isDirty() || vcache.isPropertyDirty() ) {
          this.registerNeedSynchro();
      } else  {
         // When nothing is dirty, synchronization is still requested if plugin info exists but its
         // plugin data is empty; with no plugin info, nothing is requested.
         IPluginInfo pInfo = RSXElement.getPluginInfo(getROMElement());
         if (pInfo != null) {
           String pluginData = pInfo.getPluginData();
           if (Strings.isEmpty(pluginData)) {
             this.registerNeedSynchro();
          }
         }
      }
   }
   
   public CustomElementCache getCustomElementCache() { return customElementCache; }
   
   /**
    * cache must not be null. Unlike setVisualizationCache, this never requests synchronization.
    */
   public void setCustomElementCache(CustomElementCache cache) {
     customElementCache = cache;
     customElementCache.setXElementCache(this);
   }
}
