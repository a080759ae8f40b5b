package com.torvevia.rebean.wi.internal.rom;

/**
 * Declares no members beyond ITable and is reached through visit(IXTable).
 */
public interface IXTable extends ITable {

}
