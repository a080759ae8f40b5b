/*
 * Registers WISQLDataProvider as the configured wrapper class for AbstractDataProvider wrappers
 * that this handler creates.
 */
package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

public class DataProviderWrapperHandler extends
        InstanceConfigComplexObjectWrapperHandler<AbstractDataProvider> {
    @Override
    protected void config() {
        addConfig(WISQLDataProvider.class);
    }
}
