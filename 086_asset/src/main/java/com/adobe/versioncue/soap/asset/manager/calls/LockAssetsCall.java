/*
 * Locks a batch of assets through the lock controller and reports each locked asset with an OK
 * status. executeItem converts the incoming ISLockReqParams2 array into LockParameter objects,
 * sends them all in one lock call and builds one identity leaf per returned lock. The cancelLock
 * flag fixed at construction is copied into every lock parameter of the batch.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLockReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public class LockAssetsCall extends AssetCall {

	/**
	 * Set once by the constructor and passed unchanged into each LockParameter built by
	 * getLockAssetParams.
	 */
	private boolean cancelLock;
	
	public LockAssetsCall(IAssetLeafVisitor assetLeafVisitor,
			             boolean cancelLock, ISCustomParameter3 customParameter) 
	{
		super(assetLeafVisitor, customParameter);
		this.cancelLock = cancelLock;
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {
		LockParameter[] params = getLockAssetParams(parameter);
		ILock[] locks = getLockController().lock(monitor, params);
		return createStatus(locks);
	}


	/**
	 * The item must be an ISLockReqParams2 array. Each entry yields one LockParameter at the same
	 * index, taking the token, scope, depth, timeout and owner comment from the entry's lock and
	 * the identity from its asset.
	 */
	protected LockParameter[] getLockAssetParams(Object item) throws VersionCueException
	{
		ISLockReqParams2[] lockParams = (ISLockReqParams2[])item;
		LockParameter[] parameters = new LockParameter[lockParams.length];
		for (int i = 0; i < lockParams.length; i++)
		{
			ISLockReqParams2 lockParam = lockParams[i];
			ISLock2 lock = lockParam.getLock();
			IAssetIdentity assetIdentity = null;
			assetIdentity = createAssetIdentity(lockParam.getAsset());

			parameters[i] = new LockParameter(assetIdentity,
											  LockToken.valueOf(lock.getIdentification()),
											  checkForLockScope(lock.getLockscope()),
											  lock.getDepth(),
											  lock.getTimeout(),
											  lock.getOwnercomment(),
											  cancelLock,
											  true,
											  getCustomParameter());
		}
		return parameters;	
	}

	/**
	 * One OK status object is built once and shared by every leaf. The leaf count follows the
	 * number of locks the controller returned, not the number requested.
	 */
	private ISoapLeaf[] createStatus(ILock[] locks) throws ModelException {
	    ISoapLeaf[] leafs = new ISoapLeaf[locks.length];
	    SoapStatus status = getSoapStatusOK("com.adobe.versioncue.soap.asset");
	    for (int i = 0; i < locks.length; i++) {
	        leafs[i] = new AssetIdentityLeaf(locks[i].getAssetIdentity(), status);
	    }
	   return leafs;
    }

    /**
     * Maps the scope text to a lock constant. Only the exact, case-sensitive string shared gives
     * SCOPE_SHARED, while exclusive, Shared, null or anything else gives SCOPE_EXCLUSIVE.
     */
    protected int checkForLockScope(String scope)
	{
		if ("shared".equals(scope)) {
			return ILock.SCOPE_SHARED;
		}
		else
		{
			// default we will take the exclusive lock even without
			// scope name
			return ILock.SCOPE_EXCLUSIVE;
		}                
	}
	
	protected boolean isCancelLock() {
		return cancelLock;
	}
}
