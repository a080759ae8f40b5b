/*
 * Serializable box for one value of any type; value() and value(x) read and write the same field
 * as getSingleton and setSingleton. The static helpers map null to null both ways, so
 * ofValueOrNull(null) gives no bean, not an empty one, and toString prints "null" for an empty
 * bean.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;

@Qualified("rebean.ValueBean")
  public final class ValueBean<T> implements Serializable
  {
public static final String QNAME = "rebean.ValueBean";
  private static final long serialVersionUID = -5140694297876047511L;
  private T value = null;

  public ValueBean()
  {
  }

  private ValueBean(T javaValue)
  {
  value(javaValue);
}

public static <T> ValueBean<T> ofValueOrNull(T javaOrNull)
{
  return javaOrNull != null ? new ValueBean(javaOrNull) : 
    null;
}

public static <T> T toValueOrNull(ValueBean<T> beanOrNull)
{
  return beanOrNull != null ? beanOrNull.value() : 
    null;
}

public final String toString()
{
  return String.valueOf(value());
}

public final T value() {
  return this.value;
}

public final void value(T x) {
  this.value = x;
}

public final T getSingleton() {
  return this.value;
}

public final void setSingleton(T x) {
  this.value = x;
}
  }
