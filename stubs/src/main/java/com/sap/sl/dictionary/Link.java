// Stand-in for the semantic layer's link (merged dimension) of a dictionary.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;

public interface Link extends DictionaryExpression {
    EList<DictionaryExpression> getLinkedExpressions();
}
