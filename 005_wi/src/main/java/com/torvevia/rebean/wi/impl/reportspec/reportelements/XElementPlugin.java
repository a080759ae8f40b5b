package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the plugin, and its version, whose extension elements a wrapper class stands for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XElementPlugin
{
    String name();

    String version();
}
