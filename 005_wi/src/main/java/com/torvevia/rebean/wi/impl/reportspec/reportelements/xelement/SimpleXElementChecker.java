/*
 * Keeps an element's data spec in step with edits made to a feed's expression list. An added
 * expression goes into a named data context (XMEASURES for measures, XAXIS_ followed by the axis
 * index otherwise), which is created on demand, and an axis context also gets an attachment
 * carrying its index. A removed expression is found by comparing formulas through IFormulaService,
 * is deleted, and its context is dropped once empty. Positional add, move and replace throw
 * NotImplementedException. RSXElementFeed also calls the static getDataContext to reach the
 * measures context.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.xelement;

import com.torvevia.rebean.internal.util.ListChecker;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.common.exceptions.NotImplementedException;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.List;

/**
 * checkers for xelement feed
 *
 */
public class SimpleXElementChecker implements ListChecker<IFormulaExpression> {
	private static final long serialVersionUID = -5718352594045990428L;
	
	private final RSXElement xElement;
	private IRSAxis axis;
	/**
	 * Index used for both add and remove; with the default -1, only measure expressions can be
	 * handled, because the axis path requires an index above -1.
	 */
	private int axisIndex = -1;
	
	/**
	 * The axis index is appended to this prefix, so axis 2 maps to the context name XAXIS_2.
	 */
	private static final String XELEMENT_AXIS = "XAXIS_";
	private static final String XELEMENT_MEASURES = "XMEASURES";
	
	/**
	 * @param element
	 */
	public SimpleXElementChecker(RSXElement element) {
		this(element, -1);
	}

	/**
	 * @param element
	 * @param axisIndex
	 */
	public SimpleXElementChecker(RSXElement element, int axisIndex) {
		this.xElement = element;
		this.axisIndex = axisIndex;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.internal.util.ListChecker#checkAdd(java.lang.Object)
	 */
	@Override
	public boolean checkAdd(IFormulaExpression expr) {
		Check.isNotNull(expr, "expr");
		
		// Always returns true after writing to the data spec, so the list accepts the element.
		addToDataSpec(expr, axisIndex);
		
		return true;
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.internal.util.ListChecker#checkRemove(java.lang.Object)
	 */
	@Override
	public boolean checkRemove(IFormulaExpression expr) {
		// The lookup never creates a context; if nothing matches, nothing is removed and the list
		// still proceeds.
		IDataExpression de = getDataExpression(expr, axisIndex);
		if (de != null) {
			IDataContext ctx = (IDataContext)de.getParentElement();
			ctx.getExpressionsList().remove(de);
			// An emptied context is removed by name, so a later add recreates it, and an axis
			// context then receives a fresh attachment.
			if (ctx.getExpressionsList().size() == 0) {
				xElement.getWrapped().getDataSpec().removeDataContext(ctx.getName());				
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.internal.util.ListChecker#checkMove(java.lang.Object)
	 */
	@Override
	public boolean checkMove(IFormulaExpression expr) {
		throw new NotImplementedException();
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.internal.util.ListChecker#checkAdd(int, java.lang.Object)
	 */
	@Override
	public boolean checkAdd(int index, IFormulaExpression expr) {
		throw new NotImplementedException();
	}

	public boolean checkMove(int fromindex, int toindex) {
		throw new NotImplementedException();
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.internal.util.ListChecker#checkReplace(int, java.lang.Object)
	 */
	@Override
	public boolean checkReplace(int index, IFormulaExpression expr) {
		throw new NotImplementedException();
	}
	
	private void addToDataSpec(IFormulaExpression dataExpr, int axisIdx) {
		// The context is created if missing, so the first add to an axis or to the measures sets
		// up its context.
		IDataContext dataContext = getDataContext(xElement, isMeasure(dataExpr), axisIdx, true);
		IDataExpression deData = ROMObjectCombinationHelper.addDataExpression(dataContext);
		// The new data expression is empty until FeedHelper.setExpression writes the formula into
		// it.
		FeedHelper.setExpression(deData, dataExpr);
	}
	
	/**
	 * Returns the named context, or null when it is absent and createDataContext is false.
	 */
	public static IDataContext getDataContext(RSXElement element, boolean isMeasure, int axisIdx, boolean createDataContext) {
		IDataSpec dataSpec = ROMObjectCombinationHelper.getDataSpec(element.getWrapped());
		String dcName = null;
		if (isMeasure) {
			dcName = XELEMENT_MEASURES;  // main datacontext
		}
		else {
			// A non-measure context name needs a real axis index, so -1 fails here.
			Check.isTrue(axisIdx > -1, "axisIdx");
			dcName = XELEMENT_AXIS+String.valueOf(axisIdx);
		}
		IDataContext context = dataSpec.getDataContext(dcName);
		if (context == null && createDataContext) {
			context = ROMObjectCombinationHelper.addDataContext(dataSpec, dcName);
			// The attachment is added only when the context is created here, and the test is on
			// axisIdx rather than isMeasure, so a measures context created with an index above -1
			// also gets one.
			if (axisIdx > -1) { // axis data context
				IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(context);
				attachment.setAxisIndex(axisIdx);
			}
		}
		return context;
	}

	private boolean isMeasure(IFormulaExpression expr) {
		return expr.getQualification().equals(ExpressionQualification.MEASURE);
	}
	
	private IDataExpression getDataExpression(IFormulaExpression expr, int axisIdx) {
		IDataContext dc = getDataContext(xElement, isMeasure(expr), axisIdx, false);	
		if (dc != null) {
			IFormulaService fs = Core.getService(IFormulaService.class);
			List<IDataExpression> expressions = dc.getExpressionsList();
			for (IDataExpression de : expressions) {
				Content content = (Content)de.getPropertyByName("content").getValue();
				// Non-formula content is skipped; the first data expression whose formula
				// compareFormula reports as equal to expr is returned.
				if (content.getType() == ContentType.FORMULA) {
					IFormulaExpression deExpr = FormulaUtils.getREBeanFormula(de.getSession(), content.getExpression());
					if (fs.compareFormula(expr, deExpr, true)) {
						return de;
					}
				}
			}
		}
		return null;
	}
}
