/*
 * Turns status payloads into SOAP leaves, preferring the external object that identityToExternal
 * maps an asset or version identity to. An identity with no mapping becomes an AssetIdentityLeaf
 * or VersionIdentityLeaf directly. A lock payload becomes an asset leaf for its asset, and
 * anything else goes to the base visitor.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.lock.LockStatusPayload;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.StatusConvertVisitor;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

public class AssetStatusConvertVisitor extends StatusConvertVisitor
{

	private final IdentityToExternal	identityToExternal;

	public AssetStatusConvertVisitor(final IdentityToExternal identityToExternal)
	{
		// Checked only when assertions are enabled.
		assert identityToExternal != null : "identityToExternal != null";
		this.identityToExternal = identityToExternal;
	}

	@Override
	protected ISoapLeaf getLeafForPayload(Object payload, final SoapStatus soapStatus)
	{
		if(payload instanceof IAssetIdentity)
		{
			Object asset = this.identityToExternal.get((IAssetIdentity)payload);
			if(asset == null)
			{
				return new AssetIdentityLeaf((IAssetIdentity)payload, soapStatus);
			}
			// A mapped object replaces the payload and falls through to the later checks and
			// finally to the base class conversion.
			payload = asset;
		}
		if(payload instanceof IVersionIdentity)
		{
			Object asset = this.identityToExternal.get((IVersionIdentity)payload);
			if(asset == null)
			{
				return new VersionIdentityLeaf((IVersionIdentity)payload, soapStatus);
			}
			payload = asset;
		}
		if(payload instanceof LockStatusPayload)
		{
			return new AssetIdentityLeaf(((LockStatusPayload)payload).getAsset(), soapStatus);
		}
		return super.getLeafForPayload(payload, soapStatus);
	}
}
