package com.torvevia.rebean.wi.model.reportspec;

/**
 * An action described by an alerter style rather than a cell content.
 */
public interface IRSAlerterActionStyle extends IRSAlerterAction, IReportSpecInstanciable {

  /** Get the style which describes the action */
  public IAlerterStyle getStyle();
}
