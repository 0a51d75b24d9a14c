package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.OperationCanceledException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to be implemented by the model visitor for project site content
 */
public interface IAssetVisitor
{
	/**
	 * Visits an asset container  
	 * @param monitor progress monitor 
	 * @param assetContainer asset container being visited
     * @return true if the children of the asset container should be visited as well 
	 * @throws InvocationTargetException if the visit cannot be performed
     * @throws OperationCanceledException if the operation has been canceled
	 */
	public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer assetContainer)
			throws InvocationTargetException, OperationCanceledException;

	/**
	 * Called after an asset container has been visited and its children recursively
	 * @param monitor progress monitor 
	 * @param assetContainer asset container being visited
	 * @throws InvocationTargetException
	 */
	public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer assetContainer)
			throws InvocationTargetException;
	
	/**
	 * Visits an asset 
	 * @param monitor progress monitor 
	 * @param asset asset being visited
	 * @throws InvocationTargetException if the visit cannot be performed 
     * @throws OperationCanceledException if the operation has been canceled
	 */
	public void visitAsset(IProgressMonitor monitor, IAsset asset)
			throws InvocationTargetException, OperationCanceledException;
}
