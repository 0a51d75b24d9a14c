/*
 * Exposes a stored message record through IMessage by casting the wrapped PDO to BHMessage and
 * passing each call through to it. Every accessor catches PDOException and throws whatever
 * handleException returns, so callers only ever see ModelException. The read flag is stored as a
 * short and goes through ConversionManager in both directions. markAsRead runs the write-invariant
 * check before it changes anything.
 */
package com.adobe.versioncue.model.internal.messaging;

import com.adobe.versioncue.edgextend.BHMessage;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.messaging.IMessage;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

/**
 * See also {@link com.adobe.versioncue.model.messaging.IMessage}.
 */
public class Message extends ModelObject implements IMessage
{
    /****************************************************************************
     * Constructors
     ****************************************************************************/
    public Message(final PDO pdo)
    {
        super(pdo);
    }

    /***************************************************************************
     * IMessage implementation
     ****************************************************************************/
    public int getPriority() throws ModelException
    {
        try {
            return _getMessage().getPriority();
        }
        catch (PDOException e) {
            // handleException returns the exception rather than throwing it, so the explicit throw
            // ends the method on every path and needs no dummy return value.
            throw handleException(e);
        }
    }

    public Date getSendDate() throws ModelException
    {
        try {
            return _getMessage().getSendDate();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }


    public String getSubject() throws ModelException
    {
        try {
            return _getMessage().getSubject();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getContent() throws ModelException
    {
        try {
            return _getMessage().getContent();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public boolean isRead() throws ModelException
    {
        try {
            // The record holds the flag as a short, so ConversionManager maps it to a boolean
            // rather than the code comparing it against a literal.
            final short shortValue = _getMessage().getIsRead();
            return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void markAsRead() throws ModelException
    {
        // The invariant check sits outside the try, ahead of the conversion and the setter, so the
        // flag is never touched when the check fails.
        assertWriteInvariant();
        try {
            // The stored short for true comes from the same ConversionManager that isRead uses, so
            // a message marked here reads back as read.
            final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(true);
            _getMessage().setIsRead(shortValue);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /****************************************************************************
     * ModelObject implementation
     ****************************************************************************/
    @Override
    protected Integer internalGetId() throws ModelException
    {
        try {
            // Boxes the record's numeric id into the Integer that ModelObject expects from
            // internalGetId.
            return new Integer(_getMessage().getId());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /****************************************************************************
     * Helper code.
     ****************************************************************************/
    private BHMessage _getMessage()
    {
        // Every accessor goes through this cast, so a PDO that is not a BHMessage fails with
        // ClassCastException on first use rather than in the constructor.
        return (BHMessage) _getPDO();
    }
}
