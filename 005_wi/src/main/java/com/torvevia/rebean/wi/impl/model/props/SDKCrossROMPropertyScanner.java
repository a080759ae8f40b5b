/*
 * Lists the PropertyDef constants declared as public static fields of an object's type, caching
 * them per type and filtering them per object. The first call for a type scans its fields and
 * records each definition with metadata holding the field name and its ReadOnly annotation. It
 * then stores the unfiltered list in the inherited dictionary, and later calls read that list.
 * Either way, a definition is kept only if isSupported accepts it for the given object. Results go
 * into the inherited defs and metas fields, which each call replaces.
 */
package com.torvevia.rebean.wi.impl.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.internal.model.props.DefaultPropertyScanner;
import com.torvevia.rebean.internal.util.ReflectUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class SDKCrossROMPropertyScanner extends DefaultPropertyScanner {
   /**
     * Logger
     */
   private static final ILogger LOGGER = LoggerFactory
         .getLogger(SDKCrossROMPropertyScanner.class);

  /**
   * The cache key is the type from getMasterType, while filtering uses p_o itself, so two objects
   * of one type can get different lists.
   */
  @SuppressWarnings("unchecked")
  public List<PropertyDef> getPropertyDefs(Locale p_locale, Object p_o) {

    defs = new ArrayList<PropertyDef>();
    metas = new HashMap<>();
    
    Class<? extends Object> clazz = getMasterType(p_o);

    List<PropertyDefintion> cacheProperties = null;

    // en fait la valeur de la classe est une liste qu'il faut maintenir
    cacheProperties = (List<PropertyDefintion>) getDictionary().get(clazz);
    
    // Support is checked again on every cache hit because it depends on the instance, not on the
    // cached type.
    if (null != cacheProperties) {
      for (PropertyDefintion pdef : cacheProperties) {

        if (isSupported(pdef.propertydef, p_o)) {
          defs.add(pdef.propertydef);
          
          Map<Object, Object> meta = pdef.meta;
          // A missing metadata map becomes an empty one so that PropertyBagUtils can query it
          // without a null check.
          if (null == meta) {
        	  meta = new HashMap<Object, Object>();
          }
          
          metas.put(pdef.propertydef, meta);
        }

      }
    } else {

      cacheProperties = new ArrayList<PropertyDefintion>();
      // getFields returns public fields, inherited ones included, so constants declared on
      // supertypes are found too.
      Field[] fields = clazz.getFields();
      for (Field field : fields) {

        // Only fields declared exactly as PropertyDef count; a field typed as a subclass or
        // supertype is skipped.
        if (PropertyDef.class.equals(field.getType())) {

          boolean isPublic = Modifier.isPublic(field.getModifiers());
          boolean isStatic = Modifier.isStatic(field.getModifiers());

          if (isPublic && isStatic) {
            try {
              // For a static field the instance argument is ignored, so the value read is the
              // class constant.
              PropertyDef def = (PropertyDef) field.get(p_o);
              
              Map<Object, Object> meta = new HashMap<Object, Object>(); 
              ReadOnly roFlag = field
                  .getAnnotation(ReadOnly.class);
              
              meta.put(IProperty.PROPERTY_NAME, field.getName());
              // The annotation may be null, and only a non-null entry marks the property read-only
              // later.
              meta.put(ReadOnly.class, roFlag);
              
              // Every definition is cached, supported or not, so that later objects of the same
              // type are filtered afresh.
              cacheProperties.add(new PropertyDefintion(this, def, meta));

              if (isSupported(def, p_o)) {
                defs.add(def);
                metas.put(def, meta);
              }
              
            } catch (IllegalArgumentException e) {
              throw ExceptionBuilder.make(AssertException.class, e);
            } catch (IllegalAccessException e) {
              throw ExceptionBuilder.make(AssertException.class, e);
            }
          }
        }

      }

      // The list is cached only after the scan completes; an exception during the scan leaves the
      // type uncached.
      getDictionary().put(clazz, cacheProperties);
    }

    return Collections.unmodifiableList(defs);
  }

  /**
   * Returns true unless o is a ROM property wrapper whose matching getter carries a
   * ROMPropertyName that the wrapped properties' supported-definition dictionary has no entry for.
   */
  private boolean isSupported(PropertyDef def, Object o) {
    boolean b = true;

    // Contract
    Check.isNotNull(o, "o"); //$NON-NLS-1$
    
    if (o instanceof AbstractROMPropertiesWrapper) {
      AbstractROMPropertiesWrapper wrapper = (AbstractROMPropertiesWrapper) o;
      IProperties wrapped = (IProperties) wrapper.getWrapped();

      // récupérer le getter correspondant à la propertydef et dire si
      // il est supporté par le romproperty
      Method getter = null;
      try {
        getter = ReflectUtils.getGetter(o,
            getCanonicalID(def));
      } catch (RuntimeException nme) {
        // A failed getter lookup is logged at ERROR and leaves the definition treated as
        // supported.
        if (LOGGER.isEnabled(Level.ERROR)) {
          LOGGER.log(Level.ERROR, nme.getMessage());
        }

        getter = null;
      }

      if (null != getter) {
        ROMPropertyName romPropertyName = getter
            .getAnnotation(ROMPropertyName.class);

        if (null != romPropertyName) {
          if (null == wrapped.getSupportedDefinitionDictionary().get(
              romPropertyName.value())) {
            b = false;
          }
        }
      }
    }

    return b;
  }

  /**
   * Returns the second slash-separated token when there are at least two; StringTokenizer skips
   * empty tokens. For example, "a/b/c" gives "b" and "a//b" gives "b". "/x" has only one token and
   * is returned whole as "/x", and "abc" gives "abc".
   */
  protected String getCanonicalID(PropertyDef propertyDef) {
    String completeId = propertyDef.getID();
    StringTokenizer tokenizer = new StringTokenizer(completeId, "/");

    if (tokenizer.countTokens() > 1) {
      tokenizer.nextToken();
      return tokenizer.nextToken();
    } else {
      return completeId;
    }

  }
}
