package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.List;
import java.util.Map;

/**
 * Defines helper service for managing report elements.
 */
public interface IReportElementHelper
        extends IRebeanService
{
    /**
     * Delete the attachment at the given position.
     * 
     * @param attached
     *            the target report element to check the possible positions for
     *            the attachment.
     * @param position
     *            the target position
     */
    public void deleteAttachment(IRSReportElement attached, int position);

    /**
     * Remove the report element from its parent. No-op if already root or
     * already removed.
     * 
     * @param reportElement
     */
    public void removeFromParent(IRSReportElement reportElement);

    /**
     * Get the absolute horizontal offset for a given IRSReportelement.
     * 
     * @param reportElement
     */
    public int getAbsoluteHorizontalOffset(IRSReportElement reportElement);

    /**
     * Get the absolute vertical offset for a given IRSReportelement.
     * 
     * @param reportElement
     */
    public int getAbsoluteVerticalOffset(final IRSReportElement reportElement);

    /**
     * Set a expression into a cell.
     * 
     * @param reportElement
     * @param expression
     */
    public void setExpression(IRSCell reportElement, IFormulaExpression expression);

    /**
     * Set a text into a cell.
     * 
     * @param reportElement
     * @param text
     */
    public void setText(IRSCell reportElement, String text);

    /**
     * Change the content of IRSReportElement to the empty state.
     * 
     * @param element
     */
    public void clearContent(IRSCell element);

    /**
     * A helper method that return true if an IRSReportElement is part of a
     * table cell. Generally when a section/block is row or column aligned with
     * only one IRSReportElement it will return true. Only working with
     * IRSReportElement contained inside IRSReport.
     * 
     * @param element
     */
    public boolean isTableCell(IRSCell element);

    /**
     * Test if an IRSReportElement is part of a TableWob.
     * 
     * @param element
     */
    public boolean isInsideTableWob(IRSReportElement element);

    /**
     * Get the estimation of the minimal hight of the element (report element)
     * 
     * @param element
     * @return default estimation if -1 otherwise
     */
    public int estimateMinimalHeight(final IRSReportElement element);
    
    /**
     * Get the list of attachable IRSReportElements for a given IRSReportElement.
     * 
     * @param element
     *            a reference IRSReportElement.
     * @param before
     *            if <code>true</code> we want to test the attachment
     *            availability after to the <code>element</code>, otherwise we
     *            want to test the availability before the <code>element</code>.
     * @return a list of IRSReportElement where the after element can be added
     *         if <code>before</code> is <code>false</code> or the list of
     *         IRSReportElement that can be attached to the <code>element</code>
     *         as a before element
     */
    public List<IRSReportElement> getPossibleAttachments(final IRSReportElement element, final boolean before) ;

    /**
     * Returns the height of the report element (can be one of a table cell, a
     * section or a free element)
     * @param reportElement
     * @return int
     */
    public int getReportElementHeight(final IRSReportElement reportElement);
    
    /**
     * Returns the width of the report element (can be one of a table cell or a
     * free element)
     * @param reportElement
     * @return int
     */
    public int getReportElementWidth(final IRSReportElement reportElement);
    
    /**
     * Set the new height constraints of the report element (can be one of a
     * section or a free element)
     * 
     * @param reportElement
     * @param autofit
     * @param minimum
     * @param maximum
     */
    public void setReportElementHeight(final IRSReportElement reportElement, final boolean autofit, final int minimum, final int maximum);

    /**
     * Set the new width constraints of the report element (can be one of a
     * table cell or a free element)
     * @param reportElement
     * @param autofit
     * @param minimum
     * @param maximum
     */
    public void setReportElementWidth(final IRSReportElement reportElement, final boolean autofit, final int minimum, final int maximum);
    
	/**
	 * Adds the given <code>tag</code> to the list of tags on <code>elt</code>
	 * @param elt
	 * @param tag
	 */
	public void addTag(final IRSReportElement elt, final String tag);

	/**
	 * Removes the given <code>tag</code> from the list of tags on <code>elt</code>
	 * @param elt
	 * @param tag
	 */
	public void removeTag(final IRSReportElement elt, final String tag);
	
	/**
	 * Retargets all the referenced ids contained in the workspace properties of the given document to 
	 * the new given ids.
	 * Workspace properties are: Active Document, Active Report, Active Report Element, Bean Selections, 
	 * Report element Selections, text selections, associated alerter, associated variable
	 * @param rbctx
	 * @param docInstance
	 */
	public void synchronizeWorkspaceStatus(final IContext rbctx, final IDocumentInstance docInstance);

	/**
	 * Retargets all the referenced ids contained in the workspace properties of the given document to 
	 * the new given ids.
	 * Workspace properties are: Active Document, Active Report, Active Report Element, Bean Selections, 
	 * Report element Selections, text selections. Alerters and variables ids are not synch'd.
	 * @param rbctx
	 * @param docInstance
	 * @param isforpostduplicate
	 */
	public void synchronizeWorkspaceStatus(final IContext rbctx, final IDocumentInstance docInstance, final boolean isforpostduplicate);
	
	/**
	 * Defines the new ids that have replaced the old ones, inside the model. This must be called before a call to {@link #synchronizeWorkspaceStatus}.
	 * @param rbctx
	 * @param docInstance
	 * @param idmap, a map containing all the old ids as keys, and the new ids as values
	 * @see #synchronizeWorkspaceStatus
	 */
	public void mapIds(final IContext rbctx, final IDocumentInstance docInstance, final Map<String, String> idmap);
	
	/**
	 * Check if an IRSReportElement contains any geographical expression.
	 * 
	 * @param idsContext
	 * @param document
	 * @param el
	 */
	public boolean hasGeoExpressions(IContext idsContext, IDocumentInstance document, IRSReportElement el);
    
    /**
     * Retrieve the list of source expressions that are referenced by an
     * IRSReportElement. If an expression ID includes a variable ID, variable
     * expressions are resolved to the respective source expressions. If
     * <code>excludeVariables</code> flag is false, then the variable
     * expressions are returned as well.
     * 
     * @param idsContext
     * @param document
     * @param el
     * @param excludeVariables
     * @return list of DictionaryExpression
     */
    public List<DictionaryExpression> getExpressions(IContext idsContext, IDocumentInstance document, IRSReportElement el, boolean excludeVariables);
    
    /**
     * Calls getExpressions(context, document, el, <code>true</code>).
     * 
     * @param idsContext
     * @param document
     * @param el
     * @return list of DictionaryExpression
     */
    public List<DictionaryExpression> getExpressions(IContext idsContext, IDocumentInstance document, IRSReportElement el);

    /**
     * Inserts an empty row (isRow) or column at index in the layout container: the elements at or
     * after it move by one, the elements spanning over it grow by one.
     * @deprecated kept for IRSUtilService; layout containers are edited through their rows
     */
    @Deprecated
    public void insertEmptyRowColumn(IRSLayoutContainer container, int index, boolean isRow);

    /**
     * Removes the row (isRow) or column at index from the layout container: the elements only on
     * it are removed, the elements spanning over it shrink by one, the elements after it move back.
     * @deprecated kept for IRSUtilService; layout containers are edited through their rows
     */
    @Deprecated
    public void removeRowColumn(IRSLayoutContainer container, int index, boolean isRow);

}
