package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.MapIdsResult;
import com.torvevia.rebean.wi.model.reportspec.ResolutionCategory;
import com.torvevia.rebean.wi.model.reportspec.ResolutionStrategy;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataResultInfo;

import java.util.Collection;
import java.util.Map;

/**
 * Service responsible for providing report spec information as well as performing operations on the report spec.
 *
 */
public interface IReportSpecService extends IRebeanService
{
   /**
    * Retrieves the report structure.
    *
    * It contains a hierarchy of IROoted items & whole report (i.e. report)
    *
    * @param ctx
    * @param doc
    * @return the corresponding report structure
    */
   IRSReportStructure getReportStructure(IContext ctx, IDocumentInstance doc);

   /**
    * Applies the destination layout to the current document.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @return modified accurence count
    */
   public int applyFormat(IContext ctx, IDocumentInstance docInstance);

   /**
    * Applies the destination layout to the current document.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param modifyFieldSources
    *           if field sources are modifiable
    * @return modified accurence count
    */
   public int applyFormat(IContext ctx, IDocumentInstance docInstance, boolean modifyFieldSources);

   /**
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param modifyFieldSources
    *           if field sources are modifiable
    * @param keepRef
    *           if reference so StyleSheet should be keeped in addition to StyleSheet
    * @return modified accurence count
    */
   public int applyFormat(IContext ctx, IDocumentInstance docInstance, boolean modifyFieldSources, boolean keepRef);

   /**
    * Export a container given the reference resolver specify into the context.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param containerId
    *           the id of container
    * @return a string containing the upgraded container
    */
   public String upgradeExportContainer(IContext ctx, IDocumentInstance docInstance, String containerId);

   /**
    * Returns the strategies for creating and resolving references.
    *
    * @param docInstance
    *           the current doc
    * @return the corresponding resolution strategies map
    */
   Map<ResolutionCategory, ResolutionStrategy> getResolutionStrategies(IDocumentInstance docInstance);

   /**
    * Replaces a report element by another one. Based on the given <code>oldId</code> and <code>newId</code>, find an old
    * or isolated elements in the report element model, and replace it by a copy of the new one. The <code>oldId</code>
    * could be a string that represents the position of the old element, or a binding binder id. The <code>oldId</code>
    * could be the alias of a query if several report elements are binded to the same query. The method copies recursively
    * the content of the new block to the old block. Cacheable instances, rules and binderOwner is copied as a reference,
    * unless processed differently - see {@code ReplaceCopySetting}.
    *
    * @param ctx
    *           the current context
    * @param oldElement
    *           the old report element (or an equivalent report element from previous formula engine instance)
    * @param newElement
    *           the new report element
    * @param copySettings
    *           copy options (the default will not copy formatting and size)
    */
   void replaceReportElement(IContext ctx, IRSReportElement oldElement, IRSReportElement newElement,
      Map<ElementId, IRSReportElement> mapping, Collection<ReplaceCopySetting> copySettings);


  /**
    * Replaces a report element by another one. Based on the given <code>oldId</code> and <code>newId</code>, find an old
    * or isolated elements in the report element model, and replace it by a copy of the new one. The <code>oldId</code>
    * could be a string that represents the position of the old element, or a binding binder id. The <code>oldId</code>
    * could be the alias of a query if several report elements are binded to the same query. The method copies recursively
    * the content of the new block to the old block. Cacheable instances, rules and binderOwner is copied as a reference.
    *
    * @param ctx
    *           the current context
    * @param oldElement
    *           one of the old element(s) to replace
    * @param newElement
    *           the element to be used as a replacement
    * @param synchro
    *           whether the binding should be synchronized or not
    * @param copyStructure
    *           whether the layout should be copied or not
    */
   void replaceReportElement(IContext ctx, IRSReportElement oldElement, IRSReportElement newElement,
      Map<ElementId, IRSReportElement> mapping, boolean synchro, boolean copyStructure);

   /**
    * Replaces a report element by another one. Based on the given <code>oldId</code> and <code>newId</code>, find an old
    * or isolated elements in the report element model, and replace it by a copy of the new one. The <code>oldId</code>
    * could be a string that represents the position of the old element, or a binding binder id. The <code>oldId</code>
    * could be the alias of a query if several report elements are binded to the same query. The method copies recursively
    * the content of the new block to the old block. Cacheable instances, rules and binderOwner is copied as a reference.
    *
    * @param ctx
    *           the current context
    * @param oldElement
    *           one of the old element(s) to replace
    * @param newElement
    *           the element to be used as a replacement
    * @param synchro
    *           whether the binding should be synchronized or not
    * @param copyStructure
    *           whether the layout should be copied or not
    */
   void replaceReportElement(IContext ctx, IRSReportElement oldElement, IRSReportElement newElement,
      boolean synchro, boolean copyStructure);

