/*
 * Layout container type that declares no members of its own.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface IRSAbstractBag extends IRSLayoutContainer {
}
