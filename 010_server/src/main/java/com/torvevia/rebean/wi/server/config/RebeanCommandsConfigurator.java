/*
 * Adds the two Guice modules that bind request classes to IServerCommand handlers to this
 * configurator, both with the GLOBAL module type.
 */
package com.torvevia.rebean.wi.server.config;

import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;

public class RebeanCommandsConfigurator extends AbstractConfigurator
{
    public RebeanCommandsConfigurator()
    {
        addModule( new RebeanCommandsModule(), ModuleType.GLOBAL );
        addModule( new RebeanUserCommandsModule(), ModuleType.GLOBAL );
    }
}
