package com.torvevia.rebean.wi.toolbox.impl.services;

/**
 * Holds a state saved when it was made and puts it back on restoreState().
 */
interface StateRestorer {

	void restoreState();
}
