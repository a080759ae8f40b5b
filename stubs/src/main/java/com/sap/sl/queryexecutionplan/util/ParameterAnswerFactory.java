// Stand-in for the semantic layer's parameter answer factory.
package com.sap.sl.queryexecutionplan.util;

public class ParameterAnswerFactory {
}
