/*
 * Builds a configurator whose constructor adds two Guice modules that bind Webi XML request names
 * to marshalers, both registered with module type GLOBAL.
 */
package com.torvevia.rebean.wi.server.marshalers.internal.config;

import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;

/**
 * Global configurator registering the Webi XML marshaler modules.
 */
public class RebeanMarshalerConfigurator extends AbstractConfigurator {

    public RebeanMarshalerConfigurator() {

        addModule(new WebiXMLMarshalerModule(), ModuleType.GLOBAL);
        addModule(new WebiUserXMLMarshalerModule(), ModuleType.GLOBAL);
    }

}
