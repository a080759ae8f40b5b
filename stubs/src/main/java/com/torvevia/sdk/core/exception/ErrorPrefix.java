// Stand-in for the SDK core's error-prefix annotation: the product prefix (e.g. "RWI") of the
// error code an exception class reports.
package com.torvevia.sdk.core.exception;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ErrorPrefix
{
   String value();
}
