/*
 * Holds the data settings of a block: duplicate row handling, empty join and data limit flags,
 * hierarchical sort order, a hide value, named aliases mapping to token lists, and an optional
 * data filter and ranking that become children of the block. Setters check modifiability and
 * mostly mark the block dirty only on a real change. Aliases are validated against the session
 * when added; removeAlias then asks the parent DataBlockContainer to unalias references in its
 * formulas, while removeAliasInMap only edits the map and serves the container's own unalias and
 * replaceAlias. Copying into another session rebuilds object tokens in aliases and copies the
 * filter and ranking for that session.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormulaError;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * DataBlock implementation
 */
public class DataBlock extends DesignElement implements IDataBlock, Serializable
{
  private static final long serialVersionUID = 1L;

  private DataBlockDuplicateType duplicateTypes_;

  private boolean emptyJoin_ = false;

  private boolean dataLimitToDP_ = false;

  /**
   * Defaults to PREFIX until the setter or the copy constructor replaces it.
   */
  private SortHierarchicalOrder hierarchicalOrder_ = SortHierarchicalOrder.PREFIX;

  /**
   * A TreeMap keeps alias names sorted, so getAliasKeys and the copy constructor see them in name
   * order.
   */
  private Map<String, List<? extends IEffectiveImmutableToken>> alias_ = new TreeMap<String, List<? extends IEffectiveImmutableToken>>();

  private DataFilter dataFilter_;

  private DataHide dataHide_;

  private DataRanking ranking_;

  /**
   * Constructor.
   */
  public DataBlock()
  {
    super();
  }

  /**
   * Copy constructor.
   * 
   * @param dataBlock
   * @param session
   */
  public DataBlock(final DataBlock dataBlock, final IDocumentSession session)
  {
    super(dataBlock, session);

    // Each value goes through its setter, so the modifiability check applies to the new block
    // during copying.
    setDuplicateRows(dataBlock.getDuplicateRows());
    setEmptyJoin(dataBlock.isEmptyJoin());
    setDataLimitToDP(dataBlock.isDataLimitToDP());
    setHierarchicalOrder(dataBlock.getHierarchicalOrder());

    Set<String> keys;
    keys = dataBlock.getAliasKeys();
    // Within one session alias token lists are shared by reference; otherwise each object token is
    // recreated from its object name by this block's expression manager and other tokens are
    // reused as they are.
    if (dataBlock.getSession() == session)
    {
      for (String key : keys)
        addAlias(key, dataBlock.getAlias(key));
    }
    else
    {
      for (String key : keys)
      {
        List<? extends IEffectiveImmutableToken> tokens = dataBlock.getAlias(key);
        List<IEffectiveImmutableToken> newTokens = new ArrayList<IEffectiveImmutableToken>();
        for (IEffectiveImmutableToken token : tokens)
        {
          if (token instanceof IObjectToken)
          {
            String objectName = ((IObjectToken) token).getObjectIdentifier().getObjectValue();
            newTokens.add(getSession().getExpressionManager().getImmutableToken('o', objectName));
          }
          else
          {
            newTokens.add(token);
          }
        }
        // addAlias validates the rebuilt tokens, so an alias naming an object the session does not
        // hold throws a ROMException here.
        addAlias(key, newTokens);
      }
    }

    // copy data filter if any
    if (dataBlock.getDataFilter() != null)
      this.setDataFilter(dataBlock.getDataFilter().copy(session));

    // setHide has no change check, so this always marks the new block dirty, even for a null hide
    // value.
    this.setHide(dataBlock.getHide());

    // copy ranking if any
    if (dataBlock.getRanking() != null)
      this.setRanking(dataBlock.getRanking().copy(session));
  }

  public IDataBlock copy()
  {
    // Copy constructor
    return new DataBlock(this, getSession());
  }

  public IDataBlock copy(final IDocumentSession session)
  {
    return new DataBlock(this, session);
  }

  public void accept(IVisitor visitor)
  {
    visitor.visit(this);
  }

  public void setDuplicateRows(final DataBlockDuplicateType duplicateRows)
  {
    throwIfNotModifiable();
    if (duplicateTypes_ != duplicateRows)
    {
      setDirty();
      duplicateTypes_ = duplicateRows;
    }
  }

  public DataBlockDuplicateType getDuplicateRows()
  {
    return duplicateTypes_;
  }

  public void setEmptyJoin(final boolean emptyJoin)
  {
    throwIfNotModifiable();
    if (emptyJoin_ != emptyJoin)
    {
      setDirty();
      emptyJoin_ = emptyJoin;
    }
  }

  public boolean isEmptyJoin()
  {
    return emptyJoin_;
  }

  public void setDataLimitToDP(final boolean dataLimitToDP)
  {
    throwIfNotModifiable();
    if (dataLimitToDP_ != dataLimitToDP)
    {
      setDirty();
      dataLimitToDP_ = dataLimitToDP;
    }
  }

  public boolean isDataLimitToDP()
  {
    return dataLimitToDP_;
  }

  public void setHierarchicalOrder(final SortHierarchicalOrder hierarchicalOrder)
  {
    throwIfNotModifiable();
    if (hierarchicalOrder_ != hierarchicalOrder)
    {
      setDirty();
      hierarchicalOrder_ = hierarchicalOrder;
    }
  }

