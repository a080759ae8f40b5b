// Stand-in for the semantic layer's common factory.
package com.sap.sl.common.util;

public interface CommonFactory {
}
