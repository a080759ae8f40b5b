// Stand-in for the SDK core's annotation giving a class its qualified name (the name its binding
// carries, for example "rebean.OpenDocumentRequest"); read at run time.
package com.torvevia.sdk.core.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Qualified {

    String value();
}
