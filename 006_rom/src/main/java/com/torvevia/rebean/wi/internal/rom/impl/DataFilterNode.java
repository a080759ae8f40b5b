package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;

/**
 * Combination node of the data-filter tree. Its operator joins the child components, which may be
 * leaves or further nodes.
 */
public class DataFilterNode extends DesignElement implements IDataFilterNode {

  private static final long serialVersionUID = 1L;

  /**
   * operator Maps to getOperator() and setOperator() method of IDataFilterNode
   */
  private FilterCombinationOperator operator_;
  
  /**
   * childnodes
   * Maps to getChildren() method of IDataFilterNode
   */
  private RomListDE<IDataFilterComponent> childnodes_;

  /**
   * Default Ctor
   */
  public DataFilterNode() {
    super();
    // The children list is created with this node as owner, so added children belong to it.
    this.childnodes_ = new RomListDE<IDataFilterComponent>(this);
  }

  /**
   * Copy Ctor
   * 
   * @param other
   * @param newSession
   */
  public DataFilterNode(DataFilterNode other, IDocumentSession newSession) {
    super(other, newSession);
    this.operator_ = other.operator_;
    // The copy gets its own children list built from the source's. Only the operator is shared, as
    // a value.
    this.childnodes_ = new RomListDE<IDataFilterComponent>(this, other.childnodes_);
  }

  /**
   * @return deep copy of this
   */
  public IDataFilterNode copy() {
    return new DataFilterNode(this, this.getSession());
  }
  
  /**
   * @param newSession
   * @return deep copy of this which belongs to newSession
   */
  public IDataFilterNode copy(IDocumentSession newSession) {
    return new DataFilterNode(this, newSession);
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
  public FilterCombinationOperator getOperator() {
    return operator_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setOperator(FilterCombinationOperator operator) {
    // null is accepted here, unlike the operator setter of DataFilterLeaf.
    throwIfNotModifiable();
    setDirty();
    this.operator_ = operator;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public IList<IDataFilterComponent> getChildren() {
    return childnodes_;  
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  @Override
  public String getXmlName() {
    return "OPERATOR";
  }
}
