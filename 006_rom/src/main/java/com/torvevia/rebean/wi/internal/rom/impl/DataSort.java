package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalKind;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;

/**
 * Sort on a formula, with sort order and hierarchical kind and order.
 */
public class DataSort extends DesignElement implements IDataSort {

  private static final long serialVersionUID = 1L;

  private IFormula expression_;

  private SortOrder sign_;

  private SortHierarchicalKind hkind_;

  private SortHierarchicalOrder horder_;

  /**
   * Default Ctor
   */
  public DataSort() {
    super();
  }

  /**
   * Copy Ctor
   * 
   * @param ds
   * @param newSession
   */
  public DataSort(DataSort ds, IDocumentSession newSession) {
    super(ds, newSession);
    // copy expression.
    if (ds.expression_ != null) {
      // if session copy locally
      if (ds.getSession() == newSession) {
        // In the same session the formula is copied directly. This skips the modifiability check
        // and validation.
        this.expression_ = ((AbstractFormula)ds.expression_).copy();
      }
      else {
        // set the expression - copying it as needed.
        String sexpr = ds.getSession().getExpressionManager().serializeFormula(ds.expression_);
        IFormula copy = newSession.getExpressionManager().parseFormula(sexpr);
        this.setExpression(copy);
      }
    }

    // Order, kind and hierarchical order are copied as values.
    this.sign_ = ds.sign_;
    this.hkind_ = ds.hkind_;
    this.horder_ = ds.horder_;
  }


  /** 
   * {@inheritDoc}
   * <br>
   */
  @Override
  public String getXmlName() {
    return "DATA_SORT";
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void accept(IVisitor visitor) {
    visitor.visit(this);
  }

  /**
   * @return deep copy of this
   */
  public IDataSort copy() {
    return new DataSort(this, this.getSession());
  }

  /**
   * @param newSession
   * @return deep copy of this which belongs to newSession
   */
  public IDataSort copy(IDocumentSession newSession) {
    return new DataSort(this, newSession);
  }


  /**   Maps to a SortOrder property
   * 
   * @return sign
   */
  public SortOrder getSortOrder() {
    return this.sign_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setSortorder(SortOrder so) {
    // The sort setters mark dirty on every call, even when the value is unchanged. null is
    // accepted.
    throwIfNotModifiable();
    this.sign_ = so;
    setDirty();
  }

  /**   return expression
   * 
   * @return IFormula
   */
  public IFormula getExpression() {
    // The formula is validated lazily on read, against this element.
    if (expression_ != null) {
      // create transient internal objects if needed.
      if (!expression_.isValid()) 
        ((ExpressionManager) getSession().getExpressionManager()).validateFormula(expression_, this);
    }
    return expression_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setExpression(IFormula expression) {
    // Unlike DataRanking.setExpression, there is no equality short-circuit. Every accepted call
    // marks the element dirty.
    throwIfNotModifiable();

    // reject a formula whose objects are not valid in the session
    if (expression != null && !((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(expression)) {
      String params[] = { getSession().getExpressionManager().serializeFormula(expression) };
      throw new ROMException(DataSort.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.objectInFormulaNotValidInSession, params);
    }

    setDirty();

    if (expression == null) {
      expression_ = null;
    }
    else {
      expression_ = ((AbstractFormula)expression).copy();
    }
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public SortHierarchicalKind getHierarchicalKind() {
    return this.hkind_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setHierarchicalKind(SortHierarchicalKind hkind) {
    throwIfNotModifiable();
    this.hkind_ = hkind;
    setDirty();
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public SortHierarchicalOrder getHierarchicalOrder() {
    return this.horder_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setHierarchicalOrder(SortHierarchicalOrder horder) {
    throwIfNotModifiable();
    this.horder_ = horder;
    setDirty();
  }
}
