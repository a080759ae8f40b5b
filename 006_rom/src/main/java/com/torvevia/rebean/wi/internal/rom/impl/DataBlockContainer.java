package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormulaError;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract implementation of a data block container.
 */
public abstract class DataBlockContainer extends ReportElement implements IDataBlockContainer, Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The data block.
   */
  private DataBlock dataBlock_;

  /**
   * No argument constructor.
   */
  public DataBlockContainer()
  {
    super();
  }

  /**
   * Copy constructor.
   * 
   * @param bc
   * @param session
   */
  public DataBlockContainer(final DataBlockContainer bc, final IDocumentSession session)
  {
    super(bc, session);

    // The data block is copied into the target session rather than shared.
    if (bc.getDataBlock() != null)
      this.setDataBlock(bc.getDataBlock().copy(session));
  }

  /**
   * {@inheritDoc}
   */
  public IDataBlock getDataBlock()
  {
    return dataBlock_;
  }

  /**
   * Setting the current block again returns early without checks. The old block is detached first.
   * Removal records a history delete of the old block; assignment records a history add of the new
   * one.
   */
  public void setDataBlock(final IDataBlock datablock)
  {
    // don't mark dirty if it's not necessary
    if (dataBlock_ == datablock)
      return;
    throwIfNotModifiable();
    throwIfNotCompatible(datablock);
    setDirty();
    if (dataBlock_ != null)
      dataBlock_.setParentElement(null);
    if (datablock == null)
    {
      this.getHistory().historizeDelete(getSession(), dataBlock_);
      dataBlock_ = null;
    }
    else
    {
      dataBlock_ = (DataBlock) datablock;
      dataBlock_.setParentElement(this);
      this.getHistory().historizeAdd(getSession(), dataBlock_);
    }
  }

  @Override
  public void resetHistory()
  {
    super.resetHistory();
    if (dataBlock_ != null)
      dataBlock_.resetHistory();
  }

  /**
   * Removes the indicated aliases and replace all references to one of these aliases by their definitions. If the
   * DataBlock is null, no pre treatment is done. If the aliasnames is null, all aliases are removed.
   * 
   * @param aliasNames
   *          list of aliases to remove
   * @return a list of FormulaError which indicate problems.
   */
  public List<IFormulaError> unalias(final Set<String> aliasNames)
  {
    // nothing to remove from a missing data block
    if ((aliasNames != null) && dataBlock_ == null)
      return Collections.emptyList();
    throwIfNotModifiable();
    FormulaVisitor visitor = null;
    if (aliasNames == null)
    {
      // remove all aliases
      if (dataBlock_ != null)
      {
        // The keys are copied first because removeAliasInMap changes the map behind the live key
        // set.
        Set<String> aliases = new HashSet<String>(dataBlock_.getAliasKeys());
        for (String alias : aliases)
        {
          dataBlock_.removeAliasInMap(alias);
        }
      }
      visitor = new FormulaVisitor(null);
    }
    else
    {
      // An empty set returns after the modifiable check, without visiting.
      if (aliasNames.size() <= 0)
        return Collections.emptyList();
      // remove listed aliases
      Map<String, List<? extends IEffectiveImmutableToken>> aliases = new HashMap<String, List<? extends IEffectiveImmutableToken>>();
      for (String aliasName : aliasNames)
      {
        List<? extends IEffectiveImmutableToken> aliasDef = dataBlock_.getAlias(aliasName);
        // Only names with a non-empty definition are removed and passed to the visitor. Unknown
        // names are ignored.
        if (aliasDef != null && !aliasDef.isEmpty())
        {
          aliases.put(aliasName, aliasDef);
          dataBlock_.removeAliasInMap(aliasName);
        }
      }
      visitor = new FormulaVisitor(aliases);
    }
    // The visitor walks this container and collects problems instead of throwing.
    accept(visitor);
    return visitor.getErrors();
  }

  /**
   * Replaces all occurences of the indicated alias by the given list of formula tokens.
   * 
   * @param oldAliasName
   *          name of the Alias to replace
   * @param newAliasName
   *          name of the new Alias
   * @param newAliasDefinition
   *          list of tokens.
   * @return a list of FormulaError which indicate problems.
   * @throws ROMException
   *           if newAliasDefinition contains objects that are not valid in the session
   */
  public List<IFormulaError> replaceAlias(final String oldAliasName, final String newAliasName,
    final List<? extends IEffectiveImmutableToken> newAliasDefinition) throws ROMException
  {
    // handle empty arguments
    if ((oldAliasName == null) || (newAliasName == null) || (dataBlock_ == null))
      return Collections.emptyList();

    throwIfNotModifiable();
    // Validation happens before the old alias is removed, so a rejected definition leaves the
    // aliases unchanged.
    if (!((ExpressionManager) getSession().getExpressionManager()).hasTokensValidObjects(newAliasDefinition))
    {
      String[] params = {ExpressionManager.staticSerializeFormulaTokens(newAliasDefinition)};
      throw new ROMException(DataBlockContainer.class, ((DocumentSession) getSession()).getLocale(),
        ErrorKeys.objectInAliasDefNotValidInSession, params);
    }
    // Removing before adding lets oldAliasName equal newAliasName; in that case the alias is
    // simply redefined.
    dataBlock_.removeAliasInMap(oldAliasName);
    dataBlock_.addAlias(newAliasName, newAliasDefinition);
    FormulaVisitor visitor = new FormulaVisitor(oldAliasName, newAliasName, newAliasDefinition);
    accept(visitor);
    return visitor.getErrors();

  }

}
