package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.context.ContextLocal;

/**
 * UnitOfWork is a helper class that provides access to the current unit of work in the VM.
 */
public final class UnitOfWork
{
    /**
     * The current unit of work is stored per context under the IUnitOfWork interface name.
     */
    private static ContextLocal /* IUnitOfWork */ clsUnitOfWork = new ContextLocal( IUnitOfWork.class.getName() );

    /**
     * Static helper only, never instantiated.
     */
    private UnitOfWork() {}

    /**
     * Returns a reference to the current unit of work within the VM Runtime.
     * 
     * @return a reference to the current unit of work within the VM Runtime
     * @throws IllegalStateException if there is no active unit of work.
     */
    public static IUnitOfWork currentUnitOfWork()
    {
        if( !hasUnitOfWork() )
        {
            String message = "No active unit of work";

            // Callers that cannot rule out the absence of a unit of work should check
            // hasUnitOfWork() first.
            throw new IllegalStateException( message );
        }
        return (IUnitOfWork)clsUnitOfWork.get();
    }

    /**
     * Determines if the current thread is within an active transaction.
     * 
     * @return true if the current thread is within an active transaction.
     */
    public static boolean hasUnitOfWork()
    {
        return clsUnitOfWork.get() != null;
    }
}
