/*
 * Registers RowSetting and ColumnSetting as the two wrapper classes this handler chooses among for
 * row and column setting objects.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

/**
 * Wrapper Handler for {@link AbstractRowColumnSetting}.
 * 
 */
public class RowColumnSettingWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractRowColumnSetting> {

	protected void config() {
		addConfig(RowSetting.class);
		addConfig(ColumnSetting.class);
	}

}
