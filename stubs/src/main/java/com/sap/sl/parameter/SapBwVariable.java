// Stand-in for the semantic layer's SAP BW variable parameter (key date).
package com.sap.sl.parameter;

public interface SapBwVariable extends Parameter {
}
