/*
 * Holds one axis of a data table design: its formula list, sort definitions, block emptiness
 * values, emptiness conditions, an optional index formula, a hide condition and an axis set name.
 * Setters check modifiability and call setDirty only when a value actually changes, except
 * setIndexExpression and resetIndexExpression, which always mark dirty. Getters revalidate any
 * formula whose isValid is false against this axis through the session's expression manager before
 * returning it. The copy constructor, used by both copy methods, builds an axis for the same or
 * another session; across sessions each formula is serialized in the source session and parsed in
 * the target one.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.DataHide;

import java.util.List;

/**
 * Data axis implementation.
 */
public class DataAxis extends DesignElement implements IDataAxis
{
  private static final long serialVersionUID = 1L;

  /**
   * Formulas of the axis; getExpressionsList validates invalid entries lazily on every read rather
   * than when they are stored.
   */
  private RomList<IFormula> expressions_ = new RomList<IFormula>(this);

  private RomListDE<IDataSort> sorts_ = new RomListDE<IDataSort>(this);

  /**
   * Null means the axis has no index expression; a non-null value is set only through
   * setIndexExpression, which checks its objects first.
   */
  private IFormula indexExpression_;

  private RomList<Integer> blocksEmptiness_ = new RomList<Integer>(this);

  private RomListDE<IDataEmptinessCondition> dataEmptinessConditions_ = new RomListDE<IDataEmptinessCondition>(this);

  private String axisSet_ = null;

  private DataHide when_;

  /**
   * No argument constructor.
   */
  public DataAxis()
  {
    super();
  }

  /**
   * Copy constructor.
   * 
   * @param dataAxis
   * @param session
   */
  public DataAxis(final DataAxis dataAxis, final IDocumentSession session)
  {
    super(dataAxis, session);
    setHideCondition(dataAxis.getHideCondition());
    expressions_ = new RomList<IFormula>(this);
    // Within one session the target shares the same formula instances as the source; the source
    // list is read through getExpressionsList, so its invalid formulas are validated against the
    // source axis first.
    if (dataAxis.getSession() == session)
    {
      for (IFormula formula : dataAxis.getExpressionsList())
      {
        expressions_.add(formula);
      }
    }
    else
    {
      for (IFormula formula : dataAxis.getExpressionsList())
      {
        // We serialize and parse on the new session
        final String oldFormula = dataAxis.getSession().getExpressionManager().serializeFormula(formula);
        final IFormula newFormula = session.getExpressionManager().parseFormula(oldFormula);
        expressions_.add(newFormula);
      }
    }
    sorts_ = new RomListDE<IDataSort>(this, dataAxis.sorts_);
    dataEmptinessConditions_ = new RomListDE<IDataEmptinessCondition>(this, dataAxis.dataEmptinessConditions_);
    // A null index is skipped; otherwise the value passes through setIndexExpression, so its
    // object check and copy() apply to the new axis too.
    if (dataAxis.getIndexExpression() != null)
    {
      setIndexExpression(dataAxis.getIndexExpression());
    }
    blocksEmptiness_ = new RomList<Integer>(this, (RomList<Integer>) dataAxis.getBlocksEmptinessList());
    axisSet_ = dataAxis.getAxisSet();
  }

  public IDataAxis copy()
  {
    // Copy constructor
    return new DataAxis(this, getSession());
  }

  public IDataAxis copy(final IDocumentSession session)
  {
    return new DataAxis(this, session);
  }

  public void accept(final IVisitor visitor)
  {
    visitor.visit(this);
  }

  public IList<IFormula> getExpressionsList()
  {
    if (expressions_ != null)
    {
      // only validate invalid formulas
      for (int i = 0; i < expressions_.size(); i++)
      {
        IFormula formula = expressions_.get(i);
        // Only formulas reporting isValid false are revalidated, and null entries are skipped.
        if (formula != null && !formula.isValid())
        {
          ((ExpressionManager) getSession().getExpressionManager()).validateFormula(formula, this);
        }
      }
    }
    return expressions_;
  }

  public void setExpressionsList(final List<IFormula> expressions)
  {

    // eagerly validate all invalid user-provided formulas
    if (expressions != null)
    {
      for (int i = 0; i < expressions.size(); i++)
      {
        IFormula formula = expressions.get(i);
        if (formula != null && !formula.isValid())
        {
          ((ExpressionManager) getSession().getExpressionManager()).validateFormula(formula, this);
        }
      }
    }
    // Appends to the formulas already held instead of replacing them.
    expressions_.addAll(expressions);
  }

  public IList<IDataSort> getSortsList()
  {
    return sorts_;
  }

  public IList<Integer> getBlocksEmptinessList()
  {
    return blocksEmptiness_;
  }

  public void setHideCondition(final DataHide when)
  {
    throwIfNotModifiable();
    // Compared by reference, so setting the current value again leaves the dirty flag alone.
    if (when_ != when)
    {
      setDirty();
      when_ = when;
    }
  }

  public DataHide getHideCondition()
  {
    return when_;
  }

  public IList<IDataEmptinessCondition> getEmptinessCondition()
  {
    return dataEmptinessConditions_;
  }

  public void setIndexExpression(final IFormula index)
  {
    throwIfNotModifiable();
    if (index != null)
    {
      // The object check runs before any state changes, so a rejected index leaves
      // indexExpression_ and the dirty flag untouched; the error carries the serialized formula.
      if (!((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(index))
      {
        // Throw an error right now
        String[] params = {getSession().getExpressionManager().serializeFormula(index)};
        throw new ROMException(DataAxis.class, ((DocumentSession) getSession()).getLocale(),
          ErrorKeys.objectInFormulaNotValidInSession, params);
      }
    }

    // Marks dirty on every call, even when the same index is set again or null replaces null.
    setDirty();
    if (index == null)
    {
      indexExpression_ = null;
    }
    else
    {
      // Stores the result of copy() on the formula rather than the caller's instance; the cast
      // requires index to be an AbstractFormula.
      indexExpression_ = ((AbstractFormula) index).copy();
    }
  }

  public IFormula getIndexExpression()
  {
    if (indexExpression_ != null && !indexExpression_.isValid())
    {
      ((ExpressionManager) getSession().getExpressionManager()).validateFormula(indexExpression_, this);
    }
    return indexExpression_;
  }

  public void resetIndexExpression()
  {
    throwIfNotModifiable();
    setDirty();
    indexExpression_ = null;
  }

  /**
   * Besides the axis itself, only the sort and emptiness condition lists have their history reset
   * here.
   */
  @Override
  public void resetHistory()
  {
    super.resetHistory();
    dataEmptinessConditions_.resetHistory();
    sorts_.resetHistory();
  }

  @Override
  public String getXmlName()
  {
    return "DATA_AXIS";
  }

  public String getAxisSet()
  {
    return axisSet_;
  }

  public void setAxisSet(final String axisSet)
  {
    throwIfNotModifiable();
    // Compared by value through Cmp.equals, so only a differing name marks the axis dirty and
    // replaces the field.
    if (!Cmp.equals(axisSet_, axisSet))
    {
      setDirty();
      axisSet_ = axisSet;
    }
  }
}
