package com.adobe.versioncue.controller.core;

/**
 * One entry of a {@link ICustomParameter}: a key and the data passed through under that key.
 * 
 */
public class CustomParameterEntry
{
   /** Set only in the constructor. */
   private String key;
   private Object data;

   /**
    * The c'tor.
    * 
    * @param key
    *           the key of the entry
    * @param data
    *           the data passed under the key
    */
   public CustomParameterEntry(
      final String key,
      final Object data)
   {
      this.key = key;
      this.data = data;
   }

   /**
    * @return the key of the entry
    */
   public String getKey()
   {
      return this.key;
   }

   /**
    * @return the data passed under the key
    */
   public Object getData()
   {
      return this.data;
   }
}
