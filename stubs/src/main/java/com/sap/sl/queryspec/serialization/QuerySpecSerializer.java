// Stand-in for the semantic layer's query specification serializer.
package com.sap.sl.queryspec.serialization;

public class QuerySpecSerializer {
}
