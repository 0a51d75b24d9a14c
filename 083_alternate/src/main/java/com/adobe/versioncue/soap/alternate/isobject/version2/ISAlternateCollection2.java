/*
 * Interface for an alternate collection that carries a default asset. Its WSDL wrapper maps a
 * protocol version to the class used to serialize it.
 */
package com.adobe.versioncue.soap.alternate.isobject.version2;

import com.adobe.versioncue.soap.alternate.version3.serialize.SAlternateCollection3;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAlternateCollection2 extends ISModifiableCollection2
{
	public static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
	{
		public Class wrap(Class clazz, String version)
		{

			// Version "3.0" maps to SAlternateCollection3, while "2.0" and any other version give
			// null.
			if(version.equals("2.0"))
			{
				return null;
			}
			else if(version.equals("3.0"))
			{
				return SAlternateCollection3.class;
			}
			else
			{
				return null;
			}
		}

	};

	/**
	 * Stores the asset chosen as the collection's default alternate.
	 */
	public void setDefaultAsset(ISAsset2 parDefaultAsset);

	public ISAsset2 getDefaultAsset();



}
