// Stand-in for the semantic layer's list-of-values command factory.
package com.sap.sl.sdk.services.util;

public class LovCommandFactory {
}
