package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;

import java.util.List;

/**
 * Defines helper service for managing breaks.
 */
public interface IBreakHelper
        extends IRebeanService
{
    
    /**
     * Returns the <code>IBreakElement</code> associated to the <code>IGenericBreak</code>.
     * <br><br>
     * A <code>IBreakElement</code> should not be cached, as it is created from a
     * copy of the given <code>IGenericBreak</code>. Any change to a <code>IBreakElement</code> will
     * not be commited until the break is applied, with method applyBreak.
     * 
     * <br><br>
     * If the <code>IGenericBreak</code> was created in the same report block as the block
     * associated with this element, then the expressions of the <code>IBreakElement</code>
     * come from that block.
     * <br>
     * Otherwise, if the block to which the <code>IGenericBreak</code> belongs is:
     * 		- a Pivot, then the (only) measure is removed from the cloned break expressions.
     * 		- a Chart, then the measures are removed from the cloned break expressions
     * 		- a Dynamic, Section, Table: then only the associated break will be enabled. 
     * 										i.e. 
     *   											- IGenericBreak.getBreakExpressions().contains(IBreakElement.getBreakExpression()) 
	 *												- And IBreakElement.getBreakExpression().size() == 1  
     *												- And IGenericBreak.getReportBlock() == getReportBlock().
     * 		- a "combo" (with both table and chart), then the other measures are removed from the cloned break expressions
     *      												& only the associated break will be enabled. 
     * 
     * 
     * @param wob the report block
     * @param genericBreak break definition
     * @return a BreakElement . If the break definition does not exist on the element, returns null. 
     */
    public IBreakElement getBreakElement(IRSReportBlock wob, IGenericBreak genericBreak) ;

    /**
     * Returns a list of all breaks (removeing body breaks if the manageBodyBreaks flag is false) 
     * for the <code>IRSReportBlock</code> wob. All break definition are contained in a <code>BreakElement</code> wrapper.
     * @param reportBlock 
     * @return a list of BreakElements.
     */
    public List<IBreakElement> getBreakElements(IRSReportBlock reportBlock);

    /**
     * Removes any definition of break on this report element and on all the others.
     * @param report 
     */
    public void removeAllBreaks(IRSReportBlock report);
    
    /**
     * Remove the given break from the <code>reportElement</code> and all <code>IGenericBreak</code> that contains the list 
     * of breaks expressions. 
     * @param reportElement
     * @param genericBreak , the definition of the break that should be removed from every block.
     */
    public void removeBreak(IRSReportBlock reportElement, IGenericBreak genericBreak) ;
    
    /**
     * Applies the break element for the given 
     * <code>wob</code>.
     * <br><br>
     * If the wob is one of a standalone table/chart then the application of the move will only be
     * done on the hosting Report Block as breaks have no sense on standalone elements.
     * @param wob the target report block
     * @param brkel new definition.
     */
    public void applyBreak(IRSReportBlock wob, IBreakElement brkel) ;
    
    /**
     * Applies a group of break elements for the given <code>wob</code>.
     *  
     * @param wob the target report block.
     * @param brkels a group of new breakable definition list.
     */
    public void applyBreaks(IRSReportBlock wob, List<IBreakElement> brkels) ;
    
    /**
     * Swaps the breaks.
     */
    public void swapBreak(IGenericBreak fromBreak, IGenericBreak toBreak);
    
    /**
	 * Returns all available breaks of the axis.
	 * @param axis
	 * @return a list of breaks.
	 */
	public List<IGenericBreak> getAllBreaksList(IRSAxis axis);

	/**
	 * 
	 * Returns true if expression is among the breaks expressions of
	 * brkDefinition, else returns false.
	 * 
	 * @param brkDefinition :
	 *            a break definition in the discussion tree. This definition
	 *            is a part of the break definitions, which are stored both
	 *            as parts of the manageBreaks and as parts of the
	 *            formatingCurrentChart. However, these parts must be kept
	 *            horizontally in sync, which makes brkDefinition a common
	 *            reference that can be used to refer to the same logical
	 *            break definition both in the managebreaks ui and in the
	 *            formatingCurrentChart ui.
	 * @param expression :
	 *            a formula expression.
	 * @return boolean
	 */
	public boolean isBreakExpression(IGenericBreak brkDefinition,
			final IFormulaExpression expression) ;
}
