// Stand-in for the semantic layer's context parameter.
package com.sap.sl.parameter;

public interface ContextParameter extends Parameter {
}
