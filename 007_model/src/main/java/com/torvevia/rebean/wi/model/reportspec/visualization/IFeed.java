package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.sdk.core.model.Identifiable;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.List;

/**
 * Feed describe physical input of a visualization, which will be consumed by the visualization. 
 * Each feed is identified by a unique key within the scope of the visualization type.
 */
public interface IFeed extends Identifiable<String> {

    /**
     * The name of the Feed.
     * 
     * @return the name of the Feed or <code>null</code> if this Feed does not have a name.
     */
    String getName();    
    
    /**
     * The description of the Feed.
     * 
     * @return the description of this Feed.
     */
    String getDescription();

    /**
     *  Get the expression qualification of the Feed.
     * 
     * @return A object describing the qualification of this Feed.
     */
    ExpressionQualification getExpressionQualification(); 
    
    /**
     * Minimal number of expressions accepted by this feed.
     * 
     * @return the minimun number of expression accepted by this feed.
     */
    int getMinExpressions(); 
    
    /**
     * The maximal number of expressions accepted by this feed. 
     * 
     * @return the maximum number of expressions accepted.
     */
    int getMaxExpressions(); 
    
    /**
     * Get the list of expressions assigned to this feed.
     * @return A list of Expressions set to this feed.
     */
    List<IFormulaExpression> getExpressions();
    
    /**
     * This Method returns the List of current FeedExpressions held by this Feed.<br />
     * Unlike {@link IFeed#getExpressions}, it provides access to the extra properties
     * attached to each of the expressions.
     * 
     * @return the list of current FeedExpressions.
     * */
    List<IFeedExpression> getFeedExpressions();
    
    /**
     * Test if the presence of Expression (s) is optional for the Chart to render properly.
     * 
     * @return true if the Feed is optional for the visualization
     */
    boolean isOptional();
    
    /**
     * Tests if it is possible to accept measure as object on these axis.
     * 
     * @return true if measure as object is supported by this feed.
     */
    boolean acceptMeasureNamesAsDimension();

    /**
     * Tests what is the name of the placement in the designUI
     * @return the name used for drop in the UI.
     */
    String getDesignViewPlacementID();

    /**
     * @deprecated feeds have no longer an AxisRole.
     */
    @Deprecated
    AxisRole getAxisRole();

    /**
	 * The axis identifying this feed.
	 * 
	 * @return the axis of this feed
	 */
	IRSAxis getAxis();

	/**
	 * Test if this expression is accepted by feed.
	 * 
	 * @param exp The expression to be accepted.
	 * @return true if the feed can accept this expression.
	 */
    boolean accept(IFormulaExpression exp);
    
}