   /**
    * Replaces a report element by another one. Based on the given <code>oldId</code> and <code>newId</code>, find an old
    * or isolated elements in the report element model, and replace it by a copy of the new one. The <code>oldId</code>
    * could be a string that represents the position of the old element, or a binding binder id. The <code>oldId</code>
    * could be the alias of a query if several report elements are binded to the same query. The method simply replaces
    * the old report element by an a Report Element. If <i>synchro</i> is set to false, all tables and crosstabs are de-synchronized.
    *
    * @param ctx
    *           the current context
    * @param oldElement
    *           one of the old element(s) to replace
    * @param newElement
    *           the element to be used as a replacement
    * @param copyStructure
    *           whether the layout should be copied or not
    */
   void replaceReportElement(IContext ctx, IRSReportElement oldElement, IRSReportElement newElement,
      boolean copyStructure);

   /**
    * Replaces all the destination formatting from the specified report by the default destination formatting.
    *
    * @param ctx
    *           the current context
    * @param report
    *           the target report
    */
   void resetReportToDefaultStyleSheet(IContext ctx, IRSReport report);

   /**
    * Replaces all the destination formatting from the specified report element by the default destination formatting.
    *
    * @param ctx
    *           the current context
    * @param element
    *           the target element
    */
   void resetReportElementToDefaultStyleSheet(IContext ctx, IRSReportElement element);

 

   /**
    * Allows to synchronize whole workspace status in a given document with back-end elements to check.
    * 
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @return the result of the modification
    */

      MapIdsResult synchronizeWorkspaceStatus(IContext ctx, IDocumentInstance docInstance);


   /**
    * Allows to synchronize whole workspace status in a given document with back-end elements to check.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current doc
    * @param supportAutomaticResolution
    *           if enabled the Id Mapping will be done if there are not too much mapping
    * @return the result of the modification
    */

   MapIdsResult synchronizeWorkspaceStatus(IContext ctx, IDocumentInstance docInstance, boolean supportAutomaticResolution);

   /**
    * Applies the map of ids given by the <i>idMapping</i> argument by replacing/deleting identifiers in report specs.
    * For each mapping from old Id to new one, old Id is replaced by the new one. If new Id is <i>null</i>, then the
    * whole element is deleted.
    *
    * @param ctx
    *           the current context
    * @param docInstance
    *           the current document
    * @param idMapping
    *           the old to new id mapping
    * @return the result of the modification
    * @see MapIdsResult
    */
   public MapIdsResult mapIds(IContext ctx, IDocumentInstance docInstance, Map<String, String> idMapping);

   /**
    *
    * Reset the AxisSet in a crosstab
    *
    * @param ctx
    * @param doc
    * @return true if the axis set have be reset, false otherwise
    */
   boolean resetAxisSet(IContext ctx, IDocumentInstance doc, DataResultInfo dataresultInfo);

   /**
    *
    * Used to reset the report mapping for the document.
    *
    * @param context
    *           the context
    * @param doc
    *           the doc
    */
   void resetReportMap(IContext context, IDocumentInstance doc);


   /**
    * Pieces of formatting (can be used together) or approaches that can be used in replaceReportElement operation.
    */
   public enum ReplaceCopySetting
   {
      /**
       * Copy formatting from the old block to the new block, implying keeping the style sheet and its customizations.
       */
      FORMATTING,

      /**
       * Copy size from the old block to the new block (only applicable if the replace targets Containers, Charts, Maps).
       */
      SIZE,

      /**
       * Copy recursively the content of old Container, Crosstab and Tables to the new Container, Crosstab and Tables.
       * Old elements are obtained from the default (isolated) location, and new ones are copied or referenced depending
       * on the other settings.
       */
      FOREIGNOBJECTS,

      /**
       * Copy visual only from the old block to the new block
       */
      VISUAL,

      /**
       * Copy display of alerters (bindings based need re-aletering which may be not possible in some situations due
       * to lack of possibility to create self-referencing alerters).
       */
      ALERTERS,

      /**
       * Copy Hierarchical order (Dimension for Crosstab or Table)
       */
      HIERARCHICALORDER
   }
}
