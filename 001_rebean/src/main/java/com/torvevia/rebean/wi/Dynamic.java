package com.torvevia.rebean.wi;

/**
 * An object that serves extra interfaces by name.
 */
public interface Dynamic
{
   /**
    * Returns the names of the interfaces this object serves.
    */
   public String[] getNamedInterfaces();

   /**
    * Returns the object serving the named interface.
    */
   public Object getNamedInterface(String interfaceName) throws REException;
}
