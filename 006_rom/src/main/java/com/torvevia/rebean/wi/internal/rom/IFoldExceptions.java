/*
 * Fold exceptions held as key strings and lists of value strings.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

public interface IFoldExceptions {

	public List<String> getKeys();

	public List<List<String>> getValues();
}
