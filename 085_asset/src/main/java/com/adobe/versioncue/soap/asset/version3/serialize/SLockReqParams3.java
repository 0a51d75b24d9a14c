/*
 * Holds an ISLock2 and an ISAsset2 as plain settable fields on top of SoapObject3, exposed through
 * ISLockReqParams2; both are null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLockReqParams2;

public class SLockReqParams3 extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3 implements ISLockReqParams2 {

		/**
		 * Nothing ties lock to asset, so either can be set without the other.
		 */
		private ISLock2 lock;

		private ISAsset2 asset;


		public ISLock2 getLock() {
			return lock;
		}

		public void setLock(ISLock2 newLock) {
			this.lock = newLock;
		}


		public ISAsset2 getAsset() {
			return asset;
		}

		public void setAsset(ISAsset2 newAsset) {
			this.asset = newAsset;
		}

	}
