package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.Serializable;

/**
 * DataBreak implementation
 */
public class DataBreak extends DesignElement implements IDataBreak, Serializable
{
  private static final long serialVersionUID = 1L;

  /** The expressions the break falls on. */
  private RomList<IFormula> expressions_ = new RomList<IFormula>(this);

  private boolean sort;

  /**
   * Constructor.
   */
  public DataBreak()
  {
    super();
    // New breaks sort by default.
    this.sort = true;
  }

  /**
   * Copy constructor.
   * 
   * @param dataBreak
   * @param session
   */
  public DataBreak(final DataBreak dataBreak, final IDocumentSession session)
  {
    super(dataBreak, session);

    // Within the session the formulas are copied as they are. Across sessions each one is
    // serialized through the source session and parsed in the target session.
    expressions_ = new RomList<IFormula>(this);
    for (IFormula formula : dataBreak.expressions_)
    {
      if (dataBreak.getSession() == session)
      {
        expressions_.add(dataBreak.validated(formula));
      }
      else
      {
        // We serialize and parse on the new session
        final String oldFormula = dataBreak.getSession().getExpressionManager().serializeFormula(formula);
        final IFormula newFormula = session.getExpressionManager().parseFormula(oldFormula);
        expressions_.add(newFormula);
      }
    }
    setSort(dataBreak.getSort());
  }

  public IDataBreak copy()
  {
    return new DataBreak(this, getSession());
  }

  public IDataBreak copy(final IDocumentSession session)
  {
    return new DataBreak(this, session);
  }

  public void accept(final IVisitor visitor)
  {
    visitor.visit(this);
  }

  public void setSort(final boolean sort)
  {
    throwIfNotModifiable();
    if (this.sort != sort)
    {
      setDirty();
      this.sort = sort;
    }
  }

  public void setExpression(final IFormula expression)
  {
    // An equal expression returns before the modifiable check, so no dirty marking happens.
    if (expressions_.size() == 1 && expressions_.get(0).equals(expression))
    {
      return;
    }
    throwIfNotModifiable();
    if (!((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(expression))
    {
      String[] params = {getSession().getExpressionManager().serializeFormula(expression)};
      throw new ROMException(DataBreak.class, ((DocumentSession) getSession()).getLocale(),
        ErrorKeys.objectInFormulaNotValidInSession, params);
    }
    setDirty();
    expressions_.clear();
    if (expression != null)
    {
      // The list stores a copy, so later changes to the caller's formula do not reach this break.
      expressions_.add(expression);
    }
  }

  public boolean getSort()
  {
    return this.sort;
  }

  /**
   * A stored formula that is not yet valid is validated against this break before it is returned.
   */
  public IFormula getExpression()
  {
    if (expressions_.isEmpty())
    {
      return null;
    }
    return validated(expressions_.get(0));
  }

  /**
   * Returns the live list. Any formula not yet valid is validated against this break first.
   */
  public IList<IFormula> getExpressionsList()
  {
    for (IFormula formula : expressions_)
    {
      validated(formula);
    }
    return expressions_;
  }

  private IFormula validated(final IFormula formula)
  {
    if (formula != null && !formula.isValid())
    {
      ((ExpressionManager) getSession().getExpressionManager()).validateFormula(formula, this);
    }
    return formula;
  }

  @Override
  public void resetHistory()
  {
    super.resetHistory();
  }

  @Override
  public String getXmlName()
  {
    return "DATA_BREAK";
  }
}
