/*
 * Converts predicate beans to and from attribute maps through the core IMarshalingService, tagging
 * each marshaled map with a type name so it can be restored later. The abstract base does the
 * shared work in marshal and unmarshal. Each nested subclass supplies two matching pieces: the
 * bean class whose @Qualified value becomes the tag, and a new instance of that class.
 * UnspecifiedBeanMarshaler reverses the tagging: it reads the tag from an incoming map and hands
 * the map to whichever IDataMarshaler the core creates under that name.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.Comparison1Bean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.Comparison2Bean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.ComparisonNBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.LogicalBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.PermissionBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean.RelationalBean;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;

import java.util.Map;

/**
 * The {@linkplain ItemPredicateBeanMarshaler} marshals all derived beans of {@link ItemPredicateBean}.
 * The marshaler stores the qualified name of the bean class as property "predicatetype".<br/>
 * The qualified name is defined with the annotation {@link Qualified}.
 *
 * @param <BEAN> The type of the bean created on unmarshaling.
 */
public abstract class ItemPredicateBeanMarshaler<BEAN> implements IDataMarshaler
{
   /**
    * Map key shared by marshal, which writes it, and UnspecifiedBeanMarshaler.unmarshal, which
    * reads it back; both sides must use the same key for dispatch to work.
    */
   static String PREDICATE_TYPE = "predicatetype";

   /**
    * {@inheritDoc}
    */
   public final Object marshal(Object value)
   {
      // Null is rejected before the marshaling service is asked for attributes.
      Check.isNotNull(value, "value");
      IMarshalingService marshalingService = Core.getService(IMarshalingService.class);
      Map<String, Object> marshaledMap = marshalingService.getAttributes(value, false);
      // The tag comes from the class this marshaler declares, not from value.getClass(), so that
      // class must carry @Qualified; getAnnotation returns null when the annotation is absent.
      String qname = getItemPredicateBeanClass().getAnnotation(Qualified.class).value();
      // For example, a Comparison2Bean becomes its attribute map plus "predicatetype" mapped to
      // the @Qualified value of Comparison2Bean.
      marshaledMap.put(PREDICATE_TYPE, qname);
      return marshaledMap;
   }

   /**
    * {@inheritDoc}
    */
   public Object unmarshal(Object value)
   {
      // The input must be a Map; any other type fails the Check.
      Map<String, Object> marshaledMap = Check.isInstanceOf(value, Map.class, "value");
      // The concrete bean type is fixed by the subclass, so this base method does no type lookup
      // of its own.
      Object instance = createInstance();
      IMarshalingService marshalingService = Core.getService(IMarshalingService.class);
      marshalingService.setAttributes(instance, marshaledMap);
      return instance;
   }

   /**
    * Creates an instance of the bean.
    */
   protected abstract BEAN createInstance();

   /**
    * Returns the class object of the ItemPredicateBean of the
    * target marshaling object.
    */
   protected abstract Class<?> getItemPredicateBeanClass();

   /**
    * This and the following subclasses each pair createInstance with getItemPredicateBeanClass for
    * the same bean type; keep the two in step, or marshal writes one tag while unmarshal builds
    * another type.
    */
   public static class Comparison1BeanMarshaler extends ItemPredicateBeanMarshaler<Comparison1Bean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final Comparison1Bean createInstance()
      {
         return new Comparison1Bean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return Comparison1Bean.class;
      }
   }

   public static class Comparison2BeanMarshaler extends ItemPredicateBeanMarshaler<Comparison2Bean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final Comparison2Bean createInstance()
      {
         return new Comparison2Bean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return Comparison2Bean.class;
      }
   }

   public static class ComparisonNBeanMarshaler extends ItemPredicateBeanMarshaler<ComparisonNBean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final ComparisonNBean createInstance()
      {
         return new ComparisonNBean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return ComparisonNBean.class;
      }
   }

   public static class LogicalBeanMarshaler extends ItemPredicateBeanMarshaler<LogicalBean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final LogicalBean createInstance()
      {
         return new LogicalBean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return LogicalBean.class;
      }
   }

   public static class PermissionBeanMarshaler extends ItemPredicateBeanMarshaler<PermissionBean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final PermissionBean createInstance()
      {
         return new PermissionBean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return PermissionBean.class;
      }
   }

   public static class RelationalBeanMarshaler extends ItemPredicateBeanMarshaler<RelationalBean>
   {
      /**
       * {@inheritDoc}
       */
      @Override
      protected final RelationalBean createInstance()
      {
         return new RelationalBean();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return RelationalBean.class;
      }
   }

   /**
    * Unmarshals maps whose concrete predicate type is not known in advance. Its createInstance and
    * getItemPredicateBeanClass both return null, so it relies on its own unmarshal override
    * instead of the base flow.
    */
   public static class UnspecifiedBeanMarshaler extends ItemPredicateBeanMarshaler<LogicalBean>
   {

      /**
       * {@inheritDoc}
       */
      @Override
      protected final LogicalBean createInstance()
      {
         return null;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected Class<?> getItemPredicateBeanClass()
      {
         return null;
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public final Object unmarshal(Object value)
      {
         Map<String, Object> marshaledMap = Check.isInstanceOf(value, Map.class, "value");
         // Reads the tag that the base marshal stored, for example the @Qualified value of
         // RelationalBean.
         String qName = (String)marshaledMap.get(PREDICATE_TYPE);
         // The core creates the marshaler registered under the tag name, and that marshaler
         // decides which bean type is built.
         IDataMarshaler dataMarshaler = Core.create(IDataMarshaler.class, Qualifiers.named(qName));
         // The whole map, tag included, is passed on unchanged to the named marshaler.
         return dataMarshaler.unmarshal(value);
      }
   }
}
