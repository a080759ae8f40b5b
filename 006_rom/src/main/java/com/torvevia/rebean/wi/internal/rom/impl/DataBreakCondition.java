package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

import java.io.Serializable;

/**
 * DataBreakCondition implementation: a break on given values of one object.
 */
public class DataBreakCondition extends DesignElement implements IDataBreakCondition, Serializable
{
  private static final long serialVersionUID = 1L;

  /** The object the break falls on. */
  private IObjectIdentifier key_;

  /** The values the break falls on. */
  private RomList<FilterValue> breakValues_ = new RomList<FilterValue>(this);

  private boolean sort_;

  /**
   * Constructor.
   */
  public DataBreakCondition()
  {
    super();
    // New breaks sort by default.
    this.sort_ = true;
  }

  /**
   * Copy constructor.
   * 
   * @param other
   * @param session
   */
  public DataBreakCondition(final DataBreakCondition other, final IDocumentSession session)
  {
    super(other, session);
    // Across sessions the key is resolved by name through the new session's expression manager.
    if (other.getSession() == session || other.key_ == null)
    {
      this.key_ = other.key_;
    }
    else
    {
      setKey(session.getExpressionManager().getObjectIdentifier(other.key_.getObjectValue(), true));
    }
    this.breakValues_ = new RomList<FilterValue>(this, other.breakValues_);
    this.sort_ = other.sort_;
  }

  public IDataBreakCondition copy()
  {
    return new DataBreakCondition(this, getSession());
  }

  public IDataBreakCondition copy(final IDocumentSession session)
  {
    return new DataBreakCondition(this, session);
  }

  public void accept(final IVisitor visitor)
  {
    visitor.visit(this);
  }

  public IObjectIdentifier getKey()
  {
    return key_;
  }

  public void setKey(final IObjectIdentifier key)
  {
    throwIfNotModifiable();
    // A persistent key must be the very instance the session holds for its value.
    if (key != null && !key.isVirtual()
        && getSession().getExpressionManager().getObjectIdentifier(key.getObjectValue(), false) != key)
    {
      String[] params = { key.getObjectValue() };
      throw new ROMException(DataBreakCondition.class, ((DocumentSession) getSession()).getLocale(),
          ErrorKeys.ObjectIdentifierNotValidInSession, params);
    }
    setDirty();
    key_ = key;
  }

  public IList<FilterValue> getBreakValues()
  {
    return breakValues_;
  }

  public void setSort(final boolean sort)
  {
    throwIfNotModifiable();
    if (this.sort_ != sort)
    {
      setDirty();
      this.sort_ = sort;
    }
  }

  public boolean getSort()
  {
    return this.sort_;
  }

  @Override
  public String getXmlName()
  {
    return "DATA_BREAK_CONDITION";
  }
}
