/*
 * Report-level container holding at most one data filter and a list of drill filters.
 * setDataFilter keeps parent links consistent: the previous filter is detached before the new one
 * is attached, so a filter has this report as parent only while it is stored here. The copy
 * constructor copies the filter into the target session, and resetHistory passes down to the
 * filter and the drill filter list.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

public class DataReport extends DesignElement implements IDataReport, Serializable {

  private static final long serialVersionUID = 1L;

  private DataFilter dataFilter_;

  private RomListDE<IDataDrillFilter> drillFilters_ = new RomListDE<IDataDrillFilter>(this);

  /**
   * Constructor.
   */
  public DataReport() {
    super();
  }

  /**
   * Copy Constructor
   * 
   * @param other
   * @param newSession
   */
  public DataReport(DataReport other, IDocumentSession newSession) {
    super(other, newSession);
    // Going through setDataFilter gives the copied filter this report as its parent.
    if (other.dataFilter_ != null)
      this.setDataFilter(other.dataFilter_.copy(newSession));
    this.drillFilters_ = new RomListDE<IDataDrillFilter>(this, other.drillFilters_);
  }

  /**
   * @return deep copy of this
   */
  public IDataReport copy() {
    return new DataReport(this, this.getSession());
  }

  /**
   * @param newSession
   * @return deep copy of this which belongs to newSession
   */
  public IDataReport copy(IDocumentSession newSession) {
    return new DataReport(this, newSession);
  }

  /** 
   * {@inheritDoc}
   * <br>
   * Accept visitor.
   */
  public void accept(IVisitor visitor) {
    visitor.visit(this);
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public void setDataFilter(IDataFilter df) {
    // Setting the current filter again, or null when none is set, returns before any check or
    // dirty marking.
    if (dataFilter_ == df)
      return;

    throwIfNotModifiable();
    throwIfNotCompatible(df);

    setDirty();
    // The replaced filter loses its parent link so it no longer points at this report.
    if (this.dataFilter_ != null)
      this.dataFilter_.setParentElement(null);

    // The field needs the concrete DataFilter class; passing null clears the filter and leaves
    // nothing to attach.
    this.dataFilter_ = (DataFilter) df;
    if (this.dataFilter_ != null)
      this.dataFilter_.setParentElement(this);
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public IDataFilter getDataFilter() {
    return this.dataFilter_;
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public IList<IDataDrillFilter> getDrillFilterList() {
    return this.drillFilters_;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetHistory() {
    super.resetHistory();

    // History is reset for the owned filter and drill filters as well as for this element.
    if (dataFilter_ != null)
      dataFilter_.resetHistory();

    drillFilters_.resetHistory();

  }

  @Override
  public String getXmlName() {
    return "DATA_REPORT";
  }
}
