/*
 * Binds a report's page setting to an optional parent dictionary page setting, stored in the
 * report's ROM "page" property as a reference to an IPage; the getters resolve that reference back
 * to a DictPageSetting through RSManager.
 */
package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.IDictPageSetting;
import com.torvevia.rebean.wi.model.reportspec.ILocalPageSetting;
import com.torvevia.rebean.wi.model.reportspec.IPageSettingDictionary;
import com.torvevia.sdk.core.contract.Check;

/**
 * see {@link com.torvevia.rebean.wi.model.reportspec.ILocalPageSetting}
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IReport.class)
public final class LocalPageSetting extends AbstractPageSetting.T<IReport> implements ILocalPageSetting {

    private static final long serialVersionUID = 1L;

    /**
     * Returns null when the page property is missing or its value is null; otherwise the value
     * must be an IReferenceValue whose design element is an IPage.
     */
    public DictPageSetting getParentPageSetting() {
        //the parent is referenced by the ROM "page" property and wrapped as a dictionary page setting
        if (getWrapped().getPropertyByName("page") == null || getWrapped().getPropertyByName("page").getValue() == null) { //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
        IPage page = (IPage) ((IReferenceValue) getWrapped().getPropertyByName("page").getValue()).getDesignElement(); //$NON-NLS-1$
        return (DictPageSetting) RSManager.getPageSetting(page);
    }

    public void setParent(IDictPageSetting parent) {
        // Accepts only null or a DictPageSetting; null removes the page property, otherwise the
        // parent's wrapped element is stored.
        DictPageSetting ps = Check.isInstanceOfOrNull(parent, DictPageSetting.class, "parent"); //$NON-NLS-1$
        if (ps == null) {
            getWrapped().removePropertyByName("page"); //$NON-NLS-1$
        } else {
            getWrapped().setPropertyByName("page", ps.getWrapped()); //$NON-NLS-1$
        }
    }


    @Override
	public RSReport getReport() {
        // The report is looked up from the wrapped IReport through RSManager.
        return RSManager.getReport(getWrapped());
    }
    
    public IPageSettingDictionary getDictionary() {
    	return null;
    }

	@Override
	public IDictPageSetting getParent() {
		// Gives the same result as getParentPageSetting, including null when no parent is set.
		return getParentPageSetting();
	}
}
