/*
 * Holds one ranking definition: a ranking type (ITEM unless set), a formula expression, top and
 * bottom value counts and a list of context formulas. Setters call throwIfNotModifiable and
 * setDirty, and most skip both when the value is unchanged. Formulas are checked against the
 * session's expression manager before they are stored, and getters validate stored formulas lazily
 * with this ranking as owner. Copying into another session moves formulas as text: serialised by
 * the source session's expression manager, then parsed by the target's.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.RankingType;

import java.io.Serializable;

public class DataRanking extends DesignElement implements IDataRanking, Serializable {

  private static final long serialVersionUID = 1L;

  private RankingType rankingType_ = RankingType.ITEM;

  private IFormula expression_;

  private int topValuesCount_;

  private int bottomValuesCount_;

  private RomList<IFormula> explicitContext_ = new RomList<IFormula>(this);

  /**
   * Constructor
   */
  public DataRanking() {
  }

  /**
   * Copy Constructor
   * 
   * @param other
   * @param newSession
   * @throws ROMException 
   */
  public DataRanking(DataRanking other, IDocumentSession newSession) {
    super(other, newSession);
    // Going through the setters means an unchanged value, such as the default ITEM type, causes no
    // dirty marking on the new copy.
    this.setType(other.getType());
    // copy expression.
    // if session copy locally
    if (other.getSession() == newSession) {
      // setExpression stores its own copy, so the two rankings do not share one formula object.
      this.setExpression(other.getExpression());
    }
    else {
      // set the expression - copying it as needed.
      String sexpr = other.getSession().getExpressionManager().serializeFormula(other.expression_);
      IFormula copy = newSession.getExpressionManager().parseFormula(sexpr);
      this.setExpression(copy);
    }
    this.setTop(other.getTop());
    this.setBottom(other.getBottom());
    //copy explicit context
    IList<IFormula> context = other.getExplicitContext();
    // A source whose context was removed (null) leaves this copy with the field's initial empty
    // list.
    if (context != null) {
      this.explicitContext_ = new RomList<IFormula>(this);
      IFormula copy = null;
      // Unlike the expression, each context formula is serialised and reparsed even when both
      // sessions are the same.
      for (IFormula formula : other.explicitContext_) {
        String sexpr = other.getSession().getExpressionManager().serializeFormula(formula);
        copy = newSession.getExpressionManager().parseFormula(sexpr);
        this.explicitContext_.add(copy);
      }
    }
  }

  /**
   * @return deep copy of this
   */
  public IDataRanking copy() {
    return new DataRanking(this, this.getSession());
  }

  /**
   * @param newSession
   * @return deep copy of this which belongs to newSession
   */
  public IDataRanking copy(IDocumentSession newSession) {
    return new DataRanking(this, newSession);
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
  public void setType(RankingType rankingType) {
    if (this.rankingType_ != rankingType) {
      throwIfNotModifiable();
      setDirty();
      this.rankingType_ = rankingType;
    }
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public RankingType getType() {
    return this.rankingType_;
  }

  /**
   * {@inheritDoc}
   * <br>
   */
  public void setExpression(IFormula expr) throws ROMException {
    // Returning here when Cmp.equals finds the two formulas equal means no modifiability check and
    // no dirty marking for a no-op set.
    if (Cmp.equals(expr, expression_)) {
      return;
    }
    
    throwIfNotModifiable();

    // reject a formula whose objects are not valid in the session
    if (expr != null && !((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(expr)) {
      String params[] = { getSession().getExpressionManager().serializeFormula(expr) };
      throw new ROMException(DataRanking.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.objectInFormulaNotValidInSession, params);
    }

    setDirty();

    if (expr == null) {
      expression_ = null;
    }
    else {
      // The stored value is the result of AbstractFormula.copy, so a formula of another IFormula
      // class fails the cast with ClassCastException.
      expression_ = ((AbstractFormula) expr).copy();
    }
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public IFormula getExpression() {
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
  public void setTop(int numberOfValues) {
    // Any int is accepted; a repeated value leaves the element clean.
    if (this.topValuesCount_ != numberOfValues) {
      throwIfNotModifiable();
      setDirty();
      this.topValuesCount_ = numberOfValues;
    }

  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public int getTop() {
    return this.topValuesCount_;
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public void setBottom(int numberOfValues) {
    if (this.bottomValuesCount_ != numberOfValues) {
      throwIfNotModifiable();
      setDirty();
      this.bottomValuesCount_ = numberOfValues;
    }
  }

  /**   
   * {@inheritDoc}
   * <br>      
   */
  public int getBottom() {
    return this.bottomValuesCount_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setExplicitContext(IList<IFormula> expressions) {
    throwIfNotModifiable();

    // A null expressions list throws NullPointerException here; null entries skip the session
    // check.
    for (IFormula formula : expressions) {
      // reject a formula whose objects are not valid in the session
      if (formula != null && !((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(formula)) {
        String params[] = { getSession().getExpressionManager().serializeFormula(formula) };
        throw new ROMException(DataRanking.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.objectInFormulaNotValidInSession, params);
      }
    }

    // Two lists count as the same only when they have equal size and, position by position, equal
    // token counts, token types and token values. Example: stored [A] and new [A, B] differ in
    // size, so the list is replaced and marked dirty.
    boolean same = true;
    if (explicitContext_ == null) {
      // After removeExplicitContext the field is null, so any later call replaces it.
      same = false;
    }
    else if (explicitContext_.size() != expressions.size()) {
      same = false;
    }
    else {
      for (int i = 0; i < explicitContext_.size(); i++) {
        IFormula f1 = explicitContext_.get(i);
        IFormula f2 = expressions.get(i);

        if (f1.getTokens().size() != f2.getTokens().size()) {
          same = false;
          break;
        }

        for (int j = 0; j < f1.getTokens().size(); j++) {
          IFormulaToken t1 = f1.getTokens().get(j);
          IFormulaToken t2 = f2.getTokens().get(j);

          // This break leaves only the token loop; the outer loop goes on, but same stays false.
          if (t1.getTokenType() != t2.getTokenType() || t1.getValue().compareTo(t2.getValue()) != 0) {
            same = false;
            break;
          }
        }
      }
    }

    if (!same) {
      setDirty();
      // A fresh RomList is built and filled with the caller's formula objects themselves, not
      // copies.
      explicitContext_ = new RomList<IFormula>(this);
      for (IFormula formula : expressions) {
        explicitContext_.add(formula);
      }
    }
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public IList<IFormula> getExplicitContext() {
    if (explicitContext_ != null && explicitContext_.size() > 0) {
      for (IFormula formula : explicitContext_) {
        // create transient internal objects if needed.
        if (formula != null && !formula.isValid()) 
          ((ExpressionManager) getSession().getExpressionManager()).validateFormula(formula, this);
      }
    }
    
    // Returns null after removeExplicitContext.
    return explicitContext_;    
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void removeExplicitContext() {
    throwIfNotModifiable();
    // Marked dirty even when the context was already removed.
    setDirty();
    explicitContext_ = null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void resetHistory() {
    super.resetHistory();

  }


  @Override
  public String getXmlName() {
    return "RANKING";
  }

}
