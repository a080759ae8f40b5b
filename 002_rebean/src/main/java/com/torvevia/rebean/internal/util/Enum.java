/*
 * Constants keyed by an int value, compared by identity. Each instance registers itself at
 * construction in a shared map. The map groups constants by the class directly below Enum and
 * keeps each group sorted by value, so a duplicate value within a group is refused. Cloning is
 * blocked, and deserialization swaps in the registered instance. values and fromInt narrow a group
 * to the requested class's branch before reading or binary-searching it.
 */
package com.torvevia.rebean.internal.util;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Enum implements Serializable, Comparable
{
   private static final Map ENUMS = new HashMap();

   protected Enum(int v, String n)
   {
      value = v;
      name = n;
      // A value already taken in the same group fails here, and the message names the constant
      // that holds it.
      if(!addToMap())
      {
         Enum e = fromInt(getRootClass(this.getClass()), v);
         throw new IllegalArgumentException("For enum \"" + n + "\": there already is a value for " + v + ": " + e.getClass().getName() + '.' + e.name);
      }
   }

   private boolean addToMap()
   {
      Class c = getRootClass(getClass());
      boolean result;
      assert c != null;
      synchronized(ENUMS)
      {
         List l = (List)ENUMS.get(c);
         if(l == null)
            ENUMS.put(c, l = new ArrayList());
         // compareTo orders by value, so inserting at -(ndx + 1) keeps the list sorted for the
         // binary search in fromInt.
         int ndx = Collections.binarySearch(l, this);
         if(ndx < 0)
         {
            l.add(-(ndx + 1), this);
            result = true;
         }
         else
         {
            result = false;
         }
      }
      return result;
   }

   // Returns the class directly below Enum in the hierarchy, or null if c does not extend Enum.
   private static Class getRootClass(Class c)
   {
      Class sc;
      // For C extends B extends Enum, starting at C the loop moves to B, sees that B's superclass
      // is Enum and stops, returning B. Starting at Enum itself, it runs past Object and returns
      // null.
      for(sc = c.getSuperclass(); sc != null && !sc.equals(enumBaseClass != null ? enumBaseClass : (enumBaseClass = classForName("com.torvevia.rebean.internal.util.Enum"))); sc = c.getSuperclass())
         c = sc;

      return sc == null ? null : c;
   }

   public final int value()
   {
      return value;
   }

   protected static final List values(Class clazz)
   {
      Class rootClass = getRootClass(clazz);
      if(rootClass == null)
         throw new IllegalArgumentException("Not an enum class: " + clazz);
      List result;
      synchronized(ENUMS)
      {
         List l = (List)ENUMS.get(rootClass);
         result = new ArrayList(l);
         for(Iterator it = result.iterator(); it.hasNext();)
         {
            Enum e = (Enum)it.next();
            // Keeps constants of clazz or its subclasses, plus those whose class is a supertype of
            // clazz. Constants from sibling branches of the same group drop out, and sort order is
            // kept.
            if(!clazz.isInstance(e) && !e.getClass().isAssignableFrom(clazz))
               it.remove();
         }

      }
      return result;
   }

   protected static final Enum fromInt(Class clazz, int ordinal)
   {
      List enums = values(clazz);
      int first = 0;
      int last = enums.size() - 1;
      do
      {
         if(first > last)
            break;
         // With values 1,3,5,7,9 and a search for 7: middle 2 holds 5, so first becomes 3; middle
         // 3 holds 7 and is returned.
         int middle = first + (last - first >> 1);
         Enum e = (Enum)enums.get(middle);
         if(e.value > ordinal)
            last = middle - 1;
         else
        if(e.value < ordinal)
            first = middle + 1;
         else
            return e;
      } while(true);
      throw new IllegalArgumentException("Not a known ordinal: " + ordinal);
   }

   public final boolean equals(Object obj)
   {
      return obj == this;
   }

   public final int hashCode()
   {
      return value;
   }

   public final String toString()
   {
      return name;
   }

   public final int compareTo(Object obj)
   {
      if(!getRootClass(getClass()).isInstance(obj))
         throw new ClassCastException();
      int ov = ((Enum)obj).value;
      return ov != value ? value >= ov ? 1 : -1 : 0;
   }

   protected final Object readResolve()
      throws ObjectStreamException
   {
      // The name is transient, so the deserialized copy lacks it. Returning the registered
      // instance restores the name and keeps identity equality working.
      return fromInt(getClass(), value);
   }

   protected final Object clone()
      throws CloneNotSupportedException
   {
      throw new CloneNotSupportedException();
   }

   private final int value;
   private final transient String name;
   static Class enumBaseClass;

   static Class classForName(String className)
   {
      Class loadedClass;
      try
      {
         loadedClass = Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
         throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
      }
      return loadedClass;
   }
}
