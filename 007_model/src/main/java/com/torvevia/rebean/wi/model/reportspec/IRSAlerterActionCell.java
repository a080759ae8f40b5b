package com.torvevia.rebean.wi.model.reportspec;

/**
 * An action described by a cell content rather than a style.
 */
public interface IRSAlerterActionCell extends IRSAlerterAction, IReportSpecInstanciable {

  /** Get the content which describes the action */
  public ICellContent getCellContent();
}
