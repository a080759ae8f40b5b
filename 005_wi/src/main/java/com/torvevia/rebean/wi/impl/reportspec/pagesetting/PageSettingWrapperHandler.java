/*
 * Registers DictPageSetting and LocalPageSetting through the inherited addConfig hook as the
 * configured classes for wrapping AbstractPageSetting objects.
 */
package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

/**
 * Wrapper handler for {@link AbstractPageSetting}s.
 */
public class PageSettingWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractPageSetting> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void config() {
		addConfig(DictPageSetting.class);
		addConfig(LocalPageSetting.class);
    }

}
