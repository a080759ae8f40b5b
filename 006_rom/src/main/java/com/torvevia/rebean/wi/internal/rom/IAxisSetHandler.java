/*
 * Callback, passed to importObjects, that is handed a data axis through accept.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IAxisSetHandler {
    void accept(IDataAxis dataAxis);
}
