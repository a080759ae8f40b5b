// Stand-in for the semantic layer's list-of-values service.
package com.sap.sl.lov.service;

public interface LovService {
}
