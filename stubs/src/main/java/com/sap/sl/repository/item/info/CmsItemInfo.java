// Stand-in for the semantic layer's repository item information.
package com.sap.sl.repository.item.info;

import org.eclipse.emf.ecore.EObject;

public interface CmsItemInfo extends EObject {
    String getCuid();
    void setCuid(String value);
}
