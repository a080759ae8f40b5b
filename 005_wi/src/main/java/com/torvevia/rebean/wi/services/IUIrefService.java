package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Map;

/**
 * Service to interpret ASIds in Iref form.
 *
 *
 */
public interface IUIrefService extends IRebeanService
{
   /**
    * Returns the IREF for the given ASIDs. A Dataprovider instance that has not been refreshed can't interpret any
    * ASIds.
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param ASIDs
    *           ASIds list of the world
    * @return map: key is ASIDs and value is UIREF
    */
   Map<String, String> getUIrefs(IContext context, IDocumentInstance instance, List<String> ASIDs);

   /**
    * Returns the IREF for the given ASIDs. A Dataprovider instance that has not been refreshed can't interpret any
    * ASIds.
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param ASIDs
    *           ASIds list of the world
    * @return map: key is ASIDs and value is UIREF
    */
   Map<String, String> getIrefs(IContext context, IDocumentInstance instance, List<String> ASIDs);

   /**
    * Returns the IREF for the given clean ASIDs. A Dataprovider instance that has not been refreshed can't interpret
    * any ASIds.
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param ASIDs
    *           clean ASIds list of the world
    * @return map: key is ASIDs and value is UIREF
    */
   Map<String, String> getClearUIrefs(IContext context, IDocumentInstance instance, List<String> ASIDs);

   /**
    * Returns the IREF for the given clean ASIDs. A Dataprovider instance that has not been refreshed can't interpret
    * any ASIds.
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param ASIDs
    *           clean ASIds list of the world
    * @return map: key is ASIDs and value is IREF
    */
   Map<String, String> getClearIrefs(IContext context, IDocumentInstance instance, List<String> ASIDs);

   /**
    * Returns a series of IREF for the given base ASID referring to columns or rows of the resultset depending on the
    * same axis that base element
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param seriesId
    *           key = id used to retrieve seriesIREF, it's the iref of the base element
    * @param repsonseLength
    *           the number of elements that must be in the result
    * @return map: key is given ID (baseAsid) and values are sequence of ASIDs
    */
   Map<String, String> getIrefSequence(IContext context, IDocumentInstance instance, String seriesId, int repsonseLength);

   /**
    * Returns the DataPath for the given ASIDs. A Dataprovider instance that has not been refreshed can't interpret any
    * ASIds.
    *
    * @param context
    *           the current context
    * @param instance
    *           the current document instance
    * @param ASIDs
    *           ASIds list of the world
    * @return map: key is ASIDs and value is Datapath
    */
   Map<String, String> getDatapaths(IContext context, IDocumentInstance instance, List<String> ASIDs);

}
