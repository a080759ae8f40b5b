/*
 * Pairs a design element with one of its property definitions.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IBackRef {
    public IDesignElement getElement();

    public IPropertyDef getPropertyDef();
}
