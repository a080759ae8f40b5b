// Stand-in for the SDK core's qualifier factory: named(name) gives the qualifier that Core.create
// takes to pick the binding made under that name. The modules bind with Guice's Names.named, so the
// qualifier is Guice's Named annotation for the same name.
package com.torvevia.sdk.core.model;

import com.google.inject.name.Named;
import com.google.inject.name.Names;

public final class Qualifiers {

    private Qualifiers() {
    }

    public static Named named(String name) {
        return Names.named(name);
    }
}
