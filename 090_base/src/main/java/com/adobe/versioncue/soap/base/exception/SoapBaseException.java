/*
 * Carries an ISoapLeaf as the error detail of a VersionCueException. Every instance passes the
 * same shared Status to the superclass, and getStatus is blocked, so the leaf is the only detail
 * this exception exposes.
 */
package com.adobe.versioncue.soap.base.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

/**
 * The soap-base exception for all runtime exception raised in layer 'real
 * ws-methods'.
 * 
 */
public class SoapBaseException extends VersionCueException
{
    /**
     * Stored exactly as given to the constructor, with no null check, so getErrorLeaf may return
     * null.
     */
    private final ISoapLeaf errorLeaf;

    private static final IStatus EMPTYSTATUS = new Status("com.adobe.versioncue.soap.base");

    public SoapBaseException(ISoapLeaf errorLeaf)
    {
        super(EMPTYSTATUS);
        this.errorLeaf = errorLeaf;
    }

    public ISoapLeaf getErrorLeaf()
    {
        return errorLeaf;
    }

    public IStatus getStatus()
    {
        // Overrides the inherited accessor so that it always throws; handlers must read
        // getErrorLeaf instead.
        throw new UnsupportedOperationException("do not call this method!");
    }

}
