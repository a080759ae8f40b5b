// Stand-in for the semantic layer's query specification switch.
package com.sap.sl.queryspec.util;

public class QueryspecSwitch {
}
