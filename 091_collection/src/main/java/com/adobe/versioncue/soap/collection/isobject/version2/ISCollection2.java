/*
 * Declares the collection contract, an asset that carries an array of assets, plus a wrapper that
 * picks the serializable class for an API version.
 */
package com.adobe.versioncue.soap.collection.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.version2.serialize.SCollection2;
import com.adobe.versioncue.soap.collection.version3.serialize.SCollection3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * The ISCollection2 interface. 
 */
public interface ISCollection2 extends ISAsset2
{
	/**
	 * Returns SCollection2 for "2.0", SCollection3 for "3.0" and null for any other version. The
	 * passed class is ignored, and a null version throws NullPointerException.
	 */
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(Class clazz, String version) {
			if (version.equals("2.0"))
				return SCollection2.class;
			if (version.equals("3.0"))
				return SCollection3.class;
			return null;
		}
	};
	
	public abstract ISAsset2[] getAssets();
	public abstract void setAssets(ISAsset2[] assets);
}
