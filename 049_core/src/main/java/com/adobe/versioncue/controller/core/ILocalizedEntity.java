package com.adobe.versioncue.controller.core;

/**
 * This class contains the Id and its corresponding localized String.
 * 
 */

public interface ILocalizedEntity
{
   /**
    * Returns the LocalizedString.
    * 
    * @return
    *         the localizedString
    */
   public String getLocalizedString();

   /**
    * Returns the Id.
    * 
    * @return
    *         the "Id"
    */
   public String getId();
}
