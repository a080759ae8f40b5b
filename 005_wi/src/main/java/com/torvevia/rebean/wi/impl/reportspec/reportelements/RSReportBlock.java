/*
 * Adapts a report block table to the report-spec model, mostly by routing alternate-style, repeat,
 * visibility and freeze settings to the right axis, zone or service. Alternate-style colour and
 * frequency live on the first alternate style of the column axis when the block is an IRSHTable,
 * and of the row axis otherwise. That style is created on first access, so postInitializer makes
 * it exist once the block is set up. The enable flag is instead a property on the single axis, or
 * on the row axis when there are several. Measures are read from the cells of the element at the
 * default zone.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IsLocal;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.style.AlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.model.reportspec.EnableAltStyle;
import com.torvevia.rebean.wi.model.reportspec.IBackground;
import com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;

public abstract class RSReportBlock<K extends ITable> extends RSTable<K>
		implements IRSReportBlock {
	private static final long serialVersionUID = 1L;

	protected RSReportBlock() {
	}

	@Override
	public void postInitializer() {
		super.postInitializer();
		// Initializes the alternate style if there is none yet
		getAlternateStyle(isHorizontal());
	}

	@IsLocal(valueResolution = "isLocalEnableAlternateStyle")
	public EnableAltStyle getEnableAlternateStyle() {
		// With exactly one axis that axis is used whatever its role; otherwise the row axis is
		// used, and if it is null the flag reads as NO.
		RSAxis axis = (countAxis() == 1) ? getAxis(0) : getRowAxis();
		if (axis != null) {
			IPropertyValue value = axis.getWrapped().getPropertyByName(
					"enable-alt-style");
			// The stored property value is returned as is, cast to EnableAltStyle.
			return (EnableAltStyle) value.getValue();
		} else {
			return EnableAltStyle.NO;
		}
	}

	public void setEnableAlternateStyle(EnableAltStyle enableVal) {
		// Uses the same axis choice as the getter; when no axis resolves, the call changes
		// nothing.
		RSAxis axis = (countAxis() == 1) ? getAxis(0) : getRowAxis();
		if (axis != null) {
			axis.getWrapped().setPropertyByName("enable-alt-style",
					enableVal);
		}
	}

	public void resetEnableAlternateStyle() {
		RSAxis axis = (countAxis() == 1) ? getAxis(0) : getRowAxis();
		if (axis != null) {
			// Removing the property makes isLocalEnableAlternateStyle return false afterwards.
			axis.getWrapped().removePropertyByName(
					"enable-alt-style");
		}
	}

	@IsLocal(valueResolution = "isLocalAlternateStyleBackgroundColor")
	public RGBColor getAlternateStyleBackgroundColor() {
		// Even this getter may add an alternate style to the axis, because getAlternateStyle
		// creates one when the list is empty.
		IBackground bg = getAlternateStyle(isHorizontal()).getBackground();
		IPropertyService ps = Core.getService(IPropertyService.class);
		// The colour is reached through IPropertyService by the IBackground.PROPERTY_COLOR
		// definition, so the setter below reads and writes through the same property.
		IProperty prop = ps.getPropertyByDef(bg, IBackground.PROPERTY_COLOR);
		return (RGBColor) prop.getValue();
	}

	/**
	 * These isLocal checks return true only when the property is present on the alternate style
	 * (on the axis for the enable flag) and is local. They return false when it is absent.
	 */
	public boolean isLocalAlternateStyleBackgroundColor() {
		IPropertyValue prop = ((AlternateStyle) getAlternateStyle(isHorizontal()))
				.getWrapped().getPropertyByName(
						"background-color");
		return prop != null && prop.isLocal();
	}

	public boolean isLocalAlternateStyleFrequency() {
		IPropertyValue prop = ((AlternateStyle) getAlternateStyle(isHorizontal()))
				.getWrapped().getPropertyByName(
						"alternate-style-frequency");
		return prop != null && prop.isLocal();
	}

	public boolean isLocalEnableAlternateStyle() {
		// Resolves the axis exactly as getEnableAlternateStyle does, so both look at the same
		// property.
		RSAxis axis = (countAxis() == 1) ? getAxis(0) : getRowAxis();
		if (axis == null) {
			return false;
		}
		IPropertyValue prop = axis.getWrapped().getPropertyByName(
				"enable-alt-style");
		return prop != null && prop.isLocal();
	}

	@IsLocal(valueResolution = "isLocalAlternateStyleFrequency")
	public int getAlternateStyleFrequency() {
		// The frequency lives on the same alternate style as the background colour.
		return getAlternateStyle(isHorizontal()).getAlternateFrequency();
	}

	public void setAlternateStyleBackgroundColor(RGBColor bgColor) {
		IBackground bg = getAlternateStyle(isHorizontal()).getBackground();
		IPropertyService ps = Core.getService(IPropertyService.class);
		IProperty prop = ps.getPropertyByDef(bg, IBackground.PROPERTY_COLOR);
		prop.setValue(bgColor);
	}

	public void resetAlternateStyleBackgroundColor() {
		IRSAlternateStyle style = getAlternateStyle(isHorizontal());
		// The instance check confirms the concrete AlternateStyle before its wrapped ROM element
		// is reached to drop the property.
		AlternateStyle rs = Check.isInstanceOf(style, AlternateStyle.class,
				"style");
		rs.getWrapped().removePropertyByName(
				"background-color");
	}

	public void setAlternateStyleFrequency(int frequency) {
		getAlternateStyle(isHorizontal()).setAlternateFrequency(frequency);
	}

	public void resetAlternateStyleFrequency() {
		IRSAlternateStyle style = getAlternateStyle(isHorizontal());
		AlternateStyle rs = Check.isInstanceOf(style, AlternateStyle.class,
				"style");
		rs.getWrapped().removePropertyByName(
				"alternate-style-frequency");
	}

	/**
	 * Only blocks that implement IRSHTable count as horizontal, and this is what sends
	 * alternate-style calls to the column axis instead of the row axis.
	 */
	private boolean isHorizontal() {
		if (this instanceof IRSHTable) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the first alternate style of the chosen axis. If the list is empty it first adds a
	 * new style created against this block's structure, so every caller gets a style and the model
	 * may change as a side effect.
	 */
	private IRSAlternateStyle getAlternateStyle(boolean isHorizontal) {
		MovableList<IRSAlternateStyle> styles;
		if (isHorizontal) {
			styles = getColumnAxis().getAlternateStyles();
		} else {
			styles = getRowAxis().getAlternateStyles();
		}
		if (styles.size() == 0) {
			styles.add(Core.create(IRSAlternateStyle.class, getStructure()));
		}
		return styles.get(0);
	}

	/**
	 * At this level, the repeat header and footer flags always read false and their setters ignore
	 * the value.
	 */
	public boolean isRepeatHeaderHorizontally() {
		return false;
	}

	public void setRepeatHeaderHorizontally(boolean repeat) {
	}

	public boolean isRepeatHeaderVertically() {
		return false;
	};

	public void setRepeatHeaderVertically(boolean repeat) {
	}

	public boolean isRepeatFooterHorizontally() {
		return false;
	}

	public void setRepeatFooterHorizontally(boolean repeat) {
	}

	public boolean isRepeatFooterVertically() {
		return false;
	}

	public void setRepeatFooterVertically(boolean repeat) {
	}

	/**
	 * An empty zone counts as not repeating. The horizontal flag selects isRepeatingX, otherwise
	 * isRepeatingY.
	 */
	protected boolean isRepeating(Zone zone, boolean horizontally) {
		AbstractRSReportElement el = getElementAtZone(zone);
		if (el == null) {
			return false;
		}
		if (horizontally) {
			return el.isRepeatingX();
		} else {
			return el.isRepeatingY();
		}
	}

	protected void setRepeating(Zone zone, boolean horizontally,
			boolean repeat) {
		AbstractRSReportElement el = getElementAtZone(zone);
		// Only when repeat is requested on an empty zone is the footer made visible and the zone
		// looked up again. Clearing repeat on an empty zone does nothing.
		if (el == null && repeat) {
			setFooterVisible(true);
			el = getElementAtZone(zone);
		}
		if (el != null) {
			if (horizontally) {
				el.setRepeatingX(repeat);
			} else {
				el.setRepeatingY(repeat);
			}
		}
	}

	public boolean isHeaderVisible() {
		// Header and footer visibility are not stored here; IClassicalTableService decides them
		// for this block.
		IClassicalTableService cts = Core
				.getService(IClassicalTableService.class);
		return cts.isHeaderVisible(this);
	}

	public void setHeaderVisible(boolean isVisible) {
		IClassicalTableService cts = Core
				.getService(IClassicalTableService.class);
		cts.setHeaderVisible(this, isVisible);
	}

	public boolean isFooterVisible() {
		IClassicalTableService cts = Core
				.getService(IClassicalTableService.class);
		return cts.isFooterVisible(this);
	}

	public void setFooterVisible(boolean isVisible) {
		IClassicalTableService cts = Core
				.getService(IClassicalTableService.class);
		cts.setFooterVisible(this, isVisible);
	}

	@ROMPropertyName("freeze-horizontal-header")
	public boolean isFreezeHorizontalHeader() {
		// The freeze flags are plain properties of the wrapped ROM table, and the value is unboxed
		// from Boolean.
		IPropertyValue value = getWrapped().getPropertyByName(
				"freeze-horizontal-header");
		return (Boolean) value.getValue();
	}

	public void setFreezeHorizontalHeader(boolean isFreezed) {
		getWrapped().setPropertyByName("freeze-horizontal-header",
				isFreezed);
	}

	@ROMPropertyName("freeze-vertical-header")
	public boolean isFreezeVerticalHeader() {
		IPropertyValue value = getWrapped().getPropertyByName(
				"freeze-vertical-header");
		return (Boolean) value.getValue();
	}

	public void setFreezeVerticalHeader(boolean isFreezed) {
		getWrapped().setPropertyByName("freeze-vertical-header", isFreezed);
	}

	/**
	 * Collects the ROM formulas of the measure cells found in the element at
	 * the given zone.
	 */
	protected List<IFormula> getMeasure(Zone z) {
		// Returns an empty list when the element at the zone is not an IRSWob. Otherwise only its
		// direct IRSCell children are checked, and a cell's formula is kept only if isGoodMeasure
		// accepts its expression.
		List<IFormula> formulas = new ArrayList<IFormula>();
		IRSReportElement wob = getElementAtZone(z);
		if (wob instanceof IRSWob) {
			for (IRSReportElement e : wob.getChildren()) {
				if (e instanceof IRSCell) {
					FormulaExpression expr = (FormulaExpression) ((IRSCell) e)
							.getCellContent().getExpression();
					if (isGoodMeasure(expr)) {
						formulas.add(expr.getROMFormula());
					}
				}
			}
		}
		return formulas;
	}

	@Override
	protected List<IFormula> getMeasures(IDataAxis dataAxis) {
		// The data axis argument is not used; measures always come from the element at a default
		// Zone.
		return getMeasure(new Zone());
	}
}
