/*
 * Marks a section as a kind of ITable without adding members.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface ISection extends ITable {

}
