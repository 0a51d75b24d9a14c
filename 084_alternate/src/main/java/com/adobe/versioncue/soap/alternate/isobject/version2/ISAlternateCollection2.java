package com.adobe.versioncue.soap.alternate.isobject.version2;

import com.adobe.versioncue.soap.alternate.version2.serialize.SAlternateCollection2;
import com.adobe.versioncue.soap.alternate.version3.serialize.SAlternateCollection3;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Interface definition of an SAlternateCollection object
 * 
 * 
 */
public interface ISAlternateCollection2 extends ISModifiableCollection2
{
	/**
	 * Maps a WSDL version to its serialized class. "2.0" gives SAlternateCollection2, "3.0" gives
	 * SAlternateCollection3, and any other version gives null. wsdlVer must be non-null because
	 * equals is called on it.
	 */
	public static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap( Class isObjectClass, String wsdlVer )
        {
            if ( wsdlVer.equals( "2.0" ) )
                return SAlternateCollection2.class;
            else if ( wsdlVer.equals( "3.0" ) )
                return SAlternateCollection3.class;
            else
                return null;
        }
    };
	
	/**
	 * Get the default asset
	 * 
	 * @return the default asset
	 */
	public ISAsset2 getDefaultAsset();

	/**
	 * Set the default asset
	 * 
	 * @param asset the default asset
	 */
	public void setDefaultAsset(ISAsset2 asset);
}
