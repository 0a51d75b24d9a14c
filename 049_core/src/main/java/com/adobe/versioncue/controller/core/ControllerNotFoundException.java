package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueRuntimeException;

/**
 * Indicates that there's no controller implementation for a given API (class) / namespace
 * combination.
 * 
 */
public class ControllerNotFoundException extends VersionCueRuntimeException
{
   private static final long serialVersionUID = 8081859566410520516L;

   /**
    * Constructor for the a given API (class) / namespace
    * combination.
    * 
    * @param status
    *           details about the problem
    */
   public ControllerNotFoundException(final IStatus status)
   {
      // Unchecked, so it passes through the dispatcher and through API methods that do not declare
      // it.
      super(status);
   }
}
