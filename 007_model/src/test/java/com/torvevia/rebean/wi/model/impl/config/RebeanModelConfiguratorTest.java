package com.torvevia.rebean.wi.model.impl.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.Test;

import com.torvevia.rebean.wi.model.data.SubQueryOperator;
import com.torvevia.rebean.wi.model.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.i18n.MessageKey;

public class RebeanModelConfiguratorTest {

    // The configurator is found through its services file, and every constant of each enum it
    // binds has a key "<Enum>_<CONSTANT>" with a label in the bundle.
    @Test
    public void boundEnumsHaveLabels() throws Exception {
        RebeanModelConfigurator found = null;
        for (AbstractConfigurator c : ServiceLoader.load(AbstractConfigurator.class)) {
            if (c instanceof RebeanModelConfigurator) {
                found = (RebeanModelConfigurator) c;
            }
        }
        Map<Class<? extends Enum<?>>, Class<? extends MessageKey>> bound = found.getEnumMessageKeys();
        assertEquals(6, bound.size());
        for (Map.Entry<Class<? extends Enum<?>>, Class<? extends MessageKey>> e : bound.entrySet()) {
            for (Enum<?> constant : e.getKey().getEnumConstants()) {
                MessageKeys key = MessageKeys.valueOf(e.getKey().getSimpleName() + "_" + constant.name());
                assertFalse(key.getResourceBundle(Locale.ENGLISH).getString(key.getBundleKey()).isEmpty());
            }
        }
    }

    // A lookup by id finds the operator that gave it: no two subquery operators share an id.
    @Test
    public void subQueryOperatorFoundById() {
        for (SubQueryOperator operator : SubQueryOperator.values()) {
            for (SubQueryOperator other : SubQueryOperator.values()) {
                assertEquals(operator == other, operator.getID().equals(other.getID()));
            }
        }
    }
}
