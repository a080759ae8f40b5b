package com.torvevia.rebean.wi.model.reportspec;

/** This interface give access to the information defining an alternate style */
public interface IRSAlternateStyle extends IReportSpecElement, IExportable, IReportSpecInstanciable,
    IRSStyleAttributs {

  /**
   * Gets the axis to which the alternate axis is bound
   * 
   * @return Get the axis to which the alternate axis is bound
   */
  public IRSAxis getAxis();

  /**
   * Set the frequency of application of the alternate axis to the data
   * 
   * @param parAlternateFrequency Frequency of application of alternate axis
   */
  public void setAlternateFrequency(int parAlternateFrequency);

  /**
   * Get the frequency of application of the alternate axis to the data
   * 
   * @return Frequency of application of alternate axis
   */
  public int getAlternateFrequency();
}
