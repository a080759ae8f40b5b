package com.torvevia.rebean.internal.model.props;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the binding that reads and writes the properties of the annotated class. The binding
 * class needs a public constructor taking the property (IProperty).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface PropertyBinding
{
   Class<? extends IPropertyBinding> value();
}
