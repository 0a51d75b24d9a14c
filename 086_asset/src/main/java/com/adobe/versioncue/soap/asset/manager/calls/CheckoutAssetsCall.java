/*
 * Supplies the lock parameters for a checkout by overriding the LockAssetsCall hook
 * getLockAssetParams, which turns each get request into one LockParameter.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.soap.asset.identity.AssureTypeFilter;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

public class CheckoutAssetsCall extends LockAssetsCall
{
	public CheckoutAssetsCall(final IAssetLeafVisitor assetLeafVisitor, final boolean cancelLock, final ISCustomParameter3 customParameter)
	{
		super(assetLeafVisitor, cancelLock, customParameter);
	}

	@Override
	protected LockParameter[] getLockAssetParams(final Object item) throws VersionCueException
	{
		// The item must be an ISGetReqParams2 array, and each element needs a lock, because the
		// lock's fields are read without a null check.
		final ISGetReqParams2[] items = (ISGetReqParams2[])item;
		LockParameter[] params = new LockParameter[items.length];
		for(int i = 0; i < items.length; i++)
		{
			final ISLock2 lock =items[i].getLock();
			// The asset identity is resolved through an AssureTypeFilter. The lock token comes
			// from the lock's identification, the scope passes through checkForLockScope, and the
			// cancel flag comes from isCancelLock.
			params[i] = new LockParameter(	createAssetIdentity(items[i].getAsset(), false, true, new ISoapAssetIdentityFilter[] {new AssureTypeFilter()}),
											LockToken.valueOf(lock.getIdentification()),
											this.checkForLockScope(lock.getLockscope()),
											lock.getDepth(),
											lock.getTimeout(),
											lock.getOwnercomment(),
											this.isCancelLock(),
											false,
											getCustomParameter());
		}
		return params;
	}
}
