// Stand-in for the semantic layer's query object: a part of a query specification.
package com.sap.sl.queryspec;

import org.eclipse.emf.ecore.EObject;

public interface QueryObject extends EObject {
}
