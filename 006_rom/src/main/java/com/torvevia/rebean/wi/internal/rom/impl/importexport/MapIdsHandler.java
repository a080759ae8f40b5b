/*
 * Rewrites the object references held in a report's design elements, such as formulas, alias
 * definitions and condition, filter and break keys, by mapping each old object value through a
 * name table and resolving the new name with the session's expression manager. A visitor calls one
 * of the handle overloads per element; each handler compares old and new values by identity,
 * writes back any reference that was remapped, and records the element (and the property name or
 * list index) in an UnresolvedMapIdsResult when a reference could not be resolved. Formula
 * handling goes down through handleFormula, handleTokens, handleAliasToken and
 * handleImmutableToken to handleObjectId, where every id lookup happens. An optional formula
 * rewriter is applied to every formula result, and a list of modification entries is kept only
 * when recording is switched on.
 */
package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IAxisSetHandler;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaRewriter;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXElementMapIdsHandler;
import com.torvevia.rebean.wi.internal.rom.UnresolvedMapIdsResult;
import com.torvevia.rebean.wi.internal.rom.impl.AbstractFormula;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ModifiedEntry.ModifiedReason;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class MapIdsHandler extends BasicVisitorHandler implements IXElementMapIdsHandler.IMapIdsDelegate
{
  private final IDocumentSession session_;  
  
  /**
   * Optional element handler; it may be null. It is told about every data axis and every
   * IXElement, and for the latter it gets this object back as the delegate that remaps ids inside
   * the element.
   */
  private final IXElementMapIdsHandler xelementhandler_;  
  private final IAxisSetHandler axissethandler_; 
  
  /**
   * Null until setFormulaRewriter is called; when set, handleFormula passes every result through
   * it, so it has to be set before the visit starts to affect all formulas.
   */
  private IFormulaRewriter frewritter;

  /**
   * Keys are old object values as returned by getObjectValue; values are the names to resolve in
   * the target session. A missing key means the id is unresolved.
   */
  private Map<String, String> objectsNames_;
  /**
   * Collects the unresolved ids and the owners whose references could not be remapped; callers
   * read it through getUnresolvedResult after the visit.
   */
  private UnresolvedMapIdsResult result;  
  
  /**
   * Passed as the second argument to getObjectIdentifier when a mapped name is looked up.
   */
  private final boolean forceCreateObjectId_;
  private final boolean recordeModified_;
  /**
   * Selects how alias tokens are rebuilt in handleAliasToken: renamed from the owner's own
   * aliases, or inlined.
   */
  private final boolean forExportImport_;  
  /**
   * Non-null exactly when recordeModified_ is true; each handler checks the flag before adding, so
   * no null check on the list is needed.
   */
  private final List<ModifiedEntry> modifiedEntries;  
  public MapIdsHandler(IDocumentSession session, 
                        Map<String, String> objectsNames, 
                        IXElementMapIdsHandler xelementhandler,
                        IAxisSetHandler axisSetHandler,                          
                        boolean forceCreateObjectId,
                        boolean forExportImport)
  {
    // The public constructor always turns modification recording off.
    this(session, objectsNames, xelementhandler, axisSetHandler,forceCreateObjectId, forExportImport, false);
  }  
  private  MapIdsHandler(IDocumentSession session, 
      Map<String, String> objectsNames, 
      IXElementMapIdsHandler xelementhandler,
      IAxisSetHandler axisSethandler,
      boolean forceCreateObjectId,
      boolean forExportImport,
      boolean recordeModified)
  {
    session_ = session;
    xelementhandler_ = xelementhandler;
    axissethandler_ = axisSethandler;
    objectsNames_ = objectsNames;
    forceCreateObjectId_ = forceCreateObjectId;
    forExportImport_ = forExportImport;
    recordeModified_ = recordeModified;
    
    // Every collection in the result is created here, so the handlers can add to them directly
    // without null checks.
    result = new UnresolvedMapIdsResult(session);
    result.unresolvedIds = new HashSet<String>();
    result.propertiesformulas = new HashMap<IProperties,List<String>>();
    result.contentformulas = new HashSet<IProperties>();    
    result.aliaskeys = new HashMap<IDataBlock,List<String>>();    
    result.alertercomplexcondkeys = new HashSet<IDataAlerterComplexCondition>();
    result.alertercomplexcondkeyvalues = new HashSet<IDataAlerterComplexCondition>();
    result.alertersimpleconditionformulas = new HashSet<IDataAlerterSimpleCondition>();
    result.drillfilterkeys = new HashSet<IDataDrillFilter>();
    result.filterleafkeys = new HashSet<IDataFilterLeaf>();
    result.axisindexexpressionformulas = new HashSet<IDataAxis>();
    result.expressionsmodifiedaxis = new HashSet<IDataAxis>();    
    result.axisexpressionsformulas = new HashMap<IDataAxis,List<Integer>>();
    result.sortformulas = new HashSet<IDataSort>();
    result.breakexpressionsformulas = new HashMap<IDataBreak,List<Integer>>();
    result.databreakcondkeys = new HashSet<IDataBreakCondition>();
    result.emptynessconditionformulas = new HashSet<IDataEmptinessCondition>();
    result.rankingformulas = new HashSet<IDataRanking>();
    result.rankingexplicitconditionformulas = new HashMap<IDataRanking,List<Integer>>(); 
    result.xelementsInDocument = new ArrayList<IXElement>();
    
    if(recordeModified_)
    {
      modifiedEntries = new ArrayList<ModifiedEntry>();
    }
    else
    {
      modifiedEntries = null;
    }
  }
  
  /**
   * Returns the same live object that the handlers fill, so its content is complete only after all
   * elements have been visited.
   */
  public UnresolvedMapIdsResult getUnresolvedResult()
  {
    return result;
  }
  
  public void setFormulaRewriter(IFormulaRewriter frewritter)
  {
    this.frewritter = frewritter;
  }  
  /**
   * Maps one identifier: null stays null, so a missing key or formula counts as unchanged by the
   * callers' identity checks. For example, with the table {"A" -> "B"}, id A resolves name B
   * through the expression manager. If "A" is absent, "A" goes to unresolvedIds; if "B" cannot be
   * obtained, "B" goes there instead.
   */
  public IObjectIdentifier handleObjectId(IObjectIdentifier oldObjectId)
  {
    if (oldObjectId==null)
    {
      return null;
    }
    
    String newObjectName = objectsNames_.get(oldObjectId.getObjectValue());
    if (newObjectName==null)
    {
      // The old value is recorded here because there is no new name to report.
      getUnresolvedResult().unresolvedIds.add(oldObjectId.getObjectValue());
      return null;
    }    
    IObjectIdentifier newObjectId =
      session_.getExpressionManager().getObjectIdentifier(newObjectName, forceCreateObjectId_);
        
    if (newObjectId==null)
    {
      // Here the mapped name is recorded, not the original value, and the null is still returned
      // so the caller treats the reference as unresolved.
      getUnresolvedResult().unresolvedIds.add(newObjectName);
    }
    return newObjectId;
  }
  /**
   * Returns one of three outcomes that callers tell apart by identity: the same formula instance
   * when no token changed, null when any reference is unresolved, or a formula built from the new
   * tokens.
   */
  public IFormula handleFormula(IFormula oldFormula,
                                IDesignElement formulaOwner)
  {
    if (oldFormula==null)
    {
      return null;
    }
    final IFormula result;
    List<? extends IFormulaToken> oldtokens = oldFormula.getAllTokens();
    List<? extends IFormulaToken> newtokens = handleTokens(oldtokens, formulaOwner);

    // handleTokens hands back the very list it received when nothing changed, which lets the
    // original formula object be kept.
    if (oldtokens==newtokens)
    {
      result = oldFormula;
    }
    else if (newtokens==null)
    {
      result = null;
    }
    else
    {
      result = AbstractFormula.buildFormula(newtokens);
    }
    // The rewriter also sees null and unchanged results; if it returns a different instance,
    // callers treat the formula as changed and write that instance back.
    if (this.frewritter!=null)
    {
      return this.frewritter.rewrite(result);
    }
    return result;
  }
  
  /**
   * Produces a list of the same size in the same order, so index i of the result belongs to index
   * i of the input; null entries stay null because handleFormula returns null for them.
   */
  protected List<IFormula> handleFormulaList(List<IFormula> oldExpressions, IDesignElement formulaOwner)
  {
    final List<IFormula> newExpressions = new ArrayList<IFormula>(oldExpressions.size());
    for (IFormula oldExpression : oldExpressions)
    {
      final IFormula newExpression = handleFormula(oldExpression, formulaOwner);
      newExpressions.add(newExpression);
    }
    return newExpressions;
  }
  /**
   * Walks the tokens once and builds a new list while tracking whether any token instance differs.
   * It returns the original list when all tokens are identical, and null as soon as one token
   * cannot be resolved.
   */
  public List<? extends IFormulaToken> handleTokens(List<? extends IFormulaToken> oldTokens, IDesignElement formulaOwner)
  {
    if (oldTokens==null)
    {
      return null;
    }
    
    boolean changed = false;
    List<IFormulaToken> newTokens = new ArrayList<IFormulaToken>();
    
    for (IFormulaToken oldToken : oldTokens) {
      if (oldToken instanceof IAliasToken) {
        List<IFormulaToken> tokens = handleAliasToken((IAliasToken) oldToken, formulaOwner);
        if (tokens==null) {
          // Returning at the first failure means later tokens are not visited, so only the first
          // unresolved id of a formula reaches unresolvedIds.
          return null;
        }
        
        IFormulaToken firstToken = tokens.get(0);        
        // An identical first token means handleAliasToken kept the alias as it was, so the single
        // token is reused and the list is not marked changed.
        if (oldToken==firstToken)
        {
          newTokens.add(firstToken);
          continue;
        }
        
        // Alias handling may yield several tokens, such as an inlined definition, and all of them
        // are spliced in place of the one alias token.
        newTokens.addAll(tokens);
        changed=true;
        continue;
      }  
      // Every token that is not an alias is cast to IImmutableFormulaToken; another kind of token
      // would raise ClassCastException here.
      IImmutableFormulaToken newToken = handleImmutableToken((IImmutableFormulaToken) oldToken, formulaOwner);
      if (newToken==null) {
        return null;
      } 
      newTokens.add(newToken);
      if (oldToken != newToken)
      {
        changed = true;
      }
    }
    
    if (changed) {
      return newTokens;
    }
    return oldTokens;
  }
  /**
   * Same identity rules as handleTokens, applied to an alias definition or a data block alias: the
   * original list when unchanged, null when any token fails.
   */
  private List<? extends IEffectiveImmutableToken> handleImmutableTokens(List<? extends IEffectiveImmutableToken> oldTokens, IDesignElement formulaOwner)
  {
    if (oldTokens==null)
    {
      return null;
    }
    
    boolean changed = false;
    List<IEffectiveImmutableToken> newTokens = new ArrayList<IEffectiveImmutableToken>();
    
    for (IEffectiveImmutableToken oldToken : oldTokens)
    {
      // handleImmutableToken either returns its argument or builds a new token through the
      // expression manager, and this cast back relies on that token being an
      // IEffectiveImmutableToken.
      IEffectiveImmutableToken newToken = (IEffectiveImmutableToken) handleImmutableToken(oldToken, formulaOwner);
      if (newToken==null) {        
        return null;
      } 

      newTokens.add(newToken);
      if (oldToken != newToken)
      {
        changed = true;
      }
    }
    
    if (changed)
    {
      return newTokens;
    }
    return oldTokens;
  }
  
  /**
   * Only object tokens are remapped; every other token is returned as it is.
   */
  public IImmutableFormulaToken handleImmutableToken(IImmutableFormulaToken oldToken, IDesignElement formulaOwner)
  {
    if (oldToken instanceof IObjectToken)
    {
      IObjectIdentifier oldObjectId = ((IObjectToken)oldToken).getObjectIdentifier();
      IObjectIdentifier newObjectId = handleObjectId(oldObjectId);
      // Also covers a token with a null identifier: handleObjectId returns null for it, both sides
      // are null, and the token is kept.
      if (oldObjectId==newObjectId)
      {
        return oldToken;
      }
          
      if (newObjectId==null)
      {
        return null;
      }
          
      // A fresh token is requested from the expression manager for the new identifier's value, so
      // the result differs by identity and the formula gets rebuilt.
      return session_.getExpressionManager().getImmutableToken('o', newObjectId.getObjectValue());
    }
    
    return oldToken;
  }  
  /**
   * Remaps the alias definition and returns the tokens that replace the alias in the formula, or
   * null if the definition has an unresolved reference.
   */
  public List<IFormulaToken> handleAliasToken(IAliasToken oldToken, IDesignElement formulaOwner) {
    List<IFormulaToken> tokens = new ArrayList<IFormulaToken>();
        
    List<? extends IEffectiveImmutableToken> oldAliasDef = oldToken.getAliasDefinition();
    List<? extends IEffectiveImmutableToken> newAliasDef = handleImmutableTokens(oldAliasDef, formulaOwner);
    // Outside export/import the alias keeps its own name: the old token is reused when its
    // definition is unchanged, otherwise a new alias token is built with the old name and the new
    // definition.
    if (!forExportImport_) {
      if (oldAliasDef==newAliasDef)
      {
        tokens.add(oldToken);
      }
      else
      {
        if (newAliasDef==null) {
          return null;
        }
        IAliasToken  newAliasToken = session_.getExpressionManager().getAliasToken(oldToken.getValue(), newAliasDef);
        tokens.add(newAliasToken);
      }
    } else {
        if (newAliasDef==null) {
          return null;
        }
        // In export/import mode the alias is always rebuilt, even when the definition did not
        // change: the owner, which must be a DesignElement, is searched for an alias whose
        // expression matches the remapped definition.
        String aliasName = ((DesignElement) formulaOwner).findAliasNameFromExpression(newAliasDef);
        // With no matching alias name, the definition tokens are inlined in place of the alias.
        if ( (aliasName == null) || "".equals(aliasName)) {
            tokens.addAll(newAliasDef);
         } else {
            IAliasToken newAliasToken = session_.getExpressionManager().getAliasToken(aliasName, newAliasDef);           
            tokens.add(newAliasToken);
         }
    }
    return tokens;
  }
  
  /**
   * Visits only the properties defined locally on the map. The "content" property and properties
   * that support expressions get their formulas remapped and written back. Names of expression
   * properties that stay unresolved are gathered and stored once per properties object.
   */
  public void handle(IProperties properties)
  {
    SortedSet<IPropertyDef> localDefs = ((PropertyMap) properties).getLocalPropertiesDefs();
    
    List<String> propnames = new ArrayList<String>();
    for (IPropertyDef propDef : localDefs) {
      // The content property holds its formula inside a Content value, and only contents of type
      // FORMULA are remapped; a null or other content is skipped.
      if (propDef.getName().compareTo("content")==0 ) {
        Content content = (Content) properties.getProperty(propDef).getValue();
        if (content != null && content.getType()==ContentType.FORMULA) {
          IFormula oldFormula = content.getExpression();
          IFormula newFormula = handleFormula(oldFormula, properties);
          
          // Identical means nothing was remapped, so the property is left untouched and nothing is
          // recorded.
          if (oldFormula==newFormula) {
            continue;
          }
          if (newFormula!=null) { 
               properties.setProperty(propDef, new Content(newFormula));   
               if (recordeModified_) {
                   modifiedEntries.add(new ModifiedEntry(properties,ModifiedReason.CONTENT_EXPRESSION, null, false));
               }
          } else {
            // An unresolved content formula is recorded by owner only, because there is a single
            // content property.
            result.contentformulas.add(properties);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(properties, ModifiedReason.CONTENT_EXPRESSION, null, true));
            }
          }            
        }
      } else if (propDef.supportExpression()) {
        IPropertyValue value = properties.getProperty(propDef);
        IFormula oldFormula = value.getExpression();
        if (oldFormula!=null)
        {          
          IFormula newFormula = handleFormula(oldFormula, properties);
          if (oldFormula==newFormula) {
            continue;    
          } 
          if (newFormula != null) {
            // Keeps the plain value and replaces only the expression part of the property.
            properties.setProperty(propDef, value.getValue(),newFormula);   
                if (recordeModified_) {
                    modifiedEntries.add(new ModifiedEntry(properties, ModifiedReason.PROPERTY_EXPRESSION,propDef.getName(), false));
                }
          }  else {
            propnames.add(propDef.getName());
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(properties, ModifiedReason.PROPERTY_EXPRESSION, propDef.getName(), true));
            }
          }
      }       
    }
  }    
    // Only property maps with at least one unresolved expression get an entry, mapped to the list
    // of those property names.
    if (!propnames.isEmpty())
    {
      result.propertiesformulas.put(properties, propnames);
    }    
  }  
  /**
   * The key and the key value are remapped on their own, so one can be updated while the other is
   * recorded as unresolved. A null key or key value is left alone.
   */
  public void handle(IDataAlerterComplexCondition cond)
  {
      IObjectIdentifier oldKey = cond.getKey();
      IObjectIdentifier newKey = handleObjectId(oldKey);
      
      if (oldKey!=newKey) {
         if (newKey == null) {
            result.alertercomplexcondkeys.add(cond);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(cond, ModifiedReason.COMPLEX_COND_KEY, null, true));
            }
         } else {          
            cond.setKey(newKey);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(cond, ModifiedReason.COMPLEX_COND_KEY, null, false));
            }
         }   
      }
      IObjectIdentifier oldKeyValue = cond.getKeyValue(); 
      IObjectIdentifier newKeyValue = handleObjectId(oldKeyValue);
      if (oldKeyValue!=newKeyValue) {
          if  (newKeyValue == null) {
             result.alertercomplexcondkeyvalues.add(cond);
             if (recordeModified_) {
                 modifiedEntries.add(new ModifiedEntry(cond, ModifiedReason.COMPLEX_COND_KEYVALUE, null, true));
             }
          } else {    
              cond.setKeyValue(newKeyValue);
              if (recordeModified_) {
                  modifiedEntries.add(new ModifiedEntry(cond, ModifiedReason.COMPLEX_COND_KEYVALUE, null, false));
              }
          }   
      }
  }
  /**
   * Remaps the condition's single expression; it is replaced when resolved, and the condition is
   * recorded when unresolved.
   */
  public void handle(IDataAlerterSimpleCondition cond)
  {
    IFormula oldFormula = cond.getExpression();
    IFormula newFormula = handleFormula(oldFormula, cond);

    if (oldFormula!=newFormula) {
      if (newFormula == null) {
          result.alertersimpleconditionformulas.add(cond);
          if (recordeModified_) {
              modifiedEntries.add(new ModifiedEntry(cond, ModifiedReason.EXPRESSION, null, true));
          }
      } else {
           cond.setExpression(newFormula);
           if (recordeModified_) {
               modifiedEntries.add(new ModifiedEntry(cond,ModifiedReason.EXPRESSION,null,false));
           }   
      }    
    }
  }
  /**
   * Key remapping for drill filters; the recorded reason is EXPRESSION even though the value
   * remapped is a key.
   */
  public void handle(IDataDrillFilter df)
  {
    IObjectIdentifier oldKey = df.getKey();
    IObjectIdentifier newKey = handleObjectId(oldKey);
    if (oldKey!=newKey)
    {
      if (newKey==null)
      {
        result.drillfilterkeys.add(df);
        if (recordeModified_) {
         modifiedEntries.add(new ModifiedEntry(df, ModifiedReason.EXPRESSION, null, true));
        }
      }
      else
      {
        df.setKey(newKey);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(df,ModifiedReason.EXPRESSION,null,false));
         }
      }
    }
  }
  /**
   * Same key rules as the drill filter, recorded in databreakcondkeys when unresolved.
   */
  public void handle(IDataBreakCondition dataBreakCondition)
  {
    IObjectIdentifier oldKey = dataBreakCondition.getKey();
    IObjectIdentifier newKey = handleObjectId(oldKey);
    if (oldKey!=newKey)
    {
      if (newKey==null)
      {
        result.databreakcondkeys.add(dataBreakCondition);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(dataBreakCondition, ModifiedReason.EXPRESSION, null, true));
        }
      }
      else
      {
        dataBreakCondition.setKey(newKey);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(dataBreakCondition, ModifiedReason.EXPRESSION, null, false));
        }
      }
    }
  }
  /**
   * Same key rules again, for filter leaves, recorded in filterleafkeys.
   */
  public void handle(IDataFilterLeaf df)
  {
    IObjectIdentifier oldKey = df.getKey();
    IObjectIdentifier newKey = handleObjectId(oldKey);
    if (oldKey!=newKey)
    {
      if (newKey==null)
      {
        result.filterleafkeys.add(df);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(df, ModifiedReason.EXPRESSION, null, true));
        }    
      }
      else
      {
        df.setKey(newKey);  
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(df, ModifiedReason.EXPRESSION, null, false));
        }    
      }
    }   
  }
  /**
   * Remaps each alias definition stored on the block by key. Resolved definitions are stored back
   * under the same key, and the keys of unresolved ones are gathered into one result entry for the
   * block.
   */
  public void handle(IDataBlock dataBlock)
  {
    List<String> aliaskeys = new ArrayList<String>();
    for (String key : dataBlock.getAliasKeys())
    {
      final List<? extends IEffectiveImmutableToken> oldTokens = dataBlock.getAlias(key);
            
      final List<? extends IEffectiveImmutableToken> newTokens = handleImmutableTokens(oldTokens,dataBlock);
      if (oldTokens==newTokens) {
        continue;
      }
      if (newTokens == null)
      {
        aliaskeys.add(key);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(dataBlock, ModifiedReason.ALIAS, key, true));
        }    
      }
      else
      {
        // The owner passed when remapping is the block itself, and the remapped tokens are written
        // back under the key being visited.
        dataBlock.addAlias(key,newTokens);
        if (recordeModified_) {
            modifiedEntries.add(new ModifiedEntry(dataBlock, ModifiedReason.ALIAS, key, false));
        }
      }
    }
    if (!aliaskeys.isEmpty())
    {
      result.aliaskeys.put(dataBlock, aliaskeys);
    }
  }
  public void handle(IDataBreak dataBreak)
  {
    // Same handling as the axis expressions: mapped slots are replaced in place, the indexes of
    // unresolved ones are recorded.
    final List<IFormula> oldExpressions = dataBreak.getExpressionsList();
    // The new formulas are written back with set on the list returned by getExpressionsList; no
    // setter on the break is called.
    final List<IFormula> newExpressions = handleFormulaList(oldExpressions, dataBreak);
    final List<Integer> indexes = new ArrayList<Integer>();
    for (int i = 0; i < oldExpressions.size(); i++) {
      final IFormula newFormula = newExpressions.get(i);
      if (oldExpressions.get(i) != newFormula) {
        if (newFormula != null) {
          oldExpressions.set(i, newFormula);
          if (recordeModified_) {
              modifiedEntries.add(new ModifiedEntry(dataBreak,  ModifiedReason.EXPRESSION_IN_LIST, Integer.valueOf(i), false));
          }
        } else {
          indexes.add(Integer.valueOf(i));
          if (recordeModified_) {
              modifiedEntries.add(new ModifiedEntry(dataBreak, ModifiedReason.EXPRESSION_IN_LIST, Integer.valueOf(i), true));
          }
        }
      }
    }
    if (!indexes.isEmpty()) {
      result.breakexpressionsformulas.put(dataBreak, indexes);
    }
  }
  /**
   * The axis is passed to the optional element and axis-set handlers before its own formulas are
   * remapped. It then goes through the index expression and the expression list.
   */
  public void handle(IDataAxis dataAxis)
  {
    if (xelementhandler_!=null)
      xelementhandler_.accept(dataAxis); 

    if (axissethandler_!=null)
      {
        axissethandler_.accept(dataAxis); 
      }
    
    final IFormula oldFormula = dataAxis.getIndexExpression();
    final IFormula newFormula = handleFormula(oldFormula, dataAxis);

    // The empty branch is the unchanged case, where nothing is written or recorded.
    if (oldFormula==newFormula) {
    } else {
      if (newFormula == null) {
          result.axisindexexpressionformulas.add(dataAxis);
          if (recordeModified_) {
              modifiedEntries.add(new ModifiedEntry(dataAxis, ModifiedReason.EXPRESSION, null, true));
          }
      } else {
          dataAxis.setIndexExpression(newFormula);
          if (recordeModified_) {
              modifiedEntries.add(new ModifiedEntry(dataAxis, ModifiedReason.EXPRESSION, null, false));
          }    
      }    
    }
    
    final List<IFormula> oldExpressions = dataAxis.getExpressionsList();
    if (oldExpressions!=null)
    {
      // Set for any slot whose formula instance changed, whether remapped or unresolved, so an
      // axis with only unresolved slots is still listed in expressionsmodifiedaxis.
      boolean modified = false;
      final List<IFormula> newExpressions = handleFormulaList(oldExpressions, dataAxis);
      final List<Integer> indexes = new ArrayList<Integer>();
      
      int n = oldExpressions.size();
      // With expressions [f0, f1, f2] where f0 is remapped and f1 fails, slot 0 is replaced in
      // place, indexes becomes [1], and the axis is marked modified.
      for (int i=0; i<n; i++)
      {
        final IFormula oldExpression = oldExpressions.get(i);
        final IFormula newExpression = newExpressions.get(i);
        
        if (oldExpression!=newExpression)
        {
          modified = true;
          if (newExpression==null)
          {
            indexes.add(Integer.valueOf(i));
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataAxis, ModifiedReason.EXPRESSION_IN_LIST,Integer.valueOf(i), true));
            }    
          } else {
            oldExpressions.set(i, newExpression);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataAxis, ModifiedReason.EXPRESSION_IN_LIST,Integer.valueOf(i), false));
            }
          }
        }
      }
      if (modified) {
        result.expressionsmodifiedaxis.add(dataAxis);
      }
      if (!(indexes.isEmpty()))
      {
        result.axisexpressionsformulas.put(dataAxis,indexes);
      }
    }
    
  
  }  
  /**
   * Single-expression handling for emptiness conditions, recorded in emptynessconditionformulas
   * when unresolved.
   */
  public void handle(IDataEmptinessCondition emptyCond)
  {
      final IFormula oldFormula = emptyCond.getExpression();
      final IFormula newFormula = handleFormula(oldFormula, emptyCond);
    
      if (oldFormula==newFormula) {
      } else {
        if (newFormula == null) {
            result.emptynessconditionformulas.add(emptyCond);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(emptyCond, ModifiedReason.EXPRESSION, null, true));
            }    
        }  else {
            emptyCond.setExpression(newFormula); 
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(emptyCond, ModifiedReason.EXPRESSION, null, false));
            }
        }    
      }
  }    
  /**
   * Single-expression handling for sorts, recorded in sortformulas when unresolved.
   */
  public void handle(IDataSort dataSort)
  {    
    final IFormula oldFormula = dataSort.getExpression();
    final IFormula newFormula = handleFormula(oldFormula, dataSort);
  
    if (oldFormula==newFormula) {
    } else {
        if (newFormula == null) {
            result.sortformulas.add(dataSort);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataSort, ModifiedReason.EXPRESSION, null, true));
            }    
        } else{        
            dataSort.setExpression(newFormula);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataSort, ModifiedReason.EXPRESSION, null, false));
            }
        }    
      }
  }    
  /**
   * Remaps the ranking expression first and then each formula of the explicit context, replacing
   * resolved slots in place and recording the indexes of unresolved ones.
   */
  public void handle(IDataRanking dataRanking)
  {
    IFormula oldFormula = dataRanking.getExpression();
    final IFormula newFormula = handleFormula(oldFormula, dataRanking);
  
    if (oldFormula==newFormula) {
    } else {
        if(newFormula != null){                               
           dataRanking.setExpression(newFormula);
           if (recordeModified_) {
               modifiedEntries.add(new ModifiedEntry(dataRanking, ModifiedReason.EXPRESSION, null, false));
           }
        } else {
            result.rankingformulas.add(dataRanking);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataRanking, ModifiedReason.EXPRESSION, null, true));
            }  
          }           
        }
    
    // A null explicit context is skipped; unlike the axis case, no modified flag is kept here.
    final List<IFormula> oldExpressions = dataRanking.getExplicitContext();
    if (oldExpressions!=null)
    {
      final List<IFormula> newExpressions = handleFormulaList(oldExpressions, dataRanking);
      final List<Integer> indexes = new ArrayList<Integer>();
      
      int n = oldExpressions.size();
      for (int i=0; i<n; i++)
      {
        final IFormula oldExpression = oldExpressions.get(i);
        final IFormula newExpression = newExpressions.get(i);
        
      if (oldExpression!=newExpression) {
          if (newExpression==null) {
            indexes.add(Integer.valueOf(i));
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataRanking, ModifiedReason.EXPRESSION_IN_LIST,Integer.valueOf(i),true));
            }    
          } else {
            oldExpressions.set(i, newExpression);
            if (recordeModified_) {
                modifiedEntries.add(new ModifiedEntry(dataRanking, ModifiedReason.EXPRESSION_IN_LIST,Integer.valueOf(i),false));
            }
          }
        }
      }
      if (!(indexes.isEmpty()))
      {
        result.rankingexplicitconditionformulas.put(dataRanking,indexes);
      }
    }
  }
  
  /**
   * The element handler receives this object as the delegate, so it can call handleFormula and the
   * other methods for the element's own references.
   */
  public void handle(IXElement xelement)
  {
    if (xelementhandler_!=null)
      xelementhandler_.accept(xelement,this);
    // Every visited element is listed, whether or not any of its references changed and whether or
    // not an element handler is present.
    result.xelementsInDocument.add(xelement);
  }
  
}
