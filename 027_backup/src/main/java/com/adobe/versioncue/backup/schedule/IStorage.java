package com.adobe.versioncue.backup.schedule;

/**
 * Keyed store of the backup schedules.
 */
public interface IStorage
{
   /**
    * Stores the value under the key; a null value removes the key. Returns the value stored
    * before, or null.
    */
   public Object put(Object key, Object value);

   /**
    * Returns the value stored under the key, or null.
    */
   public Object get(Object key);

   /**
    * Returns all stored values
    */
   public Object[] getAllValues();

   /**
    * Returns all keys
    */
   public Object[] getAllKeys();
}
