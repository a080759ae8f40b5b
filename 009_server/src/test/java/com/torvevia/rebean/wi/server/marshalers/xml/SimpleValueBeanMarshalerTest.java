/*
 * Checks two special forms of the ValueBean marshaler: a Date and a map holding only a singleton
 * value.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import static org.junit.Assert.assertEquals;

import com.torvevia.rebean.wi.server.user.requests.types.ValueBean;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class SimpleValueBeanMarshalerTest {

    @Test
    public void datesAndSingletonsHaveTheirOwnForms() {
        IDataMarshaler marshaler = Core.create(IDataMarshaler.class, Qualifiers.named("rebean.ValueBean"));
        // A Date marshals to a map whose qname entry is date.
        Map<?, ?> date = (Map<?, ?>) marshaler.marshal(new Date(1500));
        assertEquals("date", date.get("qname"));
        // Unmarshaling that map gives a ValueBean whose singleton equals the original Date of 1500
        // milliseconds.
        assertEquals(new Date(1500), ((ValueBean<?>) marshaler.unmarshal(date)).getSingleton());
        // A map with just a singleton key unmarshals to a ValueBean holding that value, here x.
        assertEquals("x", ((ValueBean<?>) marshaler.unmarshal(Collections.singletonMap("singleton", "x"))).getSingleton());
    }
}
