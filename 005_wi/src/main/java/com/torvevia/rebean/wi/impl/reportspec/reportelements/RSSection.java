/*
 * Wraps a ROM section whose body is the element at the body/body zone and whose section expression
 * is the first expression on its row axis. Bag padding and minimum height are delegated to
 * ISectionHelper. A section contributes no measures. getBlocksUsedToHideSection turns the block
 * IDs in the row data axis's emptiness list into report elements found in the body.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@WrapperOf(ISection.class)
@PropertyBinding(SectionPropertyBinding.class)
public final class RSSection extends RSTable<ISection> implements IRSSection {
	private static final long serialVersionUID = 1L;
	/**
	 * This zone is shared by getBody and setBody, so both always address the same slot.
	 */
	private static final Zone BODYZONE = new Zone(CapType.BODY, CapType.BODY);

	@Override
	public List<IRSReportElement> getBlocksUsedToHideSection() {
		List<IRSReportElement> blocks = new ArrayList<IRSReportElement>();
		ISection section = getWrapped();
		// Locates the row axis by role, not by position, and reads its list of block IDs from the
		// data axis.
		IList<Integer> blockEmptiness = section.getAxis(
				section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW))
				.getDataAxis().getBlocksEmptinessList();
		for (Integer bid : blockEmptiness) {
			// Each ID is resolved against the body's wrapped element, and IDs with no matching
			// element are skipped.
			IRSReportElement element = RSManager.getElement(getBody()
					.getWrapped().getElementByID(bid));
			if (element != null) {
				blocks.add(element);
			}
		}
		BlocksEmptinessChecker checker = new BlocksEmptinessChecker(section);
		// The collected elements are returned through CollectionUtils.notNullList together with a
		// checker built from this section.
		return CollectionUtils.notNullList(blocks, checker);
	}

	@Override
	public AbstractRSReportElement getBody() {
		return getElementAtZone(BODYZONE);
	}

	@Override
	public void setBody(IRSReportElement element) {
		setElementAtZone(element, BODYZONE);
	}

	public int getSectionBagBottomPadding() {
		ISectionHelper sh = Core
				.getService(ISectionHelper.class);

		return sh.getSectionBagBottomPadding(this);
	}

	public void setSectionBagBottomPadding(int padding) {
		ISectionHelper sh = Core
				.getService(ISectionHelper.class);

		sh.setSectionBagBottomPadding(this, padding);
	}

	public int getSectionBagMinimumHeight() {
		ISectionHelper sh = Core
				.getService(ISectionHelper.class);

		return sh.getSectionBagMinimumHeight(this);
	}

	public void setSectionBagMinimumHeight(int height) {
		ISectionHelper sh = Core
				.getService(ISectionHelper.class);

		sh.setSectionBagMinimumHeight(this, height);
	}

	@Override
	protected List<IFormula> getMeasures(IDataAxis dataAxis) {
		// A section never reports measures, whatever the data axis.
		return Collections.emptyList();
	}

	public IFormulaExpression getExpression() {
		// Returns null when the row axis has no expression.
		MovableList<IFormulaExpression> expressions = getRowAxis().getExpressions();
		if (expressions.size() > 0) {
			return expressions.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Null is rejected. Only the first slot is touched: for example, [a, b] becomes [expr, b], and
	 * an empty list becomes [expr].
	 */
	public void setExpression(IFormulaExpression expression) {
		Check.isNotNull(expression, "expression");
		MovableList<IFormulaExpression> expressions = getRowAxis().getExpressions();
		if (expressions.size() > 0) {
			expressions.set(0, expression);
		} else {
			expressions.add(expression);
		}
	}
}
