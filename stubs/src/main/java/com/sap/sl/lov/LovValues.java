// Stand-in for the semantic layer's values of a list of values.
package com.sap.sl.lov;

import com.sap.sl.member.Member;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LovValues extends EObject {
    EList<Member> getMembers();
}
