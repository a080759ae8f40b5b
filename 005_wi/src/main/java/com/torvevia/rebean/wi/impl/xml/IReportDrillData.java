package com.torvevia.rebean.wi.impl.xml;

/**
 * Drill flags of one report, as sent by the server.
 */
public interface IReportDrillData {

	boolean isDrillModeOn();

	boolean isDrillOutputEnabled();
}
