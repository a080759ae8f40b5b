// Stand-in for the SDK core's scope of a configurator module; the parts only use GLOBAL (one
// injector for the whole library).
package com.torvevia.sdk.core.config;

public enum ModuleType {
    GLOBAL
}
