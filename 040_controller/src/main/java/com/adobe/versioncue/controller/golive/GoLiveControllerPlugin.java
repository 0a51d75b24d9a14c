package com.adobe.versioncue.controller.golive;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Plugin class of the golive controller; keeps the single instance for the golive controller calls.
 */
public class GoLiveControllerPlugin extends VCPlugin 
{
   public static final String ID = "com.adobe.versioncue.controller.golive";

   private static GoLiveControllerPlugin instance;
   
   /**
    * Returns null until the constructor has run; each new construction replaces the stored
    * instance.
    */
   public final static GoLiveControllerPlugin getInstance() 
   {
      return instance;
   }
   
   public GoLiveControllerPlugin()
   {
      instance = this;
   }
}
