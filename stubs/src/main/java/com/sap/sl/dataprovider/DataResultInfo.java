// Stand-in for the semantic layer's data result information of a data provider.
package com.sap.sl.dataprovider;

import com.sap.sl.dictionary.DictionaryExpression;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataResultInfo extends EObject {
    EList<DictionaryExpression> getAlteredHierarchies();
}
