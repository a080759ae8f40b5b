// Stand-in for the semantic layer's data provider service.
package com.sap.sl.dataprovider.service;

public interface DataProviderService {
}
