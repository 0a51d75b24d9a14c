/*
 * Pairs a user with an asset identity; ILockController.cancelLock and cancelAllLocks both return
 * arrays of it.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public interface ICancelLockResult {

	IUser getUser();
	IAssetIdentity getAssetIdentity();
}
