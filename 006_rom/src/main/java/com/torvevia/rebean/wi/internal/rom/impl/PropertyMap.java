/*
 * Holds an element's own property values in a PropertyList and resolves the effective value of a
 * property. Resolution falls back from local data to inherited values, then to the session's CSS
 * document, and finally to an element-specific default or the definition's default. A read either
 * runs the full resolution each time (resolveProperty) or goes through a per-element cache. That
 * cache is filled with local and inherited entries when it is rebuilt, and it gains CSS and
 * default results as they are requested. Every write or removal first passes the writability
 * checks and then invalidates the cache; for styles and pages this also invalidates every element
 * that references them. The cache is also treated as stale whenever the CSS document's tick is
 * newer than the tick recorded when the cache was built.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyConstantes;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Propriety list 
 * 2 Level Cache:
 * -no cache for the local property list
 * -optimized cache (properties list reference PropertyData)
 */
public abstract class PropertyMap extends DesignElement implements Serializable, IProperties  {

  private static final ILogger LOGGER = LoggerFactory.getLogger(PropertyMap.class);

  /**
   * SEARCH_LOCAL stops after the element's own data. SEARCH_NO_DEFAULT also searches inherited and
   * CSS sources but returns null instead of a default. SEARCH_NO_FAIL always ends with a value,
   * falling back to a default when nothing else is found.
   */
  protected static enum ResolutionStrategy { SEARCH_LOCAL, SEARCH_NO_DEFAULT, SEARCH_NO_FAIL }

  /**
   * The property list must share its owner's session, so it is updated right after the superclass.
   */
  @Override
  public void setSession(IDocumentSession docSession) {
    super.setSession(docSession);
    plist_.setSession(docSession);
  }
  
  /**
   * The local property list's history is reset together with the element's own.
   */
  @Override
  public void resetHistory() {
	super.resetHistory();
	plist_.resetHistory();
  }
  
  /**
   * The new property list is parented to this map, and the cache starts invalid (tick -1), so the
   * first cached read rebuilds it.
   */
  public PropertyMap() {
    plist_  = new PropertyList();
    plist_.setParentElement(this);
    cachedProperties_     = new HashMap<IPropertyDef, PropertyValue>();
    cacheTick_ = -1;
  }

  /**
   * Copies src's local properties into a new PropertyList owned by this map for the given session.
   * src's cache is not carried over, and the copy starts with an empty, invalid cache.
   */
  public PropertyMap(PropertyMap src, IDocumentSession session) {
    super(src, session);
    plist_ = new PropertyList(this, src.plist_, session);
    plist_.setParentElement(this);
    cachedProperties_     = new HashMap<IPropertyDef, PropertyValue>();
    cacheTick_ = -1;
  }

  /**
   * Looks the name up in the session's property dictionary in the context of this element. The
   * result may be null; the ByName getters and removePropertyByName then yield null or false, or
   * do nothing.
   */
  public IPropertyDef findPropertyDefinition(String name) {
    return ((DocumentSession) getSession()).getPropertyDict().getPropertyDefByName(this, name);
  }
  
  /**
   * Settables removes every supported definition that is not read-only. Inheritables first removes
   * the style reference, then every standard definition that is not intrinsic, which keeps the
   * name. Each removal still goes through removeProperty's writability check and cache
   * invalidation.
   */
  public void clearProperties(WhatToClear what) {
    throwIfNotModifiable();
    switch (what) {
    case Settables:
      for (IPropertyDef def : getSupportedDefinitionDictionary().values()) {
        if (!def.isReadOnly()) {
          removeProperty(def);
        } 
      }
      break;
    case Inheritables:
      IPropertyDef pd= ((DocumentSession) getSession()).getPropertyDict().getPropertyDefByName(this, "style");
      if(pd!=null){
        removeProperty(pd);
      }
      for (IPropertyDef def : getSupportedDefinitionDictionary().values()) {
        if (def.getCategory() == IPropertyDef.Category.STANDARD
            && !def.isIntrinsic()) {// prevent name removal
          removeProperty(def);
        } 
      }
      break;
    }
  }

  /**
   * Only the local list counts here; inherited, CSS and default values are ignored.
   */
  public boolean hasProperties() {
    return !plist_.isEmpty();
  }

