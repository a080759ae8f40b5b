/*
 * Cleans a freshly loaded report specification of the validation errors it can repair, then
 * rejects the document if fatal errors remain. The public validate runs a cleaning pass and, only
 * if that pass changed the document, runs a reporting pass that throws a RuntimeException on the
 * first FATAL error. Cleaning handles two kinds of error. Attachment errors are resolved by
 * walking an element's horizontal or vertical attachment chain and deleting the link that closes a
 * cycle. Invalid formulas are resolved by removing or resetting the design element that holds
 * them. Indexed formulas in axis expression lists and in ranking explicit contexts are collected
 * per owner and removed only after every error has been read.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElement;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.FormulaLocation;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ValidationError;
import com.torvevia.rebean.wi.internal.rom.ValidationLevel;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * validation handler that is used when loading a document. It will suppress the invalid elements
 * 
 */
public class RSLoadValidationHandler implements RSValidationHandler
{
    /**
     * Single shared instance; the handler keeps no per-document state, since every working set is
     * created inside a method call.
     */
    private static final RSLoadValidationHandler instance = new RSLoadValidationHandler();
    
    private static final ILogger LOGGER = LoggerFactory.getLogger(RSLoadValidationHandler.class);
    /**
     * no more than 1 handler needed
     * @return the instance of the used validation handler for LoadDocument
     */
    public static RSLoadValidationHandler getInstance()
    {
        // Every caller gets the same handler, which is possible because the sets and maps used
        // while cleaning are locals.
        return instance;
    }
    
    /** {@inheritDoc} */
    public boolean validate(IDocumentSession session)
    {
        // first pass: cleans the invalid elements
        if (validate(session, true))
        {
            // document was modified: validate again and fail on fatal errors
            validate(session, false);
        }
        // Failure is signalled only by the exception from the second pass. If the first pass
        // modified nothing, no second pass runs, so fatal errors of other kinds do not raise here.
        return true;
    }
    
    /**
     * validate the document 
     * @param session document session
     * @param treaterrors true if invalid formulas and attachments must be cleaned, false if errors
     *        must just be reported (throwing an exception on fatal errors)
     * @return true if the document as been modified by this validation handler
     */
    private boolean validate(IDocumentSession session, boolean treaterrors)
    {
        // Revalidates when the session asks for it, so the error list read below can match the
        // document after the previous pass's edits.
        if (session.needValidation())
        {
            session.validate();
        }
        boolean modified = false;
        // With ValidationLevel.OK there is nothing to clean or report, and the method returns
        // false.
        if (session.getValidationLevel() != ValidationLevel.OK)
        {
            List<ValidationError> errors = session.getValidationErrorList();
            if (errors != null)
            {
                List<ValidationError> invalidFormulas = new ArrayList<ValidationError>(); 
                List<ValidationError> invalidAttachments = new ArrayList<ValidationError>();
                for (ValidationError error : errors)
                {
                    // The cleaning pass only collects the two repairable error types; every other
                    // error is skipped here and only logged.
                    if (treaterrors)
                    {
                        switch (error.getErrorType())
                        {
                        case INVALID_FORMULA:
                            invalidFormulas.add(error);
                            break;
                        case INVALID_ATTACHMENT:
                            invalidAttachments.add(error);
                            break;
                        default:
                            break;
                        }
                    }
                    else // just report error and stop if so
                    {
                        // In reporting mode the first FATAL error aborts the load. Errors before
                        // it have already been logged, but the fatal one itself is not logged,
                        // because the throw comes before the log call.
                        if (error.getErrorLevel() == ValidationLevel.FATAL)
                        {
                            throw new RuntimeException("Invalid RS:" + error.getMessage());
                        }
                    }
                    if (LOGGER.isEnabled(Level.DEBUG))
                    {
                        LOGGER.log(Level.DEBUG, error.getErrorLevel() + ": " + error.getMessage());
                    }
                }
                // Repairs run after the loop, so the error list is not walked while the document
                // is being changed.
                if (treaterrors) // clean the collected errors
                {
                    if (invalidFormulas.size() > 0)
                    {
                        // The |= keeps modified true once any repair has changed the document.
                        modified |= cleanInvalideFormulas(invalidFormulas);
                    }
                    if (invalidAttachments.size() > 0)
                    {
                        modified |= cleanInvalidAttachments(invalidAttachments); 
                    }
                }
            }
        }
        return modified;
    }
    
