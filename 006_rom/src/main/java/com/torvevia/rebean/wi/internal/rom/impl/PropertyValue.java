/*
 * Wraps a resolved property value with its optional formula, the source it came from, and bit
 * flags for no-inherit and read-only. Instances are made only through the static factories, which
 * pass copyable values through copy(). The value and formula are fixed at construction; the source
 * and the no-inherit flag are set afterwards by the resolution code in this package.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyValue implements IPropertyValue, Serializable {

  /**
   * ICopyable values are replaced by their copy(). A non-empty ArrayList whose first element is a
   * ReferenceValue becomes a new list with the same elements. Anything else, including an empty
   * list, is returned unchanged.
   */
  private static Object createObjectCopy(Object object) {
    if(object instanceof ICopyable){
      return ((ICopyable)object).copy();
    }
    if(object instanceof ArrayList<?>) {
      List<?> tempList = (ArrayList<?>)object;
      if(tempList.size()> 0) {
        Object element = tempList.get(0);
        if(element instanceof ReferenceValue){
          return new ArrayList<ReferenceValue>((ArrayList<ReferenceValue>)object);
        }
      }
    }
    return object;
  }

  /**
   * The read-only flag follows the definition, and the result is always labelled as a default.
   */
  static PropertyValue createDefaultPropertyValue(IPropertyDef definition) {
    assert(definition != null);

    int flags = 0;
    if(definition.isReadOnly()) {
      flags|=READONLY;
    }

    PropertyValue pv= new PropertyValue(flags, createObjectCopy(definition.getDefaultValue()), null);
    pv.setSource(PropertySourceType.defaultValue);
    return pv;
  }

  /**
   * A null definition is allowed and leaves the read-only flag off. The source stays unset until
   * the caller labels it.
   */
  static PropertyValue createPropertyValue(IPropertyDef definition, Object value, IFormula expression) {
    int flags = 0;
    if(definition != null && definition.isReadOnly()) {
      flags|=READONLY;
    }

    return new PropertyValue(flags, createObjectCopy(value), expression);
  }

  private PropertyValue(int flags, Object value, IFormula expression) {
    this.flags_ = flags;
    this.value_ = value;
    this.expression_ = expression;
  }

  /**
   * return true if this property must not get a value from parents
   * @return the noInherit flag
   */
  public boolean isNoInherited() {
    return (flags_ & NOINHERIT)==NOINHERIT;
  }

  void setNoInherited(boolean noinherited) {
    // Clearing masks with NOINHERIT^0xFFFFFFFF, which keeps every other bit. Example: flags 3
    // (no-inherit and read-only) become 2.
    flags_ = noinherited ? flags_ | NOINHERIT: flags_ & (NOINHERIT^0xFFFFFFFF);
  }

  void setSource(PropertySourceType source) {
    source_ = source;
  }

  /**
   * Return true if it's coming from a default value
   * @return default value flag
   */
  public boolean isDefault() {
    return source_ == PropertySourceType.defaultValue;
  }

  public boolean isLocal() {
    return source_ == PropertySourceType.local;
  }

  public boolean isCss() {
    return source_ == PropertySourceType.css;
  }

  /**
   * Return true if the property is read only
   * (the object is locked)
   * @return readOnly flag
   */
  public boolean isReadOnly() {
    return (flags_ & READONLY)==READONLY;
  }

  /**
   * return the typed value
   * @return the value
   */
  public Object getValue() {
    return value_;
  }

  /**
   * @return the expression
   */
  public IFormula getExpression() {
    return expression_;
  }

  private static final long serialVersionUID = 1L;

  /**
   * Distinct bits within flags_, so both can be set at once.
   */
  private final static int NOINHERIT = 1;
  private final static int READONLY = 2;

  private PropertySourceType source_;
  private int flags_;

  private final Object value_;
  private final IFormula expression_;
}
