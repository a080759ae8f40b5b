package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.sdk.core.model.Instanciable;

/**
 * This interfaces describes an expression assigned to a feed, together with
 * its title expression.
 */
public interface IFeedExpression extends Instanciable {
 
    /**
     * Get the expression of the FeedExpression.
     * @return a IFormulaExpression.
     */
    IFormulaExpression getExpression();
    
    /**
     * Set the expression of the FeedExpression.
     * @param exp a IFormulaExpression.
     */
    void setExpression(IFormulaExpression exp);
    
    /**
     * The stored title or <code>null</code> if none is set.
     * 
     * @return title expression or null if not set 
     */
    IFormulaExpression getTitleExpression();
    
    /**
     * Sets the title of the expression that is handled.
     * 
     * @param title the title of the expression in the feed
     */
    void setTitleExpression(IFormulaExpression title);
}
