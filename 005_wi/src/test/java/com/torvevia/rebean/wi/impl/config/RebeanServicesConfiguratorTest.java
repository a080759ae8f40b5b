/*
 * Checks the service wiring. The configurators loaded through the class loader must include the
 * five named ones, and every linked binding of RebeanServicesModule must be served by Core as one
 * shared instance of its exact target class.
 */
package com.torvevia.rebean.wi.impl.config;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.spi.Element;
import com.google.inject.spi.Elements;
import com.google.inject.spi.LinkedKeyBinding;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.config.AbstractConfigurator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RebeanServicesConfiguratorTest
{
    // The configurators of the parts are found through their services files, and every interface
    // that RebeanServicesModule binds is served by Core, as one shared instance of its target.
    @Test
    public void everyBoundServiceIsServedByCore()
    {
        Set<String> found = new HashSet<String>();
        for (AbstractConfigurator c : Core.loadConfigurators(getClass().getClassLoader()))
        {
            found.add(c.getClass().getName());
        }
        assertTrue(found.toString(), found.containsAll(Arrays.asList(RebeanServicesConfigurator.class.getName(),
            "com.torvevia.rebean.wi.model.impl.config.RebeanModelConfigurator",
            "com.torvevia.rebean.wi.newserver.config.WebiServerConfigurator",
            "com.torvevia.rebean.wi.server.marshalers.internal.config.RebeanMarshalerConfigurator",
            "com.torvevia.rebean.wi.server.config.RebeanCommandsConfigurator")));

        int bound = 0;
        // Elements.getElements records the module's bindings without building an injector; the
        // cast expects every element to be a linked key binding.
        for (Element e : Elements.getElements(new RebeanServicesModule()))
        {
            LinkedKeyBinding<?> b = (LinkedKeyBinding<?>) e;
            Class<?> type = b.getKey().getTypeLiteral().getRawType();
            Object service = Core.getService(type);
            // assertSame on classes demands the exact target class, not a subclass or proxy; the
            // interface name is the failure message.
            assertSame(type.getName(), b.getLinkedKey().getTypeLiteral().getRawType(), service.getClass());
            // A second lookup must return the same object, so each bound service is a single
            // shared instance.
            assertSame(service, Core.getService(type));
            bound++;
        }
        // the first commit's module binds 62 interfaces
        assertTrue(bound >= 62);
    }
}
