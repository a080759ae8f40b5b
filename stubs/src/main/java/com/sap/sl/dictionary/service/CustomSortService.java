// Stand-in for the semantic layer's custom sort service.
package com.sap.sl.dictionary.service;

public interface CustomSortService {
}
