/*
 * Provides the shared model view of a processing execution record, which concrete execution types
 * extend. It casts the wrapped PDO to BHExecution and covers owner, start and end dates, and the
 * pending and canceled flags. The flags are stored as shorts and mapped through ConversionManager.
 * Every write first calls assertWriteInvariant, and any PDOException becomes a ModelException via
 * handleException. The owner can only be set through the protected setOwner, so subclasses decide
 * when it is assigned.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.edgextend.BHExecution;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processing.IExecution;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

/**
 * Implementation of {@link IExecution}.
 */
public abstract class Execution
extends ModelObject
implements IExecution
{
    public Execution(final PDO pdo)
    {
         super(pdo);
    }

    /***************************************************************************
     * IExecution implementation
     **************************************************************************/
    public IUser getOwner() throws ModelException
    {
        try {
            final BHUser pdo = _getExecution().getOwner();
            // The stored BHUser is wrapped so callers receive an IUser instead of the raw record.
            return (IUser)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setStartDate(final Date startDate) throws ModelException
    {
        assertWriteInvariant();
        try {
            _getExecution().setStartDate(startDate);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Date getStartDate() throws ModelException
    {
        try {
            return _getExecution().getStartDate();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Date getEndDate() throws ModelException
    {
        try {
            return _getExecution().getEndDate();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public boolean isPending() throws ModelException
    {
        try {
            // Unlike the canceled flag, the pending flag comes back as a boxed Short and may be
            // absent.
            final Short shortValue = _getExecution().getIsPending();
            // A record whose pending column holds null counts as not pending, so a null value
            // gives false instead of failing when it is unboxed.
            if (shortValue == null) return false;
            final ConversionManager conversionManager = ConversionManager.getInstance();
            return conversionManager.shortValueToBooleanValue(shortValue);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setFinished() throws ModelException
    {
        assertWriteInvariant();
        try {
            // Finishing writes the same stored value that isPending maps to false, and only after
            // that stamps the end date.
            final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(false);
            _getExecution().setIsPending(new Short(shortValue));
            // The end date is the current system time at the moment setFinished runs, so
            // getEndDate stays empty until then.
            _getExecution().setEndDate(new Date(System.currentTimeMillis()));
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public boolean isCanceled() throws ModelException
    {
        try {
            // Here the getter returns a primitive short, so there is no null case to handle,
            // unlike isPending.
            final short shortValue = _getExecution().getWasCanceled();
            return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setCanceled(boolean canceled) throws ModelException
    {
        assertWriteInvariant();
        try {
            final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(canceled);
            _getExecution().setWasCanceled(shortValue);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * ModelObject implementation
     **************************************************************************/
    @Override
    protected Integer internalGetId() throws ModelException
    {
        try {
            return new Integer(_getExecution().getId());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * Set the owning {@link IUser}.
     ***************************************************************************/
    protected void setOwner(final IUser owner) throws ModelException
    {
        assertWriteInvariant();
        try {
            // The model IUser is unwrapped to its BHUser before it is stored; a wrapper around any
            // other PDO type fails this cast.
            final BHUser pdo = (BHUser)WrapManager.getInstance().unwrapObject(owner);
            _getExecution().setOwner(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * Helper code.
     ***************************************************************************/
    private BHExecution _getExecution()
    {
        return (BHExecution)_getPDO();
    }
}
