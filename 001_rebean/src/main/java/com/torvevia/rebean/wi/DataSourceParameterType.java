/*
 * Defines serializable data source parameter types, with DATE, code 1, as the only constant.
 * DATE's getType loads java.util.Date by name on its first call and caches it in dateClass.
 * readResolve maps a read object back to the constant for its code.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class DataSourceParameterType implements Serializable {
   private int _value;
   private static final int _DATE = 1;
   
   
   public static final DataSourceParameterType DATE = new DataSourceParameterType(1) {
      public Class getType() {
         return dateClass == null ? (dateClass = DataSourceParameterType.loadClass("java.util.Date")) : dateClass;
      }

      // Serialization ignores the outer private readResolve for this anonymous subclass, so this
      // method delegates to it.
      private Object readResolve() throws ObjectStreamException {
         return super.readResolve();
      }
   };

   public abstract Class getType();

   private DataSourceParameterType(int value) {
      this._value = value;
   }

   private Object readResolve() throws ObjectStreamException {
      return fromInt(this._value);
   }
   
   private static DataSourceParameterType fromInt(int value) {
      switch(value) {
      case 1:
         return DATE;
      default:
         return null;
      }
   }
   static Class dateClass;
   static Class loadClass( String name )
    {
        try
        {
            return Class.forName (name);
        }
        catch( ClassNotFoundException e )
        {
            // A missing class is rethrown as a NoClassDefFoundError that carries the
            // ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
        }
    }
}