  /**
   * True when a local, inherited or CSS value exists, because SEARCH_NO_DEFAULT returns null
   * instead of a default. This always uses the uncached path.
   */
  public boolean hasProperty(IPropertyDef definition) {
    return null != resolveProperty(true, ResolutionStrategy.SEARCH_NO_DEFAULT, definition);
  }

  /**
   * A null definition is ignored silently. Otherwise the read-only check runs before the entry is
   * dropped and the cache is invalidated.
   */
  public void removeProperty(IPropertyDef definition) { 
    if (definition == null)
      return;

    throwIfPropertyIsNotWritable(definition);
    plist_.removePropertyData(definition);
    invalidateCacheProperties();
  }

  public PropertyList getPlist() {
    return plist_;
  }

  /**
   * Returns a new sorted copy of the local keys rather than the list's own key set.
   */
  public SortedSet<IPropertyDef> getLocalPropertiesDefs() {
    return new TreeSet<IPropertyDef>(plist_.keySet());
  }

  /**
   * Local reads bypass the cache entirely.
   */
  public IPropertyValue getLocalProperty(IPropertyDef definition) {
    return getLocalPropertyNoCache(definition);
  }

  /**
   * Returns null for a null definition, for a missing entry, and for an entry whose stored value
   * is null. A NOINHERIT marker comes back flagged as no-inherit with its formula dropped; any
   * other value keeps its formula. Both kinds are labelled local.
   */
  public IPropertyValue getLocalPropertyNoCache(IPropertyDef definition) {
    if (definition == null)
      return null;

    PropertyValue result;

    PropertyData data = plist_.getPropertyData(definition);
    if (data == null)
      return null;

    IFormula expression = data.getExpression();
    Object object = data.getValue();
    if (object == null)// bean property with no value explicitly set (isDefault)
      return null;

    if (object.equals(IPropertyConstantes.NOINHERIT)) {
      result = PropertyValue.createPropertyValue(definition, object, null);
      result.setNoInherited(true);
      result.setSource(PropertySourceType.local);
      return result;
    } else {

      result = PropertyValue.createPropertyValue(definition, object, expression);
      result.setSource(PropertySourceType.local);
      return result;
    }
  }

  /**
   * Full resolution without the cache, always producing a value (SEARCH_NO_FAIL).
   */
  public IPropertyValue getPropertyNoCache(IPropertyDef definition) {
    return resolveProperty(true, ResolutionStrategy.SEARCH_NO_FAIL, definition);
  }

  public IPropertyValue getProperty(IPropertyDef definition) {

    if (definition == null)
      return null;

    IPropertyValue result = null;

    // Intrinsic definitions and elements needing validation skip the cache. The uncached path
    // validates formulas lazily, which the cached path does not.
    if (definition.isIntrinsic() || needValidation()) {
      result = resolveProperty(true, ResolutionStrategy.SEARCH_NO_FAIL, definition);
    } else {
      result = resolvePropertyWithCache(ResolutionStrategy.SEARCH_NO_FAIL, definition);
    }

    // Reached only if resolution produced nothing; reported as an unexpected resolution error in
    // the session's locale.
    if (result == null)
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.unexpectedErrorOfPropResolution, null);

