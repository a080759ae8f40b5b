// Stand-in for the semantic layer's result node of a data provider's results.
package com.sap.sl.resultset;

import org.eclipse.emf.ecore.EObject;

public interface ResultNode extends EObject {
}
