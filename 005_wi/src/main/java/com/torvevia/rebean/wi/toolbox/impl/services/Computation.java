package com.torvevia.rebean.wi.toolbox.impl.services;

/**
 * A computation from an argument to a result.
 */
interface Computation<ARG, RESULT> {

	RESULT compute(ARG arg);
}
