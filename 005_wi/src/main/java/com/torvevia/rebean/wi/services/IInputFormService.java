package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.IInputForms;
import com.torvevia.rebean.wi.model.inputform.InputFormNode;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.visualization.internal.org.json.JSONArray;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.List;
import java.util.Map;

/**
 * Service which enables the addition of report parameters and the definition of contexts.
 */
public interface IInputFormService extends IRebeanService
{
   /**
    * Name of the Document property related to the input forms configuration.
    */
   public static final String PROPERTY_NAME = "inputform";
   /**
    * Interface fields are implicitly public, static and final, so these names are shared by every
    * implementation and caller of this service. The value is lower case, and the key below
    * inherits that casing. Matching against it with Java string equality is case sensitive, so
    * "reportId" would not match.
    */
   public static final String PARAM_REPORTID = "reportid";
   /**
    * Parameter name "id". It is a compile-time constant, so referencing classes hold their own
    * copy of the text. Changing it without recompiling them leaves the two sides using different
    * names.
    */
   public static final String PARAM_ID = "id";
   /**
    * Parameter name "bid". It is a compile-time constant like the names above, with the same
    * recompilation rule. It is spelled the same as the bid argument of
    * moveGlobalInputFormToLocalWithBid, so keep the two consistent when renaming either one.
    */
   public static final String PARAM_BID = "bid";
   /**
    * The key is the report id parameter name followed by an equals sign, so it reads "reportid=".
    * Appending a report id of 5 would give "reportid=5". Because it is built from PARAM_REPORTID,
    * renaming that parameter changes this key too, and the two cannot drift apart. Both operands
    * are constants, so the whole expression is a compile-time constant folded into one string.
    * Other classes that read it get the value copied into their own compiled code. Changing it
    * therefore needs those callers recompiled, or they keep the old text.
    */
   public static final String _repIDKey = PARAM_REPORTID + "=";

   /**
    * Returns an empty IInputForms instance.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The current report id.
    * @return An empty IInputForms instance.
    */
   public IInputForms createEmptyInputForms(IContext context, IDocumentInstance documentInstance, String reportId);

   /**
    * Sets the IInputForms instance on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The current report id.
    * @param inputForms The IInputForms instance.
    */
   public void setInputForms(IContext context, IDocumentInstance documentInstance, String reportId, IInputForms inputForms);

   /**
    * Retrieves an IInputForms instance from the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The current report id.
    * @return An IInputForms instance.
    */
   public IInputForms getInputForms(IContext context, IDocumentInstance documentInstance, String reportId);

   /**
    * Duplicates the IInputForm from one report to another.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param sourceReport The source report to duplicate from.
    * @param targetReport The target report to duplicate to.
    */
   public void duplicateInputForms(IContext context, IDocumentInstance documentInstance, IRSReport sourceReport, IRSReport targetReport);

   /**
    * Moves the global IInputForm to a report as local.
    * And will automatically cut it from the previous report if it wasn't cut before.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The local report id to move the global IInputForm to.
    * @param bid The ILinkedElement iref of the global IInputForm.
    * @param childrenBids The children of the global IInputForm.
    * @return The new local IInputForm.
    */
   public IInputForm moveGlobalInputFormToLocalWithBid(IContext context, IDocumentInstance documentInstance, String reportId, String bid, List<String> childrenBids);

   /**
    * Moves the global IInputForm to a report as local.
    * And will automatically cut it from the previous report if it wasn't cut before.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The local report id to move the global IInputForm to.
    * @param inputFormId The IRSInputForm id of the global IInputForm.
    * @param elements The ILinkedElement children of the global IInputForm.
    * @return The new local IInputForm.
    */
   public IInputForm moveGlobalInputFormToLocal(IContext context, IDocumentInstance documentInstance, String reportId, String inputFormId, List<IRSReportElement> elements);

   /**
    * Moves the local IInputForm to the global.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The local report id containing the IInputForm.
    * @param localInputFormId The id of the local IInputForm to move.
    * @return The new global IInputForm.
    */
   public IInputForm moveLocalInputFormToGlobal(IContext context, IDocumentInstance documentInstance, String reportId, String localInputFormId);

   /**
    * Removes the IInputForms of the given report.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id to clear.
    */
   public void clearInputForms(IContext context, IDocumentInstance documentInstance, String reportId);
   /**
    * Removes all invalid IInputForm.
    * Used after an undo for example.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    */
   public void cleanInputForms(IContext context, IDocumentInstance documentInstance);

   /**
    * Removes the filters of the IInputForm.
    * This method also sets back the required properties on the document.
    * @param ironParent The ILinkedElement containing the IInputForm to clear filters.
    */
   public void clearInputFormsFilters(IRSReportElementContainer ironParent);

   /**
    * Removes the filters of the IInputForm.
    * This method also sets back the required properties on the document.
    * @param ironParent The ILinkedElement containing the IInputForm to remove filters.
    */
   public void removeInputFormFilters(IRSReportElementContainer ironParent);

   /**
    * Creates filters according to the IInputForm.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id containing the inputForm.
    * @param inputForm The IInputForm to add filters.
    * @param elementsIDs The ids related to the selection of the IInputForm.
    * @param values The values related to the selection of the IInputForm.
    */
   public void createFilters(IContext context, IDocumentInstance documentInstance, String reportId, IInputForm inputForm, String[] elementsIDs, String[] values);

   /**
    * Creates filters according to the IInputForm.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id containing the inputForm.
    * @param inputForm The IInputForm to add filters.
    * @param elementsIDs The ids related to the selection of the IInputForm.
    * @param values The values related to the selection of the IInputForm.
    */
   public void createMultiFilters(IContext context, IDocumentInstance documentInstance, String reportId, IInputForm inputForm, String[] elementsIDs, String[] values);

