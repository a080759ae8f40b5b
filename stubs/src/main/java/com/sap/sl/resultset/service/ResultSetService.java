// Stand-in for the semantic layer's result set service.
package com.sap.sl.resultset.service;

public interface ResultSetService {
}
