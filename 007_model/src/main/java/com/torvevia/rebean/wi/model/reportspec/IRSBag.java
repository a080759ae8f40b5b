/*
 * Instantiable bag type that declares no members of its own.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface IRSBag extends IRSAbstractBag, IReportSpecInstanciable {
}
