// Stand-in for the semantic layer's query specification factory.
package com.sap.sl.queryspec.util.factories;

public class DrillScopeFactory {
}
