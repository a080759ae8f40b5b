package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillAction;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.List;
import java.util.Map;

/**
 * Represents the service Drill offered by the ReportEngine
 *
 */
public interface IReportEngineDrillService extends IRebeanService
{

   /**
    * Retrieves the list of active filter that currently being drilled on. This list was initially returned by
    * <code>beginDrill()</code> and updated after each <code>drill()</code>.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the instanceID returned by <code>beginDrill</code>
    * @return the list of active filters
    */
   public List<IDrillElement> getDrillFilters(IContext ctx, IDocumentInstance docInstance, String instanceID);

   /**
    * Retrieves the list of active filters that currently being drilled on. This list was initially returned by
    * <code>beginDrill()</code> and updated after each <code>drill()</code>.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the instanceID returned by <code>beginDrill</code>
    * @param reportElementOnly
    *           when true only filters associated with report element. Applicable only for document
    * @return the list of active filters
    */
   public List<IDrillElement> getDrillFilters(IContext ctx, IDocumentInstance docInstance, String instanceID, boolean reportElementOnly);

   /**
    * Begins a drill session and returns an identifier which must be used by all the following <b>drill</b> operations.
    *
    * <p>
    * This method depending of the value of <code>scroll </code> will return if needed a new instance id. considering a
    * the command huge dataprovider list with 170K rows and a current snapshot containing only 10 rows since 20 to 30.
    * Using to refresh again the whole dataprovider.
    *
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance to begin drill on.
    * @param createNewInstance
    *           set to true (by default) if you wish to run backend to provide a new dataprovider instance. passing to
    *           false will get a new snapshot from client cache based on the scroll position stored in client cache.
    * @param cacheInstance
    *           set to true (by default) if you wish to store the drill instance id used in client cache to be able to
    *           reuse in a next call. set to false if you use the response from this api and not want to store.
    * @return instance id to use in further drill operations
    */
   public String beginDrill(IContext ctx, IDocumentInstance docInstance, String instanceID, boolean createNewInstance, boolean cacheInstance);

   /**
    * Begins a drill session and returns an identifier which must be used by all the following <b>drill</b> operations.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance to begin drill on.
    * @param createNewInstance
    *           set to true
    * @return instance id to use in further drill operations
    */
   public String beginDrill(IContext ctx, IDocumentInstance docInstance, String instanceID,
      boolean createNewInstance);

   /**
    * Updates the filter, initial or free, that the drill session is currently pointing to.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance returned <b>beginDrill</b>
    * @param drillAction
    *           the action to perform on a drill element.
    */
   public void drill(IContext ctx, IDocumentInstance docInstance, String instanceID, IDrillAction drillAction);

   /**
    * Updates the InitialFilter or FreeFilter with the given value. Some tests may consider multiple filter actions
    * together instead of taking them one by one. This method has the same behaviour than
    * {@link IReportEngineDrillService#drill(IContext, IDocumentInstance, String, IDrillAction)}, except that it can
    * apply multiple actions as once.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance returned <b>beginDrill</b>
    * @param filterActions
    *           the different filter actions to add to the drill session
    */
   public void updateFilters(IContext ctx, IDocumentInstance docInstance, String instanceID,
      List<IFilterAction> filterActions);

   /**
    * Ends a drill session on the given session.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of a drill session last returned by <b>beginDrill</b> or <b>drill</b>
    */
   public void endDrill(IContext ctx, IDocumentInstance docInstance, String instanceID);

   /**
    * Save the current state of the server-side datatprovider so it can be later reused.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of a drill session last returned by <b>beginDrill</b> or <b>drill</b>
    */
   public String snapshot(IContext ctx, IDocumentInstance docInstance, String instanceID);

   /**
    * Retrieves the available drill hierarchies given the specified elementID and the hierarchyID.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the instanceID returned by <code>beginDrill</code>
    * @param elementID
    *           a "dsl / box" ID referencing the object we want to know the possible hierarchies
    * @param hierarchyID
    *           a "dsl" ID referencing the hierarchy we want to know the possible hierarchies
    * @return list of possible hierarchies corresponding to given elementID and hierarchyID
    */
   public List<IDrillHierarchy> getDrillHierarchies(IContext ctx, IDocumentInstance docInstance, String instanceID,
      String elementID, String hierarchyID);

   /**
    * Retrieves the list of free drillable object given the initial element to drill on
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance returned <b>beginDrill</b>
    * @param elementToDrillOnID
    *           a "dsl" ID referencing the object we start to drill over
    * @return list of free dimension objects by status (free, available, in-use, used)
    */
   public List<IDrillElement> getFreeDrillElements(IContext ctx, IDocumentInstance docInstance, String instanceID, String elementToDrillOnID);

