// Stand-in for the semantic layer's dictionary service.
package com.sap.sl.dictionary.service;

public interface DictionaryService {
}
