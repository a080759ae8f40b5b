/*
 * Adapts an RSXElement to a visualization feed bound to one axis index and one expression
 * qualification. Measure feeds read their formulas from the element's measures data context, and
 * other feeds read them from the element's axis at that index. Either list is handed to
 * CollectionUtils.notNullList along with a SimpleXElementChecker, whose add and remove hooks write
 * changes back into the element's data spec. The static synchronizeWithRom prunes axes with empty
 * data axes and then rebuilds the measures context's attachments to match the remaining axes.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.xelement;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.SimpleRSXElement;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportExtension;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;

/**
 * RSXelement internal feed implementation
 *
 */
public class RSXElementFeed implements IFeed {
	/**
	 * Element whose axes and data spec back this feed.
	 */
	private final RSXElement xElement;
	/**
	 * Axis index used to fetch or create the axis for non-measure feeds; it is also given to the
	 * list checker.
	 */
	private final int feedAxis;
	private final String feedId;
	/**
	 * Selects the measure path or the axis path in getExpressions and getAxis, and is the only
	 * test applied by accept.
	 */
	private final ExpressionQualification feedQualif;
	
	/**
	 * constructor
	 * 
	 * @param xElement
	 * @param axisIdx
	 * @param id
	 * @param qualif
	 */
	public RSXElementFeed(RSXElement xElement, int axisIdx, String id, ExpressionQualification qualif) {
		this.xElement = xElement;
		this.feedAxis = axisIdx;
		this.feedId = id;
		this.feedQualif = qualif;
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getID()
	 */
	@Override
	public String getID() {
		return feedId;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getName()
	 */
	@Override
	public String getName() {
		// The name is the same string as the ID.
		return feedId;
	}
	
	public String getDescription() {
		return "";
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getExpressionQualification()
	 */
	@Override
	public ExpressionQualification getExpressionQualification() {
		return feedQualif;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getMinExpressions()
	 */
	@Override
	public int getMinExpressions() {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getMaxExpressions()
	 */
	@Override
	public int getMaxExpressions() {
		// The feed places no upper bound on its expression count, and getMinExpressions allows
		// zero.
		return Integer.MAX_VALUE;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getExpressions()
	 */
	@Override
	public List<IFormulaExpression> getExpressions() {
		List<IFormulaExpression> expressions = null;
		// A MEASURE feed collects formulas from the measures data context, while any other feed
		// takes the expressions of the axis at feedAxis, creating that axis if it is absent.
		if (ExpressionQualification.MEASURE.equals(feedQualif)) {
			expressions = getMeasures();
		}
		else {
			expressions = xElement.getOrCreateAxis(feedAxis).getExpressions();
		}
		// The checker is bound to the same element and axis index, so an add through the returned
		// list creates a data expression in the data spec and a remove deletes the matching one.
		return CollectionUtils.notNullList(expressions, new SimpleXElementChecker(xElement, feedAxis));
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#isOptional()
	 */
	@Override
	public boolean isOptional() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#acceptMeasureNamesAsDimension()
	 */
	@Override
	public boolean acceptMeasureNamesAsDimension() {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getDesignViewPlacementID()
	 */
	@Override
	public String getDesignViewPlacementID() {
		return null;
	}

	public AxisRole getAxisRole() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#getAxis()
	 */
	@Override
	public IRSAxis getAxis() {
		// Measures live in a data context rather than on an axis, so a measure feed reports no
		// axis.
		if (ExpressionQualification.MEASURE.equals(feedQualif)) {
			return null;
		}
		return xElement.getOrCreateAxis(feedAxis);
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.model.reportspec.visualization.IFeed#accept(com.torvevia.rebean.wi.model.expression.IFormulaExpression)
	 */
	@Override
	public boolean accept(IFormulaExpression expr) {
		Check.isNotNull(expr, "expr");
		// Only the qualification is compared; the expression's content plays no part in
		// acceptance.
		return expr.getQualification().equals(feedQualif);
	}
	
	/**
	 * return list of formulas linked to measures data items
	 * 
	 * @return list of formula
	 */
	private List<IFormulaExpression> getMeasures() {
		// isMeasure true resolves the XMEASURES context and creates it if missing; an index of -1
		// means no axis attachment is added when it is created.
		IDataContext dc = SimpleXElementChecker.getDataContext(xElement, true , -1, true);
		List<IDataExpression> expressions = dc.getExpressionsList();
		List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>(expressions.size());
		for (IDataExpression de : expressions) {
			Content content = (Content)de.getPropertyByName("content").getValue();
			// Only FORMULA content is converted, so data expressions of other content types are
			// skipped and the result can be shorter than the context's list.
			if (content.getType() == ContentType.FORMULA) {
				IFormulaExpression deExpr = FormulaUtils.getREBeanFormula(de.getSession(), content.getExpression());
				exprs.add(deExpr);
			}
		}
		return exprs;
	}

	/**
	 * Synchronize ROM with rsextension
	 * 
	 * @param context
	 * @param extension
	 */
	public static void synchronizeWithRom(IContext context, IRSReportExtension extension) {
		// Fails unless the extension is a SimpleRSXElement, whose wrapped element gives direct
		// access to the axes.
		SimpleRSXElement xel = Check.isInstanceOf(extension, SimpleRSXElement.class, "extension");
		// Remove empty axes; iterate backwards so removals do not shift unvisited indices
		int nbAxis = xel.getWrapped().countAxis();
		for (int i = nbAxis - 1; i >= 0; i--) {
			IAxis ax = xel.getWrapped().getAxis(i);
			// An axis is removed only when it has a data axis holding zero expressions; a null
			// axis or one without a data axis is kept.
			if (ax != null && ax.getDataAxis() != null && ax.getDataAxis().getExpressionsList().size() == 0) {
				xel.getWrapped().removeAxis(i);
			}
		}
		// Recounted after removal, so the attachments below use the compacted indices.
		nbAxis = xel.getWrapped().countAxis();
		IDataContext dc = SimpleXElementChecker.getDataContext(xel, true , -1, true);
		// Existing attachments are cleared and one is added per remaining axis index; for example,
		// three axes with an empty middle one leave two axes, giving attachments with indices 0
		// and 1.
		dc.getAttachmentList().clear();
		for (int i = 0; i < nbAxis; i++) {
			IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(dc);
			attachment.setAxisIndex(i);
		}
	}

	public List<IFeedExpression> getFeedExpressions() {
		return null;
	}
}
