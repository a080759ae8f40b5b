package com.torvevia.rebean.internal.util.storage;

/**
 * Keeps objects between requests under storage tokens.
 */
public interface IStorageManager
{
   /**
    * Stores a copy of the object.
    * @return the new token to retrieve it with
    */
   String persistObject(Object obj);

   /**
    * @return a copy of the object stored under the token
    * @throws InternalStorageException when the token is malformed or no longer known
    */
   Object retrieveObject(String token);

   /**
    * Replaces the object stored under the token.
    * @return false when the token is not known
    */
   boolean updateObject(String token, Object obj) throws InternalStorageException;
}
