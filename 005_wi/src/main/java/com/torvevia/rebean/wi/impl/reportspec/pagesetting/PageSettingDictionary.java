/*
 * Wraps an IPageDict and presents its pages as DictPageSetting objects, converting in both
 * directions through a shared stateless converter. It reports the enclosing report structure only
 * when the dictionary's parent is an IDocument.
 */
package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.common.util.objectconverter.AddableConversionCollection;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.model.reportspec.IDictPageSetting;
import com.torvevia.rebean.wi.model.reportspec.IPageSettingDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;

import java.io.Serializable;
import java.util.Collection;

/**
 * see {@link IPageSettingDictionary}
 */
@WrapperOf(IPageDict.class)
public class PageSettingDictionary extends AbstractROMElementWrapper<IPageDict, PageSettingDictionary> implements IPageSettingDictionary, Serializable {

    /*
     *  serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Any parent other than an IDocument, including null, yields null, since instanceof is false
     * for null.
     */
    public IRSReportStructure getReportStructure() {
        IDesignElement element = getWrapped().getParentElement();
        if (element instanceof IDocument) {
            return RSManager.getSimpleWrapper(RSReportStructure.class, (IDocument) element);
        } else {
            return null;
        }
    }

    public Collection<IDictPageSetting> getPageSettings() {
        // The collection is built over the dictionary's page list, with PageSettingConverter
        // turning each IPage into its RSManager page-setting wrapper and each DictPageSetting back
        // into its wrapped IPage.
        return CollectionUtils.notNullCollection(new AddableConversionCollection(PageSettingConverter.INSTANCE, getWrapped().getPages()));
    }

    /**
     * Holds no state, so the single INSTANCE is shared by every dictionary's collection.
     */
    private static class PageSettingConverter implements ObjectConverter<IPage, DictPageSetting>, Serializable {

        /*
         * serial version UID
         */
        private static final long serialVersionUID = 1L;

        /**
         * single instance
         */
        public static final PageSettingConverter INSTANCE = new PageSettingConverter();

        @Override
        public DictPageSetting convertExt(IPage page) {
            // The cast assumes RSManager returns a DictPageSetting for pages held in a dictionary.
            return (DictPageSetting) RSManager.getPageSetting(page);
        }

        @Override
        public IPage convertInt(DictPageSetting pageSetting) {
            return pageSetting.getWrapped();
        }

    }

    @Override
    public PageSettingDictionary clone() {
        // Clones the dictionary element through RSManager and wraps the copy as a new
        // PageSettingDictionary.
        IPageDict copy = (IPageDict) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(PageSettingDictionary.class, copy);
    }
}
