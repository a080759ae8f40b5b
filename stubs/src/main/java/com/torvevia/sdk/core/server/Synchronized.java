// Stand-in for the SDK core's request annotation telling whether a request must wait for the
// requests already running on the same server (YES) or may run beside them (NO).
package com.torvevia.sdk.core.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Synchronized {

    Type value() default Type.YES;

    enum Type {
        YES,
        NO
    }
}
