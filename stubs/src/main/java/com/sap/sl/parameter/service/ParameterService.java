// Stand-in for the semantic layer's parameter service.
package com.sap.sl.parameter.service;

public interface ParameterService {
}
