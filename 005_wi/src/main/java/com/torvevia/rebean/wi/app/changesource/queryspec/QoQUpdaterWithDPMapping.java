/*
 * Redirection strategy driven by a source-to-target map: a provider is a source when it is a key
 * of the map, and a source's rewrite goes to the provider it maps to.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.dictionary.Dictionary;

import java.util.Map;

public final class QoQUpdaterWithDPMapping extends QoQUpdater
{

   private final Map<DataProvider, DataProvider> sourceDPsAndTargetDPs;

   public QoQUpdaterWithDPMapping(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders,
         Map<DataProvider, DataProvider> sourceDPsAndTargetDPs, Dictionary dictionary)
   {
      super(dataProviderService, dataProviders, dictionary);
      this.sourceDPsAndTargetDPs = sourceDPsAndTargetDPs;
   }

   @Override
   protected boolean isSourceDataProvider(DataProvider dataProvider)
   {
      return sourceDPsAndTargetDPs.containsKey(dataProvider);
   }

   @Override
   protected DataProvider getDataPoviderToUpdate(DataProvider sourceDataProvider)
   {
      // QoQUpdater calls this only after isSourceDataProvider returned true, so the key is present
      // in the map.
      return sourceDPsAndTargetDPs.get(sourceDataProvider);
   }

}
