package com.torvevia.rebean.internal.util;

/**
 * AdaptableObject is the default implementation of the IAdaptable interface.
 * It provides the same behavior as a class that implements IAdaptable but
 * delegates the call to its AdapterManager.
 */
public class AdaptableObject implements IAdaptable
{
   /**
    * This method can't be called directly. You must instantiate an
    * AdaptableObject subclass.
    */
   protected AdaptableObject()
   {
      // Do nothing special at the moment.
   }

   /**
    * {@inheritDoc} 
    */
   public Object getAdapter(Class<?> adapter)
   {
      // The lookup uses the runtime class of this object, so factories registered for the concrete
      // subclass or its supertypes apply.
      return AdapterManager.getInstance().getAdapter(this, adapter);
   }
}
