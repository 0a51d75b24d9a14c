/*
 * Parameters for a delete request: the target asset and a lock token string. WRAPPER maps them to
 * SDeleteReqParams3 for version "3.0" and to null for any other version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SDeleteReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISDeleteReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SDeleteReqParams3.class;
            return null;
        }
    };

    /**
     * The lock token is a String, unlike the ISLock2 object that lock and get requests carry.
     */
    public String getLocktoken( );

    public void setLocktoken( final String value );

    public ISAsset2 getAsset( );

    public void setAsset( final ISAsset2 value );    
}
