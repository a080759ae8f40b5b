package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

import java.util.Locale;

/**
 * This service knows how to get unique name for a report element that will be
 * unique inside a given context. Some good examples are report elements (IRSReport),
 * simple report Block (IRSReportBlock), alerters (IRSAlerter), Free cell
 * (IRSFreeCell) or comment cell (IRSCommentCell).
 */
public interface IRSElementNamingService extends IRebeanService
{
	/**
	 * get a unique report name inside the <code>document</code> if it exists.
	 * Name should respect the following pattern: name [i] where i is a number
	 * taking into account the existing report names on the document or
	 * <code>name</code> otherwise.
	 * 
	 * @param context
	 * @param locale
	 * @param document
	 *            the root IDocumentInstance that holds all the reports.
	 * @param name
	 *            the requested report name.
	 * @return an existing unique report name.
	 */
	public String getUniqueReportName(IContext context, Locale locale, IDocumentInstance document, String name);

	/**
	 * get a unique report block name or the input <code>name</code> if such
	 * block does not exist on this <code>report</code>.
	 * 
	 * @param context
	 * @param locale
	 * @param report
	 *            the report holding all the report blocks.
	 * @param name
	 *            the requested report block name.
	 * @return an existing unique report block name.
	 */
	public String getUniqueBlockName(IContext context, Locale locale, IRSReport report, String name);
    
    /**
     * get a unique alerter name or the input <code>name</code> if such
     * alerter does not exist in the current <code>document</code>.
     * 
     * @param context
     * @param locale
     * @param document
     *            the document holding all the alerters.
     * @param alerter
     *            the requested alerter to be considered if it is already part
     *            of the <code>document</code>
     * @param name
     *            the requested alerter name.
     * @return an existing unique alerter block name.
     */
    public String getUniqueAlerterName(IContext context, Locale locale, IDocumentInstance document, IRSAlerter alerter, String name);
	
	/**
	 * Returns a unique new name for a free cell on the given report.
	 * 
	 * @param context
	 * @param locale
	 * @param report
	 * @param name
	 * @return new free cell unique name.
	 */
	public String getUniqueFreeCellName(IContext context, Locale locale, IRSReport report, String name);
	
	/**
	 * Returns a unique new name for a comment cell on the given document instance.
	 * 
	 * @param context
	 * @param locale
	 * @param document
	 * @param name
	 * @return new comment cell unique name.
	 */
	public String getUniqueCommentCellName(IContext context, Locale locale, IDocumentInstance document, String name);
}
