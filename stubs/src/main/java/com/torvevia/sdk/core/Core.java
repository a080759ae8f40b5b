// Stand-in for the SDK core's entry point. On first use it finds every configurator named in the
// META-INF/services/com.torvevia.sdk.core.config.AbstractConfigurator files on the class path (one
// class name a line, '#' starts a comment), builds one Guice injector from all their modules and
// the core's own bindings (CoreModule), and serves services and new instances from it.
// Configuration properties come from the system properties, then from the
// META-INF/sdk.core.properties files on the class path.
package com.torvevia.sdk.core;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;
import com.torvevia.sdk.core.internal.config.CoreModule;
import com.torvevia.sdk.core.model.Initializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

public final class Core {

    /** Resource naming the configurators, as a service file. */
    public static final String CONFIGURATORS = "META-INF/services/" + AbstractConfigurator.class.getName();

    /** Resource holding configuration properties. */
    public static final String PROPERTIES = "META-INF/sdk.core.properties";

    private static Injector injector;
    private static Properties properties;
    private static final Map<Object, Map<Class<?>, Object>> contextualServices = new WeakHashMap<Object, Map<Class<?>, Object>>();

    private Core() {
    }

    /** The injector built from the modules of every configurator found. */
    public static synchronized Injector getInjector() {
        if (injector == null) {
            List<Module> modules = new ArrayList<Module>();
            modules.add(new CoreModule());
            for (AbstractConfigurator configurator : loadConfigurators(classLoader())) {
                for (ModuleType type : ModuleType.values()) {
                    modules.addAll(configurator.getModules(type));
                }
            }
            injector = Guice.createInjector(modules);
        }
        return injector;
    }

    /** A new instance of every configurator named in the service files the class loader sees. */
    public static List<AbstractConfigurator> loadConfigurators(ClassLoader loader) {
        List<AbstractConfigurator> configurators = new ArrayList<AbstractConfigurator>();
        for (String name : configuratorNames(loader)) {
            try {
                Class<?> type = Class.forName(name, true, loader);
                configurators.add(type.asSubclass(AbstractConfigurator.class).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("cannot create configurator " + name, e);
            }
        }
        return configurators;
    }

    private static Set<String> configuratorNames(ClassLoader loader) {
        Set<String> names = new LinkedHashSet<String>();
        try {
            Enumeration<URL> files = loader.getResources(CONFIGURATORS);
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        int comment = line.indexOf('#');
                        String name = (comment >= 0 ? line.substring(0, comment) : line).trim();
                        if (!name.isEmpty()) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIGURATORS, e);
        }
        return names;
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : Core.class.getClassLoader();
    }

    /** The service bound for the type. */
    public static <T> T getService(Class<T> type) {
        return getInjector().getInstance(type);
    }

    /** The service bound for the type, one instance per context. */
    public static <T> T getService(Class<T> type, Object context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        synchronized (contextualServices) {
            Map<Class<?>, Object> services = contextualServices.get(context);
            if (services == null) {
                services = new HashMap<Class<?>, Object>();
                contextualServices.put(context, services);
            }
            Object service = services.get(type);
            if (service == null) {
                service = getService(type);
                services.put(type, service);
            }
            return type.cast(service);
        }
    }

    /** A new instance of the type, as bound. */
    public static <T> T create(Class<T> type) {
        return getInjector().getInstance(type);
    }

    /** A new instance of the type, as bound under the qualifier (see Qualifiers.named). */
    public static <T> T create(Class<T> type, Annotation qualifier) {
        return getInjector().getInstance(Key.get(type, qualifier));
    }

    /**
     * A new instance of the type, as bound, handed in turn to each argument, which must be an
     * Initializer of it (for example the report structure the new element joins).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> T create(Class<T> type, Object... args) {
        T instance = create(type);
        for (Object arg : args) {
            if (!(arg instanceof Initializer)) {
                throw new IllegalArgumentException("Core.create(" + type.getName() + "): argument is not an Initializer: " + arg);
            }
            instance = (T) ((Initializer) arg).init(instance);
        }
        return instance;
    }

    /** The configuration property, or null when it is not set. */
    public static String getConfigProperty(String key) {
        String value = System.getProperty(key);
        return value != null ? value : properties().getProperty(key);
    }

    private static synchronized Properties properties() {
        if (properties == null) {
            Properties loaded = new Properties();
            try {
                List<URL> files = Collections.list(classLoader().getResources(PROPERTIES));
                Collections.reverse(files);
                for (URL file : files) {
                    try (InputStream in = file.openStream()) {
                        loaded.load(in);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + PROPERTIES, e);
            }
            properties = loaded;
        }
        return properties;
    }
}
