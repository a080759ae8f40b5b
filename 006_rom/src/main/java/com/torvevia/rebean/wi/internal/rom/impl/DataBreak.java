package com.torvevia.rebean.wi.internal.rom.impl;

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

  private IFormula expr;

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

    // Across sessions, the source's stored formula is read directly, serialized through the source
    // session and parsed in the target session. This skips the source getter's validation.
    if (dataBreak.getSession() == session)
    {
      setExpression(dataBreak.getExpression());
    }
    else
    {
      // We serialize and parse on the new session
      final String oldFormula = dataBreak.getSession().getExpressionManager().serializeFormula(dataBreak.expr);
      final IFormula newFormula = session.getExpressionManager().parseFormula(oldFormula);
      setExpression(newFormula);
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
    if (this.expr != null && this.expr.equals(expression))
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
    if (expression == null)
    {
      this.expr = null;
    }
    else
    {
      // Stores a copy, so later changes to the caller's formula do not reach this break.
      this.expr = ((AbstractFormula) expression).copy();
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
    if (this.expr != null && !this.expr.isValid())
    {
      ((ExpressionManager) getSession().getExpressionManager()).validateFormula(expr, this);
    }
    return this.expr;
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
