/*
 * Rewrites query-on-query references when data providers are redirected: a query spec that depends
 * on a redirected (source) provider has its operand references replaced through a DPOMapping. The
 * dependency graph is built once in the constructor from the service and providers. Subclasses
 * decide which providers are sources and which provider receives the rewrite.
 * dataProviderToUpdateOrNull selects the provider to touch, validationFailure checks that no
 * operand depends on a removed data source object, and updateAndSetQueries reads, rewrites and
 * stores each selected query spec.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceException;
import com.torvevia.rebean.wi.app.changesource.dictionary.DPOMapping;
import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.queryspec.DataProviderOperand;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.util.QoQDependencies;
import com.sap.tracelog.TraceLog;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class QoQUpdater
{
   /**
    * Dependency graph that mustRewriteQuerySpec queries and toString prints.
    */
   private final QoQDependencies qoQDepencencies;

   private final DataProviderService dataProviderService;

   private final Iterable<DataProvider> dataProviders;

   private final Dictionary dictionary;

   /**
    * Called by the subclasses; builds the dependency graph once from the given service and
    * providers.
    */
   protected QoQUpdater(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders, Dictionary dictionary)
   {
      this.qoQDepencencies = QoQDependencies.build(dataProviderService, dataProviders);
      this.dataProviderService = dataProviderService;
      this.dataProviders = dataProviders;
      this.dictionary = dictionary;
   }

   /**
    * The overloads differ by their third argument: a source-to-target map redirects to other
    * providers, while a list updates the listed providers themselves.
    */
   public static QoQUpdater build(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders,
         Map<DataProvider, DataProvider> sourceDPsAndTargetDPs, Dictionary dictionary)
   {
      return new QoQUpdaterWithDPMapping(dataProviderService, dataProviders, sourceDPsAndTargetDPs, dictionary);
   }

   public static QoQUpdater build(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders,
         List<DataProvider> updatedDPs, Dictionary dictionary)
   {
      return new QoQUpdaterWithoutDPMapping(dataProviderService, dataProviders, updatedDPs, dictionary);
   }

   @Override
   public String toString()
   {
      return qoQDepencencies.toString();
   }

   /**
    * Returns true when the data provider is used as source during redirection
    */
   protected abstract boolean isSourceDataProvider(DataProvider dataProvider);

   /**
    * True when at least one provider referenced by this one is a source. An empty reference set
    * yields false, so a provider with no query-on-query inputs is never rewritten.
    */
   private boolean mustRewriteQuerySpec(DataProvider dataProvider)
   {
      Set<DataProvider> referencedDataProviders = qoQDepencencies.getReferencedDataProviders(dataProvider);
      for (DataProvider referencedDataProvider : referencedDataProviders)
      {
         //any referenced DataProvider is redirected ? -> redirect QuerySpec
         if (isSourceDataProvider(referencedDataProvider))
            return true;
      }
      return false;
   }

   /**
    * Returns the {@link DataProvider} to update, or null for not updating the QuerySpec : <br />
    * - <b>null</b> : when the QuerySpec does not refer to any source data provider <br />
    * - <b>data provider to update of the source</b> : when the given data provider is itself a source data provider <br />
    * - <b>the given data provider</b> : otherwise <br />
    * 
    * @param dataProvider
    *           the source data provider
    * @return the data provider for which the query spec operands must be rewritten
    */
   public DataProvider dataProviderToUpdateOrNull(DataProvider dataProvider)
   {
      if (!mustRewriteQuerySpec(dataProvider))
         return null;
      boolean isSourceDataProvider = isSourceDataProvider(dataProvider);
      // Example with mapping {A→A2, C→C2}: B references A and is not a source, so B is returned. A
      // references C and is itself a source, so A2 is returned. D references neither, so null is
      // returned.
      return isSourceDataProvider ? getDataPoviderToUpdate(dataProvider) : dataProvider;
   }

   protected abstract DataProvider getDataPoviderToUpdate(DataProvider sourceDataProvider);

   ///////// Validation //////

   /**
    * Returns the failure of the mapping that produced the changed source, or null when it is supported.<br/>
    */
   public final ChangeSourceException validationFailure(DSOMapping dsoMapping)
   {
      // Providers with nothing to update are skipped, and the loop stops at the first failing
      // provider and returns its failure.
      for (DataProvider dataProvider : dataProviders)
      {
         DataProvider targetDataProviderOrNull = dataProviderToUpdateOrNull(dataProvider);
         if (targetDataProviderOrNull == null)
            continue;
         // The query spec is read from the provider being checked, not from the provider returned
         // above.
         QuerySpec querySpec = QuerySpecHelper.getQuerySpec(dataProviderService, dataProvider);
         ChangeSourceException validationFailure = validationFailure(querySpec, dsoMapping, dictionary);
         if (validationFailure != null)
            return validationFailure;
      }
      return null;
   }

   private static Iterable<DataProviderOperand> getDPOperands(QuerySpec querySpec)
   {
      return EObjects.descendants(DataProviderOperand.class, querySpec);
   }

   private static ChangeSourceException validationFailure(QuerySpec querySpec, DSOMapping dsoMapping,
         Dictionary dictionary)
   {
      TraceLog.XS("ChangeSourceEngine.QoQUpdater.isValid(querySpec)%n%s",
            new Object[] { QuerySpecHelper.lazyPrint(querySpec) });

      // Each DataProviderOperand names a DPO id, and the dictionary maps that id to the data
      // source object behind it.
      for (DataProviderOperand dataProviderOperand : getDPOperands(querySpec))
      {
         String sourceDpoId = dataProviderOperand.getReferencedDPObject();
         DPExpression sourceDpExpressionOrNull = dictionary.getDPExpressionByID(sourceDpoId);
         // An id unknown to the dictionary gives null, which is still passed to isRemovedSourceId.
         String sourceDsoIdOrNull = (sourceDpExpressionOrNull != null) ? sourceDpExpressionOrNull.getDataSourceObjectID() : null;
         if (dsoMapping.isRemovedSourceId(sourceDsoIdOrNull))
         {
            String sourceDpoNameOrNull = (sourceDpExpressionOrNull != null) ? sourceDpExpressionOrNull.getName() : null;
            TraceLog.Warning(
                  "ChangeSourceEngine.QoQUpdater.isValid: querySpec is not valid because it refers to DPO'%s'[%s] which refers to removed DSO'%s'",
                  new Object[] { sourceDpoId, sourceDpoNameOrNull, sourceDsoIdOrNull });
            // The failure is returned instead of thrown, so the caller decides how to report it.
            return ChangeSourceException
                  .failure(
                        "Invalid DSOMapping: querySpec['%s'] uses QueryOnQuery and incorrectly refers to DPO'%s'[%s] which refers to removed DSO'%s'",
                        querySpec.getName(), sourceDpoId, sourceDpoNameOrNull, sourceDsoIdOrNull);
         }
      }
      return null;
   }

   public void updateAndSetQueries(DPOMapping dpoMapping)
   {
      for (DataProvider dataProvider : dataProviders)
      {
         // Providers are selected by the same dataProviderToUpdateOrNull rule that
         // validationFailure uses.
         DataProvider dataProviderToUpdateOrNull = dataProviderToUpdateOrNull(dataProvider);
         if (dataProviderToUpdateOrNull != null)
            updateAndSetQuery(dataProviderService, dictionary, dpoMapping, dataProviderToUpdateOrNull);
      }
   }

   private static void updateAndSetQuery(DataProviderService dataProviderService, Dictionary dictionary, DPOMapping dpoMapping,
         DataProvider dataProvider)
   {
      // The spec is edited in place between this read and the setQuerySpec call that writes it
      // back.
      QuerySpec querySpec = QuerySpecHelper.getQuerySpec(dataProviderService, dataProvider);
      updateQuerySpec(dictionary, dpoMapping, querySpec);
      QuerySpecHelper.setQuerySpec(dataProviderService, dataProvider, querySpec);
   }

   private static void updateQuerySpec(Dictionary dictionary, DPOMapping dpoMapping, final QuerySpec querySpec)
   {
      TraceLog.XS("ChangeSourceEngine.QoQUpdater.updateQuerySpec(querySpec)%n%s",
            new Object[] { QuerySpecHelper.lazyPrint(querySpec) });
      for (DataProviderOperand dataProviderOperand : getDPOperands(querySpec))
      {
         String oldDpoId = dataProviderOperand.getReferencedDPObject();
         // Ids that the mapping leaves unchanged are skipped.
         if (dpoMapping.isModifiedSourceId(oldDpoId))
         {
            // A removed id is checked before any target lookup and aborts the whole update with an
            // IllegalArgumentException. Its message falls back to 'unknown' when the dictionary
            // has no name for the id.
            if (dpoMapping.isRemovedSourceId(oldDpoId))
            {
               DPExpression oldDPExprOrNull = dictionary.getDPExpressionByID(oldDpoId);
               String oldNameOrNull = (oldDPExprOrNull != null) ? oldDPExprOrNull.getName() : null;
               String message = String
                     .format(
                           "ChangeSource QueryOnQuery dependencies: DataProvider object '%s' ('%s' in DataSource) is not bound to a target DataProvider object,%nHint: this object cannot be removed in ChangeSource mapping",
                           oldDpoId, Objects.nonNullOrDefault(oldNameOrNull, "unknown"));
               TraceLog.Error("ChangeSourceEngine.QoQUpdater.updateQuerySpec: %s", new Object[] { message });
               throw new IllegalArgumentException(message);
            }

            String newDpoIdOrNull = dpoMapping.getTargetIdBySourceId(oldDpoId);
            TraceLog.S("ChangeSourceEngine.QoQUpdater.updateQuerySpec: Query [%s] now refers to DPO[%s] instead of DPO[%s]",
                  new Object[] { querySpec.getName(), newDpoIdOrNull, oldDpoId });
            // Rewrites the operand in place to point at the mapped target id.
            dataProviderOperand.setReferencedDPObject(newDpoIdOrNull);
         }
      }
   }

}
