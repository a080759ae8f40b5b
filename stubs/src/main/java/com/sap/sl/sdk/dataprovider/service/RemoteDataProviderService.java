// Stand-in for the semantic layer's data provider service with run options.
package com.sap.sl.sdk.dataprovider.service;

import com.sap.sl.dataprovider.DataProvider;

import java.util.Map;

public interface RemoteDataProviderService {

    boolean prepare(DataProvider dataProvider);

    boolean prepare(DataProvider dataProvider, Map<String, String> options);

    void run(DataProvider dataProvider, Map<String, String> options);
}