    return result;
  }

  /**
   * topLevel decides how a local NOINHERIT marker is handled. At the top level it blocks
   * inheritance and resolution continues; otherwise the marker itself is returned. Example: a
   * local NOINHERIT with SEARCH_NO_FAIL and topLevel true skips step 2, asks CSS, then falls back
   * to a default, and whichever is returned carries the no-inherit flag.
   */
  protected PropertyValue resolveProperty(boolean topLevel, ResolutionStrategy resw, IPropertyDef definition) {
    if (definition == null)
      return null;

    // 1- Check local properties
    PropertyValue result = (PropertyValue) getLocalPropertyNoCache(definition);

    boolean noInherit = false;

    // SEARCH_LOCAL returns the local result as is, including a NOINHERIT marker or null.
    if (resw == ResolutionStrategy.SEARCH_LOCAL) {
      return result;
    }

    if (result != null) {
      if (!result.isNoInherited() || !topLevel) {
        return result;
      }
      result = null;
      noInherit = true;
    }

    // Try to resolve the propertyData over css or parent property map
    if (!definition.isIntrinsic()) {

      // 2- Check properties to inherit
      if (!noInherit) {
        // Intrinsic definitions never reach inheritance or CSS. An inherited value that is itself
        // flagged no-inherit is discarded and only sets the flag, so CSS and defaults are tried
        // next.
        result = getInheritedProperty(definition);
        if (result != null) {
          if (result.isNoInherited()) {
            result = null;
            noInherit = true;
          } else {
            result.setSource(PropertySourceType.inherited);
          }
        }
      }

      // 3- Check in Cascaded Style Sheet delegate.
      if (result == null) {
        // A missing session or CSS document simply skips this step.
        DocumentSession session = (DocumentSession) getSession();
        if (session != null) {
          CssDocument cssDoc = (CssDocument) session.getCssDocument();
          if (cssDoc != null) {
            try {
              result = cssDoc.getProperty(this, definition);
              if (result != null) {
                result.setSource(PropertySourceType.css);
                result.setNoInherited(noInherit);
              }
            } catch (Exception e) {
              // A failing CSS lookup is logged and treated as no CSS value, so resolution goes on
              // to the default step.
              LOGGER.log(Level.ERROR, "Invalid property returned by css document:" + definition.getName());
            }
          }
        }
      }
    }

    // 4- at last return a default value
    if(result == null && resw == ResolutionStrategy.SEARCH_NO_FAIL){
      // On the object first
    	result = getOverloadedProperty(definition);
      // A value from getOverloadedProperty is relabelled as a default. Only when the subclass has
      // none is the definition's default used.
      if (result == null) {
        // If not present, then use the CreateDefaultValue
        result = PropertyValue.createDefaultPropertyValue(definition);
      } else {
        result.setSource(PropertySourceType.defaultValue);
      }
      result.setNoInherited(noInherit);
    }

    // The session expression manager does lazy validation because only formulas that are  used are validated.
    if(result != null && result.getExpression() != null && !result.getExpression().isValid()) {
      ((ExpressionManager) getSession().getExpressionManager()).validateFormula(result.getExpression(), this);
    }
    return result;
  }

  /**
   * Subclass hook for an element-specific default, consulted before the definition's default;
   * returning null falls through to the definition.
   */
  protected abstract PropertyValue getOverloadedProperty(IPropertyDef definition);

  /**
   * Subclass hook for the value this element inherits, or null; a result flagged no-inherit stops
   * inheritance.
   */
  protected abstract PropertyValue getInheritedProperty(IPropertyDef definition);

  public void setProperty(IPropertyDef definition, Object value) {
    setProperty(definition, value, null);
  }

  /**
   * Checks run in this order: non-null value, writability, formula support, support of a standard
   * definition by this element, and formula objects valid in the session. NOINHERIT is stored as
   * the marker itself and may not carry a formula; any other value is converted by the
   * definition's value definition.
   */
  public void setProperty(IPropertyDef definition, Object value, IFormula expression) throws ROMException {
    if (value == null)
      throw new IllegalArgumentException("Cannot set null value to property");

    throwIfPropertyIsNotWritable(definition);

    Object newValue;

    if (expression != null && !definition.supportExpression() ) {
      String[] params = { getSession().getExpressionManager().serializeFormula(expression) };
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.propNotSupportExpression, params);
    }

    if (definition.getCategory() == IPropertyDef.Category.STANDARD && !getSupportedDefinitionDictionary().values().contains(definition)) {
      String[] params = { definition.getName() };
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.propNotSupportedByObj, params);
    }

    if (expression != null && !((ExpressionManager) getSession().getExpressionManager()).hasFormulaValidObjects(expression)) {
      String[] params = { getSession().getExpressionManager().serializeFormula(expression) };
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.objectInFormulaNotValidInSession, params);
    }

    // Here we make assertion this property value when set is not
    // computable (no expression) o no-inherited (noinheritflag)
    if (value.equals(IPropertyConstantes.NOINHERIT)) {
      newValue = IPropertyConstantes.NOINHERIT;
      if (expression != null) {
        throw new IllegalArgumentException("Cannot set noinherit with expression");
      }
    } else {
      newValue = definition.getValueDef().createValue(value, definition, this);
    }

    // Check if we really want to set the value.

    PropertyData oldPdata = plist_.getPropertyData(definition);
    Object oldValue = oldPdata != null ? oldPdata.getValue() : null;
    IFormula oldExpression = oldPdata != null ? oldPdata.getExpression() : null;

    // Nothing is written when both value and formula equal the stored ones. Example: setting the
    // same value twice without a formula makes the second call a no-op, so propertyChange and
    // cache invalidation do not run. The formula is stored as a copy made by copy().
    if (!Cmp.equals(oldValue, newValue) || !Cmp.equals(oldExpression, expression)) {
      if (expression != null) {
        expression = ((AbstractFormula) expression).copy();
      }
      plist_.setPropertyData(definition, new PropertyData(PropertyMap.this, newValue, expression));
      propertyChange(definition);
      invalidateCacheProperties();
    }
  }

  /**
   * Besides the element's own modifiability, read-only definitions require the session right to
   * modify read-only objects.
   */
  private void throwIfPropertyIsNotWritable(IPropertyDef definition) {
    throwIfNotModifiable();

    DocumentSession session = ((DocumentSession) getSession());
    if (definition.isReadOnly() && !session.isAuthorized(UserRight.Right.canModifyReadOnlyObject)) {
      String[] params = { definition.getName() };
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.cantSetReadOnlyProp, params);
    }
  }

  public IPropertyValue getLocalPropertyByName(String name) {
    return getLocalProperty(findPropertyDefinition(name));
  }

  public IPropertyValue getPropertyByName(String name) {
    return getProperty(findPropertyDefinition(name));
  }

  public boolean hasPropertyByName(String name) {
    return hasProperty(findPropertyDefinition(name));
  }

  public void removePropertyByName(String name) {
    removeProperty(findPropertyDefinition(name));
  }

  /**
   * Unknown names get a custom definition from the dictionary; the call throws only if that also
   * yields null.
   */
  public void setPropertyByName(String name, Object value) {
  	IPropertyDef def = findPropertyDefinition(name);
  	if(def == null) {
  		def = ((DocumentSession) getSession()).getPropertyDict().createCustomDefinition(name);
  	}
  	
  	if (def == null){
  	  // The property can't be set in a safe way: We throw.
  	  String[] params = { name };
  	  throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.cantSetPropDefNotFound, params);
  	}

    setProperty(def, value, null);
  }

  /**
   * Same lookup as the two-argument form, with the formula passed on to setProperty.
   */
  public void setPropertyByName(String name, Object value, IFormula expression) throws ROMException {
    IPropertyDef def = findPropertyDefinition(name);
    
    if(def == null) {
      def = ((DocumentSession) getSession()).getPropertyDict().createCustomDefinition(name);
    }
    
    if (def == null){
      // The property can't be set in a safe way: We throw.
      String[] params = { name };
      throw new ROMException(PropertyMap.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.cantSetPropDefNotFound, params);
    }

    setProperty(def, value, expression);
  }

  /**
   * Empty hook, called after a stored value or formula actually changed and before the cache is
   * invalidated.
   */
  protected void propertyChange(IPropertyDef def) {
  }

  /**
   * Resolves the given reference property by reading it.
   * @param propDef the Reference type IPropertyDef
   */
  public void resolveElementRef(IPropertyDef propDef) {
    // The returned value is discarded; only the effects of resolving it matter.
    getProperty(propDef);
  }

  /**
   * Reference for currentPropertyData
   * @param definition the value type must be a kind of Reference
   */
  protected void unbindReferenceValue(IPropertyDef definition) {
    // Does nothing for a null definition or when no local entry exists.
    if (definition == null)
      return;

    PropertyData pdata = plist_.getPropertyData(definition);
    if (pdata != null)
      pdata.unbindReferenceValue(definition);
  }

  /**
   * Check if another PropertyList content is similar to another
   * @param other the propertyList to compare with
   * @return true if similar
   */
  protected boolean isSimilarTo(PropertyMap other) {

    // Two maps are similar when they define the same number of local properties and, for each
    // local definition of this map, the resolved values and formulas on both sides are equal. Only
    // counts of definitions are compared, so the other side's value may come from inheritance, CSS
    // or a default.
    if (other == null) {
      return false;
    }

    Set<IPropertyDef> localPropDefs = getLocalPropertiesDefs();
    Set<IPropertyDef> otherPagePropDefs = other.getLocalPropertiesDefs();

    if (localPropDefs.size() != otherPagePropDefs.size()) {
      return false;
    }

    for (IPropertyDef currentDef : localPropDefs) {
      IPropertyValue localValue = getProperty(currentDef);
      IPropertyValue otherPageValue = other.getProperty(currentDef);

      if (otherPageValue == null) {
        return false;
      }

      // Values are compared with equals; formulas must be both null or equal.
      if (!localValue.getValue().equals(otherPageValue.getValue())) {
        return false;
      }

      if (localValue.getExpression() == null) {
        if (otherPageValue.getExpression() != null) {
          return false;
        }
      } else {
        if (otherPageValue.getExpression() == null || !localValue.getExpression().equals(otherPageValue.getExpression())) {
          return false;
        }
      }
    }

    return true;

  }

  /**
   * Resolved values keyed by definition. A rebuild fills it with local and inherited entries, and
   * CSS and default results are added as they are requested.
   */
  private Map<IPropertyDef, PropertyValue>   cachedProperties_;

  /**
   * Session tick at which the cache was built, or -1 when it is invalid.
   */
  private int                                cacheTick_;

  /**
   * The element's own property data, the only source of local values.
   */
  private PropertyList       plist_;

  // serialized with the map
  private boolean            useCache_       = true;

  private static final long  serialVersionUID = 1L;

  // --- Cache mechanism ---

  /*
   * The cache is valid until it is invalidated or until the CSS document has changed since it was built.
   */
  boolean hasValidCache() {

    // -1 means the cache has been invalidated
    if (cacheTick_ == -1) {
      return false;
    }

    // A CSS document changed after the cache was built makes the whole cache stale, since CSS and
    // default results are stored in it too.
    if ((getSession().getCssDocument() != null) && ((CssDocument) getSession().getCssDocument()).getTick() > cacheTick_) {
      return false;
    }

    return true;
  }

  /**
   * Sets the tick to -1. For styles and pages it then recurses into every element that references
   * them, because their caches hold copies of inherited values. Returning early when already
   * invalid, with the tick set before recursing, also ends the recursion if references loop back.
   */
  protected void invalidateCacheProperties() {

    if (cacheTick_ == -1) {
      return;
    }

    cacheTick_ = -1;

    if (this instanceof Style || this instanceof Page) {
      Set<IBackRef> backRefs = ((IReferenceableElement) this).getBackReferences();
      for (IBackRef backRef : backRefs) {
        ((PropertyMap) backRef.getElement()).invalidateCacheProperties();
      }
    }
  }

  /**
   * Uses the cache for every strategy. The inheritance step of resolveProperty is not needed here
   * because inherited entries are already cached. A cached NOINHERIT marker sets the no-inherit
   * flag and sends the lookup on to CSS and defaults, whose results are cached too. There is no
   * topLevel distinction and no formula validation here.
   */
  private IPropertyValue resolvePropertyWithCache(ResolutionStrategy resw, IPropertyDef definition) {
    if (definition == null)
      return null;

    PropertyValue result;

    updatePropertyCache();

    // 1- Check in cache first.
    result = cachedProperties_.get(definition);

    // SEARCH_LOCAL accepts only entries whose source is local.
    if (result != null && resw == ResolutionStrategy.SEARCH_LOCAL && !result.isLocal()) {
      return null;
    }

    boolean noInherit = false;

    if (resw != ResolutionStrategy.SEARCH_LOCAL && result != null && IPropertyConstantes.NOINHERIT.equals(result.getValue())) {
      noInherit = true;
      result = null;
    }

    // Try to resolve the propertyData over css
    if (result == null && !definition.isIntrinsic() && resw != ResolutionStrategy.SEARCH_LOCAL) {

      // 2- Check in Cascaded Style Sheet delegate.
      DocumentSession session = (DocumentSession) getSession();
      if (session != null) {
        CssDocument cssDoc = (CssDocument) session.getCssDocument();
        if (cssDoc != null) {
          try {
            result = cssDoc.getProperty(this, definition);
            if (result != null) {
              result.setSource(PropertySourceType.css);
              result.setNoInherited(noInherit);

              // Cache result.
              cachedProperties_.put(definition, result);
            }
          } catch (Exception e) {
            LOGGER.log(com.torvevia.sdk.core.logging.Level.ERROR, "Invalid property returned by css document:" + definition.getName());
          }
        }
      }
    }

    // 3- at last return a default value
    if (result == null && resw == ResolutionStrategy.SEARCH_NO_FAIL) {

      // On the object first
      result = getOverloadedProperty(definition);

      if (result == null) {
        // If not present, then use the CreateDefaultValue
        result = PropertyValue.createDefaultPropertyValue(definition);
      } else {
        result.setSource(PropertySourceType.defaultValue);
      }

      result.setNoInherited(noInherit);

      cachedProperties_.put(definition, result);
    }
    return result;
  }

  /**
   * Rebuilds when invalid or stale. Invalidating first also reaches referencing elements; then
   * local and inherited entries are reloaded and the current session tick is recorded.
   */
  private void updatePropertyCache() {

    if (!hasValidCache()) {
      invalidateCacheProperties();
      cachedProperties_.clear();
      cacheProperties(cachedProperties_, PropertySourceType.local);
      cacheTick_ = getSession().getCurrentTick();
    }
  }

  /**
   * Entries already in the map win, so local values added first shadow inherited ones, and earlier
   * inherited sources shadow later ones. Each value is labelled with the given source, so a parent
   * style's values are recorded as inherited.
   */
  private void cacheProperties(Map<IPropertyDef, PropertyValue> cache, PropertySourceType source) {
    PropertyValue pv;
    for (IPropertyDef def : getLocalPropertiesDefs()) {
      pv = (PropertyValue) getLocalPropertyNoCache(def);
      if (pv == null)
        continue;
      if (cache.containsKey(def))
        continue;
      pv.setSource(source);
      cache.put(def, pv);
    }

    cacheInheritedProperties(cache);
  }

  /**
   * Follows reference properties by element kind: a style follows parent-style, a report follows
   * page and then style, and a report element follows style. Each referenced map refreshes its own
   * cache, then adds its local and further inherited entries to this cache. Example: when a
   * report's page and style set the same property, the page's value is kept because it is added
   * first.
   */
  private void cacheInheritedProperties(Map<IPropertyDef, PropertyValue> cache) {
    if (this instanceof IStyle) {
      IPropertyDef pstyledef = findPropertyDefinition("parent-style");
      PropertyValue pvstyle = (PropertyValue) getLocalPropertyNoCache(pstyledef);

      if (pvstyle != null) {
        // The entry's value is cast to ReferenceValue; a null design element adds nothing.
        ReferenceValue refValue = (ReferenceValue) pvstyle.getValue();
        PropertyMap pstyle = (PropertyMap) refValue.getDesignElement();
        if (pstyle != null) {
          pstyle.updatePropertyCache();
          pstyle.cacheProperties(cache, PropertySourceType.inherited);
        }
      }
    }
    if (this instanceof Report) {

      IPropertyDef pagedef = findPropertyDefinition("page");
      PropertyValue pvpage = (PropertyValue) getLocalPropertyNoCache(pagedef);

      if (pvpage != null) {
        ReferenceValue refValue = (ReferenceValue) pvpage.getValue();
        PropertyMap page = (PropertyMap) refValue.getDesignElement();

        if (page != null) {
          page.updatePropertyCache();
          page.cacheProperties(cache, PropertySourceType.inherited);
        }
      }

      IPropertyDef styledef = findPropertyDefinition("style");
      PropertyValue pvstyle = (PropertyValue) getLocalPropertyNoCache(styledef);

      if (pvstyle != null) {
        ReferenceValue refValue = (ReferenceValue) pvstyle.getValue();
        PropertyMap pstyle = (PropertyMap) refValue.getDesignElement();

        if (pstyle != null) {
          pstyle.updatePropertyCache();
          pstyle.cacheProperties(cache, PropertySourceType.inherited);
        }
      }

    }
    if (this instanceof ReportElement) {

      IPropertyDef styledef = findPropertyDefinition("style");
      PropertyValue pvstyle = (PropertyValue) getLocalPropertyNoCache(styledef);

      if (pvstyle != null) {
        ReferenceValue refValue = (ReferenceValue) pvstyle.getValue();
        PropertyMap style = (PropertyMap) refValue.getDesignElement();

        if (style != null) {
          style.updatePropertyCache();
          style.cacheProperties(cache, PropertySourceType.inherited);
        }
      }
    }
  }

  /**
   * Only the property list and the flag are restored. The cache starts empty with tick -1, so it
   * is rebuilt on first use.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    plist_ = (PropertyList) stream.readObject();

    useCache_ = stream.readBoolean();

    cacheTick_ = -1;
    cachedProperties_ = new HashMap<IPropertyDef, PropertyValue>();
  }

  /**
   * The cache and its tick are not written.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.writeObject(plist_);

    stream.writeBoolean(useCache_);
  }
}
