/*
 * A cell is a data block container with no further members.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface ICell extends IDataBlockContainer {}
