// Stand-in for the semantic layer's function type: maps a value to another.
package com.sap.sl.core.emf.util;

public interface Function<F, T> {
    T apply(F input);
}
