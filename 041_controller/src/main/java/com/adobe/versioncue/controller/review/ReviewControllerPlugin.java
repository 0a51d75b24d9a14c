package com.adobe.versioncue.controller.review;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Main plugin for the review controller.
 */
public class ReviewControllerPlugin extends VCPlugin
{
   /** Id of the plugin: {@value}. */
   public static final String ID = "com.adobe.versioncue.controller.review";

   /** The singleton instance. */
   private static ReviewControllerPlugin instance;

   /** Constructor. */
   public ReviewControllerPlugin()
   {
      super();
      // Each construction replaces the static instance, so getInstance returns the most recently
      // created plugin, or null before any exists.
      instance = this;
   }

   /**
    * Get the singleton instance.
    *  
    * @return The singleton instance.  
    */
   public static final ReviewControllerPlugin getInstance()
   {
      return instance;
   }
}
