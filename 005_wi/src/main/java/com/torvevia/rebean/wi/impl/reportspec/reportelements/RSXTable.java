/*
 * Wraps a crosstab report block and exposes its display settings through IRSXTable. Header and
 * footer repeat flags are stored as h-everypage or v-everypage properties on the element found at
 * a zone built from two cap types. Header, footer and object-name visibility go to
 * IClassicalTableService, looked up from Core on every call. Hiding empty or zero measures becomes
 * emptiness conditions on the row or column data axis. Legacy header layout is read from three
 * string properties, and getMeasures compares a data axis's parent with the row axis to pick which
 * header zone supplies measures.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.impl.Axis;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.XTableLegacyInfo;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.List;

@WrapperOf(IXTable.class)
public class RSXTable extends RSReportBlock<IXTable> implements IRSXTable {

    private static final long serialVersionUID = 1L;

    /**
     * Constant for 'eHeadersHorizontal' property.
     *
     */
    private static final String EHEADERSHORIZONTAL = "eHeadersHorizontal";

    /**
     * Constant for 'iEHeader' property.
     *
     */
    private static final String IEHEADER = "iEHeader";

    /**
     * Constant for 'jEHeader' property.
     *
     */
    private static final String JEHEADER = "jEHeader";

    /**
     * Horizontal flags are read from the zone whose first cap is the header or footer, and
     * vertical flags from the zone whose second cap is; each setter below writes to the zone its
     * getter reads.
     */
    @Override
    public boolean isRepeatFooterHorizontally() {
        Zone zoneFB = new Zone(CapType.FOOTER, CapType.BODY);
        return isRepeating(zoneFB, true);
    }

    @Override
    public boolean isRepeatFooterVertically() {
        Zone zoneBF = new Zone(CapType.BODY, CapType.FOOTER);
        return isRepeating(zoneBF, false);
    }

    @Override
    public boolean isRepeatHeaderHorizontally() {
        Zone zoneHB = new Zone(CapType.HEADER, CapType.BODY);
        return isRepeating(zoneHB, true);
    }

    @Override
    public boolean isRepeatHeaderVertically() {
        Zone zoneBH = new Zone(CapType.BODY, CapType.HEADER);
        return isRepeating(zoneBH, false);
    }

    /**
     * Clears any horizontal flag left on the mirrored BODY/FOOTER zone before writing FOOTER/BODY,
     * so the flag is kept only on the zone isRepeatFooterHorizontally reads.
     */
    @Override
    public void setRepeatFooterHorizontally(final boolean repeat) {
        Zone zoneBF = new Zone(CapType.BODY, CapType.FOOTER);
        Zone zoneFB = new Zone(CapType.FOOTER, CapType.BODY);
        removeRepeating(zoneBF, true);
        setRepeating(zoneFB, true, repeat);
    }

    @Override
    public void setRepeatFooterVertically(final boolean repeat) {
        Zone zoneBF = new Zone(CapType.BODY, CapType.FOOTER);
        Zone zoneFB = new Zone(CapType.FOOTER, CapType.BODY);
        // Writes BODY/FOOTER first and then clears the vertical flag on FOOTER/BODY; this is the
        // reverse order of the horizontal setter but reaches the same end state.
        setRepeating(zoneBF, false, repeat);
        removeRepeating(zoneFB, false);
    }

    @Override
    public void setRepeatHeaderHorizontally(final boolean repeat) {
        Zone zoneBH = new Zone(CapType.BODY, CapType.HEADER);
        Zone zoneHB = new Zone(CapType.HEADER, CapType.BODY);
        // Same pattern for headers: the BODY/HEADER zone loses its horizontal flag and HEADER/BODY
        // receives the new value.
        removeRepeating(zoneBH, true);
        setRepeating(zoneHB, true, repeat);
    }

    @Override
    public void setRepeatHeaderVertically(final boolean repeat) {
        Zone zoneBH = new Zone(CapType.BODY, CapType.HEADER);
        Zone zoneHB = new Zone(CapType.HEADER, CapType.BODY);
        // The vertical header flag is kept on BODY/HEADER, and any vertical flag on HEADER/BODY is
        // dropped.
        setRepeating(zoneBH, false, repeat);
        removeRepeating(zoneHB, false);
    }

    /**
     * Removes the h-everypage or v-everypage property from the element at the zone; when no
     * element exists at that zone, the call does nothing.
     */
    private final void removeRepeating(final Zone zone, final boolean horizontally) {
        final AbstractRSReportElement el = getElementAtZone(zone);
        if (el != null) {
            if (horizontally) {
                el.getWrapped().removePropertyByName("h-everypage");
            } else {
                el.getWrapped().removePropertyByName("v-everypage");
            }
        }
    }

    /**
     * Returns true only when both the left header (flag false) and the top header (flag true) are
     * visible, so hiding either side makes this report false.
     */
    @Override
    public boolean isHeaderVisible() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isHeaderVisible(this, false) && cts.isHeaderVisible(this, true);
    }

    /**
     * Sets the top and the left header to the same visibility in one call.
     */
    @Override
    public void setHeaderVisible(final boolean isVisible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setHeaderVisible(this, true, isVisible);
        cts.setHeaderVisible(this, false, isVisible);
    }

    /**
     * The boolean passed to the service selects the side: false is the left header and true the
     * top one, while for footers true is the bottom and false the right.
     */
    public boolean isLeftHeaderVisible() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isHeaderVisible(this, false);
    }

    public void setLeftHeaderVisible(final boolean isVisible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setHeaderVisible(this, false, isVisible);
    }

    public boolean isTopHeaderVisible() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isHeaderVisible(this, true);
    }

    public void setTopHeaderVisible(final boolean isVisible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setHeaderVisible(this, true, isVisible);
    }

    public boolean isBottomFooterVisible() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isFooterVisible(this, true);
    }

    public void setBottomFooterVisible(final boolean isVisible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setFooterVisible(this, true, isVisible);
    }

    public boolean isRightFooterVisible() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isFooterVisible(this, false);
    }

    public void setRightFooterVisible(final boolean isVisible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setFooterVisible(this, false, isVisible);
    }

    /**
     * Getters read the data axis straight from the wrapped axis, whereas setters obtain it through
     * ROMObjectCombinationHelper.
     */
    public boolean isShowRowsWithEmptyMeasureValues() {
        return isShowDataAxisWithEmptyMeasureValues(getRowAxis().getWrapped().getDataAxis());
    }

    public void setShowRowsWithEmptyMeasureValues(final boolean visible) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
        setShowDataAxisWithEmptyMeasureValues(dataAxis, visible);
    }

    public boolean isShowColumnsWithEmptyMeasureValues() {
        return isShowDataAxisWithEmptyMeasureValues(getColumnAxis().getWrapped().getDataAxis());
    }

    public void setShowColumnsWithEmptyMeasureValues(final boolean visible) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getColumnAxis().getWrapped());
        setShowDataAxisWithEmptyMeasureValues(dataAxis, visible);
    }

    @Override
    public boolean isShowObjectName() {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        return cts.isObjectNameVisible(this);
    }

    @Override
    public void setShowObjectName(final boolean visible) {
        final IClassicalTableService cts =
                Core.getService(IClassicalTableService.class);
        cts.setObjectNameVisible(this, visible);   
    }

    /**
     * Fixed at two, matching the row and column axes this block reads.
     */
    @Override
    public int countAxis() {
        return 2;
    }

    /**
     * Columns with zero measures count as shown exactly when the column data axis has no ZERO
     * emptiness condition; the SUMZERO and row variants below use the same negation.
     */
    public boolean isShowColumnsWithMeasuresEqualToZero() {
        final IDataAxis dataAxis = getColumnAxis().getWrapped().getDataAxis();
        return !hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO);
    }

    public void setShowColumnsWithMeasuresEqualToZero(final boolean show) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getColumnAxis().getWrapped());
        setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO, show);
    }

    public boolean isShowColumnsWithSumOfMeasuresEqualToZero() {
        final IDataAxis dataAxis = getColumnAxis().getWrapped().getDataAxis();
        return !hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO);
    }

    public void setShowColumnsWithSumOfMeasuresEqualToZero(final boolean show) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getColumnAxis().getWrapped());
        setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO, show);
    }

    public boolean isShowRowsWithMeasuresEqualToZero() {
        final IDataAxis dataAxis = getRowAxis().getWrapped().getDataAxis();
        return !hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO);
    }

    public void setShowRowsWithMeasuresEqualToZero(final boolean show) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
        setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO, show);
    }

    public boolean isShowRowsWithSumOfMeasuresEqualToZero() {
        final IDataAxis dataAxis = getRowAxis().getWrapped().getDataAxis();
        return !hasEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO);
    }

    public void setShowRowsWithSumOfMeasuresEqualToZero(final boolean show) {
        final IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
        setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO, show);
    }

    /**
     * Returns null when eHeadersHorizontal is missing or empty; removeLegacyInfo uses this null to
     * tell whether there is anything to remove.
     */
    @Override
    public XTableLegacyInfo getLegacyInfo() {
        IPropertyValue value = getWrapped().getPropertyByName(EHEADERSHORIZONTAL);
        if (value == null || "".equals(value.getValue())) {
            return null;
        }
        boolean eHeadersHorizontal = false;
        // Boolean.parseBoolean gives false for any string other than a case-insensitive true.
        try {
            eHeadersHorizontal = Boolean.parseBoolean((String) value.getValue());
        } catch (NullPointerException npe) {

        }
        value = getWrapped().getPropertyByName(IEHEADER);
        // A missing iEHeader property makes value null, and the resulting NullPointerException is
        // caught just as a non-numeric string is, leaving 0. For example, "true", "3" and no
        // jEHeader give (true, 3, 0).
        int iEHeader = 0;
        try {
            iEHeader = Integer.parseInt((String) value.getValue());
        } catch (NumberFormatException nfe) {

        } catch (NullPointerException npe) {

        }
        value = getWrapped().getPropertyByName(JEHEADER);
        // Same fallback to 0 as for iEHeader.
        int jEHeader = 0;
        try {
            jEHeader = Integer.parseInt((String) value.getValue());
        } catch (NumberFormatException nfe) {

        } catch (NullPointerException npe) {

        }
        return new XTableLegacyInfo(eHeadersHorizontal, iEHeader, jEHeader);
    }

    @Override
    public void removeLegacyInfo() {
        // The three properties are removed only when eHeadersHorizontal has a non-empty value, the
        // same test getLegacyInfo applies.
        if (getLegacyInfo() != null) {
            getWrapped().removePropertyByName(EHEADERSHORIZONTAL);
            getWrapped().removePropertyByName(IEHEADER);
            getWrapped().removePropertyByName(JEHEADER);
        }
    }
    
    /**
     * Collects the default zone's measures, then those of one header zone: HEADER/BODY when the
     * data axis belongs to the row axis, BODY/HEADER otherwise.
     */
    @Override
    protected List<IFormula> getMeasures(IDataAxis dataAxis) {
        IRSAxis row = getRowAxis();
        
        IAxis toCompare = null;
        
        // Only an RSAxis exposes its underlying axis; any other IRSAxis leaves toCompare null,
        // which sends the call to the BODY/HEADER branch.
        if( row instanceof RSAxis){
            toCompare = ((RSAxis)row).getWrapped().getAxis();
        }
        
        // A null data axis, or one whose parent is not an Axis or differs from the row's axis,
        // also ends in the BODY/HEADER branch.
        final boolean bHorizontal = toCompare != null && dataAxis != null && 
                dataAxis.getParentElement() instanceof Axis && 
                 toCompare.equals(dataAxis.getParentElement());
        
        final List<IFormula> exprs = new ArrayList<IFormula>();
        
        // Default-zone measures come first in the returned list, followed by those of the chosen
        // header zone.
        exprs.addAll(getMeasure(new Zone()));
        
        exprs.addAll(bHorizontal ? getMeasure(new Zone(CapType.HEADER, CapType.BODY)) : getMeasure(new Zone(CapType.BODY, CapType.HEADER)));
        
        return exprs;
    }
}
