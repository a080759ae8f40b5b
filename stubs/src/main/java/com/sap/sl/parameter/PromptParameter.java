// Stand-in for the semantic layer's prompt parameter.
package com.sap.sl.parameter;

public interface PromptParameter extends Parameter {
}
