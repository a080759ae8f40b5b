/*
 * Table type adding no members to ITable.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IHTable extends ITable {

}