    /**
     * Returns true if at least one attachment link was deleted. The two sets record the BIDs
     * already covered by a horizontal or a vertical chain walk, so an error on an element reached
     * by an earlier walk is not walked again.
     */
    private boolean cleanInvalidAttachments(List<ValidationError> errors)
    {
        boolean modified = false;
        Set<Integer> vAttachIids = new HashSet<Integer>();
        Set<Integer> hAttachIids = new HashSet<Integer>();
        
        for (ValidationError error : errors)
        {
            // Holds the BIDs of the chain being walked from this error's element; cleanAttachment
            // uses it to spot a cycle.
            Set<Integer> current = new HashSet<Integer>();
            IReportElement element = (IReportElement)error.getDesignElement();
            AbstractRSReportElement rselem = RSManager.getElement(element);
            current.add(rselem.getBID());
            // Only errors located at h-attach-to or v-attach-to are handled; errors at any other
            // location are ignored.
            if (error.getErrorLocation() == "h-attach-to")
            {
                if (hAttachIids.contains(rselem.getBID()))
                {
                    // already treated
                    continue;
                }
                hAttachIids.add(rselem.getBID());
                // Marks the start element before the walk; cleanAttachment then marks each element
                // it reaches as treated too.
                modified |= cleanAttachment(rselem, current, hAttachIids, vAttachIids, true);
            }
            if (error.getErrorLocation() == "v-attach-to")
            {
                if (!vAttachIids.contains(rselem.getBID()))
                {
                    vAttachIids.add(rselem.getBID());
                    modified |= cleanAttachment(rselem, current, hAttachIids, vAttachIids, false);
                }
            }
        }
        return modified;
    }

    /**
     * Follows one attachment direction recursively from re. Each attached BID is added both to the
     * chain set and to the treated set for that direction. When the next BID is already in the
     * chain, re's link in that direction is deleted to break the cycle. For example, with A to B,
     * B to C and C to A, the walk from A holds {A, B, C} when C's target A is found, so C's
     * attachment is deleted. A chain that ends with no attachment changes nothing.
     */
    private boolean cleanAttachment(IRSReportElement re, Set<Integer> currentList, Set<Integer> hAttach, Set<Integer> vAttach, boolean horizontal)
    {
        boolean modified = false;
        IReportElementHelper reHelperService =  ServiceProvider.getReportElementHelper();

        IRSReportElement attachElement = horizontal ? re.getHorizontalAttachment() : re.getVerticalAttachment();
        if (attachElement != null)
        {
            int attachBID = attachElement.getBID(); 
            if (horizontal)
            {
                hAttach.add(attachBID);
            }
            else
            {
                vAttach.add(attachBID);
            }
            // A self-attachment is caught as well: B attached to B finds B already in the chain
            // and deletes B's own link.
            if (currentList.contains(attachBID))
            {
                // attachment cycle: 1 = horizontal, 2 = vertical attachment
                reHelperService.deleteAttachment(re, horizontal ? 1 : 2);
                modified = true;
            }
            else
            {
                currentList.add(attachBID);
                modified |= cleanAttachment(attachElement, currentList, hAttach, vAttach, horizontal);
            }
        }
        return modified;
    }

    /**
     * Most formula errors are repaired immediately by removing or resetting the owner element.
     * modified turns true for every handled location type, even when a remover finds an unexpected
     * parent and removes nothing.
     */
    private boolean cleanInvalideFormulas(List<ValidationError> invalidFormulas)
    {
        boolean modified = false;
        // Axis expressions and explicit ranking expressions are addressed by list index, so they
        // are grouped per owner and removed together at the end. Removing them one by one would
        // shift the indexes of the entries that follow.
        Map<IDataAxis, Set<Integer>> axislist = new HashMap<IDataAxis, Set<Integer>>();
        Map<IDataRanking, Set<Integer>> ranklist = new HashMap<IDataRanking, Set<Integer>>();

        for (ValidationError error : invalidFormulas)
        {
            FormulaLocation location = (FormulaLocation)error.getErrorLocation();
            IDesignElement element = error.getDesignElement();
            
            switch (location.getType())
            {
            case DATA_ALERTER_EXPRESSION:
                this.removeAlerterSimpleCondition((IDataAlerterSimpleCondition) element);
                modified = true;
                break;
            case DATA_AXIS_INDEX_EXPRESSION:
                this.removeIndexExpression((IDataAxis) element);
                modified = true;
                break;
            case DATA_AXIS_EXPRESSION:
                Set<Integer> ailist = axislist.get(element);
                if (ailist == null)
                {
                    ailist = new HashSet<Integer>();
                    axislist.put((IDataAxis) element, ailist);
                }
                // Using a set means that a duplicate error for the same index is removed only
                // once.
                ailist.add(location.getIndex());
                modified = true;
                break;
            case DATA_BREAK_EXPRESSION:
                this.removeBreak((IDataBreak) element);
                modified = true;
                break;
            case DATA_EMPTINESS_CONDITION_EXPRESSION:
                this.removeEmptynessCondition((IDataEmptinessCondition) element);
                modified = true;
                break;
            case DATA_RANKING_EXPLICIT_EXPRESSION:
                Set<Integer> rilist = ranklist.get(element);
                if (rilist == null)
                {
                    rilist = new HashSet<Integer>();
                    ranklist.put((IDataRanking) element, rilist);
                }
                rilist.add(location.getIndex());
                modified = true;
                break;
            case DATA_RANKING_EXPRESSION:
                this.removeRanking((IDataRanking) element);
                modified = true;
                break;
            case DATA_SORT_EXPRESSION:
                this.removeSort((IDataSort) element);
                modified = true;
                break;
            case PROPERTY_EXPRESSION:
                this.removePropertyExpression((IProperties) element, location.getPropertyName());
                modified = true;
                break;
            case PROPERTY_VALUE:
                this.removeContent((IProperties) element);
                modified = true;
                break;
            // Other formula locations are left in place, and they do not set modified.
            default:
                // not cleaned
                break;
            }
        }
        
        removeAxisExpressions(axislist);
        removeRankingExplicitExpressions(ranklist);
        return modified;
    }
    
