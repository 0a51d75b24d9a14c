package com.adobe.versioncue.controller.asset;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * The AssetControllerException class is used to signal problems to the caller of
 * AssetController functions.
 * 
 */
public class AssetControllerException extends VersionCueException
{
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -5363295987332972632L;


    /**
     * Constructor.
     * 
     * @param status The status object describing the error
     */
    public AssetControllerException(IStatus status)
    {
        // Passes the status to VersionCueException unchanged; this constructor adds no checks and
        // no fields of its own.
        super(status);
    }
}
