package com.torvevia.rebean.common.util.wrapper.defaults;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The types of the objects a wrapper class wraps, in the order they are given to the wrapper; the
 * last one is the wrapped object itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WrapperOf
{
   Class<?>[] value();
}
