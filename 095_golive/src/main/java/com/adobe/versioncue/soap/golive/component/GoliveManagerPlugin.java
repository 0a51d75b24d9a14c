package com.adobe.versioncue.soap.golive.component;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The plugin entry point for the GoLive component. Provides the plugin id.<br>
 * As there is no general class defined to provide component specific services and objects to the
 * GoLive component, the static instance of the object is provided by the plugin.
 * 
 */
public class GoliveManagerPlugin extends VCPlugin
{

   /**
    * The plugin id for the GoLive SOAP component.
    */
   public static final String ID = "com.adobe.versioncue.soap.golive"; //$NON-NLS-1$

   /**
    * The static instance of the plugin.
    */
   private static GoliveManagerPlugin instance;

   /**
    * Inits the static instance.
    */
   public GoliveManagerPlugin()
   {
      // The instance is set only when the plugin is constructed. Until then getInstance returns
      // null, and a later construction replaces the earlier instance.
      instance = this;
   }

   /**
    * Provides the static instance.
    * 
    * @return The static instance.
    */
   public static GoliveManagerPlugin getInstance()
   {
      // Callers must not reach this before the plugin has been constructed, or they receive null.
      return instance;
   }

}
