package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

/**
 * A single filter condition and the leaf of the data-filter tree. It has no children, and its key
 * names the filtered object.
 */
public class DataFilterLeaf extends DesignElement implements IDataFilterLeaf {

  private static final long serialVersionUID = 1L;

  /**
   * key Maps to Key property of IDataFilterLeaf
   */
  private IObjectIdentifier key_;

  /**
   * operator Maps to Operator property of IDataFilterLeaf. Defaults to ISNULL.
   */
  private FilterOperator operator_ = FilterOperator.ISNULL;

  /**
   * values Maps to getValues method of IDataFilterLeaf
   */
  private RomList<FilterValue> filterValues_ = new RomList<FilterValue>(this);

  /**
   * clientId_ map to Id property of IDataFilterLeaf
   */
  private String clientId_;

  /**
   * clientType_ map to Type property of IDataFilterLeaf
   */
  private String clientType_;
  
  /**
   * Maps to WithDescendants property of IDataFilterLeaf
   */
  private boolean bWithDescendants_ = false;


  /**
   * Default Ctor
   */
  public DataFilterLeaf() {
    super();
  }

  /**
   * Copy Ctor
   * 
   * @param other
   * @param newSession
   */
  public DataFilterLeaf(DataFilterLeaf other, IDocumentSession newSession) {
    super(other, newSession);
    // In the same session the identifier instance is shared. setKey accepts a persistent key only
    // if it is the very instance the session holds.
    if (other.getSession() == newSession) {
      this.key_ = other.key_;
    }
    else if (other.key_ != null) {
      // Across sessions the key is resolved by name through the new session's expression manager
      // and then goes through setKey. A source without a key gives a copy without a key.
      String name = other.key_.getObjectValue();
      IObjectIdentifier oid = newSession.getExpressionManager().getObjectIdentifier(name, true);
      setKey(oid);
    }
    this.operator_ = other.operator_;
    this.bWithDescendants_ = other.bWithDescendants_;
    // The values list is rebuilt so that this element owns it, not the source.
    this.filterValues_ = new RomList<FilterValue>(this, other.filterValues_);
    this.clientId_ = other.clientId_;
    this.clientType_ = other.clientType_;
  }

  /**
   * @return deep copy of this
   */
  public IDataFilterLeaf copy() {
    return new DataFilterLeaf(this, this.getSession());
  }
  
  /**
   * @param newSession
   * @return deep copy of this which belongs to newSession
   */
  public IDataFilterLeaf copy(IDocumentSession newSession) {
    return new DataFilterLeaf(this, newSession);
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
  public IList<IDataFilterComponent> getChildren() {
    return CollectionUtils.emptyList();
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  @Override
  public String getXmlName() {
    return "FILTER";
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public IObjectIdentifier getKey() {
    return key_;
  }
  
  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setKey(IObjectIdentifier key) {
    // The key must be non-null and have a non-null object value. Both are checked before the
    // modifiability check.
    if (key == null)
      throw new IllegalArgumentException("null key");

    if (key.getObjectValue() == null)
      throw new IllegalArgumentException("null key value");

    throwIfNotModifiable();

    // A virtual key is accepted without a session lookup.
    if (key.isVirtual()) {
      setDirty();
      key_ = key;
    }
    else {
      // A persistent key must be the same instance the session returns for its name (a reference
      // compare). An equal-named identifier from another session is rejected.
      IObjectIdentifier valid = this.getSession().getExpressionManager().getObjectIdentifier(key.getObjectValue(), false);
      // The key is persistant, check that key is valid in the session.
      if (valid == null || valid != key) {
        String params[] = { key.getObjectValue() };
        throw new ROMException(DataFilterLeaf.class, ((DocumentSession) getSession()).getLocale(),
            ErrorKeys.ObjectIdentifierNotValidInSession, params);
      }
      setDirty();
      key_ = key;
    }
  }
  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setOperator(FilterOperator operator) {
    if (operator == null)
      throw new IllegalArgumentException("null operator");

    throwIfNotModifiable();
    setDirty();
    operator_ = operator;
  }
  /** 
   * {@inheritDoc}
   * <br>
   */
  public FilterOperator getOperator() {
    return operator_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setWithDescendants(boolean withDescendants) {
    throwIfNotModifiable();
    setDirty();
    bWithDescendants_ = withDescendants;
  }
  /** 
   * {@inheritDoc}
   * <br>
   */
  public boolean isWithDescendants() {
    return bWithDescendants_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public IList<FilterValue> getFilterValues() {
    return filterValues_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public String getId() {
    return clientId_;
  }
  
  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setId(String id) {
    throwIfNotModifiable();
    this.clientId_ = id;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public String getType() {
    return clientType_;
  }

  /** 
   * {@inheritDoc}
   * <br>
   */
  public void setType(String type) {
    throwIfNotModifiable();
    this.clientType_ = type;
  }


  /**
   * Combines the values list, id, key, operator, descendants flag and type. The fields are in the
   * same order as equals, and null counts as 0.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((filterValues_ == null) ? 0 : filterValues_.hashCode());
    result = prime * result + ((clientId_ == null) ? 0 : clientId_.hashCode());
    result = prime * result + ((key_ == null) ? 0 : key_.hashCode());
    result = prime * result + ((operator_ == null) ? 0 : operator_.hashCode());
    result = prime * result + ((bWithDescendants_ == false) ? 0 : 1);
    result = prime * result + ((clientType_ == null) ? 0 : clientType_.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final DataFilterLeaf other = (DataFilterLeaf) obj;
    if (filterValues_ == null) {
      if (other.filterValues_ != null) {
        return false;
      }
    }
    else {
      if (filterValues_.size() != other.filterValues_.size())
        return false;
      else {
        // Values are compared element by element in order, so the same values in another order are
        // not equal.
        for (int i = 0; i < filterValues_.size(); i++) {
          FilterValue req = filterValues_.get(i);
          FilterValue oth = other.filterValues_.get(i);
          if (!req.equals(oth)) {
            return false;
          }
        }
      }
    }
    if (clientId_ == null) {
      if (other.clientId_ != null)
        return false;
    }
    else if (!clientId_.equals(other.clientId_))
      return false;
    // Keys are compared by object value, not identity, so leaves from different sessions can be
    // equal.
    if (key_ == null) {
      if (other.key_ != null)
        return false;
    }
    else if (other.key_ == null || !key_.getObjectValue().equals(other.key_.getObjectValue()))
      return false;
    if (operator_ == null) {
      if (other.operator_ != null)
        return false;
    }
    else if (!operator_.equals(other.operator_))
      return false;
    if (bWithDescendants_ != other.bWithDescendants_)
      return false;
    if (clientType_ == null) {
      if (other.clientType_ != null)
        return false;
    }
    else if (!clientType_.equals(other.clientType_))
      return false;
    return true;
  }

}
