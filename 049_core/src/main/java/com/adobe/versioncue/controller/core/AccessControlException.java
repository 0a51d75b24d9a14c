package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

/**
 * Public exception class for access control or authentication errors.
 * 
 */
public class AccessControlException extends VersionCueException
{
   private static final long serialVersionUID = 1046134181934443955L;

   /**
    * Constructor which sets error status and message.
    * 
    * @param code
    *           specific error code
    * @param message
    *           error message in java locale
    */
   public AccessControlException(final int code, final String message)
   {
      // The status carries this plugin's ID, so the error is reported as coming from the
      // controller core; code and message pass through unchanged.
      super(new Status(ControllerCore.ID, IStatus.ERROR, code, message));
   }

   /**
    * Constructor which sets complete status.
    * 
    * @param status
    *           error status
    */
   public AccessControlException(final IStatus status)
   {
      // Keeps the given status as is, including its plugin ID and severity.
      super(status);
   }

}
