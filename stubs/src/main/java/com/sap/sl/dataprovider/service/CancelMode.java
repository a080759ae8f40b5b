// Stand-in for the semantic layer's mode of cancelling running queries.
package com.sap.sl.dataprovider.service;

public enum CancelMode {
    RESTORE_RESULT, KEEP_PARTIAL_RESULT
}
