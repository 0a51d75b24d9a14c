/*
 * Default IAssetVisitor whose callbacks do nothing but open and close a 100-unit task on the given
 * monitor, so a subclass can override only the callbacks it needs.
 */
package com.adobe.versioncue.model.asset;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Convenience adapter implementation of the IAssetVisitor
 */

public class AssetVisitorAdapter implements IAssetVisitor
{
    public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer container) throws InvocationTargetException
    {
       monitor.beginTask(null, 100);
       monitor.done();
    	// Returning true tells the walk, per IAssetVisitor's contract, to visit this container's
    	// children too.
    	return true;
    }
    
	public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container) 
    { 
	     monitor.beginTask(null, 100);
	     monitor.done();
    }
        
    public void visitAsset(IProgressMonitor monitor, IAsset asset) throws InvocationTargetException
    {
	     monitor.beginTask(null, 100);
		 monitor.done();
    }
}
