/*
 * Empty marker type for the CSS document a session holds.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface ICssDocument {

}
