package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * Thrown when a security identifier for a user or group is created and does not match the required format for
 * a security identifier.
 * 
 *
 */
public class SecurityIdentifierFormatException extends VersionCueException
{
    /** Serial user id for this object. */
    private static final long serialVersionUID = 875644391849732317L;

 	/**
 	 * Constructs a new SecurityIdentifierFormatException with the specified status.
     * 
 	 * @param aStatus The status for this exception.
 	 */
 	public SecurityIdentifierFormatException(IStatus aStatus)
    {
        // All detail, including any parse cause, travels in the status. This class adds no fields.
        super(aStatus);
    }
}
