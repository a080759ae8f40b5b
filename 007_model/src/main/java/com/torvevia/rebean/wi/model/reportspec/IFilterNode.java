package com.torvevia.rebean.wi.model.reportspec;

/**
 * <P>
 * This interface is common to all elements of a tree filter.
 * </P>
 * 
 */
public interface IFilterNode extends IReportSpecElement, IExportable, com.torvevia.rebean.common.model.Cloneable {
  /**
   * Get the folder of the current filter node
   * 
   * @return The parent container
   */
  public IFilterContainer getParent();

  /**
   * Get the container to which this filter node applies
   * 
   * @return IRSReportElementContainer
   */
  public IRSReportElementContainer getFilteredElement();
}
