/*
 * Checks that Core discovers the marshaler configurator through the class loader and then serves
 * the ItemTable marshaler it binds. The marshaler must map an enum constant to its name text and
 * back.
 */
package com.torvevia.rebean.wi.server.marshalers.internal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvevia.rebean.wi.server.marshalers.xml.ItemTableMarshaler;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

import org.junit.Test;

public class RebeanMarshalerConfiguratorTest {

    @Test
    public void coreFindsTheConfiguratorAndServesItsBindings() {
        boolean found = false;
        // found is OR-ed over every loaded configurator, so its place in the list does not matter.
        for (AbstractConfigurator c : Core.loadConfigurators(getClass().getClassLoader())) {
            found |= c instanceof RebeanMarshalerConfigurator;
        }
        assertTrue(found);

        // Looks up by the qualified name rebean.ItemTable, the binding the configurator is
        // expected to provide.
        IDataMarshaler marshaler = Core.create(IDataMarshaler.class, Qualifiers.named("rebean.ItemTable"));
        assertTrue(marshaler instanceof ItemTableMarshaler);
        // eager singletons: every lookup gets the same marshaler
        assertTrue(marshaler == Core.create(IDataMarshaler.class, Qualifiers.named("rebean.ItemTable")));
        // CI_APPOBJECTS marshals to its constant name, and that name unmarshals to the same
        // constant.
        assertEquals("CI_APPOBJECTS", marshaler.marshal(ItemTable.CI_APPOBJECTS));
        assertEquals(ItemTable.CI_APPOBJECTS, marshaler.unmarshal("CI_APPOBJECTS"));
    }
}
