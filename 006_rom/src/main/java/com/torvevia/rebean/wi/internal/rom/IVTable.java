/*
 * Marks a table variant as a kind of ITable without adding members.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IVTable extends ITable {

}
