package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.model.reportspec.IDictPageSetting;
import com.torvevia.rebean.wi.model.reportspec.IPageSettingDictionary;

/**
 * A page setting of the page dictionary of a document, which report page settings refer to.
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IPage.class)
public final class DictPageSetting extends AbstractPageSetting.T<IPage> implements IDictPageSetting {

    private static final long serialVersionUID = 1L;

    /**
     * @return the dictionary holding the page setting, null when it is in none
     */
    public IPageSettingDictionary getDictionary() {
        if (getWrapped().getParentElement() instanceof IPageDict) {
            return RSManager.getSimpleWrapper(PageSettingDictionary.class, (IPageDict) getWrapped().getParentElement());
        }
        return null;
    }

    /**
     * Clones the underlying page and wraps the clone rather than this page setting.
     */
    public DictPageSetting clone() {
        IPage copy = RSManager.clone(getWrapped());
        return RSManager.getSimpleWrapper(DictPageSetting.class, copy);
    }
}
