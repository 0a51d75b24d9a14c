/*
 * Converts a model lock into its version-3 SOAP form, SLock3. It copies the identification, depth,
 * relative timeout and owner comment, sets scope and type to fixed strings, and converts the lock
 * owner, if any, through the visitor. Progress uses a 1000-tick monitor split into two halves: the
 * fields first, then the owner.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SLock3Converter
{
	public SLock3Converter()
	{
	}

	/**
	 * A ModelException from the lock accessors is rethrown wrapped in a RuntimeException, so
	 * callers need not declare it. The monitor is closed in finally either way, and with no owner
	 * the second 500 ticks are simply never reported.
	 */
	public SLock3 convert(IProgressMonitor monitor, ILock lock, IAssetLeafVisitor visitor)
	{
	    monitor.beginTask(null, 1000);
	    try 
	    {
	        try 
	        {
                SLock3 sLock = new SLock3();
                sLock.setIdentification(lock.getIdent().toString());

                // scope and type are always fixed values
                sLock.setLockscope("exclusive");
                sLock.setLocktype("write");

                sLock.setDepth(lock.getDepth());	                    
                sLock.setTimeout(lock.getTimeoutRel());	                    
                sLock.setOwnercomment(lock.getOwnerComment());
                
                monitor.worked(500);
                
                IUser lockOwner = lock.getOwner();
                if (lockOwner != null)
                {
                    // Uses the visitor's full user conversion, unlike the minimal one the asset
                    // converters use for version owners.
                    sLock.setOwner(visitor.convert(ProgressMonitorFactory.createSubMonitor(monitor, 500), lockOwner, null));
                }
                return sLock;
            }
            catch (ModelException e)
            {
                throw new RuntimeException(e);
            }
	        
	    }
	    finally
	    {
	        monitor.done();
	    }
	}
}
