package com.adobe.versioncue.controller.core;

/**
 * Common abstract base class for all controller parameter which pieces together some common
 * structures of those parameters.
 * 
 */
public abstract class AbstractControllerParameter implements IControllerParameter
{
   /**
    * Stored as given with no null check; getCustomParameter returns exactly this value, null
    * included.
    */
   private final ICustomParameter customParameter;

   /**
    * C'tor.
    * 
    * @param customParameter
    *           external caller specified custom parameter attributes
    */
   protected AbstractControllerParameter(
      final ICustomParameter customParameter)
   {
      this.customParameter = customParameter;
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.adobe.versioncue.controller.core.IControllerParameter#getCustomParameter()
    */
   public ICustomParameter getCustomParameter()
   {
      return this.customParameter;
   }
}