   /**
    * Indicate whether an action will go out of the current scope. This is handy to know if one action will generate a
    * new instance id, or whether to reuse the original one.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param instanceID
    *           the id of the instance returned <b>beginDrill</b>
    * @param drillAction
    *           the action to perform on a drill element.
    * @return true indicates the action will make the drill go out of the current scope and false otherwise
    */
   public boolean willGoOutOfScope(IContext ctx, IDocumentInstance docInstance, String instanceID, IDrillAction drillAction);

   /**
    * Returns the expression identifier that corresponds to the drilled filter identifier.
    * @param ctx the context
    * @param docInstance the instance identifier
    * @param filterCanonicalForm the internal canonical form of the filter
    * @param filterId the filter identifier
    * @return the expression that is represented by the filter identifier
    **/
   DictionaryExpression checkFilterId(IContext ctx, IDocumentInstance docInstance, String filterCanonicalForm, String filterId);

   /**
    * Checks whether a value belongs to the domain of the drilled filter.
    * @param ctx the context
    * @param docInstance the instance identifier
    * @param filterCanonicalForm the internal canonical form of the filter
    * @param filterExpression the filter expression
    * @param valueCanonicalForm the internal canonical form of the filter value
    * @return true if the value is from the domain of the filter identifier identified by the filter expression
    **/
   boolean checkFilterValue(IContext ctx, IDocumentInstance docInstance, String filterCanonicalForm,
                                   DictionaryExpression filterExpression, String valueCanonicalForm);

   /**
    * Checks all filters from the document contained in Report Engine but set by the backend
    * against the list of filters from the report, contained in the backend.
    *
    * The filters created by the report editor are not checked.
    *
    * For each filter found on the Report Engine, we check if this filter can be found on
    * the list of backend's filters. If not, the filter is removed.
    *
    * The aim is to keep the report consistent with the document by removing filters that
    * are in Report Engine, but which do ot appear in the report anymore. This can occur
    * in the following case:
    *
    * Let's consider the following document :
    *  - entities : A, B, C
    *  - report 1 contains a table where A, B and C are dropped
    *  - report 2 contains a table where A is dropped.
    *
    * We are now working on Report 1 (and by consequence, we are in edition mode in report 2).
    *
    * Let's assume we filter C on report 1 (and entity C is not used in report 2, because it
    * would intersect with ReportFilterExpression on Report 1)
    *
    * The user is now going to work on Report 2.
    * The user removes the dimension A and drop again the dimension A.
    *
    * When the user removes the dimension A, it will remove all ReportFilterExpression
    * containing the dimension A.
    *
    * If a filter on entity C was created on report 1, it is automatically added to report 2.
    *
    * By consequence, on Report Engine, it will add a filter on ReportElement linked
    * to C in Report2.
    *
    * @param ctx the context
    * @param docInstance the instance identifier
    * @return false if an error occurred when running the method - true otherwise
    */
   public boolean checkFiltersIntegrity(IContext ctx, IDocumentInstance docInstance);

   /**
    * Replaces in the specified report elements, old expression identifiers with the new ones. This action is usually performed by the report element services when
    * one or several report elements are dropped into the current report.
    *
    * @param ctx the context
    * @param docInstance the instance identifier
    * @param container the report element to evolve
    * @param mapping old to new expression identifier mapping to use in the report element
    */
   public void replaceExpressions(IContext ctx, IDocumentInstance docInstance, IRSReportElementContainer container,
                                  Map<DictionaryExpression, DictionaryExpression> mapping);

   /**
    * Replaces in the specified dynamic block old expression identifiers with the new ones.This action is usually performed by the report element services when
    * changes should be applied to the level maper.
    *
    * @param ctx the context
    * @param docInstance the instance identifier
    * @param dynamicBlock the dyanmic block/series grid report to evolve
    * @param mapping old to new expression identifier mapping to use in the report element
    */
   public void replaceExpressions(IContext ctx, IDocumentInstance docInstance, IRSDynamicBlock dynamicBlock,
                                  Map<DictionaryExpression, DictionaryExpression> mapping);

   /**
    * Check if a particular DE is in the scope of a dynamic block
    *
    * @param ctx
    *            the context
    * @param docInstance
    *            the instance identifier
    * @param dynamicBlock
    *            the dyanmic block/series grid report to evolve
    * @param deCf
    *            a cf string in a format made for an IDrillDimension
    */
   public boolean hasDimension(IContext ctx, IDocumentInstance docInstance, IRSDynamicBlock dynamicBlock,
                               DictionaryExpression deCf);

}
