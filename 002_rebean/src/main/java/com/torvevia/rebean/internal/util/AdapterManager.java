package com.torvevia.rebean.internal.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simplified implementation of the eclipse.core.runtime.AdapterManager class.
 * <p>
 * A central class managing the set of contributed adapters for the application.
 * </p>
 */
public final class AdapterManager
{

   /**
    * Singleton instance of the AdapterManager
    */
   private static final AdapterManager INSTANCE = new AdapterManager();

   /**
    * Mapping from adaptable type to list of factories.
    * Key: adaptable Class (<code>Class</code>)
    * Value: list of factories (<code>List</code> of <code>IAdapterFactory</code>)
    */
   private final Map<Class<?>,List<IAdapterFactory>> adaptableTypeToFactories = 
      new HashMap<Class<?>,List<IAdapterFactory>>();

   /**
    * Map from adapters (adaptable object class, adapter type)
    * to the factory providing that adapter (<code>IAdapterFactory</code>.
    * <pre>
    * { adaptableClass => { adapterType => factory } }
    * </pre>
    */
   private Map<Class<?>,Map<Class<?>,IAdapterFactory>> adaptableTypeToAdapterTypeToFactory;

   /**
    * Private constructor to block instantiation.
    */
   private AdapterManager()
   {
      // do nothing
   }

   /**
    * Returns the default adapter manager.
    * @return the singleton instance of the adapter manager
    */
   public static AdapterManager getInstance()
   {
      // One manager is shared by the whole application, so registrations made anywhere affect
      // every lookup.
      return INSTANCE;
   }

   /**
    * Registers the given adapter factory as a source of
    * adapters for the given class.
    * @param factory the adapter factory
    * @param adaptable the class extensions are being contributed to
    * @see IAdapterFactory
    */
   public void registerAdapters(IAdapterFactory factory, Class<?> adaptable)
   {
      // Factories are kept per exact class, in registration order; registering the same factory
      // twice lists it twice.
      List<IAdapterFactory> factories = adaptableTypeToFactories.get(adaptable);
      if (factories == null)
      {
         factories = new ArrayList<IAdapterFactory>(5);
         adaptableTypeToFactories.put(adaptable, factories);
      }
      factories.add(factory);
   }

   /**
    * Returns an object which is an instance of the given class
    * associated with the given object. Returns <code>null</code> if
    * no such object can be found.
    * @param adaptable the adaptable object being queried
    *   (usually an instance of <code>IAdaptable</code>)
    * @param adapterType the type of adapter to look up
    * @return an object castable to the given adapter type,
    *     or <code>null</code> if none
    * @pre nothing
    * @post nothing
    */
   public Object getAdapter(Object adaptable, Class<?> adapterType)
   {
      // A null adaptable throws here, because its class is needed for the lookup.
      final IAdapterFactory factory =
         getFactories(adaptable.getClass()).get(adapterType);
      // Null when no factory supports the type; a chosen factory may itself return null.
      return factory == null ? null : factory.getAdapter(adaptable, adapterType);
   }

   /**
    * Get the dictionary of adapter factories for the given class.
    */
   private Map<Class<?>,IAdapterFactory> getFactories(
      Class<?> adaptableType)
   {
      // The outer map is created on the first lookup.
      if (adaptableTypeToAdapterTypeToFactory == null)
      {
         adaptableTypeToAdapterTypeToFactory = new HashMap<Class<?>,Map<Class<?>,IAdapterFactory>>();
      }
      Map<Class<?>,IAdapterFactory> map = adaptableTypeToAdapterTypeToFactory.get(adaptableType);
      if (map == null)
      {
         map = createAdapterTypeToFactoryMap(adaptableType);
      }
      return map;
   }

   /**
    * Creates and returns a new dictionary whose keys are adapter types
    * and whose entries are the adapter factories registered for the
    * adaptableClass's type hierarchy that support the adapter type.
    * Factories are visited in the class search order; a factory visited earlier
    * is kept over a later one for the same adapter type.
    * <pre>
    * { adapterType -> factory | for a given adaptableClass }
    * </pre>
    * @param adaptableClass the adaptable class
    * @return the adapter factory dictionary 
    */
   private Map<Class<?>,IAdapterFactory> createAdapterTypeToFactoryMap(
      Class<?> adaptableClass)
   {
      final Map<Class<?>,IAdapterFactory> map = new HashMap<Class<?>,IAdapterFactory>();
      // The order is the class, then its interfaces, then each superclass with its own interfaces.
      List<Class<?>> searchOrder = createClassSearchOrder(adaptableClass);
      // Add each factory registered for each of the adaptableClass's types.
      for (Class<?> cl : searchOrder)
      {
         List<IAdapterFactory> factories = adaptableTypeToFactories.get(cl);
         if (factories != null)
         {
            for (IAdapterFactory factory : factories)
            {
               // A null array from getSupportedAdapters would throw here; an empty one adds
               // nothing.
               final Class<?>[] types = factory.getSupportedAdapters();
               for (Class<?> adapterType : types)
               {
                  // The first put wins. Suppose B extends A, factory f1 is registered on B and f2 on
                  // A, and both support X. Then X maps to f1. Among factories on one class, the
                  // first one registered wins.
                  if (!map.containsKey(adapterType))
                  {
                     map.put(adapterType, factory);
                  }
               }
            }
         }
      }
      return map;
   }

   /**
    * Return a list of the classes
    * corresponding to this class and any classes it extends or implements.
    * The list starts with the class itself, followed by its interfaces and then its superclasses.
    * @param clazz the class to get the search order for
    * @return an unmodifiable list of types
    */
   private List<Class<?>> createClassSearchOrder(Class<?> clazz)
   {
      final List<Class<?>> classes = new ArrayList<Class<?>>();
      // we use a set to avoid duplicate entries
      final Set<Class<?>> interfacesDone = new HashSet<Class<?>>();
      // start calling the recursive method for the current class
      addClasses(classes, clazz, interfacesDone);
      // The list is read-only, so callers cannot change the order.
      return Collections.unmodifiableList(classes);
   }

   /**
    * Add the classes
    * corresponding to this class and any classes it extends or implements.
    * The class comes first, then its interfaces, then its superclass hierarchy.
    * @param classes list of classes in which to add the classes
    * @param clazz the class to get the search order for
    * @param interfacesDone the set a of interfaces already visited
    * (to avoid duplicate entries)
    */
   private void addClasses(final List<Class<?>> classes, Class<?> clazz, final Set<Class<?>> interfacesDone)
   {
      // add the class as the highest priority
      classes.add(clazz);
      for (Class<?> iface : clazz.getInterfaces())
      {
         if (interfacesDone.add(iface))
         {
            addClasses(classes, iface, interfacesDone);
         }
      }
      // add the superclass
      Class<?> superClass = clazz.getSuperclass();
      // Recursion stops at Object, or at once when clazz is an interface, since both have a null
      // superclass.
      if (superClass != null)
      {
         addClasses(classes, superClass, interfacesDone);
      }
   }
}