   /**
    * Checks on the document if all filters are valid,
    * i.e the filters given by the IInputForms.
    * Will remove and create back any ghost filter
    * If it was a modification made by a single report element.
    *
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @return if a ghost filter as been removed - i.e. if the document instance should be reprocessed
    */
   public boolean searchAndRemoveGhostFilters(IContext context, IDocumentInstance documentInstance);

   /**
    * Retrieves the filters values of the given expressionID in the report.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id containing the userFilter.
    * @param expressionID The expression id of the filters to retrieve.
    * @param inputForm The IInputForm associated with expressionID.
    * @return The list of filter values.
    */
   public JSONArray getCurrentFilterValues(IContext context, IDocumentInstance documentInstance, String reportId, DictionaryExpression expressionID, IInputForm inputForm);

   /**
    * Removes all userFilters of the IInputForm on its report.
    * If the input form is multiselection, will only keep the first filter.
    * @param ctx The current context.
    * @param documentInstance The current document.
    * @param reportId The report id related to the removal.
    * @param inputForm The IInputForm to remove filters.
    */
   public void removeFilters(IContext ctx, IDocumentInstance documentInstance, String reportId, IInputForm inputForm);

   /**
    * Removes userFilters of the IInputForm on its report. This method is intended to be used for multi-selection parameter with
    * index specific synchronization
    * Only the given indexes will be kept.
    * @param ctx The current context.
    * @param documentInstance The current document.
    * @param reportId The report id related to the removal.
    * @param inputForm The IInputForm to remove filters.
    * @param indexesToKeep The indexes of the filters to keep.
    */
   public void removeFilters(IContext ctx, IDocumentInstance documentInstance, String reportId, IInputForm inputForm, List<Integer> indexesToKeep);

   /**
    * Checks if the value of the given object is an empty value.
    * Only return true if the value can be computed locally.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param expressionID The expressionID of the object.
    * @return if the value of the object is a constant
    */
   public boolean isConstantVariable(IContext context, IDocumentInstance documentInstance, DictionaryExpression expressionID);

   /**
    * Returns the a json representation of the value of the given object.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param expressionID The expressionID of the object.
    * @return a json representation of the value of the given object
    */
   public String getVariableValue(IContext context, IDocumentInstance documentInstance, DictionaryExpression expressionID);

   /**
    * Updates the document's properties using the IInputForms informations.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param inputForms The IInputForms instance.
    */
   public void updateDocProperty(IContext context, IDocumentInstance documentInstance, IInputForms inputForms);

   /**
    * Sets the input forms on the document proprties.
    * @param context The current context.
    * @param documentInstance the document instance which has input forms
    */
   public void setDocProperties(IContext context, IDocumentInstance documentInstance);

   /**
    * Migrate old Ids of object with the new ones given in the mapping.
    * This method also sets back the required properties on the document.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param mapping The mapping between old ids and new one.
    */
   public void migrateInputFormsObjectIds(IContext context, IDocumentInstance documentInstance, Map<String, String> mapping);

   /**
    * Returns the list of IInputForm which could be set as a parent of the IInputForm.
    * Condition :
    * - Be in another context than the IInputForm.
    * - Not be part of any hierarchy of the IInputForm (which are its ascendants and descendants)
    * Also will not list a global IInputForm if its children is local.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id containing the IInputForm.
    * @param inputFormId The IInputForm id to get available parent.
    * @return The list of available IDs.
    */
   public List<String> getAvailableParents(IContext context, IDocumentInstance documentInstance, String reportId, String inputFormId);

   /**
    * Returns a list containing the ascendants of the IInputForm.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param inputFormId The IInputForm id to get ascendants.
    * @return The list of ascendants ids.
    */
   public List<String> getAscendants(IContext context, IDocumentInstance documentInstance, String inputFormId);

   /**
    * Returns a list containing the descendants of the IInputForm.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The report id containing the IInputForm.
    * @param inputFormId The IInputForm id to get descendants.
    * @return The list of descendants.
    */
   public List<InputFormNode> getDescendants(IContext context, IDocumentInstance documentInstance, String reportId, String inputFormId);

   /**
    * Returns an IInputForm instance from its IRSInputForm.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param inputFormId The IInputForm id to retrieve.
    * @return The IInputForm instance.
    */
   public IInputForm getInputForm(IContext context, IDocumentInstance documentInstance, String inputFormId);

   /**
    * Attaches the children IInputForms to the parent IInputForm and vice versa.
    * @param context The current context.
    * @param documentInstance The current document.
    * @param parent The IInputForm which will become a parent.
    */
   public void attachChildrenToParent(IContext context, IDocumentInstance documentInstance, IInputForm parent);

   /**
    * Updates the inputForms property on the doc property bag, setting
    * the "resetAfterRefresh" attribute on all inputForms which needs it.
    *
    * This method also sets back the required properties on the document.
    *
    * @param context The current context.
    * @param documentInstance The current document.
    */
   public void setInputFormsToResetAfterRefresh(IContext context, IDocumentInstance documentInstance);

   /**
    * Retrieves the guids of the InputForms in a report with the "resetAfterRefresh"
    * attribute set to {@code true}.
    *
    * @param context The current context.
    * @param documentInstance The current document.
    * @param reportId The current report id.
    * @return a list of the input forms guids
    */
   public List<String> getInputFormIDsToReset(IContext context, IDocumentInstance documentInstance, String reportId);

   /**
    * Sets the value {@code false} to the "resetAfterRefresh" attribute
    * of the InputFormIDs which become variables.
    *
    * This method also sets back the required properties on the document.
    *
    * @param ctx The current context.
    * @param doc The current document.
    */
   public void updateInputFormsToResetBeforeSave(IContext ctx, IDocumentInstance doc);
}
