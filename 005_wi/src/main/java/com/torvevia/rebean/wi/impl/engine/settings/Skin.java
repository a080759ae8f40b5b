package com.torvevia.rebean.wi.impl.engine.settings;

import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Properties;

/**
 * Basic implementation of ISkin based on properties set.
 */
public class Skin implements ISkin {
  /** Name of the skin */
  private String name;
  
  /** Inner properties Object in which all skin data are stored. */
  private Properties skinProperties = new Properties();
  
  /** Application types for this skin. */
  private List<SkinType> applyToReportElements;

  /** @see ISkin#getName() */
  public final String getName() {
    return this.name;
  }

  /** @see ISkin#getTypes() */
  public final List<SkinType> getTypes() {
    // Null until setType has been called.
    return this.applyToReportElements;
  }

  /**
   * Sets skin name.
   * @param name skin name to set.
   */
  public void setName(final String name) {
    
    this.name = name;
  }

  /**
   * Return internal properties Object, for access by the skin engine.
   * @return skin properties
   */
  public final Properties getProperties() {
    // The live object is returned, so changes made through it change this skin.
    return this.skinProperties;
  }

  /**
   * Set one property in the inner skin properties object.
   * @param key key for the property
   * @param value value of the property.
   */
  public void setProperty(final String key, final String value) {
    // Properties is a Hashtable and rejects null keys and values, so both are checked before put.
    Check.isNotEmpty(key, "key");
    Check.isNotNull(value, "value");

    this.skinProperties.put(key, value);
  }

  /**
   * Sets the types to which the skin applies.
   * @param type the types to which the skin applies.
   */
  public void setType(final List<SkinType> type) {
    Check.isNotNull(type, "type");
    // The list is kept, not copied, so later changes by the caller show through getTypes.
    this.applyToReportElements = type;
  }
}
