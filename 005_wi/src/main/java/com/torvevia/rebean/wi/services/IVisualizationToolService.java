package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * This object is the entry point of the basic visualization task.<br/>
 */
public interface IVisualizationToolService extends IRebeanService {

    /**
	 * Add a formula expressions to the reportspec in order to be displayed
	 * @param context the context.
	 * @param rs the report element.
	 * @param elts the formula expressions.
	*/
    void addFormulas (IContext context,  IRSXElement rs,  final List<IFormulaExpression> elts);

    /**
     * Builds a visualization in rs from three expression lists, xa, ya and xm, plus hidden
     * expressions. The getters below each read one of these kinds back from an IRSVisualization.
     */
    IRSVisualization createVisualization (IContext context,  IRSReportStructure rs,  IVisualizationType visualizationType,  final List<IFormulaExpression> xa,  final List<IFormulaExpression> ya,  final List<IFormulaExpression> xm,  final List<HiddenExpression> hiddenExpressions);

    List<IFormulaExpression> getRowAxisExpression (IContext context,  IRSVisualization visu);

    List<IFormulaExpression> getColumnAxisExpression (IContext context,  IRSVisualization visu);

    List<IFormulaExpression> getMeasures (IContext context,  IRSVisualization visu);

    /**
     * Hidden expressions come back as HiddenExpression, the same type createVisualization accepts,
     * not as IFormulaExpression.
     */
    List<HiddenExpression> getHiddenExpressions (IContext context,  IRSVisualization visu);
}