  public SortHierarchicalOrder getHierarchicalOrder()
  {
    return hierarchicalOrder_;
  }

  public void addAlias(final String key, final List<? extends IEffectiveImmutableToken> tokens)
  {
    throwIfNotModifiable();

    // Validation runs before the sameness test, so even re-adding an unchanged definition throws
    // when its objects are not valid in the session.
    if (!((ExpressionManager) getSession().getExpressionManager()).hasTokensValidObjects(tokens))
    {
      String[] params = {ExpressionManager.staticSerializeFormulaTokens(tokens)};
      throw new ROMException(DataBlock.class, ((DocumentSession) getSession()).getLocale(),
        ErrorKeys.objectInAliasDefNotValidInSession, params);
    }

    final List<? extends IFormulaToken> oldTokens = getAlias(key);
    if (oldTokens != null)
    {
      // Definitions count as the same only with equal length, pairwise equal tokens and, for
      // object tokens, the very same identifier instance; for example [a, b] against [a, b'] where
      // b equals b' but holds another identifier instance is replaced and marks dirty.
      boolean same = true;
      if (oldTokens.size() == tokens.size())
      {
        for (int i = 0; i < oldTokens.size(); i++)
        {
          IFormulaToken oldToken = oldTokens.get(i);
          IFormulaToken newToken = tokens.get(i);
          if (!oldToken.equals(newToken))
          {
            same = false;
            break;
          }
          else if (oldToken instanceof IObjectToken)
          {
            IObjectToken oldObjectToken = (IObjectToken) oldToken;
            IObjectToken newObjectToken = (IObjectToken) newToken;
            if (oldObjectToken.getObjectIdentifier() != newObjectToken.getObjectIdentifier())
            {
              same = false;
              break;
            }
          }
        }
      }
      else
      {
        same = false;
      }
      if (same)
      {
        // An identical definition leaves both the map and the dirty flag untouched.
        return;
      }
      setDirty();
      alias_.put(key, tokens);
    }
    else
    {
      setDirty();
      alias_.put(key, tokens);
    }
  }

  public List<? extends IEffectiveImmutableToken> getAlias(final String key)
  {
    return alias_.get(key);
  }

  public List<IFormulaError> removeAlias(final String key)
  {
    throwIfNotModifiable();
    // Marks dirty even when key had no alias.
    setDirty();
    alias_.remove(key);
    IDesignElement parent = getParentElement();
    if (parent != null)
    {
      Set<String> aliasName = new HashSet<String>();
      aliasName.add(key);
      // The parent is cast to DataBlockContainer, and the errors its unalias reports for this one
      // name are returned.
      return ((DataBlockContainer) parent).unalias(aliasName);
    }
    else
    {
      // A block with no parent has no formulas to rewrite, so an empty list is returned.
      return new ArrayList<IFormulaError>();
    }
  }

  public List<? extends IFormulaToken> removeAliasInMap(final String key)
  {
    throwIfNotModifiable();
    setDirty();
    // Returns the removed definition, or null if none existed; no formula is rewritten here.
    return alias_.remove(key);
  }

  public Set<String> getAliasKeys()
  {
    // Returns the live key view of the map, so a caller removing aliases while iterating must copy
    // it first, as DataBlockContainer.unalias does.
    return alias_.keySet();
  }

  /**
   * @throws ROMException
   */
  public void setDataFilter(final IDataFilter dataFilter) throws ROMException
  {
    // don't mark dirty if it's not necessary
    if (dataFilter_ == dataFilter)
      return;
    // The identity check above returns before modifiability is tested, so setting the current
    // filter again succeeds even on an unmodifiable block.
    throwIfNotModifiable();
    throwIfNotCompatible(dataFilter);
    setDirty();
    // The old filter is detached before the new one is attached; a non-null filter must be a
    // DataFilter because of the cast.
    if (dataFilter_ != null)
      dataFilter_.setParentElement(null);
    dataFilter_ = (DataFilter) dataFilter;
    if (dataFilter_ != null)
      dataFilter_.setParentElement(this);

  }

  public IDataFilter getDataFilter()
  {
    return dataFilter_;
  }

  public void setHide(final DataHide when)
  {
    throwIfNotModifiable();
    // Unlike the other setters there is no change check, so every call marks the block dirty.
    setDirty();
    dataHide_ = when;
  }

  public DataHide getHide()
  {
    return dataHide_;
  }

  public IDataRanking getRanking()
  {
    return ranking_;
  }

  public void setRanking(final IDataRanking ranking)
  {
    // don't mark dirty if it's not necessary
    if (ranking_ == ranking)
      return;
    // As with the filter, re-setting the same ranking returns early; a non-null ranking must be a
    // DataRanking.
    throwIfNotModifiable();
    throwIfNotCompatible(ranking);
    setDirty();
    if (ranking_ != null)
      ranking_.setParentElement(null);
    ranking_ = (DataRanking) ranking;
    if (ranking_ != null)
      ranking_.setParentElement(this);
  }

  @Override
  public void resetHistory()
  {
    // The filter and ranking, when present, have their history reset along with the block's own.
    super.resetHistory();
    if (dataFilter_ != null)
      dataFilter_.resetHistory();
    if (ranking_ != null)
      ranking_.resetHistory();
  }

  @Override
  public String getXmlName()
  {
    return "DATA_BLOCK";
  }

}
