package com.torvevia.rebean.wi.model.reportspec;

/**
 * One alerter entry, pairing an ordered list of conditions with a list of actions.
 */
public interface IRSAlerterItem extends IReportSpecElement, IExportable, IReportSpecInstanciable {

  /**
   * Get the alerter parent of this item
   * 
   * @return IRSAlerter object
   */
  public IRSAlerter getAlerter();

  /** Get the actions */
  public MovableList<IRSAlerterAction> getActions();

  /** Get the conditions */
  public MovableList<IRSAlerterCondition> getConditions();
}
