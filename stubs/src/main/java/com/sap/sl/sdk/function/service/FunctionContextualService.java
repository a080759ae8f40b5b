// Stand-in for the semantic layer's service, bound per context.
package com.sap.sl.sdk.function.service;

public interface FunctionContextualService {
}
