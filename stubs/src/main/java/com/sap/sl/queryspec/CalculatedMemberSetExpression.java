// Stand-in for the semantic layer's set expression on a calculated member.
package com.sap.sl.queryspec;

public interface CalculatedMemberSetExpression extends SetExpression {
}
