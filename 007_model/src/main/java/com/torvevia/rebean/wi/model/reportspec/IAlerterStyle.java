package com.torvevia.rebean.wi.model.reportspec;

/**
 * Style applied by an alerter.
 */
public interface IAlerterStyle extends IRSStyleAttributs {

}
