/*
 * Configures this parameter wrapper handler with the WIPrompt and WIContext classes through
 * addConfig.
 */
package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

public class ParameterWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractParameter>{

	@Override
	protected void config() {
		addConfig(WIPrompt.class);
		addConfig(WIContext.class);
	}
	
	

}
