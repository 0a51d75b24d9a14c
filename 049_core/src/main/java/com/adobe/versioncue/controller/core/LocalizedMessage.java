package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.AbstractLocalizedMessage;
import com.adobe.versioncue.core.VCPlugin;

/**
 * Carries the information of the client locale and the localized messages itself.
 */
public class LocalizedMessage extends AbstractLocalizedMessage
{

   /**
    * C'tor is default.
    */
   public LocalizedMessage()
   {
      super();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.adobe.versioncue.core.AbstractLocalizedMessage#getVCPlugin()
    */
   @Override
   public VCPlugin getVCPlugin()
   {

      // Binds the messages to the controller core plugin singleton, which is null until the
      // framework creates the plugin.
      return ControllerCore.getInstance();
   }
}
