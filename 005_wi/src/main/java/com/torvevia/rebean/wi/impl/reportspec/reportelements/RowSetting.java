/*
 * Wraps a row object and keeps each setting as a named property on it: size in height, start and
 * end padding in padding-top and padding-bottom, and flags in autofit-height, hide, v-onepage and
 * v-newpage. Getters cast the stored value to Unit or Boolean, and setters write the plain value
 * by name.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.Unit;

@WrapperOf(IRow.class)
public class RowSetting extends AbstractRowColumnSetting.T<IRow> implements IRowSetting{
	
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Copies the wrapped properties through RSManager and wraps the copy through
	 * RowColumnSettingWrapperHandler, which has RowSetting among its two registered classes.
	 */
	@Override
	public RowSetting clone() {
        IProperties copy = RSManager.clone(getWrapped());
        
        return RSManager.getWrapper(RowColumnSettingWrapperHandler.class, copy);
	}
	
    @Override
    public int getSize() {
        // Each getter uses the looked-up property without a null check, so the property must
        // already exist on the row; sizes come back as the Unit's metric value.
        return ((Unit)getWrapped().getPropertyByName("height").getValue()).getMetricValue();
    }

    @Override
    public void setSize(final int size) {
        // Writes the raw int, while getSize reads the value back as a Unit, so it relies on the
        // wrapped object storing a Unit under height.
        getWrapped().setPropertyByName("height", size);        
    }
    
    @Override
    public boolean isAutofit() {
        return (Boolean)getWrapped().getPropertyByName("autofit-height").getValue();
    }

    @Override
    public final void setAutofit(final boolean autofit) {
        getWrapped().setPropertyByName("autofit-height", autofit);        
    }

    @Override
    public boolean isHide() {
        return (Boolean)getWrapped().getPropertyByName("hide").getValue();
    }

    @Override
    public final void setHide(final boolean hide) {
        getWrapped().setPropertyByName("hide", hide);        
    }

    @Override
    public int getStartPadding() {
        return ((Unit)getWrapped().getPropertyByName("padding-top").getValue()).getMetricValue();
    }

    @Override
    public void setStartPadding(final int startPadding) {
        getWrapped().setPropertyByName("padding-top", startPadding);   
    }

    @Override
    public int getEndPadding() {
        return ((Unit)getWrapped().getPropertyByName("padding-bottom").getValue()).getMetricValue();
    }

    @Override
    public void setEndPadding(final int endPadding) {
        getWrapped().setPropertyByName("padding-bottom", endPadding);
    }

    @Override
    public boolean isOnePage() {
        return (Boolean)getWrapped().getPropertyByName("v-onepage").getValue();
    }

    @Override
    public final void setOnePage(final boolean onePage) {
        getWrapped().setPropertyByName("v-onepage", onePage);
    }

    @Override
    public boolean isNewPage() {
        return (Boolean)getWrapped().getPropertyByName("v-newpage").getValue();
    }

    @Override
    public final void setNewPage(final boolean newPage) {
        getWrapped().setPropertyByName("v-newpage", newPage);
    }
}
