/*
 * Form is a table type adding no members to ITable.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IForm extends ITable {

}
