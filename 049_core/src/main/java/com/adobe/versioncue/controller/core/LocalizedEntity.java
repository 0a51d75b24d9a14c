package com.adobe.versioncue.controller.core;

/**
 * This class contains the Id and its corresponding localized String.
 * 
 */
public class LocalizedEntity implements ILocalizedEntity
{
   /**
    * Set only in the constructor and never changed afterwards. Both values are stored as given, so
    * either may be null.
    */
   private String id;
   private String localizedString;

   /**
    * The c'tor.
    * 
    * @param id
    *           the "Id"
    * @param localizedString
    *           the localized String
    */
   public LocalizedEntity(
      final String id,
      final String localizedString)
   {
      this.id = id;
      this.localizedString = localizedString;
   }

   /**
    * Returns the LocalizedString.
    * 
    * @return
    *         the localizedString
    */
   public String getLocalizedString()
   {
      return this.localizedString;
   }

   /**
    * Returns the Id.
    * 
    * @return
    *         the "Id"
    */
   public String getId()
   {
      return this.id;
   }

}