    private void removeRankingExplicitExpressions(Map<IDataRanking, Set<Integer>> ranklist)
    {
        for (Map.Entry<IDataRanking, Set<Integer>> entry : ranklist.entrySet())
        {
            IDataRanking rank = entry.getKey();
            Set<Integer> ilist = entry.getValue();
            if (rank != null && ilist != null)
            {
                removeListElements(rank.getExplicitContext(), ilist);
            }
        }
    }
    
    private void removeAxisExpressions(Map<IDataAxis, Set<Integer>> axislist) 
    {
        for (Map.Entry<IDataAxis, Set<Integer>> entry : axislist.entrySet())
        {
            IDataAxis axis = entry.getKey();
            Set<Integer> ilist = entry.getValue();
            if (axis != null && ilist != null)
            {
                removeListElements(axis.getExpressionsList(), ilist);
            }
        }
    }
    
    /**
     * Sorts the indexes and removes from the highest down, so each removal leaves the lower
     * indexes valid. For example, indexes {1, 3} on [a, b, c, d]: removing 3 gives [a, b, c], then
     * removing 1 gives [a, c]. Removing in ascending order would delete b and then find index 3
     * out of range.
     */
    private void removeListElements(List<IFormula> formulas, Set<Integer> indexes)
    {
        Integer[] is = indexes.toArray(new Integer[0]);
        Arrays.sort(is);
        for (int i = is.length - 1; i >= 0; --i)
        {
            formulas.remove(is[i].intValue());
        }
    }

    /**
     * Removes the condition from its alerter item's condition list; a parent of any other type
     * leaves it untouched.
     */
    private void removeAlerterSimpleCondition(IDataAlerterSimpleCondition element)
    {
        IDesignElement parent = element.getParentElement();
        if (parent instanceof IAlerterItem)
        {
            ((IAlerterItem) parent).getConditionsList().remove(element);
        }
    }
    
    /**
     * Clears only the axis's index expression; the axis itself and its other expressions remain.
     */
    private void removeIndexExpression(IDataAxis element)
    {
        element.setIndexExpression(null);
    }
    
    /**
     * Removes the whole break that owns the failing data break, through AxisUtils, rather than
     * just the expression.
     */
    private void removeBreak(IDataBreak element)
    {
        IDesignElement parent = element.getParentElement();
        if (parent instanceof IBreak)
        {
            AxisUtils.removeBreak((IBreak) parent);
        }
    }
   
    private void removeEmptynessCondition(IDataEmptinessCondition element)
    {
        IDesignElement parent = element.getParentElement();
        if (parent instanceof IDataAxis)
        {
            ((IDataAxis) parent).getEmptinessCondition().remove(element);
        }
    }
    
    /**
     * A failing ranking expression drops the block's entire ranking, whereas explicit-context
     * errors remove only single entries.
     */
    private void removeRanking(IDataRanking element)
    {
        IDesignElement parent = element.getParentElement();
        if (parent instanceof IDataBlock)
        {
            ((IDataBlock) parent).setRanking(null);
        }
    }
    
    private void removeSort(IDataSort element)
    {
        IDesignElement parent = element.getParentElement();
        if (parent instanceof IDataAxis)
        {
            ((IDataAxis) parent).getSortsList().remove(element);
        }
    }
    
    /**
     * Sets the named property to the value held by its current property value, replacing the
     * stored entry that carried the failing expression.
     */
    private void removePropertyExpression(IProperties element, String name)
    {
        IPropertyValue v = element.getPropertyByName(name);
        element.setPropertyByName(name, v.getValue());
    }

    /**
     * A failing property value replaces the element's content property with a newly constructed
     * Content object.
     */
    private void removeContent(IProperties element)
    {
        Content content = new Content();
        element.setPropertyByName("content", content);
    }
}
