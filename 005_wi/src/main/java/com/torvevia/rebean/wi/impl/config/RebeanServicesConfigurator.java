package com.torvevia.rebean.wi.impl.config;

import com.torvevia.rebean.wi.impl.reportspec.ReportSpecModule;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMModule;
import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;

/**
 * Global configurator registering the modules of the web engine: its services, the handlers of
 * its requests, the report spec providers and the visualization bindings.
 */
public class RebeanServicesConfigurator extends AbstractConfigurator
{
    public RebeanServicesConfigurator()
    {
        addModule(new RebeanServicesModule(), ModuleType.GLOBAL);
        addModule(new RebeanRequestsModule(), ModuleType.GLOBAL);
        addModule(new ReportSpecModule(), ModuleType.GLOBAL);
        addModule(new CVOMModule(), ModuleType.GLOBAL);
    }
}
