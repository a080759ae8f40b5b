package com.torvevia.rebean.internal.model.props;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the scanner that finds the property definitions of the annotated class, in place of the
 * default scanner. The scanner class needs a no-argument constructor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface PropertyScanner
{
   Class<? extends IPropertyScanner> value();
}
