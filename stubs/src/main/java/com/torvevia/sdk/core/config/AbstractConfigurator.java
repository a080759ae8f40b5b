// Stand-in for the SDK core's configurator base. A part's configurator records in its constructor
// the Guice modules it installs (addModule) and the enums whose labels come from a MessageKey enum
// (bindEnumToMessageKey); Core finds configurators through
// META-INF/services/com.torvevia.sdk.core.config.AbstractConfigurator and reads both back.
package com.torvevia.sdk.core.config;

import com.google.inject.Module;
import com.torvevia.sdk.core.i18n.MessageKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConfigurator {

    private final Map<ModuleType, List<Module>> modules = new EnumMap<ModuleType, List<Module>>(ModuleType.class);
    private final Map<Class<? extends Enum<?>>, Class<? extends MessageKey>> enumMessageKeys =
            new LinkedHashMap<Class<? extends Enum<?>>, Class<? extends MessageKey>>();

    protected void addModule(Module module, ModuleType type) {
        if (module == null || type == null) {
            throw new IllegalArgumentException("module and type must not be null");
        }
        List<Module> list = modules.get(type);
        if (list == null) {
            list = new ArrayList<Module>();
            modules.put(type, list);
        }
        list.add(module);
    }

    protected <E extends Enum<E>> void bindEnumToMessageKey(Class<E> enumType, Class<? extends MessageKey> keyType) {
        if (enumType == null || keyType == null) {
            throw new IllegalArgumentException("enumType and keyType must not be null");
        }
        enumMessageKeys.put(enumType, keyType);
    }

    /** The modules recorded under the given type, in the order they were added. */
    public List<Module> getModules(ModuleType type) {
        List<Module> list = modules.get(type);
        return list == null ? Collections.<Module>emptyList() : Collections.unmodifiableList(list);
    }

    /** The enum to message-key bindings recorded, in the order they were made. */
    public Map<Class<? extends Enum<?>>, Class<? extends MessageKey>> getEnumMessageKeys() {
        return Collections.unmodifiableMap(enumMessageKeys);
    }
}
