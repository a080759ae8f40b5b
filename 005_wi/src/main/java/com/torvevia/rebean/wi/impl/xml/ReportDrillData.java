package com.torvevia.rebean.wi.impl.xml;

/**
 * Both flags are set once in the constructor; there are no setters and the getters are final.
 */
public class ReportDrillData implements IReportDrillData{

	/**
	 * Drill mode flag
	 */
	private boolean isDrillModeOn;
	
	/**
	 * Drill output flag
	 */
	private boolean isDrillOutputEnabled;

	/**
	 * Constructor
	 * @param isDrillModeOn drill mode flag
	 * @param isDrillOutputEnabled drill output flag
	 */
	public ReportDrillData(boolean isDrillModeOn, boolean isDrillOutputEnabled){
		this.isDrillModeOn = isDrillModeOn;
		this.isDrillOutputEnabled = isDrillOutputEnabled;
	}
	
	/**
	 * Returns the drill mode flag
	 */
	@Override
	public final boolean isDrillModeOn() {
		return isDrillModeOn;
	}

	/**
	 * Returns the drill output flag
	 */
	@Override
	public final boolean isDrillOutputEnabled() {
		return isDrillOutputEnabled;
	}

}
