/*
 * Redirection strategy for providers that are updated in place: a provider is a source when it
 * appears in the given list, and its own query spec receives the rewrite.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.dictionary.Dictionary;

import java.util.List;

public final class QoQUpdaterWithoutDPMapping extends QoQUpdater
{
   private final List<DataProvider> updatedDPs;

   public QoQUpdaterWithoutDPMapping(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders,
         List<DataProvider> updatedDPs, Dictionary dictionary)
   {
      super(dataProviderService, dataProviders, dictionary);
      this.updatedDPs = updatedDPs;
   }

   @Override
   protected boolean isSourceDataProvider(DataProvider dataProvider)
   {
      // Membership is decided by equals over a linear scan of the list.
      return updatedDPs.contains(dataProvider);

   }

   @Override
   protected DataProvider getDataPoviderToUpdate(DataProvider sourceDataProvider)
   {
      //without data provider mapping, the data provider to update is the source itself
      return sourceDataProvider;
   }

}
