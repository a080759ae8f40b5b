/*
 * Runtime-retained marker for methods that carries one string, valueResolution, which reflection
 * can read while the program runs.
 */
package com.torvevia.rebean.common.model.props;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( value = { ElementType.METHOD}) 
@Retention( value = RetentionPolicy.RUNTIME)   
public @interface IsLocal  {

    // Has no default, so every use must supply it.
    String valueResolution();
    
}
