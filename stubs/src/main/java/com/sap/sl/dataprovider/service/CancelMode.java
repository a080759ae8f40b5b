// Stand-in for the semantic layer's mode of cancelling a running data provider.
package com.sap.sl.dataprovider.service;

public enum CancelMode {
    RESTORE_RESULT
}
