package com.torvevia.rebean.wi.impl.reportspec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the ROM property that a wrapper's getter reads. A property whose ROM element does not
 * support that name is not offered for the wrapper.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ROMPropertyName
{
    String value();
}
